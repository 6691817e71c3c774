package playmusic.android.activity;

class VideoPlayActivityClosure8
  implements Runnable
{
  final VideoPlayActivity activity;

  VideoPlayActivityClosure8(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void run()
  {
    this.activity.finish();
  }
}

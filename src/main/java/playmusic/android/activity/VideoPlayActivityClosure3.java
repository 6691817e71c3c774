package playmusic.android.activity;

import android.annotation.TargetApi;

class VideoPlayActivityClosure3
  implements Runnable
{
  final VideoPlayActivity activity;

  VideoPlayActivityClosure3(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  @TargetApi(16)
  public void run()
  {
    this.activity.hideSystemUi();
  }
}

package playmusic.android.activity;

import android.annotation.TargetApi;

class HideControlsTask
  implements Runnable
{
  final VideoPlayActivity activity;

  HideControlsTask(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @TargetApi(16)
  public void run()
  {
    this.activity.hideSystemUi();
  }
}

package playmusic.android.activity;

import android.view.View;

class VideoPlayActivityClosure5
  implements View.OnClickListener
{
  final VideoPlayActivity activity;

  VideoPlayActivityClosure5(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.activity.service != null)
      this.activity.service.movePlaylist(-1);
  }
}

package playmusic.android.activity;

import android.view.View;

class VideoPlayActivityClosure4
  implements View.OnClickListener
{
  final VideoPlayActivity activity;

  VideoPlayActivityClosure4(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.activity.service != null)
      this.activity.service.movePlaylist(1);
  }
}

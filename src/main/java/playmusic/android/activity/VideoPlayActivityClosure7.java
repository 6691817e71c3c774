package playmusic.android.activity;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class VideoPlayActivityClosure7
  implements ViewTreeObserver.OnPreDrawListener
{
  final VideoPlayActivity activity;
  private final FrameLayout layout;

  VideoPlayActivityClosure7(VideoPlayActivity paramVideoPlayActivity, FrameLayout paramFrameLayout)
  {
    this.activity = paramVideoPlayActivity;
    this.layout = paramFrameLayout;
  }

  @Override
  public boolean onPreDraw()
  {
    this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
    this.activity.applyVideoSize();
    return true;
  }
}

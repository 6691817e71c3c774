/*
 * One-shot pre-draw hook that calls applyVideoSize once the video frame has been laid out, then
 * stops listening.
 */
package playmusic.android.activity;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class VideoSizeLayoutListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final VideoPlayActivity activity;
  private final FrameLayout layout;

  VideoSizeLayoutListener(VideoPlayActivity activity, FrameLayout layout)
  {
    this.activity = activity;
    this.layout = layout;
  }

  @Override
  public boolean onPreDraw()
  {
    // Removing itself first keeps it from running on every frame. Returning true lets this draw go
    // ahead.
    this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
    this.activity.applyVideoSize();
    return true;
  }
}

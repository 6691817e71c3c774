/*
 * Click handler that moves the activity's service one entry forward in the playlist.
 */
package playmusic.android.activity;

import android.view.View;

class NextVideoClickListener
  implements View.OnClickListener
{
  final VideoPlayActivity activity;

  NextVideoClickListener(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Does nothing while the activity has no service.
    if (this.activity.service != null)
      this.activity.service.movePlaylist(1);
  }
}

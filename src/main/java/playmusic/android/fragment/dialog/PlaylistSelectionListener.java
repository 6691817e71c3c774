/*
 * Callback the playlist picker's host activity implements to receive the tapped row position.
 */
package playmusic.android.fragment.dialog;

public abstract interface PlaylistSelectionListener
{
  public abstract void onPlaylistSelected(int position);
}

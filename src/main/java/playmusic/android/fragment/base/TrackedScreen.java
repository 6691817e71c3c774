/*
 * Supplies the name ScreenTracker reports when the fragment starts.
 */
package playmusic.android.fragment.base;

public abstract interface TrackedScreen
{
  public abstract String getScreenName();
}

/*
 * Clears the video cache badge count whenever the user switches to the tab tagged "cache".
 */
package playmusic.android.activity;

import android.widget.TabHost;

import playmusic.android.util.VideoCachePrefs;

class CacheTabChangeListener
  implements TabHost.OnTabChangeListener
{
  final MainTabActivity2 activity;

  CacheTabChangeListener(MainTabActivity2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onTabChanged(String tabId)
  {
    // Putting the constant first keeps a null tabId from throwing, and any other tab leaves the
    // count unchanged.
    if ("cache".equals(tabId))
      VideoCachePrefs.resetVideoCacheBadgeCount(this.activity.getApplicationContext());
  }
}

package playmusic.android.activity;

import android.widget.TabHost;

import playmusic.android.util.VideoCachePrefs;

class CacheTabChangeListener
  implements TabHost.OnTabChangeListener
{
  final MainTabActivity2 activity;

  CacheTabChangeListener(MainTabActivity2 paramMainTabActivity2)
  {
    this.activity = paramMainTabActivity2;
  }

  @Override
  public void onTabChanged(String paramString)
  {
    if ("cache".equals(paramString))
      VideoCachePrefs.resetVideoCacheBadgeCount(this.activity.getApplicationContext());
  }
}

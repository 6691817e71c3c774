package playmusic.android.activity;

import android.content.SharedPreferences;

class BadgeCountChangeListener
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  final MainTabActivity2 activity;

  BadgeCountChangeListener(MainTabActivity2 paramMainTabActivity2)
  {
    this.activity = paramMainTabActivity2;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences paramSharedPreferences, String paramString)
  {
    if (paramString.equals("videoCacheBadgeCount"))
    {
      int i = paramSharedPreferences.getInt("videoCacheBadgeCount", 0);
      this.activity.badgeView.setText(String.valueOf(i));
      if (i > 0)
      {
        this.activity.badgeView.show(true);
        return;
      }
      this.activity.badgeView.hide(true);
    }
  }
}

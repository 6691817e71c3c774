/*
 * Keeps the cache tab badge of a MainTabActivity2 in step with the "videoCacheBadgeCount"
 * preference, showing the count when it is above zero and hiding it otherwise.
 */
package playmusic.android.activity;

import android.content.SharedPreferences;

class BadgeCountChangeListener
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  final MainTabActivity2 activity;

  BadgeCountChangeListener(MainTabActivity2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
  {
    // Other keys are ignored. The text is set before the show-or-hide choice, so a count of 0 sets
    // "0" and then hides the badge.
    if (key.equals("videoCacheBadgeCount"))
    {
      int badgeCount = prefs.getInt("videoCacheBadgeCount", 0);
      this.activity.badgeView.setText(String.valueOf(badgeCount));
      if (badgeCount > 0)
      {
        this.activity.badgeView.show(true);
        return;
      }
      this.activity.badgeView.hide(true);
    }
  }
}

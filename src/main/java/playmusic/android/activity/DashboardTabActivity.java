package playmusic.android.activity;

import android.os.Bundle;

import playmusic.android.app.MusicApplication;

/**
 * The first screen after the splash when the dashboard is shown with the tabs: the tabbed main
 * screen opened on the dashboard. It starts the app's notices, push registration and exit ads;
 * the back key leaves through the exit ad.
 */
public class DashboardTabActivity extends MainTabActivity2 {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DashboardActivity.startApplication(this, savedInstanceState);
  }

  @Override
  protected int defaultTabIndex() {
    return this.tabActions.indexOf("playmusic.action.DASHBOARD");
  }

  @Override
  public void onBackPressed() {
    if ((getRootFragment() != null) && (getRootFragment().popBackStack()))
      return;
    if (!DashboardActivity.leaveThroughExitAd(this))
      super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    ((MusicApplication) getApplication()).showCalroNia();
    super.onDestroy();
  }
}

/*
 * Builds the main tab screen on top of FragmentTabActivity. registerTabs adds each tab and records
 * a matching intent action in tabActions, so a tab's index equals its action's index in that list.
 * onCreate picks the start tab from the launching intent's action and falls back to the ranking
 * tab. A badge on the cache tab shows the count stored in VideoCachePrefs and is refreshed through
 * BadgeCountChangeListener. CacheTabChangeListener clears that count when the tab opens.
 */
package playmusic.android.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Window;
import com.app.resource.Bools;
import com.app.resource.Drawables;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

import playmusic.android.app.DashboardConfig;
import playmusic.android.app.MusicApplication;
import playmusic.android.fragment.CacheFragment;
import playmusic.android.fragment.ChannelCategoryFragment;
import playmusic.android.fragment.PlayHistoryFragment;
import playmusic.android.fragment.PlaylistFragment;
import playmusic.android.fragment.RankingSelectFragment;
import playmusic.android.fragment.SearchFragment;
import playmusic.android.fragment.SettingsFragment;
import playmusic.android.fragment.itunes.RankingSourceFragment;
import playmusic.android.fragment.nicovideo.NicovideoLoginFragment;
import playmusic.android.util.VideoCachePrefs;

public abstract class MainTabActivity2 extends FragmentTabActivity
{
  public static final String CACHE_TAG = "cache";
  public static final String CATEGORY_TAG = "category";
  public static final String DASHBOARD_TAG = "dashboard";
  public static final String HISTORY_TAG = "history";
  public static final String NICOVIDEO_SETTINGS_TAG = "nicovideoSettings";
  public static final String PLAYLIST_TAG = "playlist";
  public static final String RANKING_TAG = "ranking";
  public static final String SEARCH_TAG = "search";
  public static final String SETTINGS_TAG = "settings";
  private static final String SIMPLE_NAME = MainTabActivity2.class.getSimpleName();
  protected BadgeView badgeView;
  /**
   * Registered only at the end of setupBadgeView, after badgeView exists, so the listener never
   * works on a null badge.
   */
  protected SharedPreferences.OnSharedPreferenceChangeListener badgeCountListener = new BadgeCountChangeListener(this);
  /**
   * Passed to setupTabs as the external listener, so it runs after FragmentTabActivity has
   * switched fragments.
   */
  protected TabHost.OnTabChangeListener tabChangeListener = new CacheTabChangeListener(this);
  /**
   * Parallel by index with the TabHost tabs, so every addTab must be followed by its add here, in
   * the same order.
   */
  protected List<String> tabActions = new ArrayList();

  protected void registerTabs()
  {
    Resources res = getResources();
    DashboardConfig dashboardConfig = ((MusicApplication)getApplication()).getDashboardConfig();
    addTab("dashboard", "Dashboard", dashboardConfig.fragmentClass, dashboardConfig.arguments);
    this.tabActions.add("playmusic.action.DASHBOARD");
    addTab("settings", "Settings", SettingsFragment.class, new Bundle());
    this.tabActions.add("playmusic.action.SETTINGS");
    addTab("nicovideoSettings", "NicovideoSettings", NicovideoLoginFragment.class, new Bundle());
    this.tabActions.add("playmusic.action.NICOVIDEO_SETTINGS");
    Bundle rankingArgs = new Bundle();
    // RankingSelectFragment is used only when both the category-tab and show-ranking-directly
    // flags are false. Either flag being true selects RankingSourceFragment, with the same
    // arguments.
    if ((!res.getBoolean(Bools.capabilities__category_tab)) && (!res.getBoolean(Bools.capabilities__show_ranking_directly)))
    {
      rankingArgs.putBoolean("useFragment", true);
      rankingArgs.putBoolean("setTitle", true);
      addTab("ranking", getString(ResourceIds.menu_ranking), RankingSelectFragment.class, rankingArgs);
    }
    else
    {
      rankingArgs.putBoolean("useFragment", true);
      rankingArgs.putBoolean("setTitle", true);
      addTab("ranking", getString(ResourceIds.menu_ranking), RankingSourceFragment.class, rankingArgs);
    }
    this.tabActions.add("playmusic.action.RANKING");
    Bundle searchArgs = new Bundle();
    searchArgs.putBoolean("useFragment", true);
    searchArgs.putBoolean("setTitle", true);
    addTab("search", getString(ResourceIds.menu_search), SearchFragment.class, searchArgs);
    this.tabActions.add("playmusic.action.SEARCH");
    // The cache tab exists only with the favorite capability. Without it, setupBadgeView finds no
    // cache action and adds no badge.
    if (res.getBoolean(Bools.capabilities__favorite))
    {
      Bundle cacheArgs = new Bundle();
      cacheArgs.putBoolean("setTitle", true);
      addTab("cache", getString(ResourceIds.menu_cache), CacheFragment.class, cacheArgs);
      this.tabActions.add("playmusic.action.CACHE");
    }
    if (res.getBoolean(Bools.capabilities__category_tab))
    {
      Bundle categoryArgs = new Bundle();
      addTab("category", getString(ResourceIds.menu_category), ChannelCategoryFragment.class, categoryArgs);
      this.tabActions.add("playmusic.action.CATEGORY");
    }
    Bundle playlistArgs = new Bundle();
    playlistArgs.putBoolean("useFragment", true);
    playlistArgs.putBoolean("setTitle", true);
    addTab("playlist", getString(ResourceIds.menu_playlist), PlaylistFragment.class, playlistArgs);
    this.tabActions.add("playmusic.action.PLAYLIST");
    Bundle historyArgs = new Bundle();
    historyArgs.putBoolean("setTitle", true);
    addTab("history", getString(ResourceIds.menu_play_history), PlayHistoryFragment.class, historyArgs);
    this.tabActions.add("playmusic.action.PLAY_HISTORY");
    // These tabs stay registered but hidden from the tab bar
    String[] hiddenActions = new String[3];
    hiddenActions[0] = "playmusic.action.DASHBOARD";
    hiddenActions[1] = "playmusic.action.SETTINGS";
    hiddenActions[2] = "playmusic.action.NICOVIDEO_SETTINGS";
    int count = hiddenActions.length;
    // The dashboard, settings and Nicovideo settings tabs get GONE tab views. They can still be
    // reached by index or by intent action, but not from the tab bar.
    for (int i = 0; i < count; i++)
    {
      String action = hiddenActions[i];
      int tabIndex = this.tabActions.indexOf(action);
      if (tabIndex == -1)
        continue;
      TabWidget tabWidget = (TabWidget)findViewById(android.R.id.tabs);
      tabWidget.getChildTabViewAt(tabIndex).setVisibility(View.GONE);
    }
  }

  protected void setupBadgeView()
  {
    TabWidget tabWidget = (TabWidget)findViewById(android.R.id.tabs);
    // -1 means the cache tab was not registered. In that case badgeView stays null and no
    // preference listener is added.
    int tabIndex = this.tabActions.indexOf("playmusic.action.CACHE");
    if (tabIndex == -1)
      return;
    // Wrap the cache tab view in a FrameLayout so the badge can be attached to it
    View tabView = tabWidget.getChildTabViewAt(tabIndex);
    ViewGroup.LayoutParams params = tabView.getLayoutParams();
    // The tab view is detached and re-added inside a FrameLayout at the same index with its old
    // layout params, so the tab order is unchanged.
    tabWidget.removeView(tabView);
    FrameLayout frame = new FrameLayout(this);
    tabWidget.addView(frame, tabIndex, params);
    frame.addView(tabView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    this.badgeView = new BadgeView(this, tabWidget, tabIndex);
    this.badgeView.setTextSize(12.0F);
    this.badgeView.setBadgePosition(2);
    // The starting state is read directly because the listener registered below only reports later
    // changes. A stored 3 shows "3", while 0 hides the badge.
    int badgeCount = VideoCachePrefs.getVideoCacheBadgeCount(getApplicationContext());
    this.badgeView.setText(String.valueOf(badgeCount));
    if (badgeCount > 0)
    {
      this.badgeView.show(true);
    }
    else
    {
      this.badgeView.hide(true);
    }
    VideoCachePrefs.getPreferences(getApplicationContext()).registerOnSharedPreferenceChangeListener(this.badgeCountListener);
  }

  protected void configureActionBar()
  {
    ActionBar actionBar = getSupportActionBar();
    // The home icon is replaced by the back drawable and made clickable, without the up caret.
    actionBar.setDisplayHomeAsUpEnabled(false);
    actionBar.setHomeButtonEnabled(true);
    actionBar.setIcon(getResources().getDrawable(Drawables.back));
  }

  protected int defaultTabIndex()
  {
    // This is always 3, because the dashboard, settings and Nicovideo settings tabs are always
    // registered ahead of ranking.
    return this.tabActions.indexOf("playmusic.action.RANKING");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Window features must be requested before the content is set up, so this comes before
    // super.onCreate and setContentView.
    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    setSupportProgressBarIndeterminateVisibility(false);
    super.onCreate(savedInstanceState);
    setContentView(Layouts.activity_main_tab);
    // setupTabs needs the inflated layout to find the TabHost, and registerTabs needs the tab map
    // that setupTabs creates.
    setupTabs(Ids.realtabcontent, this.tabChangeListener);
    configureActionBar();
    registerTabs();
    String action = getIntent().getAction();
    // An unknown or null action gives -1 and falls back to ranking. For example,
    // "playmusic.action.SEARCH" gives index 4.
    int tabIndex = this.tabActions.indexOf(action);
    if (tabIndex == -1)
      tabIndex = defaultTabIndex();
    setCurrentTabIndex(tabIndex);
    // Runs after registerTabs because it finds the cache tab's view by its index.
    setupBadgeView();
  }

  @Override
  protected void onDestroy()
  {
    // Unregistered before super.onDestroy so that no badge update reaches a destroyed activity.
    VideoCachePrefs.getPreferences(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this.badgeCountListener);
    super.onDestroy();
  }
}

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
  protected SharedPreferences.OnSharedPreferenceChangeListener badgeCountListener = new BadgeCountChangeListener(this);
  protected TabHost.OnTabChangeListener tabChangeListener = new CacheTabChangeListener(this);
  protected List<String> tabActions = new ArrayList();

  protected void registerTabs()
  {
    Resources localResources = getResources();
    DashboardConfig localDashboardConfig = ((MusicApplication)getApplication()).getDashboardConfig();
    addTab("dashboard", "Dashboard", localDashboardConfig.fragmentClass, localDashboardConfig.arguments);
    this.tabActions.add("playmusic.action.DASHBOARD");
    addTab("settings", "Settings", SettingsFragment.class, new Bundle());
    this.tabActions.add("playmusic.action.SETTINGS");
    addTab("nicovideoSettings", "NicovideoSettings", NicovideoLoginFragment.class, new Bundle());
    this.tabActions.add("playmusic.action.NICOVIDEO_SETTINGS");
    Bundle localBundle1 = new Bundle();
    if ((!localResources.getBoolean(Bools.capabilities__category_tab)) && (!localResources.getBoolean(Bools.capabilities__show_ranking_directly)))
    {
      localBundle1.putBoolean("useFragment", true);
      localBundle1.putBoolean("setTitle", true);
      addTab("ranking", getString(ResourceIds.menu_ranking), RankingSelectFragment.class, localBundle1);
    }
    else
    {
      localBundle1.putBoolean("useFragment", true);
      localBundle1.putBoolean("setTitle", true);
      addTab("ranking", getString(ResourceIds.menu_ranking), RankingSourceFragment.class, localBundle1);
    }
    this.tabActions.add("playmusic.action.RANKING");
    Bundle localBundle2 = new Bundle();
    localBundle2.putBoolean("useFragment", true);
    localBundle2.putBoolean("setTitle", true);
    addTab("search", getString(ResourceIds.menu_search), SearchFragment.class, localBundle2);
    this.tabActions.add("playmusic.action.SEARCH");
    if (localResources.getBoolean(Bools.capabilities__favorite))
    {
      Bundle localBundle6 = new Bundle();
      localBundle6.putBoolean("setTitle", true);
      addTab("cache", getString(ResourceIds.menu_cache), CacheFragment.class, localBundle6);
      this.tabActions.add("playmusic.action.CACHE");
    }
    if (localResources.getBoolean(Bools.capabilities__category_tab))
    {
      Bundle localBundle5 = new Bundle();
      addTab("category", getString(ResourceIds.menu_category), ChannelCategoryFragment.class, localBundle5);
      this.tabActions.add("playmusic.action.CATEGORY");
    }
    Bundle localBundle3 = new Bundle();
    localBundle3.putBoolean("useFragment", true);
    localBundle3.putBoolean("setTitle", true);
    addTab("playlist", getString(ResourceIds.menu_playlist), PlaylistFragment.class, localBundle3);
    this.tabActions.add("playmusic.action.PLAYLIST");
    Bundle localBundle4 = new Bundle();
    localBundle4.putBoolean("setTitle", true);
    addTab("history", getString(ResourceIds.menu_play_history), PlayHistoryFragment.class, localBundle4);
    this.tabActions.add("playmusic.action.PLAY_HISTORY");
    // These tabs stay registered but hidden from the tab bar
    String[] arrayOfString = new String[3];
    arrayOfString[0] = "playmusic.action.DASHBOARD";
    arrayOfString[1] = "playmusic.action.SETTINGS";
    arrayOfString[2] = "playmusic.action.NICOVIDEO_SETTINGS";
    String[] arrayOfString1 = arrayOfString;
    int i = arrayOfString1.length;
    for (int j = 0; j < i; j++)
    {
      String str = arrayOfString1[j];
      int k = this.tabActions.indexOf(str);
      if (k == -1)
        continue;
      TabWidget localTabWidget = (TabWidget)findViewById(android.R.id.tabs);
      localTabWidget.getChildTabViewAt(k).setVisibility(8);
    }
  }

  protected void setupBadgeView()
  {
    TabWidget localTabWidget = (TabWidget)findViewById(android.R.id.tabs);
    int i = this.tabActions.indexOf("playmusic.action.CACHE");
    if (i == -1)
      return;
    // Wrap the cache tab view in a FrameLayout so the badge can be attached to it
    View localView = localTabWidget.getChildTabViewAt(i);
    ViewGroup.LayoutParams localLayoutParams = localView.getLayoutParams();
    localTabWidget.removeView(localView);
    FrameLayout localFrameLayout = new FrameLayout(this);
    localTabWidget.addView(localFrameLayout, i, localLayoutParams);
    localFrameLayout.addView(localView, new ViewGroup.LayoutParams(-1, -1));
    this.badgeView = new BadgeView(this, localTabWidget, i);
    this.badgeView.setTextSize(12.0F);
    this.badgeView.setBadgePosition(2);
    int j = VideoCachePrefs.getVideoCacheBadgeCount(getApplicationContext());
    this.badgeView.setText(String.valueOf(j));
    if (j > 0)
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
    ActionBar localActionBar = getSupportActionBar();
    localActionBar.setDisplayHomeAsUpEnabled(false);
    localActionBar.setHomeButtonEnabled(true);
    localActionBar.setIcon(getResources().getDrawable(Drawables.back));
  }

  protected int defaultTabIndex()
  {
    return this.tabActions.indexOf("playmusic.action.RANKING");
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    requestWindowFeature(5L);
    setSupportProgressBarIndeterminateVisibility(false);
    super.onCreate(paramBundle);
    setContentView(Layouts.activity_main_tab);
    setupTabs(Ids.realtabcontent, this.tabChangeListener);
    configureActionBar();
    registerTabs();
    String str = getIntent().getAction();
    int i = this.tabActions.indexOf(str);
    if (i == -1)
      i = defaultTabIndex();
    setCurrentTabIndex(i);
    setupBadgeView();
  }

  @Override
  protected void onDestroy()
  {
    VideoCachePrefs.getPreferences(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this.badgeCountListener);
    super.onDestroy();
  }
}

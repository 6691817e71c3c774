package playmusic.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import playmusic.android.activity.ads.BannerAdActivity;
import playmusic.android.fragment.ChildHostFragment;

public class FragmentTabActivity extends BannerAdActivity
  implements TabHost.OnTabChangeListener
{
  public static final String ROOT_FRAGMENT_KEY = "root_fragment";
  private int containerId;
  private TabInfo currentTabInfo;
  private TabHost.OnTabChangeListener externalTabListener;
  private TabHost tabHost;
  private Map<String, TabInfo> tabInfos;

  private void addTabInternal(String paramString1, View paramView, String paramString2, Class<? extends Fragment> paramClass, Bundle paramBundle)
  {
    if ((paramBundle != null) && (paramBundle.containsKey("root_fragment")))
      throw new IllegalArgumentException("arguments bundle key of the 'root_fragment' is invalid");
    this.tabInfos.put(paramString1, new TabInfo(this, paramClass.getName(), paramBundle));
    TabHost.TabSpec localTabSpec = this.tabHost.newTabSpec(paramString1);
    if (paramView != null)
      localTabSpec.setIndicator(paramView);
    if (paramString2 != null)
      localTabSpec.setIndicator(paramString2);
    localTabSpec.setContent(new EmptyTabContentFactory(this));
    this.tabHost.addTab(localTabSpec);
  }

  private Fragment createTabFragment(TabInfo paramTabInfo)
  {
    paramTabInfo.arguments.putString("root_fragment", paramTabInfo.tag);
    ChildHostFragment localChildHostFragment = new ChildHostFragment();
    localChildHostFragment.setArguments(paramTabInfo.arguments);
    return localChildHostFragment;
  }

  protected void addTab(String paramString1, View paramView, Class<? extends Fragment> paramClass)
  {
    addTabInternal(paramString1, paramView, null, paramClass, new Bundle());
  }

  protected void addTab(String paramString1, View paramView, Class<? extends Fragment> paramClass, Bundle paramBundle)
  {
    addTabInternal(paramString1, paramView, null, paramClass, paramBundle);
  }

  protected void addTab(String paramString1, String paramString2, Class<? extends Fragment> paramClass)
  {
    addTabInternal(paramString1, null, paramString2, paramClass, new Bundle());
  }

  protected void addTab(String paramString1, String paramString2, Class<? extends Fragment> paramClass, Bundle paramBundle)
  {
    addTabInternal(paramString1, null, paramString2, paramClass, paramBundle);
  }

  public Fragment getCurrentFragment()
  {
    return getRootFragment().getCurrentFragment();
  }

  public int getCurrentTabIndex()
  {
    return this.tabHost.getCurrentTab();
  }

  public ChildHostFragment getRootFragment()
  {
    return (ChildHostFragment)this.currentTabInfo.fragment;
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    getRootFragment().onActivityResult(0xFFFF & paramInt1, paramInt2, paramIntent);
  }

  @Override
  public void onBackPressed()
  {
    if ((getRootFragment() != null) && (getRootFragment().popBackStack()))
      return;
    super.onBackPressed();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.tabHost = null;
  }

  @Override
  public void onTabChanged(String paramString)
  {
    TabInfo localTabInfo = (TabInfo)this.tabInfos.get(paramString);
    if (this.currentTabInfo != localTabInfo)
    {
      FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
      if (this.currentTabInfo != null)
        localFragmentTransaction.hide(this.currentTabInfo.fragment);
      Fragment localFragment = getSupportFragmentManager().findFragmentById(this.containerId);
      if (localFragment != null)
        localFragmentTransaction.hide(localFragment);
      if (localTabInfo.fragment == null)
      {
        localTabInfo.fragment = createTabFragment(localTabInfo);
        localFragmentTransaction.add(this.containerId, localTabInfo.fragment);
      }
      else
      {
        localFragmentTransaction.show(localTabInfo.fragment);
      }
      this.currentTabInfo = localTabInfo;
      localFragmentTransaction.commit();
    }
    if (this.externalTabListener != null)
      this.externalTabListener.onTabChanged(paramString);
  }

  public void setCurrentTabIndex(int paramInt)
  {
    this.tabHost.setCurrentTab(paramInt);
  }

  protected void setupTabs(int paramInt, TabHost.OnTabChangeListener paramOnTabChangeListener)
  {
    this.containerId = paramInt;
    this.externalTabListener = paramOnTabChangeListener;
    this.tabHost = ((TabHost)findViewById(android.R.id.tabhost));
    this.tabHost.setup();
    this.tabInfos = new HashMap();
    this.tabHost.setOnTabChangedListener(this);
  }
}

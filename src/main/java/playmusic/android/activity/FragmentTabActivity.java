/*
 * Hosts a TabHost whose tabs swap fragments in one container instead of using TabHost content.
 * Subclasses must call setupTabs first, which creates the tab map and makes this class the tab
 * listener, and then call addTab for each tab. On each tab change the previous fragment is hidden,
 * and the new tab's ChildHostFragment is either created or shown again. An optional external
 * listener is called afterwards. Back presses and activity results go to the current tab's root
 * fragment.
 */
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

  private void addTabInternal(String tag, View indicator, String label, Class<? extends Fragment> fragmentClass, Bundle args)
  {
    // The "root_fragment" key is reserved because createTabFragment writes the tab fragment's
    // class name under it, which would overwrite a value from the caller.
    if ((args != null) && (args.containsKey("root_fragment")))
      throw new IllegalArgumentException("arguments bundle key of the 'root_fragment' is invalid");
    // TabInfo.tag receives the fragment class name here, not the tab tag.
    this.tabInfos.put(tag, new TabInfo(this, fragmentClass.getName(), args));
    TabHost.TabSpec tabSpec = this.tabHost.newTabSpec(tag);
    // Each addTab overload passes exactly one of indicator and label, so only one setIndicator
    // call runs.
    if (indicator != null)
      tabSpec.setIndicator(indicator);
    if (label != null)
      tabSpec.setIndicator(label);
    tabSpec.setContent(new EmptyTabContentFactory(this));
    this.tabHost.addTab(tabSpec);
  }

  private Fragment createTabFragment(TabInfo tabInfo)
  {
    // Writes into the tab's own Bundle, so the args must be non-null by the time the tab is first
    // shown.
    tabInfo.arguments.putString("root_fragment", tabInfo.tag);
    ChildHostFragment fragment = new ChildHostFragment();
    fragment.setArguments(tabInfo.arguments);
    return fragment;
  }

  protected void addTab(String tag, View indicator, Class<? extends Fragment> fragmentClass)
  {
    addTabInternal(tag, indicator, null, fragmentClass, new Bundle());
  }

  protected void addTab(String tag, View indicator, Class<? extends Fragment> fragmentClass, Bundle args)
  {
    addTabInternal(tag, indicator, null, fragmentClass, args);
  }

  protected void addTab(String tag, String label, Class<? extends Fragment> fragmentClass)
  {
    addTabInternal(tag, null, label, fragmentClass, new Bundle());
  }

  protected void addTab(String tag, String label, Class<? extends Fragment> fragmentClass, Bundle args)
  {
    addTabInternal(tag, null, label, fragmentClass, args);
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
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Keeps only the low 16 bits, so 0x00010005 becomes 5. This strips the upper bits that the
    // support FragmentActivity uses to route results to fragments.
    getRootFragment().onActivityResult(0xFFFF & requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed()
  {
    // The tab's root fragment gets the back press first; the activity handles it only when the
    // fragment pops nothing.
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
  public void onTabChanged(String tabId)
  {
    TabInfo tabInfo = this.tabInfos.get(tabId);
    // Reselecting the current tab skips the transaction, but the external listener is still
    // notified.
    if (this.currentTabInfo != tabInfo)
    {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      if (this.currentTabInfo != null)
        transaction.hide(this.currentTabInfo.fragment);
      // Also hides whatever fragment the container reports, which covers a fragment that
      // currentTabInfo does not track.
      Fragment fragment = getSupportFragmentManager().findFragmentById(this.containerId);
      if (fragment != null)
        transaction.hide(fragment);
      // A tab's fragment is created on its first selection and is afterwards only hidden and
      // shown, so its state survives tab switches.
      if (tabInfo.fragment == null)
      {
        tabInfo.fragment = createTabFragment(tabInfo);
        transaction.add(this.containerId, tabInfo.fragment);
      }
      else
      {
        transaction.show(tabInfo.fragment);
      }
      this.currentTabInfo = tabInfo;
      transaction.commit();
    }
    if (this.externalTabListener != null)
      this.externalTabListener.onTabChanged(tabId);
  }

  public void setCurrentTabIndex(int index)
  {
    this.tabHost.setCurrentTab(index);
  }

  protected void setupTabs(int containerId, TabHost.OnTabChangeListener listener)
  {
    this.containerId = containerId;
    this.externalTabListener = listener;
    this.tabHost = ((TabHost)findViewById(android.R.id.tabhost));
    this.tabHost.setup();
    this.tabInfos = new HashMap();
    this.tabHost.setOnTabChangedListener(this);
  }
}

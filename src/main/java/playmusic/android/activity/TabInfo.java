/*
 * Per-tab state for FragmentTabActivity: the root fragment's arguments, a tag, and the fragment,
 * which stays null until the tab is first selected.
 */
package playmusic.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

class TabInfo
{
  Bundle arguments;
  Fragment fragment;
  final FragmentTabActivity owner;
  String tag;

  TabInfo(FragmentTabActivity owner, String tag, Bundle arguments)
  {
    this.owner = owner;
    this.tag = tag;
    this.arguments = arguments;
  }
}

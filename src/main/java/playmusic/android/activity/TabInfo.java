package playmusic.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

class TabInfo
{
  Bundle arguments;
  Fragment fragment;
  final FragmentTabActivity owner;
  String tag;

  TabInfo(FragmentTabActivity paramFragmentTabActivity, String paramString, Bundle paramBundle)
  {
    this.owner = paramFragmentTabActivity;
    this.tag = paramString;
    this.arguments = paramBundle;
  }
}

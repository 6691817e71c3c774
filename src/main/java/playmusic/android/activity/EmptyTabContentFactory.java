/*
 * Gives each tab a blank placeholder View, because the visible tab content is a fragment placed in
 * a separate container.
 */
package playmusic.android.activity;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class EmptyTabContentFactory
  implements TabHost.TabContentFactory
{
  private final Context context;

  EmptyTabContentFactory(Context context)
  {
    this.context = context;
  }

  @Override
  public View createTabContent(String tag)
  {
    return new View(this.context);
  }
}

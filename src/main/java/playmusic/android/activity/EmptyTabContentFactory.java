package playmusic.android.activity;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class EmptyTabContentFactory
  implements TabHost.TabContentFactory
{
  private final Context context;

  EmptyTabContentFactory(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public View createTabContent(String paramString)
  {
    return new View(this.context);
  }
}

// Stand-in for the Adlantis SDK (jp.adlantis.android), which no registry serves.
// The ad service is a plain stand-in: the view never fetches an ad and stays empty.
package jp.adlantis.android;

import android.content.Context;
import android.widget.LinearLayout;

public class AdlantisView extends LinearLayout {
    public AdlantisView(Context context) {
        super(context);
    }

    public void setPublisherID(String publisherId) {
    }
}

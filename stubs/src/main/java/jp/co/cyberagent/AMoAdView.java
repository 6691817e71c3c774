// Stand-in for the AMoAd SDK (jp.co.cyberagent), which no registry serves.
// The ad service is a plain stand-in: the view never fetches an ad and stays empty.
package jp.co.cyberagent;

import android.content.Context;
import android.widget.FrameLayout;

public class AMoAdView extends FrameLayout {
    public AMoAdView(Context context) {
        super(context);
    }

    public void setSid(String sid) {
    }

    public void requestFreshAd() {
    }
}

/*
 * Subclass that forwards all three constructors to the library HomeIconAdView without adding
 * behavior; the AttributeSet constructors are the ones Android uses when inflating the view from
 * an XML layout.
 */
package playmusic.android.util.ads;

import android.content.Context;
import android.util.AttributeSet;

public class HomeIconAdView extends com.velvanor.android.homeiconad.HomeIconAdView {

    public HomeIconAdView(Context context, String ad) {
        super(context, ad);
    }

    public HomeIconAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeIconAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

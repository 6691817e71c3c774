/*
 * Subclasses the library's home icon ad view under this package, adding no behavior; each
 * constructor passes its arguments unchanged to the matching superclass constructor.
 */
package to.rainy.d.android;

import android.content.Context;
import android.util.AttributeSet;

public class HomeIconAdView extends com.velvanor.android.homeiconad.HomeIconAdView {
    public HomeIconAdView(Context context, String adCode)
    {
        super(context, adCode);
    }

    /**
     * The AttributeSet constructors let Android inflate this view from XML layouts.
     */
    public HomeIconAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HomeIconAdView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}

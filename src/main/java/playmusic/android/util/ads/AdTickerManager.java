/*
 * Owns one ad ticker, created as an AdTickerAccessor, and drives its lifecycle while placing it in
 * or removing it from a parent layout; resume, pause and destroy map to onRestart, the accessor's
 * onPause and end.
 */
package playmusic.android.util.ads;

import adticker.library.AdTickerView;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.android.resource.values.Dimens;

import java.lang.reflect.Method;

public class AdTickerManager {
	private static final String TAG = AdTickerManager.class.getSimpleName();
    
    private AdTickerView ticker;
    private Activity activity;
    
    public AdTickerManager(Activity activity) {
        ticker = new AdTickerAccessor(activity);
        this.activity = activity;
    }

    public void loadTicker(String adTickerId) {
        ticker.AdTickerId(adTickerId);
        ticker.onLoad();
    }
    
    public void resume() {
        ticker.onRestart();
    }

    public void pause() {
        try {
            // getMethod resolves onPause on the runtime class, AdTickerAccessor, so its override
            // runs; any failure is ignored.
            Method m = ticker.getClass().getMethod("onPause");
            m.invoke(ticker);
        } catch (Exception ex) {
        }
    }

    public void destroy() {
        detach();

        ticker.end();
    }
    
    public void attachTo(ViewGroup parent) {
        if (parent != null) {
            // A view can have only one parent and addView throws if it already has one, so the
            // ticker is first removed from any previous parent; a null parent is ignored.
            detach();

            // getDimension returns pixels as a float and the cast truncates, so 50.7 becomes 50.
            int height = (int)activity.getResources().getDimension(Dimens.adticker_height);

            ViewGroup.LayoutParams lp;
            // Params match the parent type so gravity can be set: LinearLayout and FrameLayout,
            // including their subclasses, center the ticker horizontally, while any other parent,
            // such as a RelativeLayout, gets full-width params with no gravity.
            if (parent instanceof LinearLayout) {
                lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
                ((LinearLayout.LayoutParams)lp).gravity = Gravity.CENTER_HORIZONTAL;
            } else if (parent instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
                ((FrameLayout.LayoutParams)lp).gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, height);
            }

            parent.addView(ticker, lp);
        }
    }
    
    public void detach() {
        ViewParent parent = ticker.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(ticker);
        }
    }
    
    public AdTickerView getTickerView() {
        return ticker;
    }
}

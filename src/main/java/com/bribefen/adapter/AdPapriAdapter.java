/*
 * Shows an ad for network id 18 by inflating the host app's own layout resource named adpapri,
 * which is found through reflection on the app's R$layout class. The resulting SDK view is then
 * driven by reflection. createView attaches an AdPapriCallback proxy as listener, loads and shows
 * the ad, and remembers the view in currentView. show then posts it to the AdstirView's handler
 * via AdViewPoster. When the callback sees the first outcome it calls reset, which cancels and
 * re-shows the remembered view and clears the reference.
 */
package com.bribefen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bribefen.adstir.AdViewPoster;
import com.bribefen.adstir.AdstirView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AdPapriAdapter extends AdapterBase {
    /**
     * Public because AdapterBase reads it to test whether the SDK is present.
     */
    public static final String viewClassName = "jp.co.dac.smarti.android.AdView";
    private static final String listenerClassName = "jp.co.dac.smarti.android.AdViewListener";

    private static final String logTag = "AdPapriAdapter.";

    /**
     * Shared state: createView sets it, and reset clears it when AdPapriCallback calls reset.
     */
    private Object currentView = null;

    public AdPapriAdapter(AdstirView adstirView, Context context)  {
        super(adstirView, context);
    }

    @Override
    public void show(Context context) {
        AdstirView adstirView = adstirViewRef.get();
        if (adstirView == null) {
            return;
        }
        Activity activity = adstirView.activityRef.get();
        if (activity == null) {
            return;
        }

        SharedPreferences pref = getPreferences(context);
        String placementId = pref.getString(Integer.toString(18), "");
        View view = createView(activity, placementId);

        // add and show
        adstirView.handler.post(new AdViewPoster(adstirView, (ViewGroup)view));

    }

    private View createView(Activity activity, String placementId) {
        View view = null;
        try {
            Class <?> viewClass = Class.forName(viewClassName);
            Class <?> listenerClass = Class.forName(listenerClassName);
            // R$layout is the generated nested class in the app's package. If it cannot be loaded,
            // forName throws and the method returns null through the catch block.
            Class <?> rLayout = Class.forName(activity.getPackageName() + ".R$layout");
            if (rLayout == null) {
                Log.d(AdPapriAdapter.logTag, "Nothing res/layout/adpapri.xml");
                return view;
            }
            if (viewClass == null || listenerClass == null || rLayout == null) {
                return view;
            }

            // The layout must be named adpapri and its root must be an instance of viewClass,
            // because the SDK methods below are invoked on that root.
            Field adpapriId = rLayout.getField("adpapri");
            // Static resource-id fields are read with a null target. The boxed Integer is the
            // layout id handed to inflate.
            view = View.inflate(activity, (Integer) adpapriId.get(null), null);

            InvocationHandler r = new AdPapriCallback(this);
            Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(),
                    new Class[] {listenerClass}, r);

            Method setAdViewListener = viewClass.getMethod("setAdViewListener", listenerClass);
            setAdViewListener.invoke(view, listener);

            // loadAd and then showAd run in that order, straight after the listener is set, so the
            // callback sees the load outcome.
            Method loadAdMethod = viewClass.getMethod("loadAd");
            loadAdMethod.invoke(view);

            Method showAdMethod = viewClass.getMethod("showAd");
            showAdMethod.invoke(view);

        } catch (Exception e) {
            Log.e(logTag, "Exception", e);
            view = null;
        }
        // Assigned even when null, so a failed creation also leaves reset nothing to act on.
        currentView = view;
        return view;
    }

    final void reset() {
        try {
            Class <?> viewClass = Class.forName(viewClassName);
            // The exact-class check skips cancel and showAd when currentView is null or when the
            // inflated root is a subclass or another type.
            if (currentView != null && currentView.getClass() == viewClass) {
                Method cancelMethod = viewClass.getMethod("cancel");
                cancelMethod.invoke(currentView);
                Method showAdMethod = viewClass.getMethod("showAd");
                showAdMethod.invoke(currentView);
            }

            // Cleared whether or not the view matched. An exception thrown before this line leaves
            // the reference set.
            currentView = null;
        } catch (Exception e) {
            return;
        }
    }
}

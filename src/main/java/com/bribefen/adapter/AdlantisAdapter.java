/*
 * Shows an ad for network id 5 by building the SDK view by reflection and setting its publisher id
 * from the preference stored under key "5". Unlike the proxy-based adapters it installs no
 * listener. show reports notifyLoaded as soon as the view exists, gives it a full-width layout 50
 * dp tall, and then posts it through AdViewPoster. A view that cannot be built is reported at once
 * as a failure for id 5.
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

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class AdlantisAdapter extends AdapterBase {

    /**
     * Protected so AdapterBase can probe for this class before it creates the adapter.
     */
    protected static final String viewClassName = "jp.Adlantis.Android.AdlantisView";

    private static final String logTag = "AdlantisAdapter. ";


    public AdlantisAdapter(AdstirView adstirView, Context context)  {
        super(adstirView, context);
    }

    @Override
    public void show(Context context) {
        // check
        AdstirView adstirView = adstirViewRef.get();
        if (adstirView == null) {
            Log.e(logTag, "adstirView is blank.");
            return;
        }
        Activity activity = adstirView.activityRef.get();
        if (activity == null) {
            Log.e(logTag, "activity is blank.");
            return;
        }

        // create
        ViewGroup view = (ViewGroup) createAdlantisView(context);
        if (view == null) {
            Log.e(logTag, "adlantis view could not be created.");
            adstirView.notifyFailed(Integer.toString(5));
            return;
        }
        // density is pixels per dp. Adding 0.5 before the int cast rounds 50 dp to the nearest
        // pixel: density 0.75 gives 37.5 + 0.5 = 38, and density 2.0 gives 100.5, truncated to
        // 100.
        float density = activity.getResources().getDisplayMetrics().density;
        // FILL_PARENT makes the view span its parent's width, while the height stays fixed at the
        // computed pixel count.
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        (int)(density * 50 + 0.5f)
                );
        view.setLayoutParams(layoutParams);

        // notify
        adstirView.notifyLoaded();

        // add and show
        adstirView.handler.post(new AdViewPoster(adstirView, view));
    }


    /**
     * Returns null if the class is missing or any reflective call throws, and the caller treats
     * that as a failure.
     */
    private View createAdlantisView(Context activity) {
        Object adViewObject = null;
        SharedPreferences pref = getPreferences(activity);
        String publisherId = pref.getString(Integer.toString(5), "");
        try {
            Class <?> viewClass = Class.forName(viewClassName);
            if (viewClass != null) {

                Constructor <?> con = viewClass.getConstructor(Context.class);
                adViewObject = con.newInstance(activity);

                // set publisher id
                Method setPublisherID = adViewObject.getClass().getMethod("setPublisherID", String.class);
                // The stored id is passed unchanged, including the default when no id was saved
                // for this spot.
                setPublisherID.invoke(adViewObject, publisherId);
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception", e);
            adViewObject = null;
        }
        return (View) adViewObject;
    }
}

/*
 * Builds an ad view for network id 12 entirely through reflection, so the SDK classes named by the
 * two constants are needed only at run time. show reads the publisher id stored under key "12" in
 * the spot's preferences. createView then instantiates the view, sets the id, installs a dynamic
 * proxy backed by AMoAdCallback as its callback, and requests an ad. The view is posted to the
 * AdstirView's handler through an AdViewPoster. Load success or failure reaches the AdstirView
 * later through the callback, not through show.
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
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AMoAdAdapter extends AdapterBase {
    /**
     * Protected so AdapterBase can probe for this class with isClassAvailable before it constructs
     * the adapter.
     */
    protected static final String viewClassName = "jp.co.cyberagent.AMoAdView";
    private static final String callbackClassName = "jp.co.cyberagent.AdCallback";

    private static final String logTag = "AMoADAdapter. ";

    public AMoAdAdapter(AdstirView adstirView, Context context)  {
        super(adstirView,context);
    }

    @Override
    public void show(Context context) {
        // The view and its activity are both held weakly. If either has been collected there is
        // nothing to attach to, so show returns without notifying anyone.
        AdstirView adstirView = adstirViewRef.get();
        if (adstirView == null) {
            return;
        }
        Activity activity = adstirView.activityRef.get();
        if (activity == null) {
            return;
        }

        SharedPreferences pref = getPreferences(context);
        String publisherId = pref.getString(Integer.toString(12), "");
        View view = createView(activity, publisherId);

        // add and show
        adstirView.handler.post(new AdViewPoster(adstirView, (ViewGroup)view));
    }

    /**
     * Any exception from class lookup or from the reflective calls is logged and makes the result
     * null.
     */
    private View createView(Context activity, String publisherId) {
        Object view = null;
        try {

            Class <?> viewClass = Class.forName(viewClassName);
            Class <?> callbackClass = Class.forName(callbackClassName);
            SharedPreferences pref = getPreferences(activity);
            String _publisherId = pref.getString(Integer.toString(12), "");
            Log.i(logTag+"publisherId",_publisherId);
    		
            if (viewClass == null || callbackClass == null) {
                return null;
            }

            // The view is built with a single Context argument and must be a View, because the
            // result is cast to View on return.
            Constructor <?> con = viewClass.getConstructor(Context.class);
            view = con.newInstance(activity);

            Method setSidMethod = viewClass.getMethod("setSid", String.class);
            setSidMethod.invoke(view, _publisherId);

            // The proxy implements the callback interface, so every call on it lands in
            // AMoAdCallback.invoke, which reports the first success or failure to the AdstirView.
            InvocationHandler r = new AMoAdCallback(this);
            Object callback = Proxy.newProxyInstance(callbackClass.getClassLoader(),
                    new Class[] {callbackClass}, r);
            Method setCallbackMethod = viewClass.getMethod("setCallback", callbackClass);
            setCallbackMethod.invoke(view, callback);

            // The ad is requested only after the callback is installed, so even an immediate
            // response reaches AMoAdCallback.
            Method requestFreshAdMethod = viewClass.getMethod("requestFreshAd");
            requestFreshAdMethod.invoke(view);

        } catch (Exception e) {
            Log.e(logTag, "Exception", e);
            view = null;
        }

        return (View) view;
    }
}

/*
 * Turns listener calls from the SDK, made through a dynamic proxy, into a single AdstirView
 * notification. onReceiveAd sends notifyLoaded and onFailedToReceiveAd sends notifyFailed with id
 * "2", after which done blocks further reports. The screen-presentation and leave-application
 * calls are recognised but do nothing, and they do not set done.
 */
package com.bribefen.adapter;

import android.util.Log;

import com.bribefen.adstir.AdstirView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class AdMobCallback implements InvocationHandler {

    final AdMobAdapter adapter;
    boolean done;

    public AdMobCallback(AdMobAdapter adapter) {
        this.adapter = adapter;
        done = false;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // for success or fail from CallBackListener
        if (!done) {
        	// Until the first outcome, every call is printed to standard output, including the
        	// ignored ones.
        	System.out.println("method:"+ method.getName());
            AdstirView adstirView = adapter.adstirViewRef.get();
            // While the AdstirView is missing nothing is reported and done stays false, so a later
            // callback can still deliver the outcome.
            if (adstirView == null) {
                Log.w("AdMobAdapter.", "adstirView is null.");
            } else {
                if( method.getName().compareTo("onReceiveAd") == 0 ) {
                	adstirView.notifyLoaded();
                    done = true;
                }else if( method.getName().compareTo("onFailedToReceiveAd") == 0 )  {
                	Log.w("AdMobAdapter.", "Admob ads is StockOver.");
                	adstirView.notifyFailed(Integer.toString(2));
                    done = true;
                }else if( method.getName().compareTo("onPresentScreen") == 0 ) {
                	// nothing to do
                }else if( method.getName().compareTo("onDismissScreen") == 0 )  {
                	// nothing to do
                }else if( method.getName().compareTo("onLeaveApplication") == 0 ) {
                	// nothing to do
                }
            }
        }

        return null;
    }
}

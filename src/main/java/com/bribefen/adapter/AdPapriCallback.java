/*
 * Maps listener calls from the SDK, which arrive through a dynamic proxy, to a single AdstirView
 * notification and then tells the adapter to reset. onAdLoaded sends notifyLoaded. onAdNothing or
 * onException sends notifyFailed with id "18", and the exception is logged when it is the sole
 * argument. onInteractiveAdExpand and any other name are ignored and leave done unset.
 */
package com.bribefen.adapter;

import android.util.Log;

import com.bribefen.adstir.AdstirView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class AdPapriCallback implements InvocationHandler {
    final AdPapriAdapter adapter;
    boolean done;

    public AdPapriCallback(AdPapriAdapter adapter) {
        this.adapter = adapter;
        done = false;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // for success or fail from CallBackListener
        if (!done) {
            Log.d("AdPapriAdapter.", "Callback method : " + method.getName());

            AdstirView adstirView = adapter.adstirViewRef.get();
            if (adstirView == null) {
                Log.w("AdPapriAdapter.", "adstirView is null.");
            } else {
                if (method.getName().equals("onInteractiveAdExpand")) {
                    ; // no response
                } else if (method.getName().equals("onAdLoaded")) {
                    adstirView.notifyLoaded();
                    done = true;
                    // done is set before reset, so any callback that reset's cancel or showAd
                    // produces is ignored here.
                    adapter.reset();
                } else if (method.getName().equals("onAdNothing") || method.getName().equals("onException")) {
                    if (method.getName().equals("onException")) {
                        // The exception is logged only when it is the single argument and is an
                        // Exception. The failure is reported either way.
                        if (args.length == 1 && args[0] != null && args[0] instanceof Exception) {
                            Log.w("AdPapriAdapter.", "onException ", (Exception) args[0]);
                        }
                    }
                    Log.w("AdPapriAdapter.", "NETWORK_ADPAPRI is StockOver.");
                    adstirView.notifyFailed(Integer.toString(18));
                    done = true;
                    adapter.reset();
                }
            }

        }


        return null;


    }
}

/*
 * Routes callback-interface calls from the SDK, which arrive through a dynamic proxy, into
 * AdstirView notifications, matching on the method name only. The done flag limits it to one
 * outcome: the first failure or empty-ad call sends notifyFailed with id "12", the first
 * didReceiveAd sends notifyLoaded, and later calls are ignored.
 */
package com.bribefen.adapter;

import android.util.Log;

import com.bribefen.adstir.AdstirView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class AMoAdCallback implements InvocationHandler {

	final AMoAdAdapter adapter;
	boolean done;

	public AMoAdCallback(AMoAdAdapter adapter) {
		this.adapter = adapter;
		done =false;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		// for success or fail from CallBackListener
		if (!done) {
			Log.d("AMoADAdapter. ", "Callback method : " + method.getName());

			AdstirView adstirView = adapter.adstirViewRef.get();
			// While the AdstirView is gone nothing is reported and done stays false, so a later
			// callback can still report.
			if (adstirView == null) {
				Log.w("AMoADAdapter. ", "adstirView is null.");
			} else {
				if(method.getName().equals("didFailToReceiveAdWithError") || method.getName().equals("didReceiveEmptyAd")) {
					Log.w("AMoADAdapter. ", "NETWORK_AMOAD is StockOver.");
					done =true;
					adstirView.notifyFailed(Integer.toString(12));
				} else if(method.getName().equals("didReceiveAd")) {
					done = true;
					adstirView.notifyLoaded();
				}
			}
		}

		// Every callback gets null back, so the proxy only suits interface methods that return
		// void or an object.
		return null;
	}
}

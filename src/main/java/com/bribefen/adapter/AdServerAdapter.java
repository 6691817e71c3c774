/*
 * Shows an ad for network id 7 by using the in-package AdServerView directly, with no reflection.
 * show caches the AdstirView in a field, builds the view and configures it with the app id and
 * spot number, registers this adapter as its AdListener2, and posts the view through AdViewPoster.
 * The view then calls onAdLoaded or onAdFailed, and the done flag lets only the first of these
 * reach the AdstirView.
 */
package com.bribefen.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bribefen.adstir.AdViewPoster;
import com.bribefen.adstir.AdstirView;
import com.bribefen.adserver.AdListener2;
import com.bribefen.adserver.AdServerView;

public class AdServerAdapter extends AdapterBase implements AdListener2 {

    /**
     * A strong reference set in show and used by both listener methods, so those methods rely on
     * show having run first.
     */
    private AdstirView    adstirView;
    boolean done;

    private static final String logTag = "AdServerAdapter ";

    public AdServerAdapter(AdstirView adstirView, Context context) {
        super(adstirView, context);
		done = false;
    }

    @Override
    public void show(Context context) {
        Log.i(logTag, "AdServer");

        // check
        adstirView = adstirViewRef.get();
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
        AdServerView view = createView(adstirView, context);
        // The listener is registered before the view is posted, so the view's load results reach
        // this adapter.
        view.setListener(this);

        // add and show
        adstirView.handler.post(new AdViewPoster(adstirView, view));
    }

    private AdServerView createView(AdstirView adstirView, Context context) {
        String key = adstirView.getAdstirAppId();
        AdServerView view = new AdServerView(context);
        // getSpotNo returns a String, so Integer.valueOf throws NumberFormatException if the spot
        // number is not numeric.
        view.configure(key, Integer.valueOf(adstirView.getSpotNo()), false);
        return view;
    }

    @Override
    public void onAdLoaded() {
        if (!done) {
            adstirView.notifyLoaded();
            done = true;
        }
    }

	@Override
	public void onAdFailed() {
		if (!done) {
			Log.w(logTag, "failed on recieved AdServer ads.");
			adstirView.notifyFailed(Integer.toString(7));
			done = true;
		}
		
	}
}

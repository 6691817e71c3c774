/*
 * Builds an ad view for network id 4 through reflection on the SDK classes. createAdMakerView
 * reads one preference string under key "4" that packs the site id, zone id and URL, joined by
 * ":delimiter:". It instantiates the view, assigns the two ids to its public fields, sets the URL,
 * installs an AdMakerCallback proxy as listener, and calls start. show posts the view to the
 * AdstirView's handler via AdViewPoster. If no view could be made, show reports failure for id 4
 * at once.
 */
package com.bribefen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import com.bribefen.adstir.AdViewPoster;
import com.bribefen.adstir.AdstirView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AdMakerAdapter extends AdapterBase {
	protected static final String viewClassName     = "jp.co.nobot.libAdMaker.libAdMaker";
	private static final String listenerClassName = "jp.co.nobot.libAdMaker.AdMakerListener";

	private static final String logTag = "AdMakerAdapter";

	private Method startMethod;

	public AdMakerAdapter(AdstirView adstirView, Context context)  {
		super(adstirView,context);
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
		ViewGroup view = (ViewGroup) createAdMakerView(context);
		// Null here means either that the preference data is missing or short, or that a
		// reflective step failed. Both cases are reported as an immediate failure instead of
		// waiting for a callback.
		if (view == null) {
			adstirView.notifyFailed(Integer.toString(4));
			return;
		}

		// add and show
		adstirView.handler.post(new AdViewPoster(adstirView, view));
	}

	private Object createAdMakerView(Context activity) {
		Object adMaker = null;

		Log.d(logTag,"create AdMakerRequest.");

		SharedPreferences pref = getPreferences(activity);

		Log.d(logTag,"call Preference Object.");

		String adMakerInfo = pref.getString(Integer.toString(4), "");
		// Example: "s1:delimiter:z1:delimiter:u1" splits into ["s1", "z1", "u1"]. Any parts beyond
		// the third are ignored. Fewer than three parts makes the method return null before any
		// reflection runs.
		String[] adMakerInfoSplit = adMakerInfo.split(":delimiter:");
		if(adMakerInfoSplit == null || adMakerInfoSplit.length < 3) {
			Log.e(logTag,"adMakerInfo is NULL.");
			return adMaker;
		}
		String siteId = adMakerInfoSplit[0];
		String zoneId = adMakerInfoSplit[1];
		String url = adMakerInfoSplit[2];
		Log.d(logTag+"siteId", siteId);
		Log.d(logTag+"zoneId", zoneId);
		Log.d(logTag+"adUrl", url);

		try {
			Class <?> viewClass = Class.forName(viewClassName);
			if (viewClass != null) {

				Constructor <?> con = viewClass.getConstructor(Context.class);
				adMaker = con.newInstance(activity);
				Class <?> adMakerClass = adMaker.getClass();
				// getField finds only public fields, so the SDK class must expose siteId and
				// zoneId publicly. Both are assigned before start so that the request uses them.
				Field siteId_ = adMakerClass.getField("siteId");
				Field zoneId_ = adMakerClass.getField("zoneId");
				siteId_.set(adMaker, siteId);
				zoneId_.set(adMaker, zoneId);

				Method setUrl = adMakerClass.getMethod("setUrl", String.class);
				setUrl.invoke(adMaker, url);

				// set a listener
				Class <?> listenerClass =
					Class.forName(listenerClassName);
				Method addAdListener = adMakerClass.getMethod(
						"setAdMakerListener", listenerClass);

				InvocationHandler r = new AdMakerCallback(this);
				Object callback = Proxy.newProxyInstance(
									listenerClass.getClassLoader(),
									new Class[] { listenerClass },
									r
								);
				addAdListener.invoke(adMaker, callback);

				// start is invoked last, after the ids, URL and listener are all in place. The
				// Method is kept in the startMethod field.
				startMethod = adMakerClass.getMethod("start");
				startMethod.invoke(adMaker);
			}
		} catch (Exception e) {
			Log.e(logTag, "Exception", e);
		}
		return adMaker;
	}

}

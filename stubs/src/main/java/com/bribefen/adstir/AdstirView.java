// Stand-in for the AdStir SDK's view (com.bribefen.adstir, the renamed AdStir SDK), which no registry serves.
// The ad service is a plain stand-in: it never picks a network, and results the app's adapters report end here.
package com.bribefen.adstir;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public class AdstirView extends RelativeLayout {
    public WeakReference<Activity> activityRef;
    public Handler handler;

    private final String appId;
    private final String spotNo;

    public AdstirView(Activity activity, String appId, String spotNo) {
        super(activity);
        this.activityRef = new WeakReference<Activity>(activity);
        this.handler = new Handler();
        this.appId = appId;
        this.spotNo = spotNo;
    }

    public String getSpotNo() {
        return spotNo;
    }

    public String getAdstirAppId() {
        return appId;
    }

    public void notifyLoaded() {
    }

    public void notifyFailed(String networkId) {
    }
}

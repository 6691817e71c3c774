// Stand-in for the InMobi 4.x SDK (com.inmobi.monetization); the served InMobi artifacts have another API.
// The ad service is a plain stand-in: loadAd() ends in the listener's onNativeRequestFailed (NO_FILL).
package com.inmobi.monetization;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;

public class IMNative {
    private final IMNativeListener listener;

    public IMNative(String appId, IMNativeListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeRequestFailed(IMErrorCode.NO_FILL);
            }
        });
    }

    public String getContent() {
        return null;
    }

    public void attachToView(ViewGroup view) {
    }

    public void detachFromView() {
    }

    public void handleClick(HashMap<String, String> params) {
    }
}

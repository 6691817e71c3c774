package com.velvanor.android;

import android.webkit.JavascriptInterface;

/**
 * Object exposed to page script under the bridge's interface name.
 */
public class JavascriptReceiver {

    final JavascriptBridge bridge;

    public JavascriptReceiver(JavascriptBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * method called in JavaScript runtime.
     * this method will deliver a result of JavaScript evaluation
     * to a callback instance associated with the instance of JavascriptBridge.
     * 
     * @param callId callback-id to find a callback
     * @param result value returned from JavaScript eval
     */
    @JavascriptInterface
    public void ___receive(String callId, String result) {
        // remove makes each call id deliver at most once. Unknown or repeated ids are dropped
        // silently.
        JsCallback callback = bridge.callbacks.remove(callId);

        if (callback != null) {
            callback.onResult(result);
        }
    }

}

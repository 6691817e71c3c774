package com.velvanor.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * Runs scripts in a WebView and routes each result back to the callback registered under its call
 * id.
 */
public class JavascriptBridge {
    
    private JavascriptBridge() {}
    
    public JavascriptBridge(WebView webView) {
        this(webView, true);
    }
    public JavascriptBridge(WebView webView, boolean installNow) {
        // The name is fixed per instance, so two bridges on one WebView use different interface
        // names.
        this.interfaceName = createInterfaceName();
        this.webView = webView;
        if (installNow)
            addInterface();
    }
    
    private String interfaceName;
    private WebView webView;
    HashMap<String, JsCallback> callbacks =
            new HashMap<String, JsCallback>();
    
    /**
     * add js-interface to WebView instance.
     * this method will be automatically called from constructor by default.
     * use this method when installNow is specified to false.
     */
    public void addInterface() {
        webView.addJavascriptInterface(
                receiver, getInterfaceName());
    }
    
    /**
     * the name of JavascriptInterface installed to WebView object.
     * the interface name is determined on an instance creation.
     */
    public String getInterfaceName() {
        return interfaceName;
    }
    
    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor calls addInterface.
     */
    private JavascriptReceiver receiver = new JavascriptReceiver(this);
    
    protected String createInterfaceName() {
        long nano = System.currentTimeMillis();
        long rand = (long)(Math.random() * Long.MAX_VALUE);
        // For example, time 1234 and random 42 give "__jse_1234_42".
        String name = "__jse_" + nano + "_" + rand;
        return name;
    }
    
    /**
     * evaluate a text as a script in WebView runtime.
     * a value of evaluated result is delivered to JsCallback interface.
     * a return value indicates call-id that is assigned to pair
     * with JsCallback-interface.
     * 
     * @param script javascript to evaluate
     * @param callback callback interface to receive results.
     */
    public String evaluate(Activity activity, String script, JsCallback callback) {
        String cid = nextCallbackId();
        // The script is wrapped in an immediately invoked function, so its return statement
        // supplies the value. With script "return 1+1" and cid "N.1", this loads
        // javascript:N.___receive('N.1', (function() {return 1+1})());
        String webScript = "javascript:" + getInterfaceName() + ".___receive("
                + "'" + cid + "', "
                + "(function() {" + script + "})()"
                + ");";
        // The callback is registered before loadUrl, so a quickly delivered result still finds it.
        this.callbacks.put(cid, wrapCallback(activity, callback));
        webView.loadUrl(webScript);
        
        return cid;
    }
    
    /**
     * wrap JsCallback-interface to deliver results in the contexts of UI-thread.
     * 
     * @param activity Activity that have main-loop thread
     * @param callback any implementation of JsCallback-interface
     */
    private JsCallback wrapCallback(
            final Activity activity, final JsCallback callback) {
        
        // The receiver is invoked on a WebView background thread, so both wrappers hop to the main
        // thread before calling back.
        if (activity != null) {
            return new JsCallback() {
                @Override
                public void onResult(final Object result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            };
        } else {
            return new JsCallback() {
                @Override
                public void onResult(final Object result) {
                    // Without an activity, the result is posted to the main looper, which gives
                    // the same thread as runOnUiThread.
                    Looper runner = Looper.getMainLooper();
                    new Handler(runner).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            };
        }
    }
    
    /**
     * returns the next callback-id to bind with JsCallback-interface.
     * use this method in a sub-class
     * in case overriding of evaluate-method do something beyond one provided.
     */
    protected String nextCallbackId() {
        // Ids combine the interface name with a per-instance counter, for example "N.1", "N.2".
        return interfaceName + "." + (++this.counter);
    }
    private long counter = 0;
    
}

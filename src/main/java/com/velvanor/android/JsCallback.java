/*
 * Receives the value produced by one script evaluation.
 */
package com.velvanor.android;

public interface JsCallback {
    
    public void onResult(Object result);
    
}

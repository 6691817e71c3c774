package com.velvanor.backflip.accesslog;

/**
 * Receives the outcome of one access-log request from RequestTask.
 */
public interface Callback {
    /**
     * RequestTask calls this only for failures; success goes to onSuccess.
     */
    void onResult(LogTask task, Result errorResult);
    
    /**
     * Callback method for indicates request is succeeded.
     * 
     * @param cookieString the response body sent from remote.
     */
    void onSuccess(LogTask task, String cookieString);
}

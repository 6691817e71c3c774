package com.velvanor.backflip.accesslog;

public interface Requester {
    /**
     * Prefix of the site query parameter, sent as backflip.<packageId>.
     */
    public static final String SITE_PREFIX = "backflip";
    
    /**
     * Sends an access-log request.
     * 
     * @param listener consume the result
     * @return a task
     */
    LogTask request(Callback listener);
}

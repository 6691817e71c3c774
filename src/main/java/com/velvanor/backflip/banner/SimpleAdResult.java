/*
 * Error outcome for Listener.onAdError: a message plus an optional cause. The Exception
 * constructor copies the exception's message and keeps the exception, while the single String
 * constructor leaves the cause null.
 */
package com.velvanor.backflip.banner;

final class SimpleAdResult implements AdResult {
    
    private SimpleAdResult() {
    }
    SimpleAdResult(String message) {
        this(message, null);
    }
    SimpleAdResult(Exception e) {
        this(e.getMessage(), e);
    }
    SimpleAdResult(String message, Exception cause) {
        this.message = message;
        this.error = cause;
    }
    
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    private Exception error;

    @Override
    public Exception getError() {
        return this.error;
    }
}

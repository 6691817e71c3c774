/*
 * Error outcome for Callback.onResult: a message plus an optional cause. The Exception constructor
 * copies the exception's message and keeps the exception, while the single String constructor
 * leaves the cause null.
 */
package com.velvanor.backflip.accesslog;

final class SimpleResult implements Result {
    private SimpleResult() {
        
    }
    SimpleResult(String error) {
        this(error, null);
    }
    SimpleResult(Exception e) {
        this(e.getMessage(), e);
    }
    SimpleResult(String error, Exception cause) {
        this.message = error;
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

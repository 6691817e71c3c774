package com.velvanor.backflip.accesslog;

public interface Result {
    /**
     * May be null when built from an exception that has no message.
     */
    String getMessage();
    /**
     * Returns occured error or {@code null}.
     * 
     * @return an exception instance describes the error, or {@code null}
     */
    Exception getError();
}

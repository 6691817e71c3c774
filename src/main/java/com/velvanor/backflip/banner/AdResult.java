package com.velvanor.backflip.banner;

public interface AdResult {
    /**
     * May be null when built from an exception that has no message.
     */
    String getMessage();
    /**
     * @return return occured error, or {@code null}
     */
    Exception getError();
}

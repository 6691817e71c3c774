/*
 * Unchecked error raised when configuration or environments cannot be resolved.
 */
package com.velvanor.android;

public final class ConfigException extends RuntimeException {
    private static final long serialVersionUID = 0x1L;
    
    ConfigException(String message) {
        super(message);
    }
}

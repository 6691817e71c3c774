/*
 * Handle for one access-log request, returned by request and passed to callbacks.
 */
package com.velvanor.backflip.accesslog;

public interface LogTask {
}

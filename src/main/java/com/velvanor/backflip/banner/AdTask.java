/*
 * Handle for one ad load, passed to listeners and to cancel2.
 */
package com.velvanor.backflip.banner;

public interface AdTask {
}

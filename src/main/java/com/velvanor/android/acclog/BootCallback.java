/*
 * Receives the boolean outcome of a boot request, false on any failure.
 */
package com.velvanor.android.acclog;

public interface BootCallback
{
	void onBootResult(boolean value);
}

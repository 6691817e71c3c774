/*
 * Lets a LoadSource poll whether its load has been cancelled.
 */
package com.velvanor.android.loader.async;

public interface CancelCheck {
	boolean isCancelled();
}

/*
 * Reports whether cancellation has been requested, and DeferredTask consults it inside cancel.
 */
package com.velvanor.android.loader.task;

public interface CancelSignal {
	boolean isCancelRequested();
}

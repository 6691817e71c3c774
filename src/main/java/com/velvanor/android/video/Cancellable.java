/*
 * An operation that is started with execute and stopped with cancel.
 */
package com.velvanor.android.video;

public interface Cancellable {
	public void execute();
	
	public boolean cancel();
}

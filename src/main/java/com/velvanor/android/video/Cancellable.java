package com.velvanor.android.video;

public interface Cancellable {
	public void cancel();
	
	public boolean isCancelled();
}

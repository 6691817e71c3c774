/*
 * Lookup of Views by string id, one per attached view.
 */
package com.velvanor.android.adwhirl.core;

import android.view.View;

public interface ViewRegistry {
	
	View getView(String id);
	
	void putView(String id, View view);
	
	void removeView(String id);

}

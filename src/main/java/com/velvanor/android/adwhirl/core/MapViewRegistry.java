/*
 * Keeps Views in a HashMap by string id; a repeated id replaces the earlier View, and
 * AdWhirlManager calls clear on onStart and onDetach.
 */
package com.velvanor.android.adwhirl.core;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class MapViewRegistry implements ViewRegistry {
	Map<String, View> views;
	
	MapViewRegistry() {
		views = new HashMap<String, View>();
	}

	public View getView(String id) {
		return views.get(id);
	}

	public void putView(String id, View view) {
		views.put(id, view);
	}

	public void removeView(String id) {
		views.remove(id);
	}
	
	public void clear() {
		views.clear();
	}
}

/*
 * Maps generated keys to values in a WeakHashMap, so an entry disappears once nothing else holds
 * its key. Subclasses supply nextKey and readKey, so add can register a value and getFromIntent
 * can find it again.
 */
package com.velvanor.android;

import android.content.Intent;

import java.util.Set;
import java.util.WeakHashMap;

public abstract class GeneratedKeyMap<T> {

	protected void initMap() {
		// Subclasses must call this first, because weakMap stays null until then.
		weakMap = new WeakHashMap<T, Object>();
	}

	public Object get(T key) {
		return weakMap.get(key);
	}

	public Object getFromIntent(Intent intent, String name) {
		return get(readKey(intent, name));
	}

	public T put(T key, Object value) {
		weakMap.put(key, value);
		return key;
	}

	public T add(Object value) {
		T key = nextKey();
		return put(key, value);
	}

	public boolean containsKey(T key) {
		return weakMap.containsKey(key);
	}

	public Set<T> keys() {
		return weakMap.keySet();
	}

	public static GeneratedKeyMap<Long> getSharedInstance() {
		return sharedInstance;
	}

	private WeakHashMap<T, Object> weakMap;

	protected abstract T readKey(Intent intent, String name);

	public abstract T nextKey();

	// ---- Private Section --------------------------------------------------

	private static GeneratedKeyMap<Long> sharedInstance = new SequentialKeyMap();
}

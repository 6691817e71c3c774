/*
 * Long keys drawn from a counter and read back from a long Intent extra.
 */
package com.velvanor.android;

import android.content.Intent;

public final class SequentialKeyMap extends GeneratedKeyMap<Long> {

	public SequentialKeyMap() {
		initMap();
	}

	public Long incrementCounter() {
		// counter starts at 128, so the first generated key is 129.
		return ++counter;
	}

	@Override
	protected Long readKey(Intent intent, String name) {
		return readKeyFromIntent(intent, name);
	}

	protected Long readKeyFromIntent(Intent intent, String name) {
		// Long.MIN_VALUE marks a missing extra, and because putKey refuses that value, a missing
		// extra never finds a stored value.
		return intent.getLongExtra(name, Long.MIN_VALUE);
	}

	public Long putKey(Long key, Object value) {
		if (key == Long.MIN_VALUE) {
			throw new IllegalArgumentException("-9223372036854775808 cannot be used as a key");
		}
		return super.put(key, value);
	}

	private long counter = 128L;

	@Override
	public Long nextKey() {
		return incrementCounter();
	}

	@Override
	public Long put(Long key, Object value) {
		return putKey(key, value);
	}
}

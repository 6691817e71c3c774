/*
 * Single-method test that AdapterAvailability runs and caches per adapter class.
 */
package com.velvanor.android;

public interface AvailabilityCheck {
	boolean isAvailable();
}

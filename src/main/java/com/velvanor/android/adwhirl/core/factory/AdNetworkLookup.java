/*
 * Declares lookup of an AdEventDispatcher by an arbitrary key object.
 */
package com.velvanor.android.adwhirl.core.factory;

import com.velvanor.android.adwhirl.core.AdEventDispatcher;

public interface AdNetworkLookup {

    AdEventDispatcher find(Object name);
}

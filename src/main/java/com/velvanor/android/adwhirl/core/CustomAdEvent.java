/*
 * Adds a one-shot flag that AdEventDispatcher.claim clears on first use.
 */
package com.velvanor.android.adwhirl.core;

abstract class CustomAdEvent implements AdEvent 
{
	boolean claimable = true;
}

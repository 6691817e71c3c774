/*
 * Builds the handler installed on each attached view; null falls back to NoOpAdHandler.
 */
package com.velvanor.android.adwhirl.core;

public interface AdHandlerFactory {
	com.a.b_2 createHandler(AdWhirlManager m, com.a.a_2 adView);
}

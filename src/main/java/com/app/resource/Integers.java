/*
 * Static int constants that serve as identifiers for setting values; the final class holds only
 * fields and has no logic.
 */
package com.app.resource;

public final class Integers
{
	public static final int appsettings__max_search_keywords     = 2131427329;

	public static final int appsettings__default_cache_capacity  = 2131427330;

	/**************************************
	 * Extra Integers
	 **************************************/

	public static final int abs__max_action_buttons = 2131427328;
}

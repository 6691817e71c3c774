/*
 * Named int identifiers grouped into activity, list element and fragment sections, with values
 * rising by one in declaration order.
 */
package com.app.resource;

public final class Menus
{
	// Activity
	public static final int activity_dashboard_tab  = 2131558400;
	public static final int activity_video_play     = 2131558401;

	// Element
	public static final int element_cache_video     = 2131558402;
	public static final int element_playlist        = 2131558403;
	public static final int element_playlist_video  = 2131558404;

	// Fragment
	public static final int fragment_cache          = 2131558405;
	/**
	 * Each action mode identifier comes directly after its fragment's identifier and is exactly
	 * one higher.
	 */
	public static final int fragment_cache_action_mode  = 2131558406;
	public static final int fragment_play_history   = 2131558407;
	public static final int fragment_play_history_action_mode = 2131558408;
	public static final int fragment_playlist       = 2131558409;
	public static final int fragment_playlist_video = 2131558410;
	public static final int fragment_playlist_video_action_mode = 2131558411;
	public static final int fragment_search         = 2131558412;
	/**
	 * Last of the fourteen consecutive values in this class.
	 */
	public static final int fragment_top            = 2131558413;
}

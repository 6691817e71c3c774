package com.app.android.resource.values;

import playmusic.android.R;

public final class Booleans {
	public static final int capabilities__proxy=R.bool.capabilities__proxy;
	public static final int capabilities__show_tabs_in_dashboard=R.bool.capabilities__show_tabs_in_dashboard;
	public static final int capabilities__use_top_fragment=R.bool.capabilities__use_top_fragment;
}

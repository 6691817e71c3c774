package com.app.resource;

import playmusic.android.R;

public final class Arrays {
	public static final int nicovideo_duration_option_labels=R.array.nicovideo_duration_option_labels;
	public static final int nicovideo_duration_option_values=R.array.nicovideo_duration_option_values;
	public static final int nicovideo_sort_option_labels=R.array.nicovideo_sort_option_labels;
	public static final int nicovideo_sort_option_values=R.array.nicovideo_sort_option_values;
	public static final int nicovideo_time_option_labels=R.array.nicovideo_time_option_labels;
	public static final int nicovideo_time_option_values=R.array.nicovideo_time_option_values;
	public static final int video_sources=R.array.video_sources;
}

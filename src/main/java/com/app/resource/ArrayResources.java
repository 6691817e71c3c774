package com.app.resource;

import playmusic.android.R;

public final class ArrayResources {
	public static final int itunes_genre_code_list=R.array.itunes_genre_code_list;
	public static final int nicovideo_ranking_period_option_labels=R.array.nicovideo_ranking_period_option_labels;
	public static final int nicovideo_ranking_period_option_values=R.array.nicovideo_ranking_period_option_values;
	public static final int nicovideo_ranking_type_option_labels=R.array.nicovideo_ranking_type_option_labels;
	public static final int nicovideo_ranking_type_option_values=R.array.nicovideo_ranking_type_option_values;
}

package com.app.resource;

import playmusic.android.R;

public final class Strings {
	public static final int popular_video_ranking=R.string.popular_video_ranking;
}

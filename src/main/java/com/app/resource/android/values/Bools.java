package com.app.resource.android.values;

import playmusic.android.R;

public final class Bools {
	public static final int capabilities__itunes_genre_list=R.bool.capabilities__itunes_genre_list;
}

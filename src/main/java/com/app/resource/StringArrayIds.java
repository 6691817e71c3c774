package com.app.resource;

import playmusic.android.R;

public final class StringArrayIds {
	public static final int spinner_itunes_country_code=R.array.spinner_itunes_country_code;
}

package com.app.resource;

import playmusic.android.R;

public final class Drawables {
	public static final int back=R.drawable.back;
}

package com.app.resource;

import playmusic.android.R;

public final class Animations {
	public static final int splash_fadein=R.anim.splash_fadein;
	public static final int splash_fadeout=R.anim.splash_fadeout;
}

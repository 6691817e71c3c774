package com.app.resource;

import playmusic.android.R;

public final class BoolResourceIds {
	public static final int capabilities__add_default_playlist=R.bool.capabilities__add_default_playlist;
}

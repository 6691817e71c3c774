package com.app.resource.generated.values;

import playmusic.android.R;

public final class Bools {
	public static final int capabilities__favorite=R.bool.capabilities__favorite;
}

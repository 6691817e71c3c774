package com.app.android.resource.values;

import playmusic.android.R;

public final class Dimens {
	public static final int adticker_height=R.dimen.adticker_height;
}

package com.app.resource;

import playmusic.android.R;

public final class Booleans {
	public static final int capabilities__video_play_activity_ad=R.bool.capabilities__video_play_activity_ad;
}

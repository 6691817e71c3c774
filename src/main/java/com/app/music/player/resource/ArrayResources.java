package com.app.music.player.resource;

import playmusic.android.R;

public final class ArrayResources {
	public static final int video_quality_list=R.array.video_quality_list;
}

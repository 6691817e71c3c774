package com.app.music.player.resource;

import playmusic.android.R;

public final class Dimens {
	public static final int video_play_dialog_width=R.dimen.video_play_dialog_width;
}

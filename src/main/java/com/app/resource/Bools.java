package com.app.resource;

import playmusic.android.R;

public final class Bools {
	public static final int capabilities__add_to_playlist_directly=R.bool.capabilities__add_to_playlist_directly;
	public static final int capabilities__category_tab=R.bool.capabilities__category_tab;
	public static final int capabilities__favorite=R.bool.capabilities__favorite;
	public static final int capabilities__homeicon_in_playlist_listview=R.bool.capabilities__homeicon_in_playlist_listview;
	public static final int capabilities__keyword_history=R.bool.capabilities__keyword_history;
	public static final int capabilities__middleflip_after_video_play_finidhed=R.bool.capabilities__middleflip_after_video_play_finidhed;
	public static final int capabilities__nicovideo=R.bool.capabilities__nicovideo;
	public static final int capabilities__proxy=R.bool.capabilities__proxy;
	public static final int capabilities__show_ranking_directly=R.bool.capabilities__show_ranking_directly;
	public static final int capabilities__video_play_activity_ad=R.bool.capabilities__video_play_activity_ad;
	public static final int capabilities__video_play_layout2=R.bool.capabilities__video_play_layout2;
	public static final int capabilities__video_source_pulldown=R.bool.capabilities__video_source_pulldown;
}

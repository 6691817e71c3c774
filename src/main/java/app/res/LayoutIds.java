package app.res;

/**
 * Layout Resource Definition
 */
public final class LayoutIds {

  public static final int abs__action_bar_home=2130903040;

  public static final int abs__action_bar_tab=2130903041;

  public static final int abs__action_bar_tab_bar_view=2130903042;

  public static final int abs__action_bar_title_item=2130903043;

  public static final int abs__action_menu_item_layout=2130903044;

  public static final int abs__action_menu_layout=2130903045;

  public static final int abs__action_mode_bar=2130903046;

  public static final int abs__action_mode_close_item=2130903047;

  public static final int abs__activity_chooser_view=2130903048;

  public static final int abs__activity_chooser_view_list_item=2130903049;

  public static final int abs__list_menu_item_checkbox=2130903050;

  public static final int abs__list_menu_item_icon=2130903051;

  public static final int abs__list_menu_item_radio=2130903052;

  public static final int abs__popup_menu_item_layout=2130903053;

  public static final int abs__screen_action_bar=2130903054;

  public static final int abs__screen_action_bar_overlay=2130903055;

  public static final int abs__screen_simple=2130903056;

  public static final int abs__screen_simple_overlay_action_mode=2130903057;

  public static final int abs__search_dropdown_item_icons_2line=2130903058;

  public static final int abs__search_view=2130903059;

  public static final int abs__simple_dropdown_hint=2130903060;

  public static final int activity_channel_video_list=2130903061;

  public static final int activity_dashboard=2130903062;

  public static final int activity_main=2130903063;

  public static final int activity_main_tab=2130903064;

  public static final int activity_playlist_video=2130903065;

  public static final int activity_push_dialog=2130903066;

  public static final int activity_related_video=2130903067;

  public static final int activity_video_play=2130903068;

  public static final int activity_video_play2=2130903069;

  public static final int activity_video_play_fullscreen=2130903070;

  public static final int dialog_equalizer=2130903071;

  public static final int dialog_nicovideo_no_account=2130903072;

  public static final int dialog_play_history_remove=2130903073;

  public static final int dialog_playlist_create=2130903074;

  public static final int dialog_playlist_rename=2130903075;

  public static final int dialog_video_cache_rename=2130903076;

  public static final int dialog_video_play=2130903077;

  public static final int element_artist_header=2130903078;

  public static final int element_cache_item=2130903079;

  public static final int element_channel_item=2130903080;

  public static final int element_country_list_item=2130903081;

  public static final int element_country_spinner_dropdown_item=2130903082;

  public static final int element_country_spinner_item=2130903083;

  public static final int element_drawer_item=2130903084;

  public static final int element_footer_ad=2130903085;

  public static final int element_listnavigation_item=2130903086;

  public static final int element_playing_playlist_video_item=2130903087;

  public static final int element_playlist_header=2130903088;

  public static final int element_playlist_item=2130903089;

  public static final int element_playlist_video_item=2130903090;

  public static final int element_thumbnail=2130903091;

  public static final int element_thumbnail_with_duration=2130903092;

  public static final int element_track_item=2130903093;

  public static final int element_video_item=2130903094;

  public static final int element_video_item_mini=2130903095;

  public static final int element_video_native_ad_item=2130903096;

  public static final int element_video_play_dialog_ad=2130903097;

  public static final int element_video_play_progress_bar=2130903098;

  public static final int element_video_play_video_view=2130903099;

  public static final int element_video_play_view_pager=2130903100;

  public static final int element_video_source_select=2130903101;

  public static final int fragment_annual_ranking=2130903102;

  public static final int fragment_artists=2130903103;

  public static final int fragment_cache=2130903104;

  public static final int fragment_category_list=2130903105;

  public static final int fragment_channel_list=2130903106;

  public static final int fragment_dashboard=2130903107;

  public static final int fragment_dashboard2=2130903108;

  public static final int fragment_itunes_genre_list=2130903109;

  public static final int fragment_itunes_ranking=2130903110;

  public static final int fragment_nicovideo_settings=2130903111;

  public static final int fragment_nicovideo_video_ranking=2130903112;

  public static final int fragment_play_history=2130903113;

  public static final int fragment_playing_playlist_video=2130903114;

  public static final int fragment_playlist=2130903115;

  public static final int fragment_playlist_video=2130903116;

  public static final int fragment_ranking=2130903117;

  public static final int fragment_ranking_select=2130903118;

  public static final int fragment_ranking_video_source_select=2130903119;

  public static final int fragment_related_video=2130903120;

  public static final int fragment_root=2130903121;

  public static final int fragment_search=2130903122;

  public static final int fragment_settings=2130903123;

  public static final int fragment_top=2130903124;

  public static final int fragment_track_list=2130903125;

  public static final int fragment_video_info=2130903126;

  public static final int fragment_video_list=2130903127;

  public static final int fragment_video_ranking=2130903128;

  public static final int media_controller=2130903129;

  public static final int pull_to_refresh_header_horizontal=2130903130;

  public static final int pull_to_refresh_header_vertical=2130903131;

  public static final int sherlock_spinner_dropdown_item=2130903132;

  public static final int sherlock_spinner_item=2130903133;

  public static final int webview=2130903134;

}

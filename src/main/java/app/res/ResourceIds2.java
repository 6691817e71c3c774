/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no instance
 * state and no code here that reads or changes the values at run time. Each field is a
 * compile-time constant, so every class that references one has the number copied into its own
 * compiled form rather than reading it from this class. The 405 values cover every integer from
 * 2131034112 through 2131034516 exactly once, so no two names share a number. Declaration order
 * mostly follows numeric order, but several neighbouring groups are permuted, so a constant's
 * position in the file does not give its value.
 */
package app.res;

/**
 * Final, with only static members, so it is used through qualified names such as
 * ResourceIds2.app_name and never needs an instance. Every value is a constant expression, so
 * these names can serve as switch case labels, and because all the numbers are distinct such a
 * switch cannot end up with duplicate labels.
 */
public final class ResourceIds2 {

	/**
	 * First value of the whole range; each following declaration in this opening run adds one,
	 * ending at settings__default_video_source with 2131034186, which is 2131034112 + 74 for the
	 * 75 constants in the run.
	 */
	public static final int PullNotification_ok = 2131034112;

	public static final int PullNotification_cancel = 2131034113;

	public static final int UpdateChecker_checking = 2131034114;

	public static final int UpdateChecker_available = 2131034115;

	public static final int UpdateChecker_not_available = 2131034116;

	public static final int UpdateChecker_error = 2131034117;

	public static final int UpdateChecker_button_ok = 2131034118;

	public static final int UpdateChecker_button_update = 2131034119;

	public static final int UpdateChecker_button_detail = 2131034120;

	public static final int UpdateChecker_button_later = 2131034121;

	public static final int push__api_prefix = 2131034122;

	public static final int push_message_received = 2131034123;

	public static final int push_dialog_ok = 2131034124;

	public static final int push_dialog_cancel = 2131034125;

	public static final int push_dialog_block = 2131034126;

	public static final int ane_push_default_title = 2131034127;

	public static final int ane_push_default_ticker = 2131034128;

	public static final int ane_push_default_body = 2131034129;

	public static final int ane_push_default_ok = 2131034130;

	public static final int ane_push_default_cancel = 2131034131;

	/**
	 * The four appeval_ constants take 2131034132 through 2131034135 in declaration order, and the
	 * three calronia_ constants that follow continue with 2131034136 through 2131034138.
	 */
	public static final int appeval_eval = 2131034132;

	public static final int appeval_never = 2131034133;

	public static final int appeval_later = 2131034134;

	public static final int appeval_message = 2131034135;

	public static final int calronia_confirm_message = 2131034136;

	public static final int calronia_button_exit = 2131034137;

	public static final int calronia_button_cancel = 2131034138;

	/**
	 * The six pull_to_refresh_ constants run from 2131034139 to 2131034144, so each from_bottom
	 * label is its plain counterpart plus 3: for example pull_to_refresh_from_bottom_pull_label is
	 * 2131034139 + 3 = 2131034142.
	 */
	public static final int pull_to_refresh_pull_label = 2131034139;

	public static final int pull_to_refresh_release_label = 2131034140;

	public static final int pull_to_refresh_refreshing_label = 2131034141;

	public static final int pull_to_refresh_from_bottom_pull_label = 2131034142;

	public static final int pull_to_refresh_from_bottom_release_label = 2131034143;

	public static final int pull_to_refresh_from_bottom_refreshing_label = 2131034144;

	/**
	 * Thirteen abs__ constants in a row take 2131034145 through 2131034157 without a gap.
	 */
	public static final int abs__action_bar_home_description = 2131034145;

	public static final int abs__action_bar_up_description = 2131034146;

	public static final int abs__action_menu_overflow_description = 2131034147;

	public static final int abs__action_mode_done = 2131034148;

	public static final int abs__activity_chooser_view_see_all = 2131034149;

	public static final int abs__activitychooserview_choose_application = 2131034150;

	public static final int abs__shareactionprovider_share_with = 2131034151;

	public static final int abs__shareactionprovider_share_with_application = 2131034152;

	public static final int abs__searchview_description_search = 2131034153;

	public static final int abs__searchview_description_query = 2131034154;

	public static final int abs__searchview_description_clear = 2131034155;

	public static final int abs__searchview_description_submit = 2131034156;

	public static final int abs__searchview_description_voice = 2131034157;

	/**
	 * The three admob_ constants are not contiguous: the back and midl ones are 2131034158 and
	 * 2131034159, but admob_interstitial_unit_id_exit is 2131034162 because
	 * middleflip_app_evaluation_url and mediation_id take 2131034160 and 2131034161 between them.
	 */
	public static final int admob_interstitial_unit_id_back = 2131034158;

	public static final int admob_interstitial_unit_id_midl = 2131034159;

	public static final int middleflip_app_evaluation_url = 2131034160;

	public static final int mediation_id = 2131034161;

	public static final int admob_interstitial_unit_id_exit = 2131034162;

	public static final int appc_id = 2131034163;

	public static final int app_code = 2131034164;

	public static final int sender_id = 2131034165;

	public static final int close = 2131034166;

	public static final int viral_url_moreapps = 2131034167;

	public static final int viral_url_about = 2131034168;

	public static final int viral_url_help = 2131034169;

	public static final int viral_twitter = 2131034170;

	public static final int viral_url_facebook = 2131034171;

	public static final int viral_twitter_text = 2131034172;

	public static final int viral_twitter_url = 2131034173;

	public static final int viral_twitter_hashtags = 2131034174;

	public static final int homeicon_app_id = 2131034175;

	public static final int homeicon_mentos_app_id = 2131034176;

	public static final int bead_exit_id = 2131034177;

	public static final int bead_optional_id = 2131034178;

	public static final int bead_sid_splash = 2131034179;

	public static final int adticker_id = 2131034180;

	public static final int flurry_api_key = 2131034181;

	public static final int preplay_mediation_id = 2131034182;

	public static final int video_list_native_ad_id = 2131034183;

	public static final int ga_trackingId = 2131034184;

	public static final int appsettings__default_ranking_genre = 2131034185;

	public static final int settings__default_video_source = 2131034186;

	/**
	 * Start of a run of 54 constants with two-letter names valued 2131034187 through 2131034240;
	 * the run picks up directly from settings__default_video_source (2131034186) with no gap.
	 */
	public static final int DZ = 2131034187;
	public static final int AR = 2131034188;
	public static final int AU = 2131034189;
	public static final int AT = 2131034190;
	public static final int BE = 2131034191;
	public static final int BR = 2131034192;
	public static final int CA = 2131034193;
	public static final int CL = 2131034194;
	public static final int CO = 2131034195;
	public static final int CZ = 2131034196;
	public static final int DK = 2131034197;
	public static final int EG = 2131034198;
	public static final int FI = 2131034199;
	public static final int FR = 2131034200;
	public static final int DE = 2131034201;
	public static final int GH = 2131034202;
	public static final int GB = 2131034203;
	public static final int GR = 2131034204;
	public static final int HK = 2131034205;
	public static final int HU = 2131034206;
	public static final int IN = 2131034207;
	public static final int ID = 2131034208;
	public static final int IE = 2131034209;
	public static final int IL = 2131034210;
	public static final int IT = 2131034211;
	public static final int JP = 2131034212;
	public static final int JO = 2131034213;
	public static final int KE = 2131034214;
	public static final int MY = 2131034215;
	public static final int MX = 2131034216;
	public static final int MA = 2131034217;
	public static final int NL = 2131034218;
	public static final int NZ = 2131034219;
	public static final int NG = 2131034220;
	public static final int PE = 2131034221;
	public static final int PH = 2131034222;
	public static final int PL = 2131034223;
	public static final int RU = 2131034224;
	public static final int SA = 2131034225;
	public static final int SN = 2131034226;
	/**
	 * ZA and SG are declared in the opposite order from their values: SN is 2131034226, SG is
	 * 2131034227 and ZA is 2131034228, so sorting these names by value puts SG before ZA even
	 * though ZA appears first.
	 */
	public static final int ZA = 2131034228;
	public static final int SG = 2131034227;
	public static final int KR = 2131034229;
	public static final int ES = 2131034230;
	public static final int SE = 2131034231;
	public static final int CH = 2131034232;
	public static final int TW = 2131034233;
	public static final int TN = 2131034234;
	public static final int TR = 2131034235;
	public static final int UG = 2131034236;
	public static final int UA = 2131034237;
	public static final int AE = 2131034238;
	public static final int US = 2131034239;
	public static final int YE = 2131034240;

	/**
	 * Numbering resumes at 2131034241, one past YE, and the six ACTION_ constants take 241 through
	 * 246 at the end of the number in declaration order; from here to the end of the class, 276
	 * constants fill 2131034241 through 2131034516.
	 */
	public static final int ACTION_RANKING = 2131034241;

	public static final int ACTION_SEARCH = 2131034242;

	public static final int ACTION_CACHE = 2131034243;

	public static final int ACTION_PLAYLIST = 2131034244;

	public static final int ACTION_PLAY_HISTORY = 2131034245;

	public static final int ACTION_SETTING = 2131034246;

	public static final int lock_domain = 2131034247;

	public static final int nicovideo_sign_up_url = 2131034248;

	public static final int title_bar_share = 2131034249;

	public static final int share_with = 2131034250;

	public static final int share_action_twitter = 2131034251;

	public static final int share_action_facebook = 2131034252;

	public static final int share_action_line = 2131034253;

	public static final int share_action_whatsapp = 2131034254;

	public static final int share_action_other_app = 2131034255;

	public static final int share_choose_application = 2131034256;

	/**
	 * The four sqls__ constants take 2131034257 through 2131034260 in order; each holds only an
	 * int, and nothing in this class carries any text for them.
	 */
	public static final int sqls__create_table_search_keywords = 2131034257;

	public static final int sqls__delete_search_tables_where = 2131034258;

	public static final int sqls__create_table_play_queue = 2131034259;

	public static final int sqls__create_index_play_queue = 2131034260;

	public static final int app_name = 2131034261;

	public static final int app_description = 2131034262;

	/**
	 * The six menu_ constants from here take 2131034263 through 2131034268 in the same name order
	 * as the ACTION_ constants, so with the current numbers each menu_ value equals its ACTION_
	 * counterpart plus 22, e.g. menu_ranking 2131034263 = ACTION_RANKING 2131034241 + 22.
	 */
	public static final int menu_ranking = 2131034263;

	public static final int menu_search = 2131034264;

	public static final int menu_cache = 2131034265;

	public static final int menu_playlist = 2131034266;

	public static final int menu_play_history = 2131034267;

	public static final int menu_setting = 2131034268;

	public static final int drawer_open = 2131034269;

	public static final int drawer_close = 2131034270;

	public static final int menu_featured = 2131034271;

	public static final int menu_today = 2131034272;

	public static final int menu_thisweek = 2131034273;

	public static final int menu_entire_period = 2131034274;

	public static final int add_to_cache = 2131034275;

	public static final int remove_from_cache = 2131034276;

	public static final int view_count = 2131034277;

	public static final int good_rate = 2131034278;

	public static final int rank = 2131034279;

	public static final int related_with_title = 2131034280;

	public static final int related_with_artist_name = 2131034281;

	public static final int related_videos = 2131034282;

	public static final int search = 2131034283;

	public static final int video = 2131034284;

	public static final int channel = 2131034285;

	public static final int sort_by = 2131034286;

	public static final int relevance = 2131034287;

	public static final int upload_date = 2131034288;

	/**
	 * view_count2 is a separate constant from view_count: 2131034289 against 2131034277, twelve
	 * apart, so the two names cannot be swapped for one another in comparisons or case labels.
	 */
	public static final int view_count2 = 2131034289;

	public static final int rating = 2131034290;

	public static final int anytime = 2131034291;

	public static final int today = 2131034292;

	public static final int this_week = 2131034293;

	public static final int this_month = 2131034294;

	public static final int duration = 2131034295;

	public static final int all_time = 2131034296;

	public static final int short_time = 2131034297;

	public static final int middle_time = 2131034298;

	public static final int long_time = 2131034299;

	public static final int query_keyword = 2131034300;

	public static final int video_count = 2131034301;

	public static final int year_label = 2131034302;

	/**
	 * The eight country_ constants run from 2131034303 to 2131034310 in declaration order.
	 */
	public static final int country_us = 2131034303;

	public static final int country_gb = 2131034304;

	public static final int country_fr = 2131034305;

	public static final int country_jp = 2131034306;

	public static final int country_au = 2131034307;

	public static final int country_pt = 2131034308;

	public static final int country_es = 2131034309;

	public static final int country_de = 2131034310;

	public static final int download = 2131034311;

	public static final int num_likes = 2131034312;

	public static final int num_dislikes = 2131034313;

	public static final int item_video_info = 2131034314;

	public static final int item_authors_videos = 2131034315;

	public static final int item_related_videos = 2131034316;

	public static final int remove = 2131034317;

	public static final int add_to_playlist = 2131034318;

	public static final int select_all = 2131034319;

	public static final int copy = 2131034320;

	public static final int move = 2131034321;

	public static final int open_page = 2131034322;

	public static final int rename = 2131034323;

	public static final int play = 2131034324;

	public static final int menu = 2131034325;

	public static final int select_playlist = 2131034326;

	public static final int cancel = 2131034327;

	/**
	 * create and new_playlist are swapped relative to their values: cancel is 2131034327,
	 * new_playlist 2131034328 and create 2131034329, so create holds the larger number although it
	 * is declared first.
	 */
	public static final int create = 2131034329;

	public static final int new_playlist = 2131034328;

	public static final int enter_playlist_name = 2131034330;

	public static final int select_browser = 2131034331;

	public static final int enter_title = 2131034332;

	public static final int multi_edit_mode = 2131034333;

	public static final int add = 2131034334;

	public static final int remove_confirmation = 2131034335;

	public static final int remove_playlist_confirmation_message = 2131034336;

	public static final int remove_video_cache_confirmation_message = 2131034337;

	public static final int remove_playlists_member_confirmation_message = 2131034338;

	public static final int remove_play_history_confirmation_message = 2131034339;

	/**
	 * error_find_video_file (2131034341) is one above error_request_video_info (2131034340)
	 * although declared before it; the sequence continues normally at select_videos_remove with
	 * 2131034342.
	 */
	public static final int error_find_video_file = 2131034341;

	public static final int error_request_video_info = 2131034340;

	public static final int select_videos_remove = 2131034342;

	public static final int select_videos_add_to_playlist = 2131034343;

	public static final int error_request_channel_info = 2131034344;

	public static final int select_videos_remove_from_history = 2131034345;

	public static final int select_videos_remove_from_playlist = 2131034346;

	public static final int select_videos_move = 2131034347;

	public static final int select_videos_copy = 2131034348;

	public static final int popular_video_ranking = 2131034349;

	public static final int country_popularity_ranking = 2131034350;

	public static final int age_group_world_music_rankings = 2131034351;

	public static final int enter_search_keyword = 2131034352;

	public static final int error_request_track_list = 2131034353;

	public static final int error_request_video_list = 2131034354;

	/**
	 * In this pair the error constant is declared first but carries the higher number: the
	 * history-removal success value is 2131034355 and the error value 2131034356.
	 */
	public static final int error_remove_videos_from_history = 2131034356;

	public static final int videos_removed_from_history = 2131034355;

	public static final int playlist_created = 2131034357;

	/**
	 * The four playlist success constants, declared at alternate positions, take 2131034357 to
	 * 2131034360 in order, while the four interleaved error constants take 2131034361 to
	 * 2131034364; for example error_create_playlist is 2131034357 + 4 and error_copy_to_playlist
	 * is 2131034360 + 4.
	 */
	public static final int error_create_playlist = 2131034361;

	public static final int videos_added_to_playlist = 2131034358;

	public static final int error_add_to_playlist = 2131034362;

	public static final int videos_moved_to_playlist = 2131034359;

	public static final int error_move_to_playlist = 2131034363;

	public static final int videos_copied_to_playlist = 2131034360;

	public static final int error_copy_to_playlist = 2131034364;

	/**
	 * Another swapped pair: playlists_removed is 2131034365 and error_remove_playlists 2131034366.
	 */
	public static final int error_remove_playlists = 2131034366;

	public static final int playlists_removed = 2131034365;

	public static final int title_select_playlist = 2131034367;

	/**
	 * Same pattern for renaming: playlist_renamed is 2131034368 and error_rename_playlist
	 * 2131034369, while title_select_playlist just before them keeps 2131034367 in sequence.
	 */
	public static final int error_rename_playlist = 2131034369;

	public static final int playlist_renamed = 2131034368;

	/**
	 * Unlike its neighbours, this pair keeps declaration and numeric order aligned: success at
	 * 2131034370, error at 2131034371.
	 */
	public static final int videos_removed_from_playlist = 2131034370;

	public static final int error_remove_videos_from_playlist = 2131034371;

	/**
	 * Swapped again: video_caches_removed is 2131034372 and error_remove_video_caches 2131034373;
	 * select_video_caches then takes 2131034374.
	 */
	public static final int error_remove_video_caches = 2131034373;

	public static final int video_caches_removed = 2131034372;

	public static final int select_video_caches = 2131034374;

	/**
	 * error_rename_video_cache (2131034376) comes after video_cache_renamed (2131034375)
	 * numerically even though it is declared first.
	 */
	public static final int error_rename_video_cache = 2131034376;

	public static final int video_cache_renamed = 2131034375;

	/**
	 * These four constants are numbered in reverse of their declaration order: saving_video_cache
	 * is 2131034380 and each next one is one lower, down to video_cache_saved at 2131034377;
	 * finish then resumes the upward sequence at 2131034381.
	 */
	public static final int saving_video_cache = 2131034380;

	public static final int saving_video_cache_in_progress = 2131034379;

	public static final int video_cache_already_saved = 2131034378;

	public static final int video_cache_saved = 2131034377;

	public static final int finish = 2131034381;

	public static final int artists_sorted_by_initial = 2131034382;

	/**
	 * The four crash_dialog_ constants take 2131034383 through 2131034386 in declaration order.
	 */
	public static final int crash_dialog_title = 2131034383;

	public static final int crash_dialog_text = 2131034384;

	public static final int crash_dialog_comment_prompt = 2131034385;

	public static final int crash_dialog_ok_toast = 2131034386;

	public static final int fullscreen = 2131034387;

	public static final int video_cache_confirm_message = 2131034388;

	public static final int video_cache_confirm_never_show = 2131034389;

	public static final int ok = 2131034390;

	public static final int cache_in_progress = 2131034391;

	public static final int unknown_video = 2131034392;

	public static final int menu_category = 2131034393;

	public static final int japanese_artists_sorted_by_initial = 2131034394;

	public static final int foreign_artists_sorted_by_initial = 2131034395;

	public static final int default_playlist_name = 2131034396;

	public static final int youtube = 2131034397;

	/**
	 * cache_usage (2131034399) and cache_capacity (2131034398) are swapped, as are video_quality
	 * (2131034401) and delete_cache (2131034400) just below; together the four still occupy
	 * exactly 2131034398 through 2131034401.
	 */
	public static final int cache_usage = 2131034399;

	public static final int cache_capacity = 2131034398;

	public static final int video_quality = 2131034401;

	public static final int delete_cache = 2131034400;

	public static final int cache_capacity_unlimited = 2131034402;

	/**
	 * The suffix in these names has no arithmetic link to the value: the suffixes double from 64
	 * to 8192 while the values step by one from 2131034403 to 2131034410, so cache_capacity_128 is
	 * cache_capacity_64 + 1, not + 64; cache_capacity_unlimited precedes them at 2131034402.
	 */
	public static final int cache_capacity_64 = 2131034403;

	public static final int cache_capacity_128 = 2131034404;

	public static final int cache_capacity_256 = 2131034405;

	public static final int cache_capacity_512 = 2131034406;

	public static final int cache_capacity_1024 = 2131034407;

	public static final int cache_capacity_2048 = 2131034408;

	public static final int cache_capacity_4096 = 2131034409;

	public static final int cache_capacity_8192 = 2131034410;

	public static final int video_quality_auto = 2131034411;

	public static final int video_quality_low = 2131034412;

	public static final int video_quality_low_only = 2131034413;

	public static final int video_quality_high = 2131034414;

	public static final int calculating = 2131034415;

	public static final int cache_delete_start = 2131034416;

	public static final int cache_delete_complete = 2131034417;

	public static final int cache_delete_confirm_message = 2131034418;

	public static final int cache_delete = 2131034419;

	/**
	 * The suffixes of the itunes_genre_ constants skip numbers while their 20 values run
	 * consecutively from 2131034420 to 2131034439, so a suffix cannot be turned into a value by
	 * arithmetic: itunes_genre_2 is itunes_genre_0 + 1, and itunes_genre_29 is itunes_genre_0 +
	 * 19.
	 */
	public static final int itunes_genre_0 = 2131034420;

	public static final int itunes_genre_2 = 2131034421;

	public static final int itunes_genre_4 = 2131034422;

	public static final int itunes_genre_5 = 2131034423;

	public static final int itunes_genre_6 = 2131034424;

	public static final int itunes_genre_7 = 2131034425;

	public static final int itunes_genre_10 = 2131034426;

	public static final int itunes_genre_11 = 2131034427;

	public static final int itunes_genre_14 = 2131034428;

	public static final int itunes_genre_15 = 2131034429;

	public static final int itunes_genre_16 = 2131034430;

	public static final int itunes_genre_17 = 2131034431;

	public static final int itunes_genre_18 = 2131034432;

	public static final int itunes_genre_19 = 2131034433;

	public static final int itunes_genre_20 = 2131034434;

	public static final int itunes_genre_21 = 2131034435;

	public static final int itunes_genre_23 = 2131034436;

	public static final int itunes_genre_24 = 2131034437;

	public static final int itunes_genre_25 = 2131034438;

	public static final int itunes_genre_29 = 2131034439;

	public static final int keyword_history = 2131034440;

	public static final int delete_keyword_history = 2131034441;

	public static final int delete_keyword_history_confirm_message = 2131034442;

	public static final int delete_keyword_history_complete = 2131034443;

	public static final int all_video_sources = 2131034444;

	public static final int nicovideo_settings = 2131034445;

	public static final int login_email_address = 2131034446;

	public static final int password = 2131034447;

	public static final int login_test = 2131034448;

	public static final int enter_email_address = 2131034449;

	public static final int enter_password = 2131034450;

	public static final int dailymotion = 2131034451;

	public static final int nicovideo = 2131034452;

	public static final int youku = 2131034453;

	public static final int _56 = 2131034454;

	public static final int veoh = 2131034455;

	public static final int nicovideo_login_succeeded = 2131034456;

	public static final int nicovideo_login_failed = 2131034457;

	/**
	 * The twelve nicovideo_sort_ constants run 2131034458 through 2131034469; the time, duration,
	 * ranking_type and ranking_period groups that follow continue without gaps up to 2131034484.
	 */
	public static final int nicovideo_sort_latest_comments = 2131034458;

	public static final int nicovideo_sort_most_viewed = 2131034459;

	public static final int nicovideo_sort_latest_uploaded = 2131034460;

	public static final int nicovideo_sort_most_mylisted = 2131034461;

	public static final int nicovideo_sort_oldest_comments = 2131034462;

	public static final int nicovideo_sort_least_viewed = 2131034463;

	public static final int nicovideo_sort_most_comments = 2131034464;

	public static final int nicovideo_sort_least_comments = 2131034465;

	public static final int nicovideo_sort_least_mylisted = 2131034466;

	public static final int nicovideo_sort_oldest_uploaded = 2131034467;

	public static final int nicovideo_sort_longest_duration = 2131034468;

	public static final int nicovideo_sort_shortest_duration = 2131034469;

	public static final int nicovideo_time_all = 2131034470;

	public static final int nicovideo_time_within_24h = 2131034471;

	public static final int nicovideo_time_within_1w = 2131034472;

	public static final int nicovideo_time_within_1m = 2131034473;

	public static final int nicovideo_duration_all = 2131034474;

	public static final int nicovideo_duration_within_5min = 2131034475;

	public static final int nicovideo_duration_longer_than_20min = 2131034476;

	public static final int nicovideo_ranking_type_fav = 2131034477;

	public static final int nicovideo_ranking_type_view = 2131034478;

	public static final int nicovideo_ranking_type_res = 2131034479;

	public static final int nicovideo_ranking_type_mylist = 2131034480;

	public static final int nicovideo_ranking_period_hourly = 2131034481;

	public static final int nicovideo_ranking_period_daily = 2131034482;

	public static final int nicovideo_ranking_period_weekly = 2131034483;

	public static final int nicovideo_ranking_period_monthly = 2131034484;

	public static final int nicovideo_no_account = 2131034485;

	public static final int nicovideo_sign_up = 2131034486;

	public static final int nicovideo_no_account_dialog_title = 2131034487;

	public static final int nicovideo_no_account_dialog_message = 2131034488;

	public static final int nicovideo_no_account_dialog_positive_button = 2131034489;

	public static final int nicovideo_no_account_dialog_negative_button = 2131034490;

	/**
	 * error_play_video_file takes 2131034491, and the remaining constants from here to the end
	 * stay in declaration order with no further swaps.
	 */
	public static final int error_play_video_file = 2131034491;

	public static final int menu_help = 2131034492;

	public static final int stop = 2131034493;

	public static final int error_offline = 2131034494;

	public static final int error_server_error = 2131034495;

	public static final int error_video_location_not_found = 2131034496;

	public static final int latest_music_ranking = 2131034497;

	public static final int equalizer = 2131034498;

	public static final int enable_equalizer = 2131034499;

	public static final int equalizer_not_available = 2131034500;

	public static final int apply = 2131034501;

	/**
	 * The seven video_source_ constants take 2131034502 through 2131034508 and the seven
	 * video_query_option_ constants after them take 2131034509 through 2131034515 in the same name
	 * order, so with the current numbers each query option is its matching source plus 7, e.g.
	 * video_query_option_veoh = 2131034508 + 7 = 2131034515.
	 */
	public static final int video_source_all = 2131034502;

	public static final int video_source_youtube = 2131034503;

	public static final int video_source_dailymotion = 2131034504;

	public static final int video_source_nicovideo = 2131034505;

	public static final int video_source_youku = 2131034506;

	public static final int video_source_56 = 2131034507;

	public static final int video_source_veoh = 2131034508;

	public static final int video_query_option_all = 2131034509;

	public static final int video_query_option_youtube = 2131034510;

	public static final int video_query_option_dailymotion = 2131034511;

	public static final int video_query_option_nicovideo = 2131034512;

	public static final int video_query_option_youku = 2131034513;

	public static final int video_query_option_56 = 2131034514;

	public static final int video_query_option_veoh = 2131034515;

	/**
	 * Last and highest value, 2131034516, which closes the range begun at 2131034112 with no
	 * unused number in between.
	 */
	public static final int testflight_token = 2131034516;

}

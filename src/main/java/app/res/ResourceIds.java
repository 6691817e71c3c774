package app.res;

public final class ResourceIds {

		public static final int clickRemove=2131165184;

		public static final int flingRemove=2131165185;

		public static final int onDown=2131165186;

		public static final int onMove=2131165187;

		public static final int onLongPress=2131165188;

		public static final int disabled=2131165189;

		public static final int pullFromStart=2131165190;

		public static final int pullFromEnd=2131165191;

		public static final int both=2131165192;

		public static final int manualOnly=2131165193;

		public static final int pullDownFromTop=2131165194;

		public static final int pullUpFromBottom=2131165195;

		public static final int rotate=2131165196;

		public static final int flip=2131165197;

		public static final int gridview=2131165198;

		public static final int webview=2131165199;

		public static final int scrollview=2131165200;

		public static final int alignBounds=2131165203;

		public static final int alignMargins=2131165204;

		public static final int bottom=2131165206;

		public static final int center=2131165213;

		public static final int center_horizontal=2131165211;

		public static final int center_vertical=2131165209;

		public static final int clip_horizontal=2131165216;

		public static final int clip_vertical=2131165215;

		public static final int end=2131165218;

		public static final int fill=2131165214;

		public static final int fill_horizontal=2131165212;

		public static final int fill_vertical=2131165210;

		public static final int horizontal=2131165201;

		public static final int left=2131165207;

		public static final int right=2131165208;

		public static final int start=2131165217;

		public static final int top=2131165205;

		public static final int vertical=2131165202;

		public static final int wrap_content=2131165219;

		public static final int normal=2131165220;

		public static final int listMode=2131165221;

		public static final int tabMode=2131165222;

		public static final int useLogo=2131165223;

		public static final int showHome=2131165224;

		public static final int homeAsUp=2131165225;

		public static final int showTitle=2131165226;

		public static final int showCustom=2131165227;

		public static final int disableHome=2131165228;

		public static final int abs__home=2131165229;

		public static final int abs__up=2131165230;

		public static final int abs__action_menu_divider=2131165231;

		public static final int abs__action_menu_presenter=2131165232;

		public static final int abs__progress_circular=2131165233;

		public static final int abs__progress_horizontal=2131165234;
	
  public static final int TAG_YOUTUBE_VIDEO=2131165235;

  public static final int TAG_VIDEO_CACHE_ID=2131165236;

  public static final int TAG_PLAYLIST_ID=2131165237;

  public static final int TAG_PLAYLIST_NAME=2131165238;

  public static final int TAG_PLAYLIST_MEMBER_INFO=2131165239;

  public static final int TAG_PLAYLIST_POSITION=2131165240;

  public static final int TAG_VIDEO=2131165241;

  public static final int TAG_VIDEO_ID=2131165242;

 

  public static final int fragment=2131165243;

 

  public static final int abs__action_bar_title=2131165244;

  public static final int abs__action_bar_subtitle=2131165245;

  public static final int abs__imageButton=2131165246;

  public static final int abs__textButton=2131165247;

  public static final int abs__action_mode_close_button=2131165248;

  public static final int abs__activity_chooser_view_content=2131165249;

  public static final int abs__expand_activities_button=2131165250;

  public static final int abs__image=2131165251;

  public static final int abs__default_activity_button=2131165252;

  public static final int abs__list_item=2131165253;

  public static final int abs__icon=2131165254;

  public static final int abs__title=2131165255;

  public static final int abs__checkbox=2131165256;

  public static final int abs__radio=2131165257;

  public static final int abs__shortcut=2131165258;

 

  public static final int abs__action_bar_container=2131165259;

  public static final int abs__action_bar=2131165260;

  public static final int abs__action_context_bar=2131165261;

  public static final int abs__content=2131165262;

  public static final int abs__split_action_bar=2131165263;

  public static final int abs__action_mode_bar_stub=2131165264;

  public static final int abs__action_mode_bar=2131165265;

 

  public static final int edit_query=2131165266;

  public static final int abs__search_bar=2131165267;

  public static final int abs__search_badge=2131165268;

  public static final int abs__search_button=2131165269;

  public static final int abs__search_edit_frame=2131165270;

  public static final int abs__search_mag_icon=2131165271;

  public static final int abs__search_plate=2131165272;

  public static final int abs__search_src_text=2131165273;

  public static final int abs__search_close_btn=2131165274;

  public static final int abs__search_go_btn=2131165276;

  public static final int abs__submit_area=2131165275;

  public static final int abs__search_voice_btn=2131165277;

 

  public static final int drawer_layout=2131165279;

  public static final int frame_content=2131165278;

  public static final int left_drawer=2131165280;

  public static final int tablayout=2131165281;

  public static final int realtabcontent=2131165282;

  public static final int AdTickerLayout=2131165283;

  public static final int frame_video_view=2131165284;

  public static final int frame_view_pager=2131165285;

  public static final int frame_video_player=2131165286;

  public static final int frame_info=2131165287;

  public static final int home_icon_ad=2131165288;

  public static final int text_video_title=2131165289;

  public static final int text_related_videos=2131165290;

  public static final int frame_related=2131165291;

  public static final int checkbox_equalizer=2131165292;

  public static final int spinner_equalizer_presets=2131165293;

  public static final int button_close=2131165294;

  public static final int button_positive=2131165295;

  public static final int button_negative=2131165296;

  public static final int text_message=2131165297;

  public static final int listview=2131165298;

  public static final int edit_playlist_name=2131165299;

  public static final int edit_title=2131165300;

  public static final int button_add_to_playlist=2131165301;

  public static final int button_play=2131165302;

  public static final int container_adview=2131165303;

  public static final int text_initial=2131165304;

  public static final int checkbox=2131165305;

  public static final int button_menu=2131165306;

  public static final int text_cache_size=2131165307;

  public static final int text_author_name=2131165308;

  public static final int text_video_count=2131165309;

  public static final int text_summary=2131165310;

  public static final int text_title=2131165311;

  public static final int image_country_flag=2131165312;

  public static final int text_country_name=2131165313;

  public static final int image_flag=2131165314;

  public static final int text_country=2131165315;

  public static final int adview_container=2131165317;

  public static final int radio=2131165316;

  public static final int admob_adview=2131165318;

 

  public static final int text_filesize=2131165319;

  public static final int text_duration=2131165320;

  public static final int image_thumbnail=2131165321;

  public static final int image_drag=2131165322;

  public static final int imageView1=2131165323;

  public static final int text_rank=2131165324;

  public static final int text_artist_name=2131165325;

  public static final int button_cache=2131165326;

  public static final int text_good_rate=2131165327;

  public static final int text_view_count=2131165328;

  public static final int text_video_summary=2131165329;

  public static final int image_native_ad_icon=2131165330;

  public static final int text_native_ad_title=2131165331;

  public static final int text_native_ad_description=2131165332;

  public static final int text_sponsored=2131165333;

  public static final int progress_bar_cache=2131165334;

 

  public static final int video=2131165335;

  public static final int pager=2131165336;

  public static final int pager_title_strip=2131165337;

 

  public static final int segmented_control_video_sources=2131165338;

  public static final int button_source_youtube=2131165339;

  public static final int button_source_dailymotion=2131165340;

  public static final int button_source_nicovideo=2131165341;

  public static final int spinner_year=2131165342;

  public static final int ScrollView=2131165343;

  public static final int men_icon_ad=2131165344;

 

  public static final int button_ranking=2131165345;

  public static final int button_search=2131165346;

  public static final int button_playlist=2131165347;

  public static final int button_play_history=2131165348;

  public static final int menu_icons=2131165349;

  public static final int menu_icon_moreapps=2131165350;

  public static final int menu_icon_about=2131165351;

  public static final int menu_icon_help=2131165352;

  public static final int menu_icon_twitter=2131165353;

  public static final int menu_icon_facebook=2131165354;

  public static final int menu_icon_share=2131165355;

  public static final int menu_icon_settings=2131165356;

 

  public static final int segmented_control_rank_range=2131165357;

  public static final int button_rank1=2131165358;

  public static final int button_rank51=2131165359;

  public static final int button_rank101=2131165360;

  public static final int button_rank151=2131165361;

 

  public static final int spinner_country=2131165362;

  public static final int edittext_login_email_address=2131165363;

  public static final int edittext_password=2131165364;

  public static final int button_login_test=2131165365;

  public static final int text_login_test_result=2131165366;

  public static final int progress_bar_login_test=2131165367;

  public static final int text_nicovideo_sign_up=2131165368;

 

  public static final int spinner_type=2131165369;

  public static final int spinner_period=2131165370;

  public static final int button_next=2131165371;

  public static final int button_previous=2131165372;

  public static final int button_finish=2131165373;

  public static final int button_youtube_ranking=2131165374;

  public static final int button_country_ranking=2131165375;

  public static final int button_annual_ranking=2131165376;

 

  public static final int text_seatch_title=2131165378;

  public static final int button_artists=2131165377;

  public static final int search_view=2131165379;

  public static final int button_keyword_history=2131165380;

  public static final int layout_search_form=2131165381;

  public static final int segmented_control_type=2131165382;

  public static final int button_type_video=2131165383;

  public static final int button_type_channel=2131165384;

  public static final int layout_filter=2131165385;

  public static final int spinner_sortby=2131165386;

  public static final int spinner_upload_date=2131165387;

  public static final int spinner_duration=2131165388;

  public static final int button_cache_capacity=2131165389;

  public static final int button_delete_cache=2131165390;

  public static final int button_video_quality=2131165391;

  public static final int button_nicovideo_settings=2131165392;

  public static final int text_date=2131165393;

  public static final int text_num_dislikes=2131165394;

  public static final int text_num_likes=2131165395;

  public static final int segmented_control_period=2131165398;

  public static final int button_type_featured=2131165396;

  public static final int button_type_ranking=2131165397;

  public static final int button_period_today=2131165399;

  public static final int button_period_thisweek=2131165400;

  public static final int button_period_entire_period=2131165401;

  public static final int title=2131165402;

  public static final int repeat=2131165403;

  public static final int shuffle=2131165404;

 

  public static final int equalizer=2131165405;

  public static final int prev=2131165406;

  public static final int rew=2131165407;

  public static final int pause=2131165408;

  public static final int stop=2131165409;

  public static final int ffwd=2131165410;

  public static final int next=2131165411;

  public static final int time_current=2131165412;

  public static final int mediacontroller_progress=2131165413;

  public static final int time=2131165414;

  public static final int fullscreen=2131165415;

  public static final int fl_inner=2131165416;

 

  public static final int pull_to_refresh_image=2131165417;

  public static final int pull_to_refresh_progress=2131165418;

  public static final int pull_to_refresh_text=2131165419;

  public static final int pull_to_refresh_sub_text=2131165420;

  public static final int rootView=2131165421;

 

 

  public static final int finish=2131165422;

 

 

  public static final int menu_search=2131165423;

  public static final int menu_info=2131165424;

  public static final int menu_related=2131165425;

  public static final int menu_playlist=2131165426;

  public static final int menu_fullscreen=2131165427;

  public static final int menu_cache_save=2131165428;

  public static final int menu_close_fullscreen_video=2131165429;

  public static final int menu_share=2131165430;

  public static final int menu_add_to_play_list=2131165431;

  public static final int menu_play=2131165432;

  public static final int menu_rename=2131165433;

  public static final int menu_open_page=2131165434;

  public static final int menu_remove=2131165435;

  public static final int menu_cancel=2131165436;

  public static final int menu_multi_edit_mode=2131165437;

  public static final int menu_select_all=2131165438;

  public static final int menu_add=2131165439;

  public static final int menu_move=2131165440;

  public static final int menu_copy=2131165441;

  public static final int menu_settings=2131165442;

  public static final int menu_help=2131165443;

}

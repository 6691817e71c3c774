/*
 * Runs the video player screen on top of a separately running media-player service. It binds the
 * service in onStart and unbinds it in onStop, and forwards every playback, playlist and equalizer
 * call from the on-screen controller to the service's PlayerControl, returning neutral defaults
 * while unbound. An incoming intent names a video, a video id or a playlist; playFromIntent turns
 * that into a numbered action Bundle, which dispatchServiceAction sends straight away or holds in
 * pendingArgs until onServiceConnected. The single videoView, and the viewPager, are moved between
 * the normal and fullscreen layouts, and a new controller is built for each layout.
 */
package playmusic.android.activity;

import adticker.library.AdTickerView;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.app.resource.Bools;
import com.app.resource.Drawables;
import com.app.resource.Ids;
import com.app.resource.Menus;
import com.app.resource.ResourceIds;
import com.app.resource.Layouts;

import common.image.VolleyFactory;

import java.lang.reflect.Method;

import playmusic.android.AppConfig;
import playmusic.android.activity.ads.BannerAdActivity;
import playmusic.android.entity.Video;
import playmusic.android.fragment.VideoInfoFragment;
import playmusic.android.fragment.PlayingPlaylistFragment;
import playmusic.android.fragment.dialog.NicovideoNoAccountDialog;
import playmusic.android.fragment.dialog.PlaylistSelectionListener;
import playmusic.android.fragment.dialog.ShareDialog;
import playmusic.android.service.MediaPlayerBinder;
import playmusic.android.service.MediaPlayerService;
import playmusic.android.service.PlayerControl;
import playmusic.android.service.PlaybackCallback;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.nicovideo.VideoSourceRegistry;
import playmusic.android.util.ads.HomeIconAdView;
import playmusic.android.util.EqualizerDialogBuilder;
import playmusic.android.util.EqualizerSettingInterface;
import playmusic.android.util.PlaylistUtil;
import playmusic.android.util.VideoCacheManager;
import playmusic.android.widget.VideoView;
import playmusic.android.widget.VideoMediaController;
import playmusic.android.widget.VideoMediaPlayerControl;

/**
 * ビデオ再生を受け付けるActivityです。
 */
public class VideoPlayActivity extends  BannerAdActivity
        implements DialogInterface.OnClickListener, ServiceConnection,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        SurfaceHolder.Callback, View.OnTouchListener, PlaylistSelectionListener, PlaybackCallback,
        EqualizerSettingInterface, VideoMediaPlayerControl {

    /**
     * Extra keys written by the play overloads and read back in playFromIntent. Together they
     * decide whether a single video, a video id or a playlist is played.
     */
    private static final String VIDEO_KEY = "video";
    private static final String VIDEO_ID_KEY = "videoId";
    private static final String PLAYLIST_ID_KEY = "playlistId";
    private static final String PLAYLIST_POSITION_KEY = "playlistPosition";
    /**
     * ACTION_PLAY starts new playback. ACTION_VIEW only reattaches to whatever the service is
     * already playing, and also covers any recreated activity.
     */
    private static final String ACTION_PLAY = "play";
    private static final String ACTION_VIEW = "view";
    /**
     * Fragment tags let showPlaylist and showRelated find a fragment that is already attached and
     * reuse it instead of building a new one.
     */
    private static final String PLAYLIST_TAG = "playlist";
    private static final String INFO_TAG = "info";
    private static final String RELATED_TAG = "related";
    private static final String RELATED_MINI_TAG = "relatedMini";
    /**
     * Bundle key for fullScreenRequested. It is the wish to be fullscreen that survives
     * recreation, not the current fullScreen layout state.
     */
    private static final String FULL_SCREEN_KEY = "toggleFullScreen";

    /**
     * Passed to controller.show; zero means no extra flags.
     */
    private static final int NO_FLAGS = 0;

    private static final String TAG = VideoPlayActivity.class.getSimpleName();

    /**
     * Created in onCreate before handleIntent runs, because loadVideo may add a request to it
     * straight away. It is cancelled and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Replaced on every layout switch by createController, because its anchor view belongs to the
     * layout that was just inflated.
     */
    private VideoMediaController controller;

    /**
     * Main-thread handler that posts and cancels hideControlsTask.
     */
    private Handler handler = new Handler();

    private FrameLayout videoContainer;
    /**
     * Inflated once and moved between layouts. Its surface callbacks reach this activity through
     * the SurfaceHolder.Callback methods.
     */
    private VideoView videoView;

    /**
     * Kept from surfaceCreated so that attachSurface can hand it to the service even if the
     * service binds after the surface exists. The call works in either order.
     */
    private SurfaceHolder surfaceHolder;
    private ProgressBar cacheProgressBar;
    private FrameLayout infoFrame;
    private LinearLayout mainFrame;
    private ViewPager viewPager;
    /**
     * Playlist adapter cached across setupPager calls. It is built only the first time playlist
     * mode is set up.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Action of the intent last handled. onServiceConnected reads it to choose between sending
     * pendingArgs and resuming from the service.
     */
    private String action;
    PlayingPlaylistFragment playlistFragment;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected. Every forwarding method
     * checks it first.
     */
    PlayerControl service;
    private Equalizer equalizer;
    Video currentVideo;
    /**
     * Starts at -1. Only a positive value means playlist mode; playFromIntent treats 0 as "no
     * playlist given".
     */
    private long playlistId = -1;
    private int playlistPosition;
    /**
     * Action Bundle waiting for the service to bind. onServiceConnected sends it once and then
     * clears it, so it never runs twice.
     */
    private Bundle pendingArgs;
    private String videoId;
    private TextView titleView;
    private TextView relatedTitleView;
    private AdTickerView adTicker;
    private HomeIconAdView adView2;
    /**
     * The video the current related fragment was built for. showRelated compares it with
     * currentVideo to decide whether to rebuild.
     */
    private Video relatedVideo;
    
    /**
     * Starts playback of a parcelled video. playFromIntent gives this form priority over a video
     * id or a playlist id.
     */
    public static void play(Activity activity, Video video) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.setAction(ACTION_PLAY);
        intent.putExtra(VIDEO_KEY, video);
        activity.startActivity(intent);
    }
    
    /**
     * True below API 11. The service receives it together with the surface in attachSurface.
     */
    protected boolean isPreHoneycomb() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }
    
    /**
     * Starts playback by id alone. playFromIntent fetches the details through loadVideo, while the
     * service is asked to play the id right away.
     */
    public static void play(Activity activity, String videoId) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.setAction(ACTION_PLAY);
        intent.putExtra(VIDEO_ID_KEY, videoId);
        activity.startActivity(intent);
    }
    
    /**
     * Plays a playlist from its first entry, index 0.
     */
    public static void play(Activity activity, long playlistId) {
        play(activity, playlistId, 0);
    }

    /**
     * playFromIntent treats only a positive playlistId as a playlist. For example, play(a, -5, 2)
     * passes the all-empty check, matches no branch and dispatches action 0, which the service
     * switch ignores.
     */
    public static void play(Activity activity, long playlistId, int index) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.setAction(ACTION_PLAY);
        intent.putExtra(PLAYLIST_ID_KEY, playlistId);
        intent.putExtra(PLAYLIST_POSITION_KEY, index);
        activity.startActivity(intent);
    }
    
    /**
     * Builds a VIEW intent without any extras. Everything shown then comes from the service's
     * current state through resumeFromService.
     */
    public static Intent createViewIntent(Context context) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.setAction(ACTION_VIEW);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, so this runs ahead of
        // super.onCreate and the layout setup.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setSupportProgressBarIndeterminateVisibility(false);
        super.onCreate(savedInstanceState);
        
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(getResources().getDrawable(Drawables.back)); //back button

        
        // Restores the fullscreen request from before recreation.
        if (savedInstanceState != null) {
            fullScreenRequested = savedInstanceState.getBoolean(FULL_SCREEN_KEY, false);
        }
        // A request saved in landscape is dropped when the activity comes back in portrait. This
        // is how leaving fullscreen through a portrait switch ends up in the normal layout.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenRequested = false;
        }

        // Inflated with no parent, so setupLayout or enterFullScreen can add it to whichever
        // container the current layout supplies.
        videoView = (VideoView) getLayoutInflater().inflate(
                Layouts.element_video_play_video_view, null);
        videoView.getHolder().addCallback(this);
        videoView.setOnTouchListener(this);
        
        // The pager exists only in the first layout variant. Under layout2 it stays null, and
        // setupPager and setupLayout skip it.
        if (!getResources().getBoolean(Bools.capabilities__video_play_layout2)) {
            viewPager = (ViewPager) getLayoutInflater().inflate(
                    Layouts.element_video_play_view_pager, null);
            PagerTitleStrip strip = (PagerTitleStrip) viewPager.findViewById(Ids.pager_title_strip);
            if (strip != null) {
                strip.setVisibility(View.GONE);
            }
        }
        if (fullScreenRequested) {
            enterFullScreen();
        } else {
            setupLayout();
        }
        // The queue is built before handleIntent because playFromIntent may call loadVideo at
        // once.
        requestQueue = VolleyFactory.newDefaultRequestQueue(getApplicationContext(),
                AppConfig.REQUEST_QUEUE_CONFIG);
        // The service is not bound yet (binding starts in onStart). resumeFromService therefore
        // does nothing here, and dispatchServiceAction only stores its args; both are completed in
        // onServiceConnected.
        handleIntent(getIntent(), savedInstanceState);
    }
    
    @Override
    protected void onDestroy() {
        // Detaches this activity from the controller so the controller no longer calls into a
        // destroyed activity.
        if (controller != null) {
            controller.setMediaPlayer(null);
        }
        // The ticker is ended only while its layout is still present; it is then dropped so a
        // later setupAdTicker would build a new one.
        ViewGroup adTickerLayout = (ViewGroup) findViewById(Ids.AdTickerLayout);
        if (adTickerLayout != null && adTicker != null) {
            adTickerLayout.removeAllViews();
            adTicker.end();
            adTicker = null;
        }
        if (requestQueue != null) {
            // Volley does not deliver responses for cancelled requests, so videoListener and
            // errorListener are not called after destruction. Stopping the queue ends its worker
            // threads.
            requestQueue.cancelAll(new CancelAllFilter(this));
            requestQueue.stop();
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Tells the service the player screen is in the background. onResume sends the matching
        // resume notice.
        MediaPlayerService.onActivityPaused(getApplicationContext());
        if (adTicker != null) {
		        try {
		
		            // onPause is looked up by reflection at run time. Any exception from the
		            // lookup or the call is dropped, so the activity's own pause carries on.
		            Method method = adTicker.getClass().getMethod("onPause");
		            method.invoke(adTicker);
		        } catch (Exception e) {
		        }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause. The ticker is restarted directly through onRestart.
        MediaPlayerService.onActivityResumed(getApplicationContext());
        
        if (adTicker != null) {
        	adTicker.onRestart();
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the request flag. onCreate applies it only if the activity comes back in
        // landscape.
        outState.putBoolean(FULL_SCREEN_KEY, fullScreenRequested);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change handled here rebuilds the normal, non-fullscreen layout, and
        // setupLayout resets fullScreen to false.
        setupLayout();
    }

    protected void setupLayout() {
        // A view that still has a parent cannot be added to another one (Android throws
        // IllegalStateException). The reused views are therefore detached from the old hierarchy
        // before setContentView drops it.
        removeFromParent(videoView);
        removeFromParent(viewPager);
        // Detaching the ticker also ends it and nulls it, so setupAdTicker builds and loads a new
        // one for the new layout.
        removeFromParent(adTicker);
        setContentView( getResources().getBoolean(Bools.capabilities__video_play_layout2) ? 
                Layouts.activity_video_play2 : Layouts.activity_video_play);
        
        // Must come before setAnchorView below, since the new controller needs the container of
        // this layout.
        createController();

        mainFrame = (LinearLayout) findViewById(Ids.frame_video_player);//Movie and Interested play list
        videoContainer = (FrameLayout) findViewById(Ids.frame_video_view);
        infoFrame = (FrameLayout) findViewById(Ids.frame_info);
        adView2 = (HomeIconAdView) findViewById(Ids.home_icon_ad);
        
        titleView = (TextView) findViewById(Ids.text_video_title);
        relatedTitleView = (TextView) findViewById(Ids.text_related_videos);
        
        // The icon ad exists only in some layouts. It loads when the activity ad capability is on
        // and is hidden otherwise.
        if (adView2 != null) {
            if (getResources().getBoolean(Bools.capabilities__video_play_activity_ad)) {

                adView2.loadAd();

            } else {
                adView2.setVisibility(View.GONE);
            }
        }

        // The video first fills its container. Once the video size is known, resizeVideo shrinks
        // it to the video's aspect ratio.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        videoContainer.addView(videoView, layoutParams);
        
        controller.setAnchorView(videoContainer);
        FrameLayout container = videoContainer;
        // A container reports zero width and height until it has been laid out, and resizeVideo
        // does nothing in that case. A pre-draw listener runs after layout, when real sizes exist.
        container.getViewTreeObserver().addOnPreDrawListener(new VideoSizeLayoutListener(this, container));
        
        FrameLayout viewPagerContainer = (FrameLayout) findViewById(Ids.frame_view_pager);
        if (viewPagerContainer != null && viewPager != null) {
            // Reuses the same centred fill-parent params. Under layout2 either the container or
            // the pager is missing, so nothing is added.
            viewPagerContainer.addView(viewPager, layoutParams);
        }
        
        cacheProgressBar = (ProgressBar) findViewById(Ids.progress_bar_cache);
        if (cacheProgressBar != null) {
            // The cache progress bar is shown only when the proxy capability is on.
            // onBufferingUpdate fills it.
            cacheProgressBar.setVisibility(getResources().getBoolean(Bools.capabilities__proxy) ?
                    View.VISIBLE : View.GONE);
        }
        
        // The normal layout always ends with system bars visible, fullScreen false and the menu
        // rebuilt, because several menu items depend on fullScreen.
        setupAdTicker();
        showSystemUi();
        fullScreen = false;
        supportInvalidateOptionsMenu();
    }
    
    private void createController() {
        controller = new VideoMediaController(this, false);
        controller.setDefaultTimeout(0);
        controller.setClickListeners(nextClickListener, previousClickListener);
        // Before the service binds the controller gets no player. onServiceConnected attaches this
        // activity later.
        controller.setMediaPlayer(service != null ? this : null);
        
    }
    
    /**
     * Safe with null or unattached views. Detaching the ad ticker also ends it, so a ticker is
     * never left running after it leaves the screen.
     */
    private void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            if (view == adTicker) {
                adTicker.end();
                adTicker = null;
            }
        }
    }
    
    /**
     * Hides the ticker row when the ad capability is off or the ticker id string is empty.
     * Otherwise it reuses or creates one loaded ticker and puts it as the first child of the row.
     */
    private void setupAdTicker() {
        LinearLayout adTickerLayout = (LinearLayout) findViewById(Ids.AdTickerLayout);

        if (adTickerLayout != null) {
            if (!getResources().getBoolean(Bools.capabilities__video_play_activity_ad)) {
                adTickerLayout.setVisibility(View.GONE);
            } else {
                adTickerLayout.removeAllViews();

                String id = getString(ResourceIds.adticker_id);
                if (TextUtils.isEmpty(id)) {
                    adTickerLayout.setVisibility(View.GONE);
                } else {
                    if (adTicker == null) {
                        adTicker = new AdTickerView(this);
                        adTicker.AdTickerId(id);
                        adTicker.onLoad();
                      } 
                    // Index 0 puts the ticker ahead of any other children of the row, at full
                    // width and its own height.
                    adTickerLayout.addView(
                            adTicker,
                            0,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    adTickerLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    
    @Override
    protected void loadBannerAd() {
        // When the activity ad capability is off, the banner container is hidden instead of
        // loaded.
        if (getResources().getBoolean(Bools.capabilities__video_play_activity_ad)) {
            super.loadBannerAd();
        } else {
            LinearLayout adLayout = (LinearLayout) findViewById(Ids.adview_container);
            if (adLayout != null) {
                adLayout.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * True only while the fullscreen layout is the current content view. enterFullScreen sets it
     * and setupLayout clears it.
     */
    private boolean fullScreen;

    /**
     * The user's wish for fullscreen, kept across rotation. It is saved in onSaveInstanceState and
     * cleared by onCreate in portrait.
     */
    private boolean fullScreenRequested;

    /**
     * Field initialisers run when the activity object is constructed, before onCreate.
     * createController can therefore always pass these listeners, even though they are declared
     * further down.
     */
    private View.OnClickListener nextClickListener = new NextVideoClickListener(this);

    private View.OnClickListener previousClickListener = new PreviousVideoClickListener(this);

    /**
     * Only the video view is moved into the fullscreen layout. The pager and ticker stay with the
     * discarded hierarchy until the next setupLayout detaches them.
     */
    private void enterFullScreen() {
        if (videoView != null) {
            removeFromParent(videoView);
            setContentView(Layouts.activity_video_play_fullscreen);
            videoContainer = (FrameLayout) findViewById(Ids.frame_video_view);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            videoContainer.addView(videoView, layoutParams);
            
            createController();
            // Unlike createController this attaches the player without checking the service. While
            // unbound, the forwarding methods return their defaults of 0 or false.
            controller.setMediaPlayer(this);
            controller.setEnabled(true);
            controller.setAnchorView(videoContainer);
            controller.show(NO_FLAGS);
            
            hideSystemUi();
            fullScreen = true;
            supportInvalidateOptionsMenu();
            // Alpha 128 of 255 gives a half-transparent black action bar for the times it
            // reappears over the video.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.argb(128, 0, 0, 0)));
        }
    }
    
    private void exitFullScreen() {
        // Cancels a pending auto-hide so it cannot hide the bars after the normal layout is back.
        handler.removeCallbacks(hideControlsTask);
        setupLayout();
        // The normal layout has an empty related pane, so it is filled again for the current
        // video.
        showRelatedVideos();
    }
    
    private void handleIntent(Intent intent, Bundle savedInstanceState) {
        action = intent.getAction();
        // On recreation the saved intent is not replayed; the screen only reattaches to the
        // service, so restoring state never restarts playback.
        if (savedInstanceState != null) {
            action = ACTION_VIEW;
            resumeFromService(intent);
        } else if (ACTION_PLAY.equals(action)) {
            playFromIntent(intent);
        } else if (ACTION_VIEW.equals(action)) {
            resumeFromService(intent);
        } else {
            // Finishes when the action is neither play nor view.
            finish();   
        }
    }

    private void playFromIntent(Intent intent) {
        // Precedence is video, then video id, then playlist. For example, an intent with both a
        // video and a playlist id plays only the video.
        Video video = intent.getParcelableExtra(VIDEO_KEY);
        String videoId = intent.getStringExtra(VIDEO_ID_KEY);
        long playlistId = intent.getLongExtra(PLAYLIST_ID_KEY, 0);
        int index = intent.getIntExtra(PLAYLIST_POSITION_KEY, 0);
        
        // Codes match the switch in dispatchServiceAction: 1 video, 2 video id, 3 playlist. Code 0
        // dispatches nothing to the player.
        int action;
        // With nothing to play the activity closes without starting or calling the service.
        if (video == null && videoId == null && playlistId == 0) {
            finish();
        } else {
            if (video != null) {
                currentVideo = video;
                // The single-video pager shows this video, and the related pane is filled at once
                // because the full video object is already here.
                setupPager(video);
                showRelatedVideos();
                action = 1;
            } else if (videoId != null) {
                this.videoId = videoId;
                action = 2;
                // Only the details load asynchronously. The service is still asked to play the id
                // through the dispatch below.
                loadVideo(videoId);
            } else if (playlistId > 0) {
                this.playlistId = playlistId;
                this.playlistPosition = index;
                action = 3;
                // video is null on this branch. Because playlistId is positive, setupPager builds
                // the playlist adapter and ignores it.
                setupPager(video);
            } else {
                action = 0;
            }
            
            supportInvalidateOptionsMenu();
            
            // Case 1 reads currentVideo from the field rather than from the Bundle, so
            // currentVideo must be set before this dispatch.
            Bundle startupArgs = new Bundle();
            startupArgs.putInt("action", action);
            dispatchServiceAction(startupArgs);
        }
    }
    
    private void resumeFromService(Intent intent) {
        // Does nothing until the service is bound. onServiceConnected calls it again for
        // ACTION_VIEW.
        if (service != null) {
            currentVideo = service.getCurrentVideo();
            long id = service.getPlaylistId();
            int index = service.getPlaylistPosition();
            // A playlist takes priority over a lone current video. With neither, nothing is
            // playing and the screen closes.
            if (id > 0) {
                playlistId = id;
                playlistPosition = index;
                setupPager(null);
                showRelatedVideos();
            } else if (currentVideo != null){
                setupPager(currentVideo);
                showRelatedVideos();
            } else {
                finish();
            }
            supportInvalidateOptionsMenu();
        }
    }

    private void initPlaylist() {
        // Builds the playlist fragment only once, at the remembered position, while a playlist id
        // is set.
        if (playlistId != 0 && playlistFragment == null) {
            playlistFragment = PlayingPlaylistFragment.newInstance(playlistId, playlistPosition, false);
        }
    }
    
    final void showRelatedVideos() {
        if (currentVideo != null) {
            // Only layouts with a related pane get a title and a related fragment. Each call
            // replaces the fragment under RELATED_MINI_TAG.
            if (findViewById(Ids.frame_related) != null) {
                if (titleView != null) {
                    titleView.setText(currentVideo.title);
                }
                if (relatedTitleView != null) {
                    relatedTitleView.setText(getString(ResourceIds.related_videos, currentVideo.title));
                }
                // The source is chosen from the video id. With no matching source, or no fragment
                // from it, the pane keeps its old content.
                VideoSource source = VideoSourceRegistry.getInstance().findSource(currentVideo.videoId);
                if (source != null) {
                    Fragment fragment = source.createRelatedFragment(currentVideo, true);
                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(Ids.frame_related, fragment, RELATED_MINI_TAG).commit();

                    }
                }
            }
        }
    }
    
    private void dispatchServiceAction(Bundle args) {
        // Unbound: the args are kept and onServiceConnected sends them later. A second call before
        // binding replaces the first.
        if (service == null) {
            pendingArgs = args;
        } else {
            Intent serviceIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
            // Starting the service, not only binding it, keeps playback alive after onStop
            // unbinds.
            startService(serviceIntent);
            
            // 1: video, 2: video id, 3: playlist, 4: relative move, 5: playlist position
            switch (args.getInt("action")) {
            case 1:
                service.playVideo(currentVideo);
                break;
            case 2:
                service.playVideoById(videoId);
                break;
            case 3:
                service.playFromPlaylist(playlistId, playlistPosition);
                break;
            // Codes 4 and 5 read their offset or index from the Bundle. playFromIntent never
            // produces them; any code not listed does nothing after the service start.
            case 4:
                service.movePlaylist(args.getInt("move"));
                break;
            case 5:
                service.moveToPosition(args.getInt("position"));
                break;
            }
        }
    }
    
    /**
     * Returns true only when the service is bound and accepts the position. The info pane is then
     * closed to show the player.
     */
    public boolean tryPlayAt(int position) {
        boolean success = false;
        if (service != null && service.moveToPosition(position)) {
            showPlayer();
            success = true;
        }
        return success;
    }
    
    /**
     * Same as tryPlayAt but relative. For example, an offset of -1 asks the service for the
     * previous playlist entry.
     */
    public boolean tryPlayRelative(int offset) {
        boolean success = false;
        if (service != null && service.movePlaylist(offset)) {
            showPlayer();
            success = true;
        }
        return success;
    }
    
    public int getCurrentIndex() {
        // Gives 0 while unbound, the same as the first position.
        return service == null ? 0 : service.getPlaylistPosition();
    }
    
    /**
     * Sends no request when no source matches the id or the source builds none. Results arrive in
     * videoListener or errorListener.
     */
    private void loadVideo(String videoId) {
        VideoSource source = VideoSourceRegistry.getInstance().findSource(videoId);
        if (source != null) {
            Request request = source.createVideoRequest(videoId, videoListener, errorListener);
            if (request != null) {
                requestQueue.add(request);
            }
        }
    }

    private Response.Listener<Video> videoListener = new VideoInfoListener(this);

    private Response.ErrorListener errorListener = new VideoInfoErrorListener(this);

    /**
     * Static entry point that gives the listener classes access to the private setupPager.
     */
    static void setupPager(VideoPlayActivity activity, Video video) {
        activity.setupPager(video);
    }
    
    private void setupPager(Video video) {
        if (viewPager != null) {
            ((PagerTitleStrip) viewPager.findViewById(Ids.pager_title_strip))
                    .setVisibility(playlistId > 0 ? View.GONE : View.VISIBLE);
            
            PagerAdapter adapter = null;
            // In playlist mode the adapter is set only the first time. Later calls leave the pager
            // unchanged because adapter stays null.
            if (playlistId > 0) {
                initPlaylist();
                if (pagerAdapter == null) {
                    pagerAdapter = new PlaylistPagerAdapter(this, getSupportFragmentManager());
                    adapter = pagerAdapter;
                }
            } else {
                // In single-video mode each call installs a new adapter built for the given video.
                adapter = new VideoInfoPagerAdapter(this, getSupportFragmentManager(), video);
            }

            if (adapter != null) {
                 viewPager.setAdapter(adapter);
            }
        }
    }
    
    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
    
    /**
     * Posted from onTouch in fullscreen, 5 seconds after the last touch.
     */
    private Runnable hideControlsTask = new HideControlsTask(this);
    
    @TargetApi(14)
    final void hideSystemUi() {
        // From API 14 the bars are dimmed with low profile. From API 16 the layout is also allowed
        // to extend under them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    : View.SYSTEM_UI_FLAG_LOW_PROFILE;
            videoView.setSystemUiVisibility(flags);
        }
        // Hiding the action bar and setting the window fullscreen flag works on every API level,
        // unlike the view flags above.
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    private void showSystemUi() {
        // False restores plain visible bars and clears the layout-fullscreen flag as well.
        setSystemUiVisible(false);
    }

    @TargetApi(14)
    private void setSystemUiVisible(boolean keepLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int flags = View.SYSTEM_UI_FLAG_VISIBLE;
            // keepLayout on API 16+ brings the bars back but keeps content laid out under them, so
            // the video does not jump while the bars are shown.
            if (keepLayout && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            videoView.setSystemUiVisibility(flags);
        }
        getSupportActionBar().show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(getApplicationContext(), MediaPlayerService.class);
        // Paired with unbindService in onStop. BIND_AUTO_CREATE creates the service if it is not
        // running.
        bindService(intent, this, BIND_AUTO_CREATE);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Every callback and the display are cleared first, so the service keeps no reference to
        // this activity once it is unbound.
        if (service != null) {
            service.setDisplay(null);
            service.setBufferingListener(null);
            service.setCompletionListener(null);
            service.setErrorListener(null);
            service.setPreparedListener(null);
            service.setPlaybackCallback(null);
        }
        unbindService(this);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(Menus.activity_video_play, menu);

        // The cache-save item is hidden when favourites are off, in playlist mode, or when the
        // video is already cached.
        MenuItem addItem = menu.findItem(Ids.menu_cache_save);
        if (!getResources().getBoolean(Bools.capabilities__favorite)) {
        	addItem.setVisible(false);
        } else if (playlistId > 0) {
        	addItem.setVisible(false);
        } else if (currentVideo != null && currentVideo.isCached()) {
        	addItem.setVisible(false);
        } else {
        	addItem.setVisible(true);
        }
        
        Video video = getCurrentVideo();
        // Sharing needs a video, either from the field or from the service.
        menu.findItem(Ids.menu_share).setEnabled(video != null);
        
        MenuItem playlistItem = menu.findItem(Ids.menu_add_to_play_list);
        if (getResources().getBoolean(Bools.capabilities__add_to_playlist_directly)) {
            playlistItem.setVisible(true);
        } else {
            playlistItem.setVisible(false);
        }
        
        // Info, related and playlist items appear only in layout2 outside fullscreen. Related also
        // needs a source that supports it, and playlist needs a positive playlist id.
        boolean layout2 = getResources().getBoolean(Bools.capabilities__video_play_layout2);
        MenuItem infoItem = menu.findItem(Ids.menu_info);
        infoItem.setVisible(layout2 && !fullScreen);
        infoItem.setEnabled(currentVideo != null);
        
        boolean enabled = false;
        VideoSource source;
        // The source is looked up only when a current video exists, so enabled stays false without
        // one.
        if (currentVideo != null && (source = VideoSourceRegistry.getInstance().findSource(currentVideo.videoId)) != null) {
            enabled = source.supportsRelated();
        }
        menu.findItem(Ids.menu_related).setVisible(layout2 && !fullScreen && enabled);
        menu.findItem(Ids.menu_playlist).setVisible(layout2 && !fullScreen && playlistId > 0);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean done = false;
        int id = item.getItemId();
        
        // Each branch sets done only when it handled the item. Anything unmatched goes to the
        // superclass.
        if (id ==  Ids.menu_cache_save) {
            if (currentVideo != null) {
                VideoCacheManager.startCaching(getApplicationContext(), getSupportFragmentManager(), currentVideo);
                done = true;
            }
        } else if (id ==  Ids.menu_fullscreen) {
            enterFullScreen();
        } else if (id ==  Ids.menu_close_fullscreen_video) {
            exitFullScreen();
            done = true;
        } else if (id ==  Ids.menu_share) {
            String message = getShareTitle();
            Uri uri = getShareUri();
            if (uri != null) {
                ShareDialog dialog = ShareDialog.newInstance(message, uri.toString());
                dialog.show(getSupportFragmentManager(), "share");
                done = true;
            }
        } else if (id ==  Ids.menu_add_to_play_list) {
            showPlaylistDialog();
            done = true;
        } else if (id ==  Ids.menu_info) {
            showInfo();
            done = true;
        } else if (id ==  Ids.menu_related) {
            showRelated();
            done = true;
        } else if (id ==  Ids.menu_playlist) {
            showPlaylist();
            done = true;
        } else if (id == android.R.id.home) {
        	Resources resources = getResources();
        	boolean banner = resources.getBoolean(Bools.capabilities__video_play_activity_ad);
        	if (banner) {
                showLoginDialog();
                done = true;
            } else {
                // When that capability is set, a flag on the application is switched on before the
                // screen closes.
                if (resources.getBoolean(Bools.capabilities__middleflip_after_video_play_finidhed)) {
                    ((playmusic.android.app.MusicApplication) getApplication()).setEnabled(true);
                }
                finish();
                done = true;
            }
        } else {
            done = super.onOptionsItemSelected(item);
        }
                
        return done;
    }
    
    private void showPlaylistDialog() {
        // Wraps the single current video in an array so the playlist dialog can take its ids.
        long[] ids = VideoCacheManager.getVideoIds(getApplicationContext(), new Video[]{currentVideo}); 
        PlaylistUtil.showVideosDialog(getSupportFragmentManager(), ids);
    }
    
    private void showPlaylist() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // An attached playlist fragment is reused and moved to the current position instead of
        // being rebuilt.
        playlistFragment = (PlayingPlaylistFragment) fragmentManager.findFragmentByTag(PLAYLIST_TAG);
        if (playlistFragment == null) {
            playlistFragment = PlayingPlaylistFragment.newInstance(playlistId, playlistPosition, false);
        } else {
            playlistFragment.selectPosition(playlistPosition);
        }
        fragmentManager.beginTransaction()
            .replace(Ids.frame_info, playlistFragment, PLAYLIST_TAG).commit();
        // The fragment panes replace the player area. onBackPressed and showPlayer swap them back.
        mainFrame.setVisibility(View.GONE);
        infoFrame.setVisibility(View.VISIBLE);
    }
    
    private void showInfo() {
        Video video = getCurrentVideo();
        // Without a video, from the field or the service, nothing is shown.
        if (video != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            VideoInfoFragment fragment = (VideoInfoFragment) fragmentManager.findFragmentByTag(INFO_TAG); 
            if (fragment == null) {
                fragment = VideoInfoFragment.newInstance(video);
            }
            fragmentManager.beginTransaction()
                .replace(Ids.frame_info, fragment).commit();
            
            mainFrame.setVisibility(View.GONE);
            infoFrame.setVisibility(View.VISIBLE);
        }
    }
    
    private void showRelated() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(RELATED_TAG);
        // The related fragment is rebuilt when none is attached or the video changed since the
        // last build. Without a source or a fragment the info pane is not opened.
        if (fragment == null || !currentVideo.equals(relatedVideo)) {
            VideoSource source = VideoSourceRegistry.getInstance().findSource(currentVideo.videoId);
            if (source == null) {
                return;
            }
            fragment = source.createRelatedFragment(currentVideo, false);
            if (fragment == null) {
                return;
            }
            relatedVideo = currentVideo;
        }

        fragmentManager.beginTransaction().replace(Ids.frame_info, fragment, RELATED_TAG).commit();
        
        mainFrame.setVisibility(View.GONE);
        infoFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public String getShareTitle() {
    	Video video = getCurrentVideo();
        // Falls back to the unknown-video string when there is no video or its title is empty.
        String message = video == null || TextUtils.isEmpty(video.title) ?
                getString(ResourceIds.unknown_video) : video.title;
        return message;
    }
    
    private Uri getShareUri() {
    	Video video = getCurrentVideo();
        // Null when there is no video or id. The share item then does nothing and reports the item
        // as not handled.
        Uri uri = video == null || TextUtils.isEmpty(video.videoId) ? null :
                VideoSourceRegistry.getInstance().getUri(video.videoId);
        return uri;
    }
    
    private Video getCurrentVideo() {
        // Prefers currentVideo, which may still be unset before onPrepared or a resume, and
        // otherwise asks the service.
        return currentVideo != null ? currentVideo :
            service != null && service.getCurrentVideo() != null ? service.getCurrentVideo() : null;
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Closes the info pane first, then treats the new intent like a fresh launch with no saved
        // state.
        showPlayer();
        handleIntent(intent, null);
    }
    
    private boolean isInfoShowing() {
        // The info pane counts as showing only if the current layout has one and it is visible.
        return infoFrame != null && infoFrame.getVisibility() == View.VISIBLE;
    }
    
    private void showPlayer() {
        if (infoFrame != null) {
            infoFrame.setVisibility(View.GONE);
        }
        if (mainFrame != null) {
            mainFrame.setVisibility(View.VISIBLE);
        }
    }
    public void showLoginDialog() {
        adController.post(new FinishTask(this));

    }
    public void onLoginRequested() {
        showLoginDialog();
	}    
    
    private void attachSurface() {
        // Needs both the bound service and a live surface. It is called from surfaceCreated and
        // onServiceConnected, so whichever comes last completes the attach.
        if (service != null && surfaceHolder != null) {
            service.setDisplay(surfaceHolder, isPreHoneycomb());
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back first closes an open info pane and only then leaves the activity.
        if (isInfoShowing()) {
            showPlayer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onTouch(View sender, MotionEvent event) {
        if (fullScreen) {
            // In fullscreen a touch brings the bars back but keeps the fullscreen layout, toggles
            // the controller and restarts the 5000 ms (5 s) auto-hide timer.
            setSystemUiVisible(true);
            if (controller != null) {
                if (controller.isShowing()) {
                    controller.hide();
                } else {
                    controller.show(NO_FLAGS);
                }
            }
            
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, 5000);
        } else {
            if (controller != null) {
                if (controller.isShowing()) {
                    controller.hide();
                } else {
                    controller.show(NO_FLAGS);
                }
            }
        }
        // Returning false leaves the touch event unconsumed for the view.
        return false;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button opens account settings. Any other button opens the sign-up page from
        // the string resource in a browser.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SettingsActivity.startAccountSettings(this);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, 
                    Uri.parse(getString(ResourceIds.nicovideo_sign_up_url))));
        }
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is going away, so the service is told to stop drawing to it.
        if (service != null) {
            service.setDisplay(null);
        }
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stored even while unbound, so attachSurface can use it when the service connects.
        this.surfaceHolder = holder;
        attachSurface();
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }
    
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder is cast directly, so this connection only works with MediaPlayerService's own
        // binder. The equalizer may be null.
        MediaPlayerBinder b = (MediaPlayerBinder) binder;
        equalizer = b.getEqualizer();
        if (equalizer != null) {
        }
        service = b.getPlayerControl();
        attachSurface();
        // Callbacks are registered on each bind, and onStop clears them on each unbind.
        service.setPlaybackCallback(this);
        service.setPreparedListener(this);
        service.setBufferingListener(this);
        service.setErrorListener(this);
        // From here on the controller drives the service through this activity's forwarding
        // methods.
        controller.setMediaPlayer(this);
        controller.setEnabled(true);
        controller.show(NO_FLAGS);
        applyVideoSize();
        
        // PLAY sends the held args exactly once. VIEW, which also covers recreation, rebuilds the
        // screen from the service state.
        if (ACTION_PLAY.equals(action)) {
            if (service != null && pendingArgs != null) {
                Bundle args = pendingArgs;
                pendingArgs = null;
                dispatchServiceAction(args);
            }
        } else if (ACTION_VIEW.equals(action)) {
            resumeFromService(null);
        }
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        // The equalizer came from the binder, so its listener is cleared and the reference dropped
        // along with the service.
        if (equalizer != null) {
            equalizer.setEnableStatusListener(null);
            equalizer = null;
        }
    }
    
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (service != null) {
            Video video = service.getCurrentVideo();
            // The service may have moved to another video, for example the next playlist entry.
            // The field follows it and the menu is rebuilt for the new video.
            if (video != null && !video.equals(currentVideo)) {
                currentVideo = video;
                supportInvalidateOptionsMenu();
            }
        }
        // Re-enables and shows the controller so its duration and position reflect the newly
        // prepared video.
        controller.setMediaPlayer(this);
        controller.setEnabled(true);
        controller.show(NO_FLAGS);
        applyVideoSize();
    }
    
    final void applyVideoSize() {
        if (service != null) {
            int videoWidth = service.getVideoWidth();
            int videoHeight = service.getVideoHeight();
            // Sizes are only applied once both are positive.
            if (videoWidth > 0 && videoHeight > 0) {
                resizeVideo(videoWidth, videoHeight);
            }
        }
    }
    
    private void resizeVideo(int videoWidth, int videoHeight) {
        if (videoContainer != null && videoView != null) {
            // Fits the video inside the container while keeping its ratio. For example, 1280x720
            // (ratio 1.78) in a 1080x1200 container (0.9) becomes 1080 wide and (int)(1080/1.78) =
            // 607 high.
            float videoRatio = (float) videoWidth / (float) videoHeight;
            int maxWidth = videoContainer.getWidth();
            int maxHeight = videoContainer.getHeight();
            if (maxWidth != 0 && maxHeight != 0) {
                float maxRatio = (float) maxWidth / (float) maxHeight;
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                // A video wider in ratio than the container fills the width. Otherwise it fills
                // the height: 1280x720 in 1920x1000 (1.92) gets height 1000 and width
                // (int)(1000*1.778) = 1777.
                if (videoRatio > maxRatio) {
                    layoutParams.width = maxWidth;
                    layoutParams.height = (int) ((float) maxWidth / videoRatio);
                } else {
                    layoutParams.height = maxHeight;
                    layoutParams.width = (int) ((float) maxHeight * videoRatio);
                }
                videoView.setLayoutParams(layoutParams);
            }
        }
    }
    
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (cacheProgressBar != null) {
            // The buffered percentage, 0 to 100, goes straight into the cache progress bar.
            cacheProgressBar.setProgress(percent);
        }
    }
    
    @Override
    public boolean onError(MediaPlayer s, int what, int extra) {
        // Four codes get their own response: 1536 opens its dialog, and 768, 1024 and 1280 each
        // show a fixed message. Any other code shows a toast with what and extra, such as
        // "1,-1004".
        if (what == 1536) {
            NicovideoNoAccountDialog.newInstance().show(getSupportFragmentManager(), "dialog");
        } else {
            String dialogMessage;
            if (what == 768) {
                dialogMessage = getString(ResourceIds.error_offline);
            } else if (what == 1024) {
                dialogMessage = getString(ResourceIds.error_server_error);
            } else if (what == 1280) {
                dialogMessage = getString(ResourceIds.error_video_location_not_found);
            } else {
                dialogMessage = null;
            }
            
            if (dialogMessage != null) {
                new AlertDialog.Builder(this).setMessage(dialogMessage)
                    .setPositiveButton(ResourceIds.ok, null).show();
            } else {
                String message = getString(ResourceIds.error_play_video_file, what + "," + extra);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }

        return true; // prevent onComplete
    }

    @Override
    public void onPlaylistChanged(long playlistId, int position, Video video) {
        // Keeps the position in sync with the service and highlights it in any open playlist
        // fragment.
        playlistPosition = position;
        if (playlistFragment != null) {
            playlistFragment.selectPosition(position);
        }
        supportInvalidateOptionsMenu();
    }
    
    @Override
    public boolean canPause() {
        // Each controller query forwards to the service and falls back to false or 0 while
        // unbound.
        return service != null ? service.canPause() : false;
    }
    
    @Override
    public boolean canSeekBackward() {
        return service != null ? service.canSeekBackward() : false;
    }
    
    @Override
    public boolean canSeekForward() {
        return service != null ? service.canSeekForward() : false;
    }
    
    @Override
    public int getBufferPercentage() {
        return service != null ? service.getBufferPercentage() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return service != null ? service.getCurrentPosition() : 0;
    }
    
    @Override
    public int getDuration() {
        return service != null ? service.getDuration() : 0;
    }

    @Override
    public boolean isFullScreen() {
        // Reports the layout state, not the request flag.
        return fullScreen;
    }
    
    @Override
    public boolean isPlaying() {
        return service != null ? service.isPlaying() : false;
    }
    
    @Override
    public void pausePlayback() {
        if (service != null) {
            service.pause();
        }
    }
    
    @Override
    public void stopAndExit() {
        // Stops the service, not only this screen, and then closes the activity.
        MediaPlayerService.stop(getApplicationContext());
        finish();
    }

    @Override
    public void seekTo(int pos) {
        if (service != null) {
            service.seekTo(pos);
        }
    }
    
    @Override
    public void startPlayback() {
        if (service != null) {
            service.start();
        }
    }

    @Override
    public void toggleFullScreen() {
        final int orientation = getResources().getConfiguration().orientation;
        // In fullscreen: if fullscreen came from a portrait rotation, portrait is forced and
        // onCreate then drops the request; otherwise the normal layout is rebuilt in place.
        if (fullScreen) {
            if (fullScreenRequested) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                exitFullScreen();
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreenRequested = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            enterFullScreen();
        }
    }
    
    @Override
    public int getAudioSessionId() {
        // Session id 0 while unbound.
        return service != null ? service.getAudioSessionId() : 0;
    }

    @Override
    public int getQueueIndex() {
        return service != null ? service.getPlaylistPosition() : 0;
    }
    
    @Override
    public void playPrevious() {
        // Previous and next are playlist moves by -1 and +1, ignored while unbound.
        if (service != null) {
            service.movePlaylist(-1);
        }
    }
    
    @Override
    public void playNext() {
        if (service != null) {
            service.movePlaylist(1);
        }
    }

    @Override
    public int getRepeatMode() {
        return service != null ? service.getRepeatMode() : 0;
    }

    @Override
    public void updatePlayMode() {
        if (service != null) {
            service.updatePlayMode();
        }
    }

    @Override
    public int getShuffleMode() {
        return service != null ? service.getShuffleMode() : 0;
    }

    @Override
    public void reloadPlaylist() {
        if (service != null) {
            service.reloadPlaylist();
        }
    }
    
    @Override
    public int getEqualizerState() {
        // Reports 1 only when an equalizer exists and is enabled, otherwise 0.
        return equalizer != null && equalizer.getEnabled() ? 1 : 0;
    }
    
    @Override
    public void showEqualizerDialog() {
        // The builder gets this activity both as context and as the settings interface it reads
        // and writes.
        new EqualizerDialogBuilder(this, this).create().show();
    }

    @Override
    public boolean isEqualizerAvailable() {
        return equalizer != null;
    }
    
    @Override
    public boolean isEqualizerEnabled() {
        return equalizer == null ? false : equalizer.getEnabled();
    }
    
    @Override
    public int getSelectedPreset() {
         return equalizer == null ? 0 : equalizer.getCurrentPreset();
    }
    
    @Override
    public String[] getPresetNames() {
        // Null without an equalizer. Otherwise one name for each preset index from 0 to
        // getNumberOfPresets minus 1.
        if (equalizer == null) {
            return null;
        }
        short size = equalizer.getNumberOfPresets();
        String[] strings = new String[size];
        for (short i = 0; i < size; i++) {
            strings[i] = equalizer.getPresetName(i);
        }
        return strings;
    }
    
    @Override
    public void saveEqualizerSettings(boolean enabled, int selectedPreset) {
        if (equalizer != null) {
            // AudioEffect.setEnabled returns 0 on success. Any other result shows a toast, yet the
            // preset below is still applied.
            if (equalizer.setEnabled(enabled) != 0) {
                Toast.makeText(this, ResourceIds.equalizer_not_available, Toast.LENGTH_LONG).show();
            }
            equalizer.usePreset((short) selectedPreset);
            if (controller != null) {
                // Refreshes the controller so it reflects the new equalizer state.
                controller.refresh();
            }
        }
    }
    
    @Override
    public void onPlaylistSelected(int position) {
        // The result of tryPlayAt is dropped. A refused position leaves playback and the visible
        // pane unchanged.
        tryPlayAt(position);
    }


}

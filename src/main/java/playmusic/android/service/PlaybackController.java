/*
 * Drives the service's MediaPlayer for one video or a playlist, acting as its listener and
 * exposing player control to callers. A play request resets player and playlist state, then looks
 * the video up in the cache provider: an existing local file is played directly, otherwise the
 * source is extracted over the network (after a Volley lookup when the id is not cached) and its
 * URI is prepared asynchronously. onPrepared records capabilities, seeks to any saved start
 * position and starts playback, and onCompletion advances the playlist cursor by repeat mode.
 * Failures at each stage are funneled into onError, which forwards a code to the registered error
 * listener.
 */
package playmusic.android.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.resource.ResourceIds;
import com.velvanor.android.video.ExtractCallback;
import com.velvanor.android.video.ExtractResult;

import common.image.VolleyFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import playmusic.android.AppConfig;
import playmusic.android.app.MusicApplication;
import playmusic.android.entity.Video;
import playmusic.android.media.MetadataWrapper;
import playmusic.android.network.ApiRequest;
import playmusic.android.network.VideoLookupRequest;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.nicovideo.VideoSourceRegistry;
import playmusic.android.provider.PlaylistContract;
import playmusic.android.provider.PlaylistsContract;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.provider.VideoCacheContract;
import playmusic.android.util.AppSettings;
import playmusic.android.util.VideoCacheManager;
import playmusic.android.util.PlaylistDbHelper;
import playmusic.android.util.VideoCacheDao;
import playmusic.android.util.VideoCapabilities;

class PlaybackController implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, Response.ErrorListener, Response.Listener, PlayerControl {
	/**
	 * True from onPrepared until the next resetPlayer; the position, duration and buffer getters
	 * return 0 while it is false.
	 */
	private boolean prepared;
	private boolean pausable;
	private boolean seekBackwardAllowed;
	private boolean seekForwardAllowed;
	private int bufferPercent;
	private int videoWidth;
	private int videoHeight;
	/**
	 * Offset sought to in onPrepared when greater than 0; set by prepareSource, so a surface
	 * replay from setDisplay resumes where it was.
	 */
	private int startPosition;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;
	private MediaPlayer.OnErrorListener errorListener;
	private PlaybackCallback playbackCallback;
	/**
	 * Video and URI last handed to prepareSource, kept so setDisplay can prepare the same source
	 * again; resetPlayer clears both.
	 */
	Video currentVideo;
	private Uri currentUri;
	private SurfaceHolder surfaceHolder;
	private RequestQueue requestQueue;
	private int errorCount;
	private int retryCount;
	final MediaPlayerService service;
	/**
	 * Playlist rows ordered by play_order, or null when no playlist is active; the cursor position
	 * is the current item.
	 */
	Cursor playlistCursor;
	/**
	 * Holds the id passed to playFromPlaylist, which is matched against the playlists table and
	 * reported by getPlaylistId; 0 after clearPlaylist.
	 */
	private long currentVideoId;
	String currentVideoName;
	public PlaybackController(MediaPlayerService mediaPlayerService) {
		this.service = mediaPlayerService;
		// The controller owns its own Volley queue, which cancelRequests empties.
		requestQueue = VolleyFactory.newDefaultRequestQueue(mediaPlayerService.getApplicationContext(), AppConfig.REQUEST_QUEUE_CONFIG);
	}

	/**
	 * Success callback of requestVideoById: the response is cast to Video and fetched from its
	 * source.
	 */
	@Override
	public void onResponse(Object response) {
		play((Video) response);
	}

	@Override
	public boolean canPause() {
		return pausable;
	}

	@Override
	public boolean canSeekBackward() {
		return seekBackwardAllowed;
	}

	@Override
	public boolean canSeekForward() {
		return seekForwardAllowed;
	}

	@Override
	public int getBufferPercentage() {
		if (prepared) {
			return bufferPercent;
		} else {
			return 0;
		}
	}

	@Override
	public int getCurrentPosition() {
		if (prepared) {
			return service.mediaPlayer.getCurrentPosition();
		} else {
			return 0;
		}
	}

	@Override
	public int getDuration() {
		if (prepared) {
			return service.mediaPlayer.getDuration();
		} else {
			return 0;
		}
	}

	@Override
	public boolean isPlaying() {
		return service.mediaPlayer.isPlaying();
	}

	@Override
	public void pause() {
		if (service.mediaPlayer.isPlaying()) {
			service.mediaPlayer.pause();
		}
	}

	@Override
	public void seekTo(int position) {
		service.mediaPlayer.seekTo(position);
	}

	@Override
	public void start() {
		this.service.mediaPlayer.start();
	}

	@Override
	public int getAudioSessionId() {
		return service.mediaPlayer.getAudioSessionId();
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		prepared = true;

		MetadataWrapper metadata = MetadataWrapper.fromPlayer(mediaPlayer,
				false, false);
		if (metadata != null) {
			// Each capability defaults to true when the metadata lacks its key and otherwise
			// follows the stored boolean; with no metadata at all every capability is allowed.
			pausable = (!metadata.has(29))
					|| (metadata.getBoolean(29));

			seekBackwardAllowed = (!metadata.has(30))
					|| (metadata.getBoolean(30));

			seekForwardAllowed = (!metadata.has(31))
					|| (metadata.getBoolean(31));
		} else {
			pausable = true;
			seekBackwardAllowed = true;
			seekForwardAllowed = true;

		}

		setVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
		// The seek comes before start so a replay begins at the saved position rather than at
		// zero.
		if (startPosition > 0) {
			mediaPlayer.seekTo(startPosition);
		}
		service.onPlaybackPrepared();
		mediaPlayer.start();

		if (preparedListener != null) {
			preparedListener.onPrepared(mediaPlayer);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Passing false drops foreground status while leaving the notification in place.
		service.stopForeground(false);

		if (completionListener != null) {
			// The completion listener receives null rather than the player.
			completionListener.onCompletion(null);
		}

		// Repeat mode 0 advances through the playlist; otherwise a single video loops,
		// mode 2 replays the current item and mode 1 advances with wrap-around.
		int i = getRepeatMode();
		// With mode 0 and no playlist nothing further happens, so playback stays stopped.
		if (i == 0) {
			if (playlistCursor != null) {
				movePlaylist(1);
			}
		} else if (playlistCursor == null) {
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		} else if (i == 2) {
			playCursorItem();
		} else if (i == 1) {
			movePlaylist(1);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer,
			int percent) {
		// Cached for getBufferPercentage; playFromFile feeds 100 here for local files.
		bufferPercent = percent;
		if (bufferingListener != null) {
			bufferingListener.onBufferingUpdate(null, percent);
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width,
			int height) {
		setVideoSize(width, height);
	}

	private void setVideoSize(int width, int height) {
		// A zero width or height is ignored, keeping the last non-zero size.
		if ((width == 0) || (height == 0)) {
			return;
		}
		this.videoWidth = width;
		this.videoHeight = height;
		applySurfaceSize();
	}

	/**
	 * Called both when the size changes and when a surface is attached, so whichever arrives
	 * second applies the fixed size.
	 */
	private void applySurfaceSize() {
		if ((videoWidth == 0) || (videoHeight == 0)) {
			return;
		}
		if (surfaceHolder == null) {
			return;
		}
		surfaceHolder.setFixedSize(videoWidth, videoHeight);
	}

	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int i, int j) {
		if (errorListener != null) {
			errorListener.onError(null, i, j);
		}
		// Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
		return true;
	}

	@Override
	public void setDisplay(SurfaceHolder surfaceHolder) {
		setDisplay(surfaceHolder, false);
	}

	/**
	 * The source is prepared again only when a non-null surface arrives while playing and replay
	 * is requested, restarting from the current position; otherwise the surface is just attached,
	 * or detached when null.
	 */
	@Override
	public void setDisplay(SurfaceHolder surfaceHolder, boolean replay) {
		
		this.surfaceHolder = surfaceHolder;
		service.mediaPlayer.setDisplay(surfaceHolder);
		applySurfaceSize();

		if (surfaceHolder == null || !service.mediaPlayer.isPlaying() || !replay){
			return;
		}
		prepareSource(currentVideo, currentUri, service.mediaPlayer.getCurrentPosition(),
				null);
	}

	@Override
	public void playVideo(Video video) {
		// Only the cached URI is used here; with no cached row or no URI the source is fetched,
		// and a URI whose file is gone is fetched through playFromFile.
		resetState();
		Object[] objects = queryVideoById(video.videoId);
		Uri uri = (Uri) objects[1];
		if (uri != null) {
			playFromFile(video, uri);
		} else {
			fetchVideo(video);
		}
	}

	@Override
	public void playVideoById(final String videoId) {
		resetState();
		Object[] result = queryVideoById(videoId);
		Video video = (Video) result[0];
		Uri uri = (Uri) result[1];
		// A cached row is enough, since playFromFile falls back to fetching when the URI is null
		// or its file is missing; only an id unknown to the cache needs the network lookup.
		if (video != null) {
			playFromFile(video, uri);
		} else {
			requestVideoById(videoId);
		}
	}

	private void requestVideoById(String videoId) {
		// This controller is both success and error listener, so the result lands in onResponse or
		// onErrorResponse.
		ApiRequest request = new VideoLookupRequest("videos", videoId, this, this).createRequest();
		requestQueue.add(request);
	}

	public void play(Video video) {
		fetchVideo(video);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A failed lookup is reported through onError with code 1024 and extra 0.
		onError(service.mediaPlayer, 1024, 0);
	}

	/**
	 * Returns a two-element array: the cached Video at index 0 and its destination URI at index 1,
	 * each null when no row matches or the URI column is empty. Only the first matching row is
	 * read.
	 */
	private Object[] queryVideoById(String videoId) {
		Uri uri = VideoCacheContentProvider.buildUri(service, VideoCacheContract.PATH);
		String[] selectionArgs = { videoId };
		Cursor cursor = service.getContentResolver().query(uri, null,
				"video_id = ?", selectionArgs, null);
		Video video = null;
		Uri destinationUri = null;
		try {
			if (cursor.moveToFirst()) {
				String uriString = cursor.getString(cursor
						.getColumnIndex("destination_uri"));
				video = VideoCacheManager.videoFromCursor(cursor);
				if (!TextUtils.isEmpty(uriString)) {
					destinationUri = Uri.parse(uriString);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		Object[] result = new Object[2];
		result[0] = video;
		result[1] = destinationUri;

		return result;
	}

	private void fetchVideo(Video video) {
		Context applicationContext = service.getApplicationContext();
		Uri uri = VideoCacheManager.getCacheFileUri(applicationContext, video);
		File file = new File(uri.getPath());
		// A file already at the cache location is played without checking the network; otherwise
		// no connection gives code 768 and an unauthenticated source gives 1536.
		if (file.exists()) {
			playFromFile(video, uri);
		} else {
			ConnectivityManager connectivityManager = (ConnectivityManager) service
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (networkInfo == null || !networkInfo.isConnected()) {
				onError(service.mediaPlayer, 768, 0);
			} else {
				VideoSource videoSource = VideoSourceRegistry.getInstance()
						.findSource(video.videoId);
				if (videoSource != null) {
					if (!videoSource.isAuthenticated()) {
						onError(service.mediaPlayer, 1536, 0);
					} else {
						// The extraction task reports back through the callback from
						// createFetchCallback.
						videoSource.startExtraction(
								videoSource.toUri(video.videoId), null,
								createFetchCallback(video)).execute();
					}
				}
			}
		}
	}

	/**
	 * A null URI means extraction failed: code 403 maps to 1536 and any other code to 1280, with
	 * the extractor's code passed as extra, so error 404 becomes onError(1280, 404).
	 */
	private ExtractCallback createFetchCallback(final Video video) {
		return new ExtractCallback() {
			@Override
			public void onResult(ExtractResult extractResult) {
				Uri uri = extractResult.getUri();
				if (uri == null) {
					int i = extractResult.getErrorCode();
					int j;
					if (i == 403) {
						j = 1536;
					} else {
						j = 1280;
					}
					PlaybackController.this.onError(service.mediaPlayer, j, i);
				} else {
					playWithBundle(video, uri, extractResult.getExtras());
				}
			}

		};
	}

	/**
	 * A null URI shows a toast and plays nothing. When VideoCapabilities says a proxy is needed,
	 * the extracted URI is swapped for the one returned by buildDownloadRequest before playback;
	 * the bundle is passed on for request headers.
	 */
	final void playWithBundle(Video video, Uri uri, Bundle bundle) {
		if (uri == null) {
			Toast.makeText(service.getApplicationContext(), ResourceIds.error_find_video_file,
					Toast.LENGTH_SHORT).show();
		} else {
			Context applicationContext = service.getApplicationContext();
			Uri playbackUri = uri;
			boolean useCache = VideoCapabilities
					.isProxyNeeded(applicationContext);
			if (useCache) {
				MusicApplication application = this.getMusicApplication();
				playbackUri = VideoCacheManager.buildDownloadRequest(
						applicationContext, application, video, uri,
						true);
			}
			startPlayback(video, (Uri) playbackUri, bundle);
		}
	}

	private void playFromFile(Video video, Uri fileUri) {
		File file = null;
		if (fileUri != null) {
			file = new File(fileUri.getPath());
		}
		// A null URI or a missing file falls back to fetchVideo, so a stale cache entry is fetched
		// again.
		if (file == null || !file.exists()) {
			fetchVideo(video);
		} else {
			startPlayback(video, fileUri, null);
			// A local file is fully available, so the buffer is reported as 100 percent at once.
			onBufferingUpdate(null, 100);
		}
	}

	private void startPlayback(Video video, Uri uri, Bundle bundle) {
		prepareSource(video, uri, 0, bundle);
	}

	/**
	 * The play is recorded before the player is touched, so it counts even when opening the source
	 * fails. resetPlayer clears currentVideo and currentUri, so they are assigned after it;
	 * setDisplay's replay passes those same fields back in as arguments.
	 */
	@SuppressLint("NewApi")
	private void prepareSource(Video currVideo, Uri uri, int startPos,
			Bundle bundle) {
		Context applicationContext = service.getApplicationContext();
		VideoCacheDao.recordPlay(applicationContext, currVideo);
		try {
			resetPlayer();

			currentVideo = currVideo;
			currentUri = uri;
			startPosition = startPos;
			Map<String, String> headers = new HashMap<String, String>();
			if (bundle != null) {
				// Only Cookie and User-Agent are copied from the extractor's bundle into the
				// request headers; other extras are ignored.
				String[] headerNames = { "Cookie", "User-Agent" };
				int j = headerNames.length;
				for (int k = 0; k < j; k++) {
					String key = headerNames[k];
					if (bundle.containsKey(key)) {
						headers.put(key, bundle.getString(key));
					}
				}
			}
			service.mediaPlayer.setDataSource(service.getApplicationContext(), uri, headers);
			// Preparation finishes in onPrepared, which starts playback.
			service.mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// Failures to open the source are reported to the error listener.
			onError(service.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	@Override
	public void playFromPlaylist(long videoId, int position) {
		// resetState closes any earlier cursor before the new one is opened.
		resetState();
		PlaylistDbHelper.applyPlaylistOrder(service.getApplicationContext(),
				videoId);
		int shuffleMode = getShuffleMode();
		// With shuffle mode 1 the play order is reset before the query, so the new cursor already
		// follows it.
		if (shuffleMode == 1) {
			PlaylistDbHelper.resetPlayOrder(service.getApplicationContext());
		}
		Uri uri = VideoCacheContentProvider.buildUri(service, PlaylistContract.PATH);
		playlistCursor = service.getContentResolver().query(uri, null, null,
				null, "play_order");
		currentVideoId = videoId;
		Uri uri2 = VideoCacheContentProvider.buildUri(service, PlaylistsContract.PATH);
		String[] params = { String.valueOf(videoId) };
		Cursor cursor = service.getContentResolver().query(uri2, null, "_id = ?",
				params, null);
		try {
			if (cursor.moveToFirst()) {
				currentVideoName = cursor.getString(cursor.getColumnIndex("name"));
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// An out-of-range position leaves the cursor unmoved and plays nothing.
		moveToPosition(position);
	}

	/**
	 * Plays the row under playlistCursor: a stored cache URI goes through playFromFile, otherwise
	 * the source is fetched. A row that yields no Video is skipped without notifying the callback,
	 * which otherwise gets the playlist id, cursor position and video after playback has been
	 * requested.
	 */
	private void playCursorItem() {
		Video video = PlaylistDbHelper.videoFromCursor(playlistCursor);
		if (video == null){
			return;
		}
			
		int uriIndex = playlistCursor
				.getColumnIndex("video_cache_destination_uri");
		String uriString = playlistCursor.getString(uriIndex);
		Uri uri = null;
		if (uriString != null) {
			uri = Uri.parse(uriString);
		} 
		if (uri != null) {
			playFromFile(video, uri);
		} else {
			fetchVideo(video);
		}
		if (playbackCallback != null) {
			int i = playlistCursor.getPosition();
			playbackCallback.onPlaylistChanged(currentVideoId, i, video);
		}

	}

	@Override
	public int getPlaylistSize() {
		// -1 means no playlist is active.
		int i = -1;
		if (playlistCursor != null) {
			i = playlistCursor.getCount();
		}
		return i;
	}

	@Override
	public Video getCurrentVideo() {
		return this.currentVideo;
	}

	@Override
	public int getPlaylistPosition() {
		int i = -1;
		if (playlistCursor != null) {
			i = playlistCursor.getPosition();
		}
		return i;
	}

	@Override
	public long getPlaylistId() {
		return this.currentVideoId;
	}

	/**
	 * Moves the cursor by i rows from the current one. If the move fails, repeat mode is 1 and the
	 * step is exactly +1, it wraps to the first row: on the last of 5 rows, move(1) fails and row
	 * 0 plays. Backward steps never wrap.
	 */
	@Override
	public boolean movePlaylist(int i) {
		boolean flag = false;
		if (this.playlistCursor != null) {
			if (this.playlistCursor.move(i)) {
				playCursorItem();
				flag = true;
			} else if ((getRepeatMode() == 1) && (i == 1)) {
				boolean moved = false;
				if (playlistCursor.moveToFirst()) {
					moved = true;
					this.playCursorItem();
				}
				flag = moved;
			}
		}
		return flag;
	}

	@Override
	public boolean moveToPosition(int position) {
		boolean moved = false;
		if (playlistCursor != null && playlistCursor.moveToPosition(position)) {
			playCursorItem();
			moved = true;
		}
		return moved;
	}

	@Override
	public void setPreparedListener(
			MediaPlayer.OnPreparedListener onPreparedListener) {
		this.preparedListener = onPreparedListener;
	}

	@Override
	public void setCompletionListener(
			MediaPlayer.OnCompletionListener onCompletionListener) {
		this.completionListener = onCompletionListener;
	}

	@Override
	public void setBufferingListener(
			MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
		this.bufferingListener = onBufferingUpdateListener;
	}

	@Override
	public void setErrorListener(
			MediaPlayer.OnErrorListener listener) {
		this.errorListener = listener;
	}

	@Override
	public void setPlaybackCallback(
			PlaybackCallback playbackCallback) {
		this.playbackCallback = playbackCallback;
	}

	@Override
	public int getVideoWidth() {
		return this.videoWidth;
	}

	@Override
	public int getVideoHeight() {
		return this.videoHeight;
	}

	@Override
	public int getRepeatMode() {
		return AppSettings.getRepeatMode(service.getApplicationContext());
	}

	@Override
	public int getShuffleMode() {
		return AppSettings.getShuffleMode(service.getApplicationContext());
	}

	@Override
	public void updatePlayMode() {
		// Advances the stored repeat mode; completion and wrap-around read it again through
		// getRepeatMode.
		AppSettings.cycleRepeatMode(service.getApplicationContext());
	}

	/**
	 * Cycles the shuffle mode, then rewrites play_order around the current row: new mode 0
	 * normalizes the order and other modes renumber it from the current video. The cursor must sit
	 * on a row, since its _id is read before reordering; the cursor is then queried again so its
	 * rows follow the new order.
	 */
	@Override
	public void reloadPlaylist() {
		Context applicationContext = service.getApplicationContext();
		int i = AppSettings.cycleShuffleMode(applicationContext);

		if (this.playlistCursor != null) {
			int videoIdIndex = this.playlistCursor.getColumnIndex("_id");
			long videoId = this.playlistCursor.getLong(videoIdIndex);

			if (i == 0) {
				PlaylistDbHelper.normalizePlayOrder(applicationContext);
			} else {
				PlaylistDbHelper.renumberPlayOrder(applicationContext, videoId);
			}

			playlistCursor.close();
			Uri uri = VideoCacheContentProvider.buildUri(applicationContext, PlaylistContract.PATH);
			playlistCursor = service.getContentResolver().query(uri, null,
					null, null, "play_order");

			// Move the new cursor back to the item that was current before reordering.
			do {
				// If the id is not found the cursor ends after the last row.
				if (!playlistCursor.moveToNext()) {
					break;
				}
				int idIndex = playlistCursor.getColumnIndex("_id");
				if (playlistCursor.getLong(idIndex) == videoId){
					break;
				}
			} while (true);
		}
	}

	/**
	 * Called by playVideo, playVideoById and playFromPlaylist so an earlier video and playlist
	 * cursor do not carry into the new request.
	 */
	public void resetState() {
		this.resetPlayer();
		clearPlaylist();
	}

	/**
	 * Pauses before reset and clears per-source state, including the capabilities, so canPause is
	 * false and the getters report 0 until the next onPrepared. startPosition is left for
	 * prepareSource to set after this call.
	 */
	private void resetPlayer() {
		if (this.service.mediaPlayer.isPlaying()) {
			this.service.mediaPlayer.pause();
		}
		this.prepared = false;
		this.pausable = false;
		this.seekBackwardAllowed = false;
		this.seekForwardAllowed = false;
		this.bufferPercent = 0;
		this.currentVideo = null;
		this.currentUri = null;
		this.videoWidth = 0;
		this.videoHeight = 0;
		this.service.mediaPlayer.reset();
	}

	private void clearPlaylist() {
		this.currentVideoId = 0L;
		this.currentVideoName = null;
		// Closing the cursor before nulling it releases it; getPlaylistSize and
		// getPlaylistPosition then report -1.
		if (this.playlistCursor != null) {
			this.playlistCursor.close();
			this.playlistCursor = null;
		}
	}

	public void cancelRequests() {
		resetState();
		// The filter accepts every request, so everything queued on this controller's queue is
		// cancelled.
		requestQueue.cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> pRequest) {
				return true;
			}
		});
	}
	
	/**
	 * Casts the service's application to MusicApplication, which playWithBundle passes to the
	 * download request.
	 */
	public MusicApplication getMusicApplication(){
		return (MusicApplication) this.service.getApplication();
	}
}

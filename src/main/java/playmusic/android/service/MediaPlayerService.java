package playmusic.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.app.resource.ResourceIds;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.entity.Video;

/**
 * Plays the videos, also while the player screen is away: the screen binds to the service and
 * drives its {@link PlayerControl}; while a video plays without the screen a notification leads
 * back to it. Calls pause the playback.
 */
public class MediaPlayerService extends Service {
	private static final String ACTION_ACTIVITY_PAUSED = "playmusic.action.PLAYER_ACTIVITY_PAUSED";
	private static final String ACTION_ACTIVITY_RESUMED = "playmusic.action.PLAYER_ACTIVITY_RESUMED";
	private static final String CHANNEL_ID = "playback";

	MediaPlayer mediaPlayer;
	PlaybackController controller;
	Equalizer equalizer;
	private CallStateListener callStateListener;
	private final MediaPlayerBinder binder = new MediaPlayerBinder(this);
	private boolean activityVisible = true;

	/** The player screen went to the background. */
	public static void onActivityPaused(Context context) {
		context.startService(new Intent(context, MediaPlayerService.class).setAction(ACTION_ACTIVITY_PAUSED));
	}

	/** The player screen is in the foreground again. */
	public static void onActivityResumed(Context context) {
		context.startService(new Intent(context, MediaPlayerService.class).setAction(ACTION_ACTIVITY_RESUMED));
	}

	/** Stops the playback and the service. */
	public static void stop(Context context) {
		context.stopService(new Intent(context, MediaPlayerService.class));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mediaPlayer = new MediaPlayer();
		controller = new PlaybackController(this);
		mediaPlayer.setOnPreparedListener(controller);
		mediaPlayer.setOnCompletionListener(controller);
		mediaPlayer.setOnBufferingUpdateListener(controller);
		mediaPlayer.setOnErrorListener(controller);
		mediaPlayer.setOnInfoListener(controller);
		mediaPlayer.setOnVideoSizeChangedListener(controller);
		try {
			equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
		} catch (RuntimeException e) {
			// no equalizer on this device
			equalizer = null;
		}
		callStateListener = new CallStateListener(this);
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephony.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if (ACTION_ACTIVITY_PAUSED.equals(action)) {
			activityVisible = false;
			updateNotification();
		} else if (ACTION_ACTIVITY_RESUMED.equals(action)) {
			activityVisible = true;
			updateNotification();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** A video is prepared and starts playing. */
	void onPlaybackPrepared() {
		updateNotification();
	}

	private void updateNotification() {
		Video video = controller.getCurrentVideo();
		if (!activityVisible && video != null) {
			startForeground(ResourceIds.app_name, buildNotification(video));
		} else {
			stopForeground(true);
		}
	}

	private Notification buildNotification(Video video) {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(ResourceIds.app_name),
					NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		Intent intent = VideoPlayActivity.createViewIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return builder.setSmallIcon(getApplicationInfo().icon)
				.setContentTitle(getString(ResourceIds.app_name))
				.setContentText(video.title)
				.setContentIntent(contentIntent)
				.setOngoing(true)
				.build();
	}

	@Override
	public void onDestroy() {
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephony.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		controller.cancelRequests();
		stopForeground(true);
		if (equalizer != null) {
			equalizer.release();
			equalizer = null;
		}
		mediaPlayer.release();
		super.onDestroy();
	}
}

package playmusic.android.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import playmusic.android.util.AppSettings;
import playmusic.android.util.Credentials;
import playmusic.android.util.LoginResult;
import playmusic.android.util.NiconicoLogin;
import playmusic.android.util.VideoCacheManager;

/**
 * Work off the main thread: deleting the video cache files and the NicoNico login. Each reports
 * through a local broadcast.
 */
public class VideoCacheIntentService extends IntentService {
	public static final String ACTION_DELETE_CACHE = "playmusic.action.DELETE_CACHE";
	public static final String ACTION_DELETE_CACHE_START = "playmusic.action.DELETE_CACHE_START";
	public static final String ACTION_DELETE_CACHE_COMPLETE = "playmusic.action.DELETE_CACHE_COMPLETE";
	public static final String ACTION_NICOVIDEO_LOGIN = "playmusic.action.NICOVIDEO_LOGIN";
	public static final String ACTION_NICOVIDEO_LOGIN_COMPLETE = "playmusic.action.NICOVIDEO_LOGIN_COMPLETE";

	private static final String EMAIL_KEY = "email";
	private static final String PASSWORD_KEY = "password";

	public VideoCacheIntentService() {
		super(VideoCacheIntentService.class.getSimpleName());
	}

	/** Logs in to NicoNico; on success the account is stored. Answers with "result" = "success" or "failure". */
	public static Intent createLoginIntent(Context context, String email, String password) {
		Intent intent = new Intent(context, VideoCacheIntentService.class);
		intent.setAction(ACTION_NICOVIDEO_LOGIN);
		intent.putExtra(EMAIL_KEY, email);
		intent.putExtra(PASSWORD_KEY, password);
		return intent;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent == null ? null : intent.getAction();
		LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
		if (ACTION_DELETE_CACHE.equals(action)) {
			broadcasts.sendBroadcast(new Intent(ACTION_DELETE_CACHE_START));
			VideoCacheManager.clearCache(this);
			broadcasts.sendBroadcast(new Intent(ACTION_DELETE_CACHE_COMPLETE));
		} else if (ACTION_NICOVIDEO_LOGIN.equals(action)) {
			Credentials credentials = new Credentials();
			credentials.email = intent.getStringExtra(EMAIL_KEY);
			credentials.password = intent.getStringExtra(PASSWORD_KEY);
			LoginResult result = NiconicoLogin.login(credentials.email, credentials.password);
			if (result.success) {
				credentials.sessionCookie = result.sessionCookie;
				AppSettings.setNicovideoCredentials(this, credentials);
			}
			broadcasts.sendBroadcast(new Intent(ACTION_NICOVIDEO_LOGIN_COMPLETE)
					.putExtra("result", result.success ? "success" : "failure"));
		}
	}
}

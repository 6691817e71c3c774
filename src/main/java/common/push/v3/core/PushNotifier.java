/*
 * A second set of display helpers that shows a push message as a notification or dialog, plays a
 * sound, vibrates or opens the app. Unlike PushDisplay, a click goes to the message's link_url
 * when one is given and otherwise to the launcher activity from PushDisplay.findLauncherComponent.
 * Per-message options such as display_app_name_flag, icon_data, audio_data, vibrate_pattern and
 * vibrate_repeat are read from string keys in the Bundle. Binary fields may arrive as raw bytes or
 * Base64 text, and getBinaryData decodes both.
 */
package common.push.v3.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import common.push.v3.activity.PushDialogActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class PushNotifier {
	private static final String TAG = PushNotifier.class.getSimpleName();

	// バックグランドで受け取った時にステータスバーに登録する
	// TODO LED,音声,振動等の設定を試す
	public static void showNotification(Context context, Bundle pushMessage) {
		String url = pushMessage.getString("link_url");
		String body = pushMessage.getString("body");
		CharSequence title = getTitle(context, pushMessage);
		// The ticker comes from the string resource push_message_received and is null when the app
		// has none.
		String ticker = getStringByName(context, "push_message_received");
		byte[] iconData = getBinaryData(pushMessage, "icon_data");

		// onClickIntent相当
		Intent click_intent = new Intent();
		// With no URL and no launcher activity, the click intent stays empty.
		if (TextUtils.isEmpty(url)) {
			// URL指定が無い場合は起動Intentを呼び出す。
			ComponentName component = PushDisplay.findLauncherComponent(context);
			if (component != null) {
				click_intent.setComponent(component);
			}
		} else {
			// あれば、その場所へ。
			click_intent.setData(Uri.parse(url));
			click_intent.setAction(Intent.ACTION_VIEW);
		}
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, click_intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// getIconRes returns 0 when the superpush_icon drawable is absent.
		Notification notify = new Notification(getIconRes(context, pushMessage), ticker,
				System.currentTimeMillis());
		notify.setLatestEventInfo(context, title, body, contentIntent);
		// This must follow setLatestEventInfo, which is what fills contentView.
		if (iconData != null) {
			// 通知レイアウト内部のアイコン画像を差し替える
			int iconResId = context.getResources().getIdentifier("icon", "id", "com.android.internal");
			if (iconResId > 0) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
				notify.contentView.setImageViewBitmap(iconResId, bitmap);
			}
		}

		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notify);
	}

	// フォアグランドで受け取った時にDialog UIで出す。
	public static void showDialog(Context context, Bundle pushMessage) {
		String link_url = pushMessage.getString("link_url");
		String body = pushMessage.getString("body");
		CharSequence title = getTitle(context, pushMessage);
		// バイナリデータは保存しない
		String message_id = pushMessage.getString("message_id");
		// Only the exact string "true" turns on the block button.
		boolean show_block = "true".equals(pushMessage.getString("show_block_button"));

		// onClickIntent相当
		Intent click_intent = null;
		if (!TextUtils.isEmpty(link_url)) {
			// URL指定がある場合はそこへ
			click_intent = new Intent(Intent.ACTION_VIEW);
			click_intent.setData(Uri.parse(link_url));
		} else {
			// 無ければ起動Intentを呼び出す。
			ComponentName component = PushDisplay.findLauncherComponent(context);
			if (component != null) {
				click_intent = new Intent();
				click_intent.setComponent(component);
			}
		}

		// Dialog-Activity
		Intent intent = new Intent(context, PushDialogActivity.class);
		// MULTIPLE_TASK with NEW_TASK starts the dialog in a new task each time, and NEW_TASK is
		// also required when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("title", title != null ? title.toString() : null);
		intent.putExtra("body", body);
		intent.putExtra("message_id", message_id);
		intent.putExtra("show_block_button", show_block);
		// The extra is left out entirely when there is no click target.
		if (click_intent != null) {
			// Intentを&シリアライズ化して引き渡す。
			intent.putExtra("onClickIntent", click_intent);
		}
		context.startActivity(intent);
	}

	/**
	 * pushMessage is not read, and a missing activity is ignored.
	 */
	public static void openLauncher(Context context, Bundle pushMessage) {
		ComponentName component = PushDisplay.findLauncherComponent(context);
		if (component != null) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(component);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException ex) {
			}
		}
	}

	public static CharSequence getTitle(Context context, Bundle pushMessage) {
		// With display_app_name_flag set to "1" the app label replaces the message title; any
		// other value or none uses title, which may be null.
		if ("1".equals(pushMessage.getString("display_app_name_flag"))) {
			return context.getText(context.getApplicationInfo().labelRes);
		}
		return pushMessage.getString("title");
	}

	public static int getIconRes(Context context, Bundle pushMessage) {
		if ("1".equals(pushMessage.getString("display_app_name_flag"))) {
			return context.getApplicationInfo().icon;
		} else {
			return getDrawableId(context, "superpush_icon");
		}
	}

	public static int getDrawableId(Context context, String key) {
		final Resources resources = context.getResources();
		return resources.getIdentifier(key, "drawable", context.getPackageName());
	}

	public static String getStringByName(Context context, String name) {
		int resId = context.getResources().getIdentifier(name, "string",
				context.getPackageName());
		// getIdentifier returns 0 for an unknown name, which is mapped to null.
		if (resId > 0) {
			return context.getString(resId);
		} else {
			return null;
		}
	}

	// 音楽を再生
	public static void playAudio(Context context, Bundle pushMessage) {
		// audio_data < default
		byte[] audioData = getBinaryData(pushMessage, "audio_data");
		OutputStream out = null;
		File f = null;
		try {
			Uri ringtone;
			// Message audio is written to a temporary .mp3 in the app's files directory and played
			// from there; without it the default notification sound plays.
			if (audioData != null && audioData.length > 0) {
				f = File.createTempFile("ringtone", ".mp3", context.getFilesDir());
				// createTempFile has already created the file in getFilesDir, and openFileOutput
				// writes to that same directory by name, overwriting it.
				out = context.openFileOutput(f.getName(), Context.MODE_WORLD_READABLE);
				out.write(audioData);
				out.close();
				ringtone = Uri.fromFile(f);
			} else {
				ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			}
			System.gc();
			Ringtone rt = RingtoneManager.getRingtone(context, ringtone);
			if (rt != null) {
				rt.play();
			}
		} catch (IOException ex) {
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				// The temporary file is removed on every path, including failures, and I/O errors
				// here are swallowed so they never reach the caller.
				if (f != null) {
					f.delete();
				}
			} catch (IOException e) {
			}
		}
	}

	public static void vibrate2(Context context, Bundle pushMessage) {
		// vibrate_pattern 1/2
		long[] pattern = null;
		// vibrate_pattern is comma-separated milliseconds, e.g. "500,200,500" gives [500, 200,
		// 500]; any unparsable entry such as "500,x" discards the whole pattern.
		String strPattern = pushMessage.getString("vibrate_pattern");
		if (strPattern != null) {
			String[] strValues = strPattern.split(",");
			pattern = new long[strValues.length];
			try {
				for (int i = 0; i < strValues.length; i++) {
					pattern[i] = Long.parseLong(strValues[i]);
				}
			} catch (RuntimeException ex) {
				pattern = null;
			}
		}

		// vibration < default
		if (pattern == null) {
			// Wait 1000 ms, vibrate 1000, wait 1000, vibrate 1000.
			pattern = new long[]{1000, 1000, 1000, 1000,};
		}

		// -1 plays the pattern once; an integer in vibrate_repeat is the pattern index to loop
		// from, and an unparsable value keeps -1.
		int repeat = -1;
		if (pushMessage.getString("vibrate_repeat") != null) {
			try {
				repeat = Integer.parseInt(pushMessage.getString("vibrate_repeat"));
			} catch (RuntimeException ex) {
			}
		}
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(pattern, repeat);
	}

	/**
	 * Accepts raw bytes or Base64 text; invalid Base64, any other type or a missing key yields
	 * null.
	 */
	public static byte[] getBinaryData(Bundle bundle, String key) {
		Object value = bundle.get(key);

		// BASE64を変換
		if (value != null) {
			if (value instanceof byte[]) {
				return (byte[]) value;
			} else if (value instanceof String) {
				try {
					return Base64.decode((String) value, Base64.DEFAULT);
				} catch (RuntimeException ex) {
				}
			}
		}
		return null;
	}

}

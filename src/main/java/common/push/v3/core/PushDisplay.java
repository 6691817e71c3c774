/*
 * Shows a received push message, held in a Bundle, as a status-bar notification or an in-app
 * dialog, or opens the app directly. Every path builds its click target with createClickIntent,
 * which points at the app's launcher activity and carries the whole message along. Displayed texts
 * come from resolveTemplate, which prefers literal text in the message, then a string resource
 * named in the message, then a default resource. It then fills %@ and %n$@ placeholders from the
 * message's argument array.
 */
package common.push.v3.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import common.push.v3.activity.PushDialogActivity;

public class PushDisplay {
	private static final String TAG = PushDisplay.class.getSimpleName();

	// バックグランドで受け取った時にステータスバーに登録する
	// TODO LED,音声,振動等の設定を試す
	public static void showStatusBarNotification(Context context, Bundle message) {
		Intent clickIntent = createClickIntent(context, message);
		PendingIntent clickPending = null;
		if (clickIntent != null) {
			// FLAG_UPDATE_CURRENT with request code 0 makes a newer notification replace the
			// extras of the earlier pending intent, so a click carries the latest message.
			clickPending = PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		// 表示
		String ticker = getTicker(context, message);
		String title = getTitle(context, message);
		String body = getBody(context, message);
		// The app's own launcher icon serves as the notification icon.
		int resId = context.getApplicationInfo().icon;
		Notification notification = new Notification();
		notification.icon = resId;
		notification.tickerText = ticker;
		notification.when = System.currentTimeMillis();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Notification id 2 is fixed, so each new message replaces the previous one from this
		// class instead of stacking.
		notification.setLatestEventInfo(context, title, body, clickPending);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, notification);
	}

	// フォアグランドで受け取った時にDialog UIで出す。
	public static void showInAppDialog(Context context, Bundle message) {
		String title = getTitle(context, message);
		String body = getBody(context, message);

		// クリック処理
		Intent clickIntent = createClickIntent(context, message);
		Intent intent = new Intent(context, PushDialogActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("body", body);
		// clickIntent is null when the app has no launcher activity, and the dialog receives it as
		// given.
		intent.putExtra("onClickIntent", clickIntent);
		// NEW_TASK is needed because the context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void startClickIntent(Context context, Bundle message) {
		Intent clickIntent = createClickIntent(context, message);
		if (clickIntent != null) {
			clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(clickIntent);
		}
	}

	// メッセージを送っておく。ユーザーDataもあるし。
	public static Intent createClickIntent(Context context, Bundle message) {
		ComponentName component = findLauncherComponent(context);
		if (component == null) {
			return null;
		}
		Intent intent = new Intent();
		intent.setComponent(component);
		// The launched activity gets a fixed URI it can test for, and the original Bundle travels
		// along under pushMessage so the activity can read any user data sent with it.
		intent.setData(Uri.parse("common.push://invoke"));
		intent.putExtra("pushMessage", message);
		return intent;
	}

	public static String getTitle(Context context, Bundle message) {
		// Literal title first, then the resource named by titleTemplate, then
		// ane_push_default_title, with titleTemplateArgs filled in; the other getters follow the
		// same pattern with their own keys.
		return resolveTemplate(
				context,
				message.getString("title"),
				message.getString("titleTemplate"),
				message.getStringArray("titleTemplateArgs"),
				"ane_push_default_title");
	}

	public static String getBody(Context context, Bundle message) {
		return resolveTemplate(
				context,
				message.getString("body"),
				message.getString("bodyTemplate"),
				message.getStringArray("bodyTemplateArgs"),
				"ane_push_default_body");
	}

	public static String getTicker(Context context, Bundle message) {
		return resolveTemplate(
				context,
				message.getString("ticker"),
				message.getString("tickerTemplate"),
				message.getStringArray("tickerTemplateArgs"),
				"ane_push_default_ticker");
	}

	public static String getOkText(Context context, Bundle message) {
		return resolveTemplate(
				context,
				message.getString("ok"),
				message.getString("okTemplate"),
				message.getStringArray("okTemplateArgs"),
				"ane_push_default_ok");
	}

	public static String getCancelText(Context context, Bundle message) {
		return resolveTemplate(
				context,
				message.getString("cancel"),
				message.getString("cancelTemplate"),
				message.getStringArray("cancelTemplateArgs"),
				"ane_push_default_cancel");
	}

	// %@置換
	// %n$@ 置換
	public static String resolveTemplate(Context context, String text, String key, String[] argValues,
			String defaultKey) {
		// Resources are looked up only when the message has no literal text; a missing key
		// resource falls back to defaultKey, and when neither exists the text is empty.
		if (TextUtils.isEmpty(text)) {
			String pkg = context.getPackageName();
			int resId = 0;
			// key-resource
			if (key != null) {
				resId = context.getResources().getIdentifier(key, "string", pkg);
			}
			// default-resurce
			if (resId == 0 && defaultKey != null) {
				resId = context.getResources().getIdentifier(defaultKey, "string", pkg);
			}
			// to text.
			if (resId != 0) {
				text = context.getString(resId);
			} else {
				text = "";
			}
		}
		// null-safe
		if (TextUtils.isEmpty(text)) {
			text = "";
		}

		// argument parameter
		if (argValues != null && argValues.length != 0) {
			for (int index = 0; index < argValues.length; index++) {
				String arg = argValues[index];

				// %@ では0番目
				{
					final String token = "%@";
					int tokenStart = text.indexOf(token);
					// Only one %@ per argument is replaced, so surplus %@ tokens stay in the text.
					if (tokenStart >= 0) {
						text = text.substring(0, tokenStart) + arg + text.substring(tokenStart + token.length());
					}
				}

				// %1$@～
				{
					String token = "%" + (index + 1) + "$@";
					while (true) {
						int tokenStart = text.indexOf(token);
						if (tokenStart >= 0) {
							text = text.substring(0, tokenStart) + arg + text.substring(tokenStart + token.length());
						} else {
							break;
						}
					}
				}
			}
		}
		return text;
	}

	/**
	 * Returns 0 when display_type is absent and -1 when it is not an integer, e.g. "2" gives 2 and
	 * "abc" gives -1.
	 */
	public static int getDisplayType(Bundle message) {
		String value = message.getString("display_type");
		int type = 0;
		if (value != null) {
			try {
				type = Integer.parseInt(value);
			} catch (RuntimeException ex) {
				type = -1;
			}
		}
		return type;
	}

	// TODO app-id依存処理か・・・
	public static ComponentName findLauncherComponent(Context context) {
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(context.getPackageName());
		PackageManager pm = context.getPackageManager();
		// Only the first launcher activity in this package is used; null means the app has none.
		for (ResolveInfo app : pm.queryIntentActivities(intent, 0)) {
			return new ComponentName(context, app.activityInfo.name);
		}
		return null;
	}
}

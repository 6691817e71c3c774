/*
 * Talks to the push server with JSON POST requests. register and sendBlock both find the server
 * base URL through getApiPrefix and read the connection timeout from the "timeout" preference,
 * defaulting to 10000 ms. Each builds a JSON body and hands it to post, which parses the server's
 * meta envelope into an ApiResponse. register reports any failure inside the returned ApiResponse,
 * while sendBlock returns nothing and drops failures.
 */
package common.push.v3.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import common.push.PushManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class PushApi {
	private static final String TAG = PushApi.class.getSimpleName();

	public static ApiResponse register(Context context, RegistrationInfo info) {
		int timeout = PushManager.getPreferences(context).getInt("timeout", 10000);
		ApiResponse res;
		try {
			// prefix
			String apiPrefix = getApiPrefix(context);
			// An empty prefix is raised as an exception so that it lands in the catch below and
			// comes back as a status-400 response.
			if (TextUtils.isEmpty(apiPrefix)) {
				throw new IllegalStateException("empty api prefix");
			}
			// body
			JSONObject body = new JSONObject();
			body.put("package_id", info.packageId);
			body.put("gcm_token", info.gcmToken);
			if (!TextUtils.isEmpty(info.idfa)) {
				body.put("idfa", info.idfa);
			}
			if (info.locale != null) {
				// ISO言語コード-ISO国コード
				body.put("locale", info.locale.toString());
			}
			if (info.timeZone != null) {
				// Android [Asia/Tokyo, Etc/GMT+9]
				// tz: タイムゾーン(正式名称)(String)
				body.put("tz", info.timeZone.getID());
				// tz_offset: UTCからのタイムゾーンの差分秒
				body.put("tz_offset", info.timeZone.getOffset(System.currentTimeMillis()) / 1000);
			}
			if (!TextUtils.isEmpty(info.referrer)) {
				// referrer
				body.put("referrer", info.referrer);
			}
			// api
			res = post(apiPrefix + "/register.php", body.toString(), timeout);
			// The token is read from the top level of the reply, not from meta; optString yields
			// an empty string when the key is absent.
			res.token = res.json.optString("token");
		} catch (Exception ex) {
			// Every failure, including a missing prefix, JSON errors and I/O errors, becomes a
			// status-400 response carrying the exception, so callers check isOk instead of
			// catching.
			res = new ApiResponse();
			res.status = 400;
			res.message = ex.getMessage();
			res.exception = ex;
		}
		return res;
	}

	/**
	 * Reports a message as blocked for this device's stored pushApiToken; the server reply is not
	 * read.
	 */
	public static void sendBlock(Context context, String messageId) {
		SharedPreferences pref = PushManager.getPreferences(context);
		String token = pref.getString("pushApiToken", null);
		int timeout = pref.getInt("timeout", 10000);

		String apiPrefix = getApiPrefix(context);
		// Without a prefix or a registration token there is nothing to report, so the call does
		// nothing.
		if (TextUtils.isEmpty(apiPrefix) || TextUtils.isEmpty(token)) {
			return;
		}
		try {
			// body
			JSONObject body = new JSONObject();
			body.put("package_id", context.getPackageName());
			body.put("token", token);
			body.put("message_id", messageId);
			String bodyText = body.toString();
			// report
			post(apiPrefix + "/block.php", bodyText, timeout);
		} catch (IOException e) {
			return;
		} catch (JSONException e) {
			return;
		}
	}

	// 例外はcatchすること
	private static ApiResponse post(String urlText, String body, int timeout) throws IOException, JSONException {
		// On releases older than Froyo keep-alive is switched off; the system property applies to
		// the whole process, not just this connection.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}

		HttpURLConnection con = null;
		try {
			URL url = new URL(urlText);
			con = (HttpURLConnection) url.openConnection();

			// timeout setting for api
			con.setDoOutput(true);
			con.setUseCaches(false);
			// Redirects are not followed, so the request only goes to the given URL.
			con.setInstanceFollowRedirects(false);
			con.setConnectTimeout(timeout);
			con.setReadTimeout(timeout);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/json");
			// write request body
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(con.getOutputStream()));
			writer.write(body);
			// Closing the writer flushes the body; opening the output stream has already
			// connected, so the connect call that follows does not reconnect.
			writer.close();
			con.connect();

			{
				// read response body
				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
				char[] buf = new char[1024];
				int len;
				StringBuffer response = new StringBuffer();
				while ((len = reader.read(buf)) > 0) {
					response.append(buf, 0, len);
				}
				reader.close();
				con.disconnect();
				// Clearing con after disconnecting keeps the finally block from disconnecting a
				// second time.
				con = null;

				ApiResponse res = new ApiResponse();
				JSONObject json = new JSONObject(response.toString());
				JSONObject meta = json.optJSONObject("meta");
				// status is the server's own code from meta, not the HTTP status; the reply must
				// contain a meta object.
				res.status = meta.optInt("status");
				res.message = meta.optString("msg");
				res.rawResponse = response.toString();
				res.json = json;
				return res;
				// {"meta":{"status":originCode, "msg":originString}, "response":responseObject}
			}

		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	// アプリ固有のプレフィックスを取得する
	public static String getApiPrefix(Context context) {
		// Lookup order: the prefix stored by PushManager, then the string resource
		// push__api_prefix, then a prefix built from the package name.
		String prefix = PushManager.getApiPrefix(context);
		if (TextUtils.isEmpty(prefix)) {
			// 動的設定検索
			int identifier = context.getResources().getIdentifier("push__api_prefix", "string", context.getPackageName());
			if (identifier != 0) {
				prefix = context.getString(identifier);
			}
		}
		if (!TextUtils.isEmpty(prefix)) {
			// 設定済み
			return prefix;
		}
		// 前方2ドメイン取得
		return buildDefaultPrefix(context);
	}

	public static String buildDefaultPrefix(Context context) {
		String packageId = context.getPackageName();
		String[] values = TextUtils.split(packageId, "\\.");
		String[] domainValues = new String[2];
		for (int i = 0; i < domainValues.length; i++) {
			int valueIndex = domainValues.length - (i + 1);
			if (valueIndex < 0) {
				return null;
			}
			domainValues[valueIndex] = values[i];
		}
		return "http://" + TextUtils.join(".", domainValues);
	}

}

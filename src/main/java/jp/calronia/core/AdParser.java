package jp.calronia.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 広告サーバのJSONを広告情報に変換します。
 */
final class AdParser {
	private AdParser() { }

	/**
	 * @param json 広告サーバの応答
	 * @return 広告情報。画像のない応答や解析できない応答ではnull
	 */
	public static AdData parse(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			String imageUrl = obj.optString("imageUrl");
			if (TextUtils.isEmpty(imageUrl)) {
				return null;
			}
			AdData info = new AdData();
			info.setImageUrl(imageUrl);
			info.setLinkUrl(obj.optString("linkUrl", null));
			info.setAdId(obj.optInt("adId"));
			info.setType(obj.optString("type", null));
			return info;
		} catch (JSONException e) {
			return null;
		}
	}
}

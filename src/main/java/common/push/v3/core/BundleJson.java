/*
 * Copies each Bundle entry into a JSONObject; putOpt skips null values, and entries JSONObject
 * rejects are silently dropped.
 */
package common.push.v3.core;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleJson {
	public static JSONObject toJson(Bundle bundle) {
		JSONObject json = new JSONObject();
		for (String key : bundle.keySet()) {
			try {
				json.putOpt(key, bundle.get(key));
			} catch (JSONException ex) {
			}
		}
		return json;
	}
}

/*
 * Creates readers for JSON values, including for null input.
 */
package com.velvanor.android.k;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonReaderFactory {
	JsonObjectReader wrapObject(JSONObject object);
	JsonArrayReader wrapArray(JSONArray array);
}

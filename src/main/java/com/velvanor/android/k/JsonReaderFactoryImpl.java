/*
 * Builds readers that point back to this factory, and returns one shared empty reader of each kind
 * for null input.
 */
package com.velvanor.android.k;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonReaderFactoryImpl implements JsonReaderFactory {

	private JsonObjectReader emptyObject;
	private JsonArrayReader emptyArray;

	public JsonReaderFactoryImpl() {
		// Passing this before the constructor ends works because the reader constructors only
		// store the reference.
		emptyObject = new JsonObjectReader(null, this);
		emptyArray = new JsonArrayReader(null, this);
	}

	@Override
	public JsonObjectReader wrapObject(JSONObject object) {
		if (object == null) {
			return emptyObject;
		}
		return new JsonObjectReader(object, this);
	}

	@Override
	public JsonArrayReader wrapArray(JSONArray array) {
		if (array == null) {
			return emptyArray;
		}
		return new JsonArrayReader(array, this);
	}
}

/*
 * Wraps a JSONObject for name-based reads that use the opt methods, so absent or mistyped values
 * yield the given default instead of exceptions. Nested objects and arrays come back as readers
 * made by the factory. A null object is swapped for an empty one, and isEmpty and getObject report
 * that no object was given.
 */
package com.velvanor.android.k;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter class for JSON object data structure.
 *
 */
public class JsonObjectReader {
	private JSONObject object;
	private JsonReaderFactory factory;
	private boolean empty;

	private JsonObjectReader() {
	}

	public JsonObjectReader(JSONObject object, JsonReaderFactory factory) {
		this.empty = false;
		if (object == null) {
			this.empty = true;
			object = new JSONObject();
		}
		this.object = object;
		this.factory = factory;
	}

	/**
	 * Whether this reader was created without a backing object.
	 * @return true if no object was given
	 */
	public boolean isEmpty() {
		return this.empty;
	}

	public JSONObject getObject() {
		return isEmpty() ? null : this.object;
	}

	public JsonReaderFactory getFactory() {
		return factory;
	}

	public JsonObjectReader getObjectAt(String name) {
		// optJSONObject gives null when the name is absent or is not an object, and the factory
		// then returns its empty reader. For example, getObjectAt("a").getIntOr("b", 0) yields 0
		// when "a" is missing.
		final JSONObject object = this.object.optJSONObject(name);

		return this.getFactory().wrapObject(object);
	}

	public JsonArrayReader getArrayAt(String name) {
		final JSONArray array = this.object.optJSONArray(name);

		return this.getFactory().wrapArray(array);
	}

	public String getStringAt(String name) {
		return this.object.optString(name);
	}

	public String getStringOr(String name, String defaultValue) {
		return this.object.optString(name, defaultValue);
	}

	public boolean getBooleanOr(String name, boolean defaultValue) {
		return this.object.optBoolean(name, defaultValue);
	}

	public int getIntOr(String name, int defaultValue) {
		return this.object.optInt(name, defaultValue);
	}

	public long getLongOr(String name, long defaultValue) {
		return this.object.optLong(name, defaultValue);
	}

	public double getDoubleOr(String name, double defaultValue) {
		return this.object.optDouble(name, defaultValue);
	}
}

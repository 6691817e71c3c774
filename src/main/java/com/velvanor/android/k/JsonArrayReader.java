/*
 * Wraps a JSONArray for index-based reads that use the opt methods, so missing or mistyped entries
 * yield defaults instead of exceptions. Nested objects and arrays come back as readers made by the
 * factory. A null array is replaced by an empty one so every read still works, while isEmpty and
 * getArray report that no array was given.
 */
package com.velvanor.android.k;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter class for JSON array data structure.
 *
 */
public class JsonArrayReader {
	private JSONArray array;
	private JsonReaderFactory factory;
	private boolean empty;

	private JsonArrayReader() {
	}

	public JsonArrayReader(JSONArray array, JsonReaderFactory factory) {
		this.empty = false;
		if (array == null) {
			this.empty = true;
			array = new JSONArray();
		}
		this.array = array;
		this.factory = factory;
	}

	/**
	 * Whether this reader was created without a backing array.
	 * @return true if no array was given
	 */
	public boolean isEmpty() {
		return this.empty;
	}

	public JSONArray getArray() {
		// Returns null rather than the internal placeholder when the reader was made from null.
		return isEmpty() ? null : array;
	}

	public JsonReaderFactory getFactory() {
		return factory;
	}

	public JsonObjectReader getObjectAt(int index) {
		// A missing or non-object entry gives null here, which the factory turns into its shared
		// empty reader, so chained reads keep working.
		final JSONObject object = this.array.optJSONObject(index);

		return this.getFactory().wrapObject(object);
	}

	public JsonArrayReader getArrayAt(int index) {
		final JSONArray array = this.array.optJSONArray(index);

		return this.getFactory().wrapArray(array);
	}

	public String getStringAt(int index) {
		return this.array.optString(index);
	}

	public String getStringOr(int index, String defaultValue) {
		return this.array.optString(index, defaultValue);
	}

	public boolean getBooleanOr(int index, boolean defaultValue) {
		return this.array.optBoolean(index, defaultValue);
	}

	public int getIntOr(int index, int defaultValue) {
		return this.array.optInt(index, defaultValue);
	}

	public long getLongOr(int index, long defaultValue) {
		return this.array.optLong(index, defaultValue);
	}

	public double getDoubleOr(int index, double defaultValue) {
		return this.array.optDouble(index, defaultValue);
	}

	public int length() {
		return this.array.length();
	}
}

/*
 * Holds one search filter and serializes it with toJson. The filter is either an equality test on
 * a field or a range with separate inclusiveness for each end. The constructor used sets type to
 * "equal" or "range", and toJson writes only the keys that belong to that type.
 */
package playmusic.android.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see NicoSearchBuilder
 */
public class NicoFilter {
    /**
     * Upper bound, used only by range filters. Like every field here it is public and can be
     * changed after construction.
     */
    public Object to;
    public boolean includeUpper;
    public boolean includeLower;
    public String type;
    public Object value;
    public Object from;
    public String field;

    /**
     * イコール検索
     *
     * @param field フィールド
     * @param value 値。文字列、数値なども指定可能。
     */
    public NicoFilter(String field, Object value) {
        this.type = "equal";
        this.field = field;
        this.value = value;
    }

    /**
     * Rangeで指定。両方インクルーシブ。
     */
    public NicoFilter(String field, Object from, Object to) {
        // Delegates with both flags true, so both bounds are inclusive.
        this(field, from, to, true, true);
    }

    /**
     * The flags are written out as include_upper and include_lower next to the from and to values.
     */
    public NicoFilter(String field, Object from, Object to, boolean includeUpper,
        boolean includeLower) {
        this.type = "range";
        this.field = field;
        this.from = from;
        this.to = to;
        this.includeUpper = includeUpper;
        this.includeLower = includeLower;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", this.type);
        json.put("field", this.field);
        // Comparing from the literal side means a type set to null through the public field raises
        // no exception. Any type other than the two known ones produces only the type and field
        // keys.
        if ("equal".equals(type)) {
            json.put("value", this.value);
        } else if ("range".equals(type)) {
            json.put("from", this.from);
            json.put("to", this.to);
            json.put("include_upper", this.includeUpper);
            json.put("include_lower", this.includeLower);
        }
        return json;
    }
}

/*
 * Gson-mapped form of one line of the nicovideo search API's line-delimited JSON; type selects how
 * NicovideoSearchParser reads the generic values maps.
 */
package playmusic.android.feed;

import java.util.List;
import java.util.Map;

class NicovideoApiEntry {
    @com.google.gson.annotations.SerializedName("opid")
    public String              operationId;

    @com.google.gson.annotations.SerializedName("level")
    public String              level;

    @com.google.gson.annotations.SerializedName("type")
    public String              type;

    @com.google.gson.annotations.SerializedName("desc")
    public String              description;

    /**
     * Untyped maps, so Gson stores JSON numbers in them as Double values, which is why the parser
     * casts to Number.
     */
    @com.google.gson.annotations.SerializedName("values")
    public List<Map<String, ?>> values;

    @com.google.gson.annotations.SerializedName("endofstream")
    public boolean             endOfStream;

    @com.google.gson.annotations.SerializedName("dqsid")
    public String              sessionId;

    @com.google.gson.annotations.SerializedName("dqnid")
    public String              queryId;

    @com.google.gson.annotations.SerializedName("errid")
    public String              errorId;

    /**
     * Private because Gson creates instances reflectively.
     */
    private NicovideoApiEntry() {
    }
}

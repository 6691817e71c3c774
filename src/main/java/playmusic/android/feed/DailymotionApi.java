/*
 * Turns Dailymotion API JSON text into ChannelResponse pages and Video objects. It does this by
 * building a Gson instance with the feed deserializers, which call back into the static getters
 * here and read this instance's SOURCE_NAME, SEPARATOR and FIELDS.
 */
package playmusic.android.feed;

import com.google.gson.JsonObject;

import java.util.Date;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.Video;

public class DailymotionApi {

    public static final String   BASE_URL      = "https://api.dailymotion.com/";

    /**
     * Joined with SEPARATOR by the video deserializer to prefix each id, giving for example
     * "dailymotion:x123".
     */
    public String                SOURCE_NAME   = "dailymotion";
    public String                SEPARATOR     = ":";
    /**
     * Joined with commas into the fields query parameter of the related and upload feed URLs that
     * each video carries.
     */
    public String[]              FIELDS        = new String[] { "id", "title", "owner.id", "owner.screenname",
                                                       "duration", "thumbnail_120_url", "views_total", "description",
                                                       "created_time", "modified_time" };

    public DailymotionApi() {
    }

    public ChannelResponse fetchPage(String json) {
        // A fresh Gson is built per call; both adapters are registered so that the list
        // deserializer's context.deserialize of each entry reaches the video deserializer.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                                     .registerTypeAdapter(ChannelResponse.class, new DailymotionListDeserializer(this))
                                     .registerTypeAdapter(Video.class, new DailymotionVideoDeserializer(this))
                                     .create();

        return gson.fromJson(json, ChannelResponse.class);
    }

    public Video fetchVideo(String json) {
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                                     .registerTypeAdapter(Video.class, new DailymotionVideoDeserializer(this))
                                     .create();
        return gson.fromJson(json, Video.class);
    }

    /**
     * Treats the member as Unix seconds, so 1000 becomes a Date of 1,000,000 ms; an absent or
     * JSON-null member gives null.
     */
    public static Date getDate(JsonObject jsonRoot, String member) {
        Date res = null;

        if (jsonRoot.has(member) && !jsonRoot.get(member).isJsonNull()) {
            long date = jsonRoot.get(member).getAsLong();
            res = new Date(date * 1000);
        }

        return res;
    }

    public static String getString(JsonObject jsonRoot, String member) {
        String res = null;

        if (jsonRoot.has(member) && !jsonRoot.get(member).isJsonNull()) {
            res = jsonRoot.get(member).getAsString();
        }

        return res;
    }

    public static int getInt(JsonObject jsonRoot, String member) {
        return getIntOrDefault(jsonRoot, member, 0);
    }

    /**
     * An absent or JSON-null member returns defaultValue; getInt passes 0.
     */
    public static int getIntOrDefault(JsonObject jsonRoot, String member, int defaultValue) {
        if (jsonRoot.has(member) && !jsonRoot.get(member).isJsonNull()) {
            return jsonRoot.get(member).getAsInt();
        }
        return defaultValue;
    }

    /**
     * Unlike the other getters there is no JSON-null check; getAsJsonArray throws for a present
     * value that is not an array.
     */
    public static com.google.gson.JsonArray getJsonArray(JsonObject jsonRoot, String member) {
        if (jsonRoot.has(member)) {
            return jsonRoot.get(member).getAsJsonArray();
        }
        return null;
    }
}

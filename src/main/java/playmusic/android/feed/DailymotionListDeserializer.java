/*
 * Gson deserializer that maps a Dailymotion list response to a ChannelResponse. It converts the
 * page number into an item offset and hands each list entry to whatever Video adapter the Gson
 * context holds.
 */
package playmusic.android.feed;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.Video;

class DailymotionListDeserializer implements com.google.gson.JsonDeserializer<ChannelResponse> {
    final DailymotionApi owner;

    DailymotionListDeserializer(DailymotionApi owner) {
        this.owner = owner;
    }

    public ChannelResponse deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        JsonObject jsonRoot = json.getAsJsonObject();
        ChannelResponse ret = new ChannelResponse();
        ret.limit = DailymotionApi.getInt(jsonRoot, "limit");
        ret.total = DailymotionApi.getInt(jsonRoot, "total");
        int page;
        page = DailymotionApi.getIntOrDefault(jsonRoot, "page", 1); // Assuming 1-indexed
        // Page is 1-based: limit 10 and page 3 give offset 20, and a missing page gives offset 0.
        ret.offset = ret.limit * (page - 1);
        ret.list = new ArrayList<Video>();
        com.google.gson.JsonArray jsonList = DailymotionApi.getJsonArray(jsonRoot, "list");
        if (jsonList != null) {
            for (com.google.gson.JsonElement jsonVideo : jsonList) {
                Video video = (Video) context.deserialize(jsonVideo, Video.class);
                // Entries that deserialize to null are skipped; a missing list leaves an empty
                // one.
                if (video != null) {
                    ret.list.add(video);
                }
            }
        }
        return ret;
    }
}

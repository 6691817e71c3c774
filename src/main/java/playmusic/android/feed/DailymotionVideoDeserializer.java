/*
 * Gson deserializer that builds a DailymotionVideo from one API video object. It prefixes the id
 * with the owner's source name and derives two follow-up feed URLs that request the owner's
 * FIELDS.
 */
package playmusic.android.feed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import playmusic.android.entity.DailymotionVideo;
import playmusic.android.entity.Video;

class DailymotionVideoDeserializer implements com.google.gson.JsonDeserializer<Video> {
    final DailymotionApi owner;

    DailymotionVideoDeserializer(DailymotionApi owner) {
        this.owner = owner;
    }

    public Video deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        JsonObject jsonRoot = json.getAsJsonObject();
        DailymotionVideo video = new DailymotionVideo();
        String id = DailymotionApi.getString(jsonRoot, "id");
        // With SOURCE_NAME "dailymotion" and SEPARATOR ":", id "x123" becomes "dailymotion:x123".
        video.videoId = TextUtils.join(owner.SEPARATOR, new String[] { owner.SOURCE_NAME, id });
        video.title = DailymotionApi.getString(jsonRoot, "title");
        video.thumbnailUrl = DailymotionApi.getString(jsonRoot, "thumbnail_120_url");
        video.duration = DailymotionApi.getInt(jsonRoot, "duration");
        // Dotted names such as "owner.screenname" are looked up as literal top-level keys, not as
        // nested objects.
        video.authorName = DailymotionApi.getString(jsonRoot, "owner.screenname");
        video.viewCount = DailymotionApi.getInt(jsonRoot, "views_total");
        video.summary = DailymotionApi.getString(jsonRoot, "description");
        video.createdDate = DailymotionApi.getDate(jsonRoot, "created_time");
        video.modifiedDate = DailymotionApi.getDate(jsonRoot, "modified_time");
        // Related-videos feed for this id, with the field list joined by commas.
        video.relatedFeedUrl = Uri.parse(DailymotionApi.BASE_URL + "/video/" + id + "/related").buildUpon()
                      .appendQueryParameter("fields", TextUtils.join(",", owner.FIELDS))
                      .build().toString();
        // The upload feed points at the videos endpoint filtered by the owner.id value, using the
        // same field list.
        video.uploadFeedUrl = Uri.parse(DailymotionApi.BASE_URL).buildUpon()
                     .appendPath("videos")
                     .appendQueryParameter("owner", DailymotionApi.getString(jsonRoot, "owner.id"))
                     .appendQueryParameter("fields", TextUtils.join(",", owner.FIELDS))
                     .build().toString();

        return video;
    }
}

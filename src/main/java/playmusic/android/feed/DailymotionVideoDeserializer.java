package playmusic.android.feed;

import android.net.Uri;
import android.text.TextUtils;

import common.b.a.a.p;

import java.lang.reflect.Type;

import playmusic.android.entity.DailymotionVideo;
import playmusic.android.entity.Video;

class DailymotionVideoDeserializer implements common.b.a.a.l {
    final DailymotionApi owner;

    @Override
    public Object b(common.b.a.a.m json, Type typeOfT, common.b.a.a.k context) {
        return deserialize(json, typeOfT, context);
    }

    DailymotionVideoDeserializer(DailymotionApi owner) {
        this.owner = owner;
    }

    public Video deserialize(common.b.a.a.m json, Type typeOfT, common.b.a.a.k context) {
        p jsonRoot = json.t();
        DailymotionVideo video = new DailymotionVideo();
        String id = DailymotionApi.getString(jsonRoot, "id");
        video.id = TextUtils.join(owner.SEPARATOR, new String[] { owner.SOURCE_NAME, id });
        video.title = DailymotionApi.getString(jsonRoot, "title");
        video.thumbnailUrl = DailymotionApi.getString(jsonRoot, "thumbnail_120_url");
        video.duration = DailymotionApi.getInt(jsonRoot, "duration");
        video.author = DailymotionApi.getString(jsonRoot, "owner.screenname");
        video.viewCount = DailymotionApi.getInt(jsonRoot, "views_total");
        video.description = DailymotionApi.getString(jsonRoot, "description");
        video.createdDate = DailymotionApi.getDate(jsonRoot, "created_time");
        video.modifiedDate = DailymotionApi.getDate(jsonRoot, "modified_time");
        video.relatedVideosUrl = Uri.parse(DailymotionApi.BASE_URL + "/video/" + id + "/related").buildUpon()
                      .appendQueryParameter("fields", TextUtils.join(",", owner.FIELDS))
                      .build().toString();
        video.ownerVideosUrl = Uri.parse(DailymotionApi.BASE_URL).buildUpon()
                     .appendPath("videos")
                     .appendQueryParameter("owner", DailymotionApi.getString(jsonRoot, "owner.id"))
                     .appendQueryParameter("fields", TextUtils.join(",", owner.FIELDS))
                     .build().toString();

        return video;
    }
}

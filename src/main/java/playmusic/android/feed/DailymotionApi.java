package playmusic.android.feed;

import common.b.a.a.p;

import java.lang.reflect.Type;
import java.util.Date;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.Video;

public class DailymotionApi {

    public static final String   BASE_URL      = "https://api.dailymotion.com/";

    public String                SOURCE_NAME   = "dailymotion";
    public String                SEPARATOR     = ":";
    public String[]              FIELDS        = new String[] { "id", "title", "owner.id", "owner.screenname",
                                                       "duration", "thumbnail_120_url", "views_total", "description",
                                                       "created_time", "modified_time" };

    public DailymotionApi() {
    }

    public ChannelResponse fetchPage(String json) {
        common.b.a.a.f gson = new common.b.a.a.h()
                                     .a((Type) ChannelResponse.class, (Object) new DailymotionListDeserializer(this))
                                     .a((Type) Video.class, (Object) new DailymotionVideoDeserializer(this))
                                     .i();

        return gson.a(json, ChannelResponse.class);
    }

    public Video fetchVideo(String json) {
        common.b.a.a.f gson = new common.b.a.a.h()
                                     .a((Type) Video.class, (Object) new DailymotionVideoDeserializer(this))
                                     .i();
        Video v = gson.a(json, Video.class);
        return v;
    }

    public static Date getDate(p jsonRoot, String member) {
        Date res = null;

        if (jsonRoot.b(member)) {
            long date = jsonRoot.c(member).i();
            res = new Date(date * 1000);
        }

        return res;
    }

    public static String getString(p jsonRoot, String member) {
        String res = null;

        if (jsonRoot.b(member)) {
            res = jsonRoot.c(member).d();
        }

        return res;
    }

    public static int getInt(p jsonRoot, String member) {
        return getIntOrDefault(jsonRoot, member, 0);
    }

    public static int getIntOrDefault(p jsonRoot, String member, int defaultValue) {
        if (jsonRoot.b(member)) {
            return jsonRoot.c(member).j();
        }
        return defaultValue;
    }

    public static common.b.a.a.j getJsonArray(p jsonRoot, String member) {
        if (jsonRoot.b(member)) {
            return jsonRoot.c(member).u();
        }
        return null;
    }
}

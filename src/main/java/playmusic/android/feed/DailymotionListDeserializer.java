package playmusic.android.feed;

import common.b.a.a.p;

import java.lang.reflect.Type;
import java.util.ArrayList;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.Video;

class DailymotionListDeserializer implements common.b.a.a.l {
    final DailymotionApi owner;

    @Override
    public Object b(common.b.a.a.m json, Type typeOfT, common.b.a.a.k context) {
        return deserialize(json, typeOfT, context);
    }

    DailymotionListDeserializer(DailymotionApi owner) {
        this.owner = owner;
    }

    public ChannelResponse deserialize(common.b.a.a.m json, Type typeOfT, common.b.a.a.k context) {
        p jsonRoot = json.t();
        ChannelResponse ret = new ChannelResponse();
        ret.limit = DailymotionApi.getInt(jsonRoot, "limit");
        ret.total = DailymotionApi.getInt(jsonRoot, "total");
        int page;
        page = DailymotionApi.getIntOrDefault(jsonRoot, "page", 1); // Assuming 1-indexed
        ret.offset = ret.limit * (page - 1);
        ret.list = new ArrayList<Video>();
        common.b.a.a.j jsonList = DailymotionApi.getJsonArray(jsonRoot, "list");
        if (jsonList != null) {
            for (common.b.a.a.m jsonVideo : jsonList) {
                Video video = (Video) context.a(jsonVideo, Video.class);
                if (video != null) {
                    ret.list.add(video);
                }
            }
        }
        return ret;
    }
}

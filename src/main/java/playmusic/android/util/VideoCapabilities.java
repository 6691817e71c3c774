package playmusic.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.app.resource.Bools;
import com.app.resource.ResourceIds;

import java.util.List;

import playmusic.android.entity.MediaSource;

public class VideoCapabilities {

    public static boolean isAdTickerEnabled(Context context) {
        return !TextUtils.isEmpty(context.getString(ResourceIds.adticker_id));
    }

    /** videos play, and are cached, through the local proxy */
    public static boolean isProxyNeeded(Context context) {
        return context.getResources().getBoolean(Bools.capabilities__proxy);
    }

    public static boolean isOnlyNicovideoSource(Context context) {
        List<MediaSource> sources = VideoSourceHelper.getVideoSourcesWithoutAll(context);
        return sources.size() == 1 && VideoSourceHelper.isNicovideo(sources.get(0), context);
    }
}

package playmusic.android.util;

import android.content.Context;

import com.app.resource.Arrays;
import com.app.resource.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import playmusic.android.entity.MediaSource;

/**
 * The video sources offered (string array {@code video_sources}, ids of the {@code video_source_*} strings).
 */
public class VideoSourceHelper {

    public static List<MediaSource> getVideoSources(Context context) {
        List<MediaSource> sources = new ArrayList<MediaSource>();
        for (String id : context.getResources().getStringArray(Arrays.video_sources)) {
            sources.add(new MediaSource(id));
        }
        return sources;
    }

    public static List<MediaSource> getVideoSourcesWithoutAll(Context context) {
        List<MediaSource> sources = getVideoSources(context);
        for (int i = sources.size() - 1; i >= 0; i--) {
            if (isAll(sources.get(i), context)) {
                sources.remove(i);
            }
        }
        return sources;
    }

    /** @return the source named by {@code settings__default_video_source}, else the first one */
    public static MediaSource getDefaultVideoSource(Context context) {
        List<MediaSource> sources = getVideoSources(context);
        String id = context.getString(ResourceIds.settings__default_video_source);
        for (MediaSource source : sources) {
            if (source.id.equals(id)) {
                return source;
            }
        }
        return sources.isEmpty() ? null : sources.get(0);
    }

    private static boolean is(MediaSource source, Context context, int idResId) {
        return source != null && context.getString(idResId).equals(source.id);
    }

    public static boolean isYoutube(MediaSource source, Context context) {
        return is(source, context, ResourceIds.video_source_youtube);
    }

    public static boolean isDailymotion(MediaSource source, Context context) {
        return is(source, context, ResourceIds.video_source_dailymotion);
    }

    public static boolean isNicovideo(MediaSource source, Context context) {
        return is(source, context, ResourceIds.video_source_nicovideo);
    }

    public static boolean isYouku(MediaSource source, Context context) {
        return is(source, context, ResourceIds.video_source_youku);
    }

    public static boolean isSource56(MediaSource source, Context context) {
        return is(source, context, ResourceIds.video_source_56);
    }

    public static boolean isVeoh(MediaSource source, Context context) {
        return is(source, context, ResourceIds.video_source_veoh);
    }

    public static boolean isAll(MediaSource source, Context context) {
        return is(source, context, ResourceIds.video_source_all);
    }
}

package playmusic.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.app.music.player.resource.ArrayResources;
import com.app.resource.Integers;
import com.app.resource.ResourceArrays;

public class AppSettings {

    private static final String KEY_CACHE_CAPACITY = "cacheCapacity";
    private static final String KEY_VIDEO_QUALITY = "videoQuality";
    private static final String KEY_NICOVIDEO_EMAIL = "nicovideoEmail";
    private static final String KEY_NICOVIDEO_PASSWORD = "nicovideoPassword";
    private static final String KEY_NICOVIDEO_SESSION_COOKIE = "nicovideoSessionCookie";
    private static final String KEY_REPEAT_MODE = "repeatMode";
    private static final String KEY_SHUFFLE_MODE = "shuffleMode";
    private static final String KEY_FIRST_BOOT = "firstBoot";

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** @return the index of the capacity in {@code cache_capacity_list} */
    private static int getCacheCapacity(Context context) {
        int defaultIndex = context.getResources().getInteger(Integers.appsettings__default_cache_capacity);
        return getPreferences(context).getInt(KEY_CACHE_CAPACITY, defaultIndex);
    }

    public static void setCacheCapacity(Context context, int index) {
        getPreferences(context).edit().putInt(KEY_CACHE_CAPACITY, index).apply();
    }

    public static String getCacheCapacityLabel(Context context) {
        return context.getResources().getStringArray(ResourceArrays.cache_capacity_list)[getCacheCapacity(context)];
    }

    /**
     * @return the cache capacity in bytes, -1 for unlimited (index 0); index 1 is 64 MB, each next one doubles
     */
    public static long getCacheCapacityBytes(Context context) {
        int index = getCacheCapacity(context);
        return index == 0 ? -1 : (32L << index) * 1024 * 1024;
    }

    public static void setVideoQuality(Context context, int index) {
        getPreferences(context).edit().putInt(KEY_VIDEO_QUALITY, index).apply();
    }

    public static String getVideoQualityLabel(Context context) {
        return context.getResources().getStringArray(ArrayResources.video_quality_list)[getPreferences(context)
                .getInt(KEY_VIDEO_QUALITY, 0)];
    }

    /** @return the stored NicoNico account, or null when none is stored */
    public static Credentials getNicovideoCredentials(Context context) {
        SharedPreferences prefs = getPreferences(context);
        if (TextUtils.isEmpty(prefs.getString(KEY_NICOVIDEO_EMAIL, null))) {
            return null;
        }
        Credentials credentials = new Credentials();
        credentials.email = prefs.getString(KEY_NICOVIDEO_EMAIL, null);
        credentials.password = prefs.getString(KEY_NICOVIDEO_PASSWORD, null);
        credentials.sessionCookie = prefs.getString(KEY_NICOVIDEO_SESSION_COOKIE, null);
        return credentials;
    }

    public static void setNicovideoCredentials(Context context, Credentials credentials) {
        getPreferences(context).edit()
                .putString(KEY_NICOVIDEO_EMAIL, credentials.email)
                .putString(KEY_NICOVIDEO_PASSWORD, credentials.password)
                .putString(KEY_NICOVIDEO_SESSION_COOKIE, credentials.sessionCookie)
                .apply();
    }

    /** @return 0: no repeat, 1: repeat the playlist, 2: repeat the current video */
    public static int getRepeatMode(Context context) {
        return getPreferences(context).getInt(KEY_REPEAT_MODE, 0);
    }

    public static void cycleRepeatMode(Context context) {
        getPreferences(context).edit().putInt(KEY_REPEAT_MODE, (getRepeatMode(context) + 1) % 3).apply();
    }

    /** @return 0: play in order, 1: shuffle */
    public static int getShuffleMode(Context context) {
        return getPreferences(context).getInt(KEY_SHUFFLE_MODE, 0);
    }

    /** @return the new shuffle mode */
    public static int cycleShuffleMode(Context context) {
        int mode = (getShuffleMode(context) + 1) % 2;
        getPreferences(context).edit().putInt(KEY_SHUFFLE_MODE, mode).apply();
        return mode;
    }

    public static boolean isFirstBoot(Context context) {
        return getPreferences(context).getBoolean(KEY_FIRST_BOOT, true);
    }

    public static void setFirstBoot(Context context, boolean firstBoot) {
        getPreferences(context).edit().putBoolean(KEY_FIRST_BOOT, firstBoot).apply();
    }
}

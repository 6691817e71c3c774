package playmusic.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class VideoCachePrefs {

    private static final String PREFS_NAME = "videoCache";
    /** also read by the tab badge's listener */
    private static final String KEY_BADGE_COUNT = "videoCacheBadgeCount";
    private static final String KEY_LOCKED = "videoCacheLocked";
    private static final String KEY_CONFIRM_NEVER_SHOWN = "videoCacheConfirmNeverShown";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** @return the number of videos cached since the cache tab was last opened */
    public static int getVideoCacheBadgeCount(Context context) {
        return getPreferences(context).getInt(KEY_BADGE_COUNT, 0);
    }

    public static void resetVideoCacheBadgeCount(Context context) {
        getPreferences(context).edit().putInt(KEY_BADGE_COUNT, 0).apply();
    }

    public static void incrementVideoCacheBadgeCount(Context context) {
        getPreferences(context).edit().putInt(KEY_BADGE_COUNT, getVideoCacheBadgeCount(context) + 1).apply();
    }

    public static boolean isVideoCacheLocked(Context context) {
        return getPreferences(context).getBoolean(KEY_LOCKED, false);
    }

    public static void setVideoCacheLocked(Context context, boolean locked) {
        getPreferences(context).edit().putBoolean(KEY_LOCKED, locked).apply();
    }

    public static boolean isVideoCacheConfirmNeverShown(Context context) {
        return getPreferences(context).getBoolean(KEY_CONFIRM_NEVER_SHOWN, false);
    }

    public static void setVideoCacheConfirmNeverShown(Context context, boolean neverShown) {
        getPreferences(context).edit().putBoolean(KEY_CONFIRM_NEVER_SHOWN, neverShown).apply();
    }
}

package playmusic.android.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Serves the search keywords ({@link SearchKeywordsContract}) under its own authority.
 */
public class SearchKeywordContentProvider extends VideoCacheContentProvider {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".searchkeyword";
    }

    public static Uri getContentUri(Context context, String path) {
        return Uri.parse("content://" + getAuthority(context) + "/" + path);
    }
}

package playmusic.android.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.app.resource.Integers;
import com.app.resource.ResourceIds;

import playmusic.android.provider.SearchKeywordContentProvider;
import playmusic.android.provider.SearchKeywordsContract;

public class SearchKeywordUtil {

    /**
     * Saves the keyword as the newest one and keeps only the newest
     * {@code appsettings__max_search_keywords} keywords.
     */
    public static void saveSearchKeyword(Context context, String keyword) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = SearchKeywordContentProvider.getContentUri(context, SearchKeywordsContract.CONTENT_URI);

        ContentValues values = new ContentValues();
        values.put("updated", System.currentTimeMillis());
        if (cr.update(uri, values, "keyword = ?", new String[] { keyword }) == 0) {
            values.put("keyword", keyword);
            values.put("created", System.currentTimeMillis());
            cr.insert(uri, values);
        }

        int max = context.getResources().getInteger(Integers.appsettings__max_search_keywords);
        cr.delete(uri, context.getString(ResourceIds.sqls__delete_search_tables_where),
                new String[] { String.valueOf(max) });
    }

    public static void clearSearchKeywords(Context context) {
        context.getContentResolver().delete(
                SearchKeywordContentProvider.getContentUri(context, SearchKeywordsContract.CONTENT_URI), null, null);
    }
}

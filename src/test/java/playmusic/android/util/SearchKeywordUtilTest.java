package playmusic.android.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playmusic.android.provider.SearchKeywordContentProvider;
import playmusic.android.provider.SearchKeywordsContract;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchKeywordUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** the keyword history as the search screen lists it */
    private List<String> history() {
        Cursor c = context.getContentResolver().query(
                SearchKeywordContentProvider.getContentUri(context, SearchKeywordsContract.CONTENT_URI), null, null,
                null, "updated DESC");
        List<String> keywords = new ArrayList<String>();
        while (c.moveToNext()) {
            keywords.add(c.getString(c.getColumnIndex("keyword")));
        }
        c.close();
        return keywords;
    }

    private void search(String keyword) throws InterruptedException {
        SearchKeywordUtil.saveSearchKeyword(context, keyword);
        Thread.sleep(2);
    }

    @Test
    public void newestKeywordsAreKeptUpToTheMaximumAndCleared() throws InterruptedException {
        for (int i = 1; i <= 11; i++) {
            search("k" + i);
        }
        assertEquals("[k11, k10, k9, k8, k7, k6, k5, k4, k3, k2]", history().toString());

        // searching an old keyword again makes it the newest, without a second entry
        search("k2");
        search("k12");
        assertEquals("[k12, k2, k11, k10, k9, k8, k7, k6, k5, k4]", history().toString());

        SearchKeywordUtil.clearSearchKeywords(context);
        assertEquals("[]", history().toString());
    }
}

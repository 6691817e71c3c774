package playmusic.android.provider;

/** search keywords, served by {@link SearchKeywordContentProvider} */
public class SearchKeywordsContract {
    public static final String CONTENT_URI = "search_keywords";
}

/*
 * Unchecked exception for search failures; GoogleSearchHtmlParser wraps HTML read errors in it so
 * that callers need not declare IOException.
 */
package playmusic.android.feed;

public class SearchException extends RuntimeException {
    private static final long serialVersionUID = -3839724810226817695L;

    public SearchException() {
        super();
    }

    public SearchException(String detailMessage) {
        super(detailMessage);
    }

    public SearchException(Throwable throwable) {
        super(throwable);
    }

    public SearchException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}

package playmusic.android.activity.ads;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that keeps a reference to the activity it belongs to.
 */
public class ActivityWebViewClient extends WebViewClient
{
    /**
     * Held for subclasses, which read it through getActivity(); set once by the constructor.
     */
    private Activity activity;

    public ActivityWebViewClient(Activity activity)
    {
        this.activity = activity;

    }

    protected Activity getActivity()
    {
        return activity;
    }

}

package playmusic.android.activity.ads;

import android.os.Bundle;
import android.webkit.WebView;

import com.app.resource.Ids;
import com.app.resource.Layouts;

/**
 * Shows the page of the intent's data URL.
 */
public class SimpleWebViewActivity extends WebViewActivity
{
    @Override
    protected WebView createWebView()
    {
        setContentView(Layouts.webview);
        return (WebView) findViewById(Ids.webview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWebView().loadUrl(getIntent().getData().toString());
    }
}

/*
 * Hosts a WebView that opens the URL passed as the intent's data. Pages on twitter or facebook
 * URLs get a plain activity-bound client, and all other pages get the intercepting client.
 * JavaScript, plugins and zoom are switched on. Cookie syncing runs only while the activity is in
 * the foreground, and Back walks the page history before closing.
 */
package playmusic.android.activity.ads;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvanor.android.web.client.ProgressChromeClient;
import com.velvanor.android.web.client.UrlInterceptClient;

public abstract class WebViewActivity extends BannerAdActivity
{
    /**
     * Stays empty when the intent has no data, so neither social pattern matches.
     */
    private String url = "";

    private WebView webView;

    protected abstract WebView createWebView();

    protected WebView getWebView()
    {
        return webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before content is added, hence before super.onCreate.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent.getData() != null){
            url = intent.getData().toString();
        }
        
        // The subclass builds the view; it is configured only after url is read, because the
        // client choice depends on it.
        webView = createWebView();
        configureWebView(webView);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    protected WebViewClient createWebViewClient()
    {
    	return new ActivityWebViewClient( this );
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView)
    {
    	// matches needs the whole string to fit, so the surrounding ".*" turns this into a
    	// contains test.
    	if (url.matches(".*twitter.*") || url.matches(".*facebook.*") )
    		webView.setWebViewClient(createWebViewClient());
    	else
    		webView.setWebViewClient(UrlInterceptClient.createClient(this));
    	webView.setWebChromeClient(new ProgressChromeClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBuiltInZoomControls(true);
    }

    @Override
    public void onBackPressed()
    {
        // Back goes to the previous page while there is history and closes the activity only at
        // the first page.
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        }
        else {
            finish();
        }
    }

}

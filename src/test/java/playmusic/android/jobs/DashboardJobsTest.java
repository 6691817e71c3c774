package playmusic.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import com.app.resource.Ids;
import com.velvanor.android.web.client.UrlInterceptClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.activity.ads.ActivityWebViewClient;
import playmusic.android.activity.ads.SimpleWebViewActivity;
import playmusic.android.service.MediaPlayerService;

/** The dashboard's links in the app's web view; sharing the app (dashboard) and a video (player). */
public class DashboardJobsTest extends JobStart {

    /** An app on the device that takes the intents of the filter. */
    static void install(String packageName, IntentFilter filter) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(activity);
        packages.addIntentFilterForActivity(activity, filter);
    }

    /** The share dialog's targets; picks the one with the label and returns the intent it started. */
    static Intent share(Activity activity, List<String> targets, String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(targets, shown(dialog.getListView()));
        shadowOf(dialog).clickOnItem(targets.indexOf(label));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuLinksOpenInTheWebView() {
        Activity dashboard = dashboard();
        Activity about = open(dashboard, Ids.menu_icon_about);
        WebView page = (WebView) about.findViewById(Ids.webview);
        assertEquals(SimpleWebViewActivity.class, about.getClass());
        assertEquals("http://app.example/page/about", shadowOf(page).getLastLoadedUrl());
        assertEquals(UrlInterceptClient.class, shadowOf(page).getWebViewClient().getClass());

        page = (WebView) open(dashboard, Ids.menu_icon_twitter).findViewById(Ids.webview);
        assertEquals("http://twitter.example/intent/tweet?text=Program&url=http%3A%2F%2Fapp.example%2F",
                shadowOf(page).getLastLoadedUrl());
        assertEquals(ActivityWebViewClient.class, shadowOf(page).getWebViewClient().getClass());
    }

    @Test
    public void shareTheAppThroughTheInstalledTargets() {
        Activity dashboard = dashboard();
        String message = dashboard.getString(com.app.resource.ResourceIds.app_description);
        tap(dashboard, Ids.menu_icon_share); // neither LINE nor WhatsApp installed
        Intent tweet = share(dashboard, Arrays.asList("Twitter", "Facebook", "Other apps"), "Twitter");
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        assertEquals(Uri.parse("https://twitter.com/intent/tweet").buildUpon().appendQueryParameter("text", message)
                .appendQueryParameter("url", "").build(), tweet.getData());

        IntentFilter line = new IntentFilter(Intent.ACTION_VIEW);
        line.addDataScheme("line");
        install("jp.naver.line.android", line);
        tap(dashboard, Ids.menu_icon_share);
        Intent toLine = share(dashboard, Arrays.asList("LINE", "Twitter", "Facebook", "Other apps"), "LINE");
        assertEquals(Uri.parse("line://msg/text").buildUpon().appendPath(message).build(), toLine.getData());
    }

    @Test
    public void shareAVideoFromThePlayer() throws Exception {
        // the player opened as far as its menu: its playback service left unbound
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaPlayerService.class));
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        install("com.example.mail", send);

        Activity tabs = open(dashboard(), Ids.button_ranking);
        tap(tabs, Ids.button_youtube_ranking);
        tapRow(tabs, "Faye North - Hidden Thunder");
        Activity player = started(tabs);
        assertEquals(VideoPlayActivity.class, player.getClass());
        shadowOf(player).clickMenuItem(Ids.menu_share);
        wait(1);
        Intent chooser = share(player, Arrays.asList("Twitter", "Facebook", "Other apps"), "Other apps");
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mail", mail.getPackage());
        assertEquals("Faye North - Hidden Thunder | London Live Session http://www.youtube.com/watch?v=AMsI_z0oaWd",
                mail.getStringExtra(Intent.EXTRA_TEXT));

        tap(tabs, Ids.button_source_dailymotion);
        tapRow(tabs, "Gina Stone - Restless Story");
        player = started(tabs);
        shadowOf(player).clickMenuItem(Ids.menu_share);
        wait(1);
        Intent tweet = share(player, Arrays.asList("Twitter", "Facebook", "Other apps"), "Twitter");
        assertEquals("Gina Stone - Restless Story clip officiel", tweet.getData().getQueryParameter("text"));
        assertEquals("http://www.dailymotion.com/video/xti1ex3", tweet.getData().getQueryParameter("url"));
    }
}

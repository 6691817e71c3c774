package playmusic.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TabHost;

import com.app.resource.Ids;

import java.util.Arrays;

import org.junit.Test;

import playmusic.android.activity.DashboardActivity;
import playmusic.android.activity.MainTabActivity;
import playmusic.android.util.ads.SGSplashActivity;

/**
 * The start: launcher -> splash -> dashboard -> its ranking button; prints what each screen shows
 * (README "Run").
 */
public class StartTest extends AppStart {

    @Test
    public void launcherSplashDashboardRanking() {
        SGSplashActivity splash = launch();
        wait(1);
        assertNull("the splash waits", shadowOf(splash).peekNextStartedActivity());
        wait(2);
        Activity dashboard = started(splash);
        System.out.println("Launcher -> SGSplashActivity -> " + dashboard.getClass().getSimpleName());
        assertEquals(DashboardActivity.class, dashboard.getClass());
        System.out.println("Dashboard: " + texts(dashboard.findViewById(Ids.frame_content)));
        assertEquals(Arrays.asList("Ranking", "Search", "Saved", "Playlists", "History",
                "More apps", "About", "Help", "Twitter", "Facebook", "Share", "Settings"),
                texts(dashboard.findViewById(Ids.frame_content)));

        Activity tabs = open(dashboard, Ids.button_ranking);
        assertEquals(MainTabActivity.class, tabs.getClass());
        TabHost host = (TabHost) tabs.findViewById(android.R.id.tabhost);
        System.out.println("Tabs: " + texts(host.getTabWidget()) + ", open: " + texts(host.getCurrentTabView()));
        System.out.println("Ranking tab: " + texts(tabs.findViewById(Ids.realtabcontent)));
        assertEquals(Arrays.asList("Ranking", "Search", "Saved", "Playlists", "History"), texts(host.getTabWidget()));
        assertEquals(Arrays.asList("Ranking"), texts(host.getCurrentTabView()));
        assertEquals(Arrays.asList("Popular videos", "Country charts", "Annual charts", "Artists A-Z"),
                texts(tabs.findViewById(Ids.realtabcontent)));
    }
}

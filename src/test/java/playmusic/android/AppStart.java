package playmusic.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import playmusic.android.util.ads.SGSplashActivity;
import stubserver.StubServers;

/**
 * The program's start under Robolectric, for the job tests to extend: the manifest's application,
 * the launcher intent to the splash, on to the dashboard, a dashboard button to its tab; the
 * replacement servers up (Conscrypt is off for the whole run: robolectric.properties), the real TabHost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStart.RealTabHost.class, AppStart.RealTabSpec.class})
public abstract class AppStart {
    @ClassRule
    public static final StubServers SERVERS = new StubServers();

    /** Robolectric's own TabHost shadows keep the tabs out of the TabWidget; these empty ones let the real TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** The splash as the launcher opens it, created, started and resumed. */
    protected static SGSplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SGSplashActivity.class, launcher).setup().get();
    }

    /** Lets the given time pass on the main looper. */
    protected static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Runs the main looper's due work until the given one has started an activity, waiting up to 20 s
     * for background work (AsyncTask, Volley) that posts back to it; the activity, created, started and resumed.
     */
    protected static Activity started(Activity from) {
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher through the splash (past its delay and its ad request) to the dashboard. */
    protected static Activity dashboard() {
        SGSplashActivity splash = launch();
        wait(3);
        return started(splash);
    }

    /** The screen that a dashboard button (com.app.resource.Ids.button_ranking, ...) opens. */
    protected static Activity open(Activity dashboard, int buttonId) {
        dashboard.findViewById(buttonId).performClick();
        return started(dashboard);
    }

    /** Taps the main tabs' tab with the label. */
    protected static void tab(Activity tabs, String label) {
        TabWidget widget = ((TabHost) tabs.findViewById(android.R.id.tabhost)).getTabWidget();
        for (int i = 0; i < widget.getTabCount(); i++) {
            if (texts(widget.getChildTabViewAt(i)).contains(label)) {
                View tab = widget.getChildTabViewAt(i);
                if (!tab.performClick()) {
                    // the badge wraps the cache tab's view, which keeps the tab's click listener
                    ((ViewGroup) tab).getChildAt(0).performClick();
                }
                wait(0);
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    /** The texts of the visible text views under a view (attached or not), in layout order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        } else if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of the shown text views and buttons under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}

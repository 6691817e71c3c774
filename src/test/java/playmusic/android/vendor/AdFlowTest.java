package playmusic.android.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;

import com.app.resource.Ids;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import playmusic.android.activity.DashboardActivity;
import playmusic.android.util.ads.SGSplashActivity;

/**
 * The ads at the start and the exit against the replacement ad servers: the splash's Backflip ad from
 * ads.example (served for the ja_JP locale in stubs/data/ads.tsv, none for en_US) and its access log on
 * log.example; the Saved tab's optional Bead ad from d.promo-server.example; the dashboard's back key,
 * with no exit ad id set, leaves at once.
 */
public class AdFlowTest extends VendorStart {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void splashAdClosesToDashboardAndBackLeaves() {
        Locale.setDefault(Locale.JAPAN);
        SGSplashActivity splash = launch();
        wait(3);
        assertTrue("the splash ad shows", until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog ad = ShadowDialog.getLatestDialog();
        wait(2);
        List<ImageView> images = images(ad.getWindow().getDecorView());
        Drawable image = images.get(0).getDrawable();
        System.out.println("Splash (ja_JP): ad " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight()
                + ", close button " + (images.get(1).isShown() ? "shown" : "hidden"));
        assertEquals(Arrays.asList(320, 480, true), Arrays.asList(image.getIntrinsicWidth(), image.getIntrinsicHeight(), images.get(1).isShown()));
        assertNull("the splash waits for the ad", shadowOf(splash).peekNextStartedActivity());
        assertTrue("the access log keeps its cookie", CookieManager.getInstance().getCookie("log.example").startsWith("uid="));

        images.get(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Activity dashboard = started(splash);
        System.out.println("Close -> " + dashboard.getClass().getSimpleName());
        assertFalse(ad.isShowing());
        assertEquals(DashboardActivity.class, dashboard.getClass());

        // the Saved tab loads its optional ad (shown before a cache action): data and image kept in the app's files
        open(dashboard, Ids.button_cache);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(until(() -> new File(app.getFilesDir(), "__bead_opt_image__example-optional").exists()));
        System.out.println("Saved tab: optional ad " + Arrays.toString(app.fileList()));

        // back on the dashboard: no exit ad id is set, so it leaves without one
        dashboard.onBackPressed();
        System.out.println("Back -> finishing " + dashboard.isFinishing());
        assertTrue(dashboard.isFinishing());

        // en_US: no splash ad is served, the splash goes on after its delay
        Locale.setDefault(Locale.US);
        Dialog last = ShadowDialog.getLatestDialog();
        assertEquals(DashboardActivity.class, dashboard().getClass());
        assertTrue(last == ShadowDialog.getLatestDialog());
    }

    /** The image views under a view, in layout order. */
    static List<ImageView> images(View view) {
        List<ImageView> images = new ArrayList<ImageView>();
        if (view instanceof ImageView) {
            images.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                images.addAll(images(((ViewGroup) view).getChildAt(i)));
            }
        }
        return images;
    }
}

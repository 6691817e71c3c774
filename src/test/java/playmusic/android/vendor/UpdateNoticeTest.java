package playmusic.android.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * V1 update check and V2 pull notice at the dashboard's start, against the replacement servers
 * appversion.android.playmusic and appln.android.playmusic (stubs/data/app-releases.tsv, app-notices.tsv).
 */
public class UpdateNoticeTest extends VendorStart {

    @After
    public void restoreData() {
        System.clearProperty("stubserver.data.app-releases.tsv");
    }

    @Test
    public void updateDialogLaterThenEachNoticeOnce() {
        dashboard();
        AlertDialog update = nextDialog(null);
        System.out.println("Dashboard (1.0, 1.1 served): " + describe(update));
        assertEquals("Program 1.1 is available: charts load faster. Update now? [Later] [Update]", describe(update));
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        AlertDialog notice = nextDialog(update);
        System.out.println("then, sequence -1: " + describe(notice));
        assertEquals("Annual charts now go back to 1975. [Cancel] [Open]", describe(notice));
        notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // the next start: "Later" holds the check off for a week; the notice after the one shown
        Activity dashboard = dashboard();
        AlertDialog next = nextDialog(notice);
        System.out.println("Second start, sequence 1: " + describe(next));
        assertEquals("Saved videos can now be added to playlists. [Cancel] [Read more]", describe(next));
        next.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("http://www.example.com/program/news/2", opened.getDataString());

        // no newer notice, no check due: nothing shows
        dashboard();
        assertFalse(until(() -> ShadowAlertDialog.getLatestAlertDialog() != next, 3000));
        System.out.println("Third start, sequence 2: no dialog");
    }

    @Test
    public void noDialogWithoutNewerVersion() {
        System.setProperty("stubserver.data.app-releases.tsv",
                "playmusic.android\t1\t1.0\tmarket://details?id=playmusic.android\tProgram 1.0 is available.\t");
        dashboard();
        AlertDialog first = nextDialog(null);
        System.out.println("Dashboard (only 1.0 served): " + describe(first));
        assertEquals("Annual charts now go back to 1975. [Cancel] [Open]", describe(first));
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // no release served at all (the server answers 404): no update dialog before the next notice either
        System.setProperty("stubserver.data.app-releases.tsv", "");
        RuntimeEnvironment.getApplication().getSharedPreferences("UpdateChecker", 0).edit().clear().commit();
        dashboard();
        AlertDialog second = nextDialog(first);
        assertEquals("Saved videos can now be added to playlists. [Cancel] [Read more]", describe(second));
        assertEquals("failed check: the next one in a day", 2,
                RuntimeEnvironment.getApplication().getSharedPreferences("UpdateChecker", 0).getInt("lastCheckedStats.status", 0));
    }
}

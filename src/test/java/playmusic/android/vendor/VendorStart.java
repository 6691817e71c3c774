package playmusic.android.vendor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

import playmusic.android.AppStart;

/** The start, with waits for the vendor SDK's background work (its requests run in AsyncTasks and threads). */
public abstract class VendorStart extends AppStart {

    /** Runs the main looper's due work until the condition holds (up to 20 s); false if it never did. */
    static boolean until(BooleanSupplier condition) {
        return until(condition, 20000);
    }

    /** Runs the main looper's due work until the condition holds (up to the given time); false if it never did. */
    static boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** The next alert dialog shown after the given one (null: any), waiting for it. */
    static AlertDialog nextDialog(AlertDialog after) {
        assertTrue("a dialog shows", until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != after && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A dialog's message and its negative, positive and neutral buttons' labels. */
    static String describe(AlertDialog dialog) {
        StringBuilder text = new StringBuilder(String.valueOf(shadowOf(dialog).getMessage()));
        for (int which : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null && dialog.getButton(which).getVisibility() == android.view.View.VISIBLE) {
                text.append(" [").append(dialog.getButton(which).getText()).append("]");
            }
        }
        return text.toString();
    }
}

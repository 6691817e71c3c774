package playmusic.android.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import common.push.PushManager;
import common.push.v3.activity.PushDialogActivity;
import playmusic.android.GCMIntentService;

/**
 * V3 push: the dashboard registers with GCM; GCM's answer (played here, as GCM itself is a stand-in)
 * registers the device on the push server (android.playmusic); a message shows in a dialog in the
 * foreground (its block button reports to the server) and in the status bar in the background.
 */
public class PushTest extends VendorStart {

    @Test
    public void registerShowAndBlock() throws Exception {
        dashboard();
        Application app = RuntimeEnvironment.getApplication();
        fromGcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "gcm-1"));
        assertTrue(until(() -> PushManager.getPreferences(app).contains("pushApiToken")));
        String token = PushManager.getPreferences(app).getString("pushApiToken", null);
        System.out.println("Registered: pushApiToken=" + token);
        assertNotNull(token);

        fromGcm(message("7"));
        assertTrue(until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(PushDialogActivity.class.getName(), shown.getComponent().getClassName());
        Robolectric.buildActivity(PushDialogActivity.class, shown).setup();
        AlertDialog dialog = nextDialog(null);
        System.out.println("Foreground message: " + shadowOf(dialog).getTitle() + " / " + describe(dialog));
        assertEquals("New charts / The weekly charts are out. [Close] [Open] [Don't show again]",
                shadowOf(dialog).getTitle() + " / " + describe(dialog));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue("the block reaches the server", until(() -> post("/block.php", token, "7").contains("already blocked")));

        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        fromGcm(message("8"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(until(() -> shadowOf(notifications).getNotification(1) != null));
        Notification notification = shadowOf(notifications).getNotification(1);
        System.out.println("Background message: " + notification.tickerText + " / " + shadowOf(notification).getContentTitle()
                + " / " + shadowOf(notification).getContentText());
        assertEquals("New message / New charts / The weekly charts are out.", notification.tickerText + " / "
                + shadowOf(notification).getContentTitle() + " / " + shadowOf(notification).getContentText());
    }

    static Intent message(String id) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "New charts")
                .putExtra("body", "The weekly charts are out.").putExtra("message_id", id).putExtra("show_block_button", "true");
    }

    /** Delivers an intent as GCM does: a broadcast to the app, which GCM's receiver hands to the app's GCM service. */
    static void fromGcm(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent.addCategory(app.getPackageName()));
        assertTrue(until(() -> shadowOf(app).peekNextStartedService() != null));
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);
    }

    /** Posts {package_id, token, message_id} to the push server as the app's block does; the server's meta.msg. */
    static String post(String path, String token, String messageId) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL("http://android.playmusic" + path).openConnection();
            con.setDoOutput(true);
            try (OutputStream out = con.getOutputStream()) {
                out.write(("{\"package_id\":\"playmusic.android\",\"token\":\"" + token + "\",\"message_id\":\"" + messageId + "\"}")
                        .getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = con.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

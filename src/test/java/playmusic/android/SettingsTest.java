package playmusic.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.app.resource.Ids;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen's cache capacity (trims the oldest saved files past it), cache deletion and video quality. */
public class SettingsTest extends PlayStart {

    private static List<String> settings(Activity screen) {
        return texts(screen.findViewById(Ids.realtabcontent));
    }

    private static AlertDialog dialog() {
        wait(0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void cacheCapacityTrimsTheOldestSavedFilesAndQualityIsPicked() throws IOException {
        // three videos saved earlier, 30 MB each, oldest first
        for (int i = 0; i < 3; i++) {
            File file = saved("video" + i);
            file.getParentFile().mkdirs();
            try (RandomAccessFile sparse = new RandomAccessFile(file, "rw")) {
                sparse.setLength(30L << 20);
            }
            file.setLastModified(1400000000000L + i * 60000L);
        }
        Activity dashboard = dashboard();
        Activity screen = open(dashboard, Ids.menu_icon_settings);
        until("the cache's size", () -> settings(screen).get(1).equals("Delete the cache (90.0MB used)"));
        assertEquals(Arrays.asList("Cache capacity: 1024 MB", "Delete the cache (90.0MB used)", "Video quality: Auto",
                "niconico account"), settings(screen));

        screen.findViewById(Ids.button_cache_capacity).performClick();
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("Cache capacity: 64 MB", settings(screen).get(0));
        Activity again = open(dashboard, Ids.menu_icon_settings);
        until("trimmed", () -> settings(again).get(1).equals("Delete the cache (60.0MB used)"));
        assertEquals(Arrays.asList(false, true, true),
                Arrays.asList(saved("video0").exists(), saved("video1").exists(), saved("video2").exists()));

        again.findViewById(Ids.button_video_quality).performClick();
        AlertDialog quality = dialog();
        assertEquals(Arrays.asList("Auto", "Low", "Low only", "High"), texts(quality.getListView()));
        shadowOf(quality).clickOnItem(3);
        assertEquals("Video quality: High", settings(again).get(2));
    }

    @Test
    public void deletingTheCacheReportsItsStartAndEnd() throws IOException {
        File file = saved("video0");
        file.getParentFile().mkdirs();
        try (RandomAccessFile sparse = new RandomAccessFile(file, "rw")) {
            sparse.setLength(5L << 20);
        }
        Activity screen = open(dashboard(), Ids.menu_icon_settings);
        until("the cache's size", () -> settings(screen).get(1).equals("Delete the cache (5.0MB used)"));

        screen.findViewById(Ids.button_delete_cache).performClick();
        AlertDialog confirm = dialog();
        assertEquals(Arrays.asList("Delete all saved videos?", "Cancel", "Delete"), texts(confirm.getWindow().getDecorView()));
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runServices();
        assertTrue(file.exists());

        screen.findViewById(Ids.button_delete_cache).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("deleted", () -> settings(screen).get(1).equals("Delete the cache (0.0MB used)"));
        assertTrue(ShadowToast.showedToast("Deleting the cache…"));
        assertEquals("Cache deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(Ids.button_delete_cache).isEnabled());
        assertFalse(file.exists());
    }
}

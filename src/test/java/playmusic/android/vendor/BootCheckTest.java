package playmusic.android.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import playmusic.android.entity.Video;
import playmusic.android.service.VideoCacheService;
import playmusic.android.util.VideoCacheManager;
import playmusic.android.util.VideoCachePrefs;

/**
 * V7 boot check at the application's start against acclog.lock.example (stubs/data/boot-allow.tsv): version
 * 1.0 of playmusic.android is on the list, so saving a video to the cache goes ahead.
 */
public class BootCheckTest extends VendorStart {

    @Test
    public void allowListedVersionSaves() {
        assertEquals("cache saving starts", VideoCacheService.class.getName(), saveAfterStart().getComponent().getClassName());
    }

    /** From the launcher to the dashboard, once the boot check has answered: the save of a video the user asks for (null: none). */
    static Intent saveAfterStart() {
        FragmentActivity dashboard = (FragmentActivity) dashboard();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("the boot check answers", until(() -> VideoCachePrefs.getPreferences(app).contains("videoCacheLocked")));
        System.out.println("Boot check: locked=" + VideoCachePrefs.isVideoCacheLocked(app));
        Video video = new Video();
        video.videoId = "Bm2xTmHqFzs";
        video.title = "A song";
        shadowOf(app).clearStartedServices();
        VideoCacheManager.startCaching(app, dashboard.getSupportFragmentManager(), video);
        return shadowOf(app).getNextStartedService();
    }
}

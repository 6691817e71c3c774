package playmusic.android.vendor;

import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * V7 boot check when the server's allow-list no longer holds the app's version (switched through the
 * server's data before the application starts): saving to the cache is locked.
 */
public class BootCheckLockTest extends VendorStart {

    @BeforeClass
    public static void onlyAnOlderVersionAllowed() {
        System.setProperty("stubserver.data.boot-allow.tsv", "playmusic.android\t0.9");
    }

    @AfterClass
    public static void restoreData() {
        System.clearProperty("stubserver.data.boot-allow.tsv");
    }

    @Test
    public void versionOffTheListLocksSaving() {
        assertNull("no cache saving starts", BootCheckTest.saveAfterStart());
    }
}

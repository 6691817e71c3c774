package playmusic.android;

/**
 * Sizes of the screens' network caches.
 */
public class AppConfig {
    /** disk cache of a request queue, in bytes */
    public static final int REQUEST_QUEUE_CONFIG = 10 * 1000 * 1000;

    /** disk cache of an image loader's request queue, in bytes */
    public static final int IMAGE_CACHE_SIZE = 10 * 1000 * 1000;
}

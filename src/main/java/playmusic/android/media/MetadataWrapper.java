/*
 * Reaches MediaPlayer.getMetadata and the android.media.Metadata class through reflection, so this
 * code compiles and runs even where those members can't be called directly. fromPlayer wraps
 * whatever getMetadata returns. has and getBoolean look up the Metadata class again on each call
 * and invoke its methods by name. Any reflection failure becomes false, and fromPlayer turns one
 * into null.
 */
package playmusic.android.media;

import android.media.MediaPlayer;

/**
 * android.media.Metadata をリフレクションで扱うラッパー
 */
public class MetadataWrapper {
    /**
     * Key values meant to be passed to has and getBoolean.
     */
    public static final int PAUSE_AVAILABLE = 29;
    public static final int SEEK_BACKWARD_AVAILABLE = 30;
    public static final int SEEK_FORWARD_AVAILABLE = 31;

    /**
     * Object returned by getMetadata; it is not null once wrapped, because fromPlayer only wraps a
     * non-null result.
     */
    private Object metadata;

    /**
     * Returns null when getMetadata is missing, throws, or returns null, so callers must
     * null-check before calling has or getBoolean.
     */
    public static MetadataWrapper fromPlayer(MediaPlayer player, boolean updateOnly, boolean applyFilter) {
        MetadataWrapper wrapper = null;
        try {
            Object result = MediaPlayer.class.getMethod("getMetadata", boolean.class, boolean.class)
                    .invoke(player, updateOnly, applyFilter);
            wrapper = result != null ? new MetadataWrapper(result) : null;
        } catch (Exception e) {
            // getMetadata が使えない場合は null
        }
        return wrapper;
    }

    private MetadataWrapper(Object metadata) {
        this.metadata = metadata;
    }

    public boolean has(int key) {
        boolean result = false;
        Class<?> metadataClass = getMetadataClass();
        if (metadataClass != null) {
            try {
                // If invoke returns null, the unboxing cast throws NullPointerException, and the
                // catch turns that into false as well.
                result = (Boolean) metadataClass.getMethod("has", int.class).invoke(metadata, key);
            } catch (Exception e) {
                // 取得できない場合は false
            }
        }
        return result;
    }

    public boolean getBoolean(int key) {
        boolean result = false;
        Class<?> metadataClass = getMetadataClass();
        if (metadataClass != null) {
            try {
                result = (Boolean) metadataClass.getMethod("getBoolean", int.class).invoke(metadata, key);
            } catch (Exception e) {
                // 取得できない場合は false
            }
        }
        return result;
    }

    /**
     * Resolves the class anew on each call; null means the platform has no such class, and has and
     * getBoolean then return false without invoking anything.
     */
    public Class<?> getMetadataClass() {
        Class<?> metadataClass = null;
        try {
            metadataClass = Class.forName("android.media.Metadata");
        } catch (ClassNotFoundException e) {
            // クラスが無い場合は null
        }
        return metadataClass;
    }
}

package playmusic.android.entity;

/**
 * A video source the user can pick (its id is one of the {@code video_source_*} strings).
 */
public class MediaSource {
    public String id;

    public MediaSource(String id) {
        this.id = id;
    }
}

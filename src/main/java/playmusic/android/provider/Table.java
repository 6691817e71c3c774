package playmusic.android.provider;

public enum Table {
    VIDEO_CACHES("video_caches");

    /** the path of the table's rows under the provider's authority */
    public final String path;

    Table(String path) {
        this.path = path;
    }
}

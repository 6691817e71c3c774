package playmusic.android.provider;

/** cached video files */
public class VideoCacheContract {
    public static final String TABLE_NAME = "video_caches";
    public static final String PATH = TABLE_NAME;
}

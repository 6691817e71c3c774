package playmusic.android.provider;

/** videos that were played, referred to by the play counts */
public class VideosContract {
    public static final String TABLE_NAME = "videos";
    public static final String PATH = TABLE_NAME;
}

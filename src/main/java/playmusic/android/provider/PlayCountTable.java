package playmusic.android.provider;

/** play counts of the videos table's rows; queried with the video's values (video_*) as the play history */
public class PlayCountTable {
    public static final String TABLE_NAME = "play_counts";
    public static final String PATH = TABLE_NAME;
}

package playmusic.android.provider;

/** the play queue: the playing playlist's members in play order, with their cached video's values */
public class PlaylistContract {
    public static final String PATH = "play_queue";
}

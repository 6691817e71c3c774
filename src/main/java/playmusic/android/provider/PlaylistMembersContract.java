package playmusic.android.provider;

/** playlist members; queried with their cached video's values (video_id, video_cache_*) */
public class PlaylistMembersContract {
    public static final String TABLE_NAME = "playlist_members";
    public static final String PATH = TABLE_NAME;
}

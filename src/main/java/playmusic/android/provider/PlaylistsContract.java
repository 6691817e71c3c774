package playmusic.android.provider;

/** playlists */
public class PlaylistsContract {
    public static final String TABLE_NAME = "playlists";
    public static final String PATH = TABLE_NAME;
}

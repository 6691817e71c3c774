package playmusic.android.provider;

/** playlists */
public class PlaylistContract2 {
    public static final String TABLE_NAME = "playlists";
    public static final String PATH = TABLE_NAME;
}

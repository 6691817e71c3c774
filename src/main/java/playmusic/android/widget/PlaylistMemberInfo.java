package playmusic.android.widget;

/**
 * represent video in playlist
 */
public class PlaylistMemberInfo {
    /**
     * Playlist member _id paired with its video cache id, stored as a view tag.
     */
    public long playlistMemberId;
    public long videoCacheId;
}

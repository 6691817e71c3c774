package playmusic.android.service;

import playmusic.android.entity.Video;

/**
 * Told when the player goes on to another video of the playlist.
 */
public interface PlaybackCallback {
	void onPlaylistChanged(long playlistId, int position, Video video);
}

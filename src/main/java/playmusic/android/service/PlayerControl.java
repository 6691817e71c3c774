package playmusic.android.service;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.widget.MediaController;

import playmusic.android.entity.Video;

/**
 * The player of the service as the screens drive it: a single video, a video by its id, or a
 * playlist with its position, repeat and shuffle modes.
 */
public interface PlayerControl extends MediaController.MediaPlayerControl {
	void setDisplay(SurfaceHolder surfaceHolder);

	/** Shows the video on the surface; with replay the source is prepared again at the current position. */
	void setDisplay(SurfaceHolder surfaceHolder, boolean replay);

	void playVideo(Video video);

	void playVideoById(String videoId);

	void playFromPlaylist(long playlistId, int position);

	int getPlaylistSize();

	Video getCurrentVideo();

	int getPlaylistPosition();

	long getPlaylistId();

	/** Moves by the offset in the playlist and plays that video; false when there is none. */
	boolean movePlaylist(int offset);

	boolean moveToPosition(int position);

	void setPreparedListener(MediaPlayer.OnPreparedListener listener);

	void setCompletionListener(MediaPlayer.OnCompletionListener listener);

	void setBufferingListener(MediaPlayer.OnBufferingUpdateListener listener);

	void setErrorListener(MediaPlayer.OnErrorListener listener);

	void setPlaybackCallback(PlaybackCallback callback);

	int getVideoWidth();

	int getVideoHeight();

	/** 0: off, 1: all, 2: one */
	int getRepeatMode();

	/** 0: off, 1: on */
	int getShuffleMode();

	/** Goes on to the next repeat mode. */
	void updatePlayMode();

	/** Goes on to the next shuffle mode and orders the playlist by it. */
	void reloadPlaylist();
}

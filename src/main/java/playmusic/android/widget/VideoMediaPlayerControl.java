package playmusic.android.widget;

/**
 * The player as the {@link VideoMediaController} drives it.
 */
public interface VideoMediaPlayerControl {
    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    int getBufferPercentage();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void seekTo(int position);

    void pausePlayback();

    void startPlayback();

    /** Stops the playback and leaves the player. */
    void stopAndExit();

    boolean isFullScreen();

    void toggleFullScreen();

    int getAudioSessionId();

    /** The position in the playlist played, or -1 without one. */
    int getQueueIndex();

    void playPrevious();

    void playNext();

    /** 0: no repeat, 1: the playlist, 2: the video. */
    int getRepeatMode();

    /** Turns the repeat mode on to the next. */
    void updatePlayMode();

    /** 1 when the playlist plays shuffled, else 0. */
    int getShuffleMode();

    /** Turns the shuffle on or off, reordering the playlist. */
    void reloadPlaylist();

    /** 1 when the equalizer is on, else 0. */
    int getEqualizerState();

    void showEqualizerDialog();

    /** The title of the video played. */
    String getShareTitle();
}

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

    /** 1 when the equalizer is on, else 0. */
    int getEqualizerState();

    void showEqualizerDialog();

    /** The title of the video played. */
    String getShareTitle();
}

package playmusic.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.resource.Ids;
import com.app.resource.Layouts;

import java.util.Locale;

/**
 * The player's controls over the bottom of the video: play/pause, seek bar and times, previous and
 * next of the playlist, full screen, equalizer and stop. Shown by {@link #show(int)} until
 * {@link #hide()}.
 */
public class VideoMediaController extends FrameLayout {
    private static final int SHOW_PROGRESS = 1;

    private VideoMediaPlayerControl player;
    private ViewGroup anchor;
    private boolean showing;
    private boolean dragging;

    private SeekBar progress;
    private TextView endTime;
    private TextView currentTime;
    private TextView title;
    private ImageButton pauseButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private View fullScreenButton;
    private View equalizerButton;
    private View repeatButton;
    private View shuffleButton;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_PROGRESS) {
                int pos = setProgress();
                if (!dragging && showing && player != null && player.isPlaying()) {
                    sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 1000 - (pos % 1000));
                }
            }
        }
    };

    public VideoMediaController(Context context, boolean useFastForward) {
        super(context);
        View root = LayoutInflater.from(context).inflate(Layouts.media_controller, this, true);
        initControls(root);
        setVisibility(View.GONE);
    }

    private void initControls(View root) {
        pauseButton = (ImageButton) root.findViewById(Ids.pause);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
                show(0);
            }
        });
        nextButton = (ImageButton) root.findViewById(Ids.next);
        prevButton = (ImageButton) root.findViewById(Ids.prev);
        fullScreenButton = root.findViewById(Ids.fullscreen);
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.toggleFullScreen();
                }
            }
        });
        equalizerButton = root.findViewById(Ids.equalizer);
        equalizerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.showEqualizerDialog();
                }
            }
        });
        repeatButton = root.findViewById(Ids.repeat);
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.updatePlayMode();
                    refresh();
                }
            }
        });
        shuffleButton = root.findViewById(Ids.shuffle);
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.reloadPlaylist();
                    refresh();
                }
            }
        });
        root.findViewById(Ids.stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.stopAndExit();
                }
            }
        });
        progress = (SeekBar) root.findViewById(Ids.mediacontroller_progress);
        progress.setOnSeekBarChangeListener(seekListener);
        progress.setMax(1000);
        endTime = (TextView) root.findViewById(Ids.time);
        currentTime = (TextView) root.findViewById(Ids.time_current);
        title = (TextView) root.findViewById(Ids.title);
    }

    /** The controls stay until hidden: the player passes 0 (no timeout). */
    public void setDefaultTimeout(int timeout) {
    }

    public void setClickListeners(View.OnClickListener next, View.OnClickListener prev) {
        nextButton.setOnClickListener(next);
        prevButton.setOnClickListener(prev);
    }

    public void setMediaPlayer(VideoMediaPlayerControl player) {
        this.player = player;
        refresh();
    }

    /** Puts the controls over the bottom of the view (a FrameLayout holding the video). */
    public void setAnchorView(View view) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        anchor = (ViewGroup) view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        anchor.addView(this, params);
    }

    /** Shows the controls until hidden (the timeout is always 0). */
    public void show(int timeout) {
        if (!showing && anchor != null) {
            setVisibility(View.VISIBLE);
            showing = true;
        }
        refresh();
        handler.removeMessages(SHOW_PROGRESS);
        handler.sendEmptyMessage(SHOW_PROGRESS);
    }

    public void hide() {
        if (showing) {
            handler.removeMessages(SHOW_PROGRESS);
            setVisibility(View.GONE);
            showing = false;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Brings the buttons and the progress up to the player's state. */
    public void refresh() {
        if (player == null) {
            return;
        }
        setProgress();
        pauseButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        boolean inPlaylist = player.getQueueIndex() >= 0;
        nextButton.setVisibility(inPlaylist ? View.VISIBLE : View.GONE);
        prevButton.setVisibility(inPlaylist ? View.VISIBLE : View.GONE);
        fullScreenButton.setSelected(player.isFullScreen());
        equalizerButton.setVisibility(player.getAudioSessionId() != 0 ? View.VISIBLE : View.GONE);
        equalizerButton.setSelected(player.getEqualizerState() == 1);
        // 0: off, 1: the playlist, 2: the video
        repeatButton.setSelected(player.getRepeatMode() != 0);
        repeatButton.setActivated(player.getRepeatMode() == 2);
        shuffleButton.setVisibility(inPlaylist ? View.VISIBLE : View.GONE);
        shuffleButton.setSelected(player.getShuffleMode() == 1);
        title.setText(player.getShareTitle());
    }

    private void doPauseResume() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            if (player.canPause()) {
                player.pausePlayback();
            }
        } else {
            player.startPlayback();
        }
        refresh();
    }

    private int setProgress() {
        if (player == null || dragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (duration > 0) {
            progress.setProgress((int) (1000L * position / duration));
        }
        progress.setSecondaryProgress(player.getBufferPercentage() * 10);
        endTime.setText(stringForTime(duration));
        currentTime.setText(stringForTime(position));
        return position;
    }

    static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            show(0);
            dragging = true;
            handler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
            if (fromUser && player != null) {
                long position = (long) player.getDuration() * value / 1000L;
                player.seekTo((int) position);
                currentTime.setText(stringForTime((int) position));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            setProgress();
            show(0);
        }
    };
}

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
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.resource.Ids;
import com.app.resource.Layouts;

import java.util.Locale;

/**
 * The player's controls over the bottom of the video: play/pause, seek bar and times, previous and
 * next of the playlist, full screen, equalizer and stop. Shown by {@link #show(int)} until
 * {@link #hide()} (or for the timeout given).
 */
public class VideoMediaController extends FrameLayout {
    private static final int SHOW_PROGRESS = 1;
    private static final int FAST_FORWARD_MS = 15000;
    private static final int REWIND_MS = 5000;

    private final boolean useFastForward;
    private VideoMediaPlayerControl player;
    private ViewGroup anchor;
    private boolean showing;
    private boolean dragging;
    private int defaultTimeout = 3000;
    private View.OnClickListener nextListener;
    private View.OnClickListener prevListener;

    private ProgressBar progress;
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

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public VideoMediaController(Context context, boolean useFastForward) {
        super(context);
        this.useFastForward = useFastForward;
        View root = LayoutInflater.from(context).inflate(Layouts.media_controller, this, true);
        initControls(root);
        setVisibility(View.GONE);
    }

    private void initControls(View root) {
        pauseButton = (ImageButton) root.findViewById(Ids.pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPauseResume();
                    show(defaultTimeout);
                }
            });
        }
        View ffwd = root.findViewById(Ids.ffwd);
        if (ffwd != null) {
            ffwd.setVisibility(useFastForward ? View.VISIBLE : View.GONE);
            ffwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekBy(FAST_FORWARD_MS);
                }
            });
        }
        View rew = root.findViewById(Ids.rew);
        if (rew != null) {
            rew.setVisibility(useFastForward ? View.VISIBLE : View.GONE);
            rew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekBy(-REWIND_MS);
                }
            });
        }
        nextButton = (ImageButton) root.findViewById(Ids.next);
        prevButton = (ImageButton) root.findViewById(Ids.prev);
        fullScreenButton = root.findViewById(Ids.fullscreen);
        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null) {
                        player.toggleFullScreen();
                    }
                }
            });
        }
        equalizerButton = root.findViewById(Ids.equalizer);
        if (equalizerButton != null) {
            equalizerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null) {
                        player.showEqualizerDialog();
                    }
                }
            });
        }
        repeatButton = root.findViewById(Ids.repeat);
        if (repeatButton != null) {
            repeatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null) {
                        player.updatePlayMode();
                        refresh();
                    }
                }
            });
        }
        shuffleButton = root.findViewById(Ids.shuffle);
        if (shuffleButton != null) {
            shuffleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null) {
                        player.reloadPlaylist();
                        refresh();
                    }
                }
            });
        }
        View stopButton = root.findViewById(Ids.stop);
        if (stopButton != null) {
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player != null) {
                        player.stopAndExit();
                    }
                }
            });
        }
        progress = (ProgressBar) root.findViewById(Ids.mediacontroller_progress);
        if (progress instanceof SeekBar) {
            ((SeekBar) progress).setOnSeekBarChangeListener(seekListener);
        }
        if (progress != null) {
            progress.setMax(1000);
        }
        endTime = (TextView) root.findViewById(Ids.time);
        currentTime = (TextView) root.findViewById(Ids.time_current);
        title = (TextView) root.findViewById(Ids.title);
        installPrevNextListeners();
    }

    /** How long the controls stay after a button is used; 0: until hidden. */
    public void setDefaultTimeout(int timeout) {
        defaultTimeout = timeout;
    }

    public void setClickListeners(View.OnClickListener next, View.OnClickListener prev) {
        nextListener = next;
        prevListener = prev;
        installPrevNextListeners();
    }

    private void installPrevNextListeners() {
        if (nextButton != null) {
            nextButton.setOnClickListener(nextListener);
        }
        if (prevButton != null) {
            prevButton.setOnClickListener(prevListener);
        }
        refresh();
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

    /** Shows the controls; after the timeout (ms) they hide again, 0: until hidden. */
    public void show(int timeout) {
        if (!showing && anchor != null) {
            setVisibility(View.VISIBLE);
            showing = true;
        }
        refresh();
        handler.removeMessages(SHOW_PROGRESS);
        handler.sendEmptyMessage(SHOW_PROGRESS);
        removeCallbacks(hideTask);
        if (timeout != 0) {
            postDelayed(hideTask, timeout);
        }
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
        if (pauseButton != null) {
            pauseButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause
                    : android.R.drawable.ic_media_play);
        }
        boolean inPlaylist = player.getQueueIndex() >= 0;
        if (nextButton != null) {
            nextButton.setVisibility(inPlaylist && nextListener != null ? View.VISIBLE : View.GONE);
        }
        if (prevButton != null) {
            prevButton.setVisibility(inPlaylist && prevListener != null ? View.VISIBLE : View.GONE);
        }
        if (fullScreenButton != null) {
            fullScreenButton.setSelected(player.isFullScreen());
        }
        if (equalizerButton != null) {
            equalizerButton.setVisibility(player.getAudioSessionId() != 0 ? View.VISIBLE : View.GONE);
            equalizerButton.setSelected(player.getEqualizerState() == 1);
        }
        if (repeatButton != null) {
            // 0: off, 1: the playlist, 2: the video
            repeatButton.setSelected(player.getRepeatMode() != 0);
            repeatButton.setActivated(player.getRepeatMode() == 2);
        }
        if (shuffleButton != null) {
            shuffleButton.setVisibility(inPlaylist ? View.VISIBLE : View.GONE);
            shuffleButton.setSelected(player.getShuffleMode() == 1);
        }
        if (title != null) {
            title.setText(player.getShareTitle());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (nextButton != null) {
            nextButton.setEnabled(enabled);
        }
        if (prevButton != null) {
            prevButton.setEnabled(enabled);
        }
        if (progress != null) {
            progress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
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

    private void seekBy(int offset) {
        if (player == null) {
            return;
        }
        if ((offset < 0 && player.canSeekBackward()) || (offset > 0 && player.canSeekForward())) {
            player.seekTo(Math.max(0, player.getCurrentPosition() + offset));
        }
        setProgress();
        show(defaultTimeout);
    }

    private int setProgress() {
        if (player == null || dragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (progress != null) {
            if (duration > 0) {
                progress.setProgress((int) (1000L * position / duration));
            }
            progress.setSecondaryProgress(player.getBufferPercentage() * 10);
        }
        if (endTime != null) {
            endTime.setText(stringForTime(duration));
        }
        if (currentTime != null) {
            currentTime.setText(stringForTime(position));
        }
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
                if (currentTime != null) {
                    currentTime.setText(stringForTime((int) position));
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            setProgress();
            show(defaultTimeout);
        }
    };
}

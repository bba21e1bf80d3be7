/*
 * Drives an overlay of playback controls for a MediaPlayerListener. setMediaPlayer stores the
 * player and inflates the subclass layout once through ensureView. show makes the overlay visible
 * and starts two main-thread messages on one Handler: a one-second progress refresh and a delayed
 * auto-hide. A seek-bar drag runs startSeek, then progressToTimeText, then endSeek, and the
 * dragging flag and seekProgress carry the drag between them while the refresh loop waits. Any
 * view lookup may give null, so every use checks for it, and most actions end by refreshing the
 * button icon and progress from the player.
 */
package com.braneren.rrmj.society.function.player.ijk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.StringUtils;

/**
 * Base of the player controllers: shows and hides itself over the video, keeps the progress bar,
 * the time texts and the play/pause button in step with the player, and seeks on a range of 0 to
 * 1000. The subclass inflates its own layout; the views of the ids below are used when present.
 */
public abstract class MediaController extends FrameLayout {
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Auto-hide delay in milliseconds, as passed to sendEmptyMessageDelayed; the play button, the
     * end of a seek and showDefault all use it.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    protected MediaPlayerListener mediaPlayer;
    protected boolean showing;
    private View root;
    private SeekBar progressBar;
    private TextView currentTimeText;
    private TextView endTimeText;
    private TextView fileNameText;
    private ImageButton pauseButton;
    private View restartButton;
    private View.OnClickListener restartListener;
    private String fileName;
    /**
     * True from startSeek until endSeek; while it is set, setProgress leaves the bar alone and the
     * refresh loop does not reschedule.
     */
    private boolean dragging;
    /** Progress (0..1000) last turned into text while seeking; endSeek goes there. */
    private int seekProgress = -1;

    /**
     * The handler is bound to the main looper, so hide and setProgress touch views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    setProgress();
                    // The refresh reschedules itself every second only while the overlay is
                    // visible, the player is playing and no drag is on; once any of these fails
                    // the chain ends, and the next show restarts it.
                    if (!dragging && showing && mediaPlayer != null && mediaPlayer.isPlaying()) {
                        sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
                    }
                    break;
            }
        }
    };

    public MediaController(Context context) {
        super(context);
        // Starts hidden, which matches showing being false.
        setVisibility(View.GONE);
    }

    /**
     * Inflates the controller's layout into this view and returns it.
     */
    protected abstract View inflateView();

    public abstract void togglePlayback();

    public void setMediaPlayer(MediaPlayerListener mp) {
        mediaPlayer = mp;
        // The player is stored before the refresh so the refresh reads it, and the views are found
        // first so the refresh can update them.
        ensureView();
        refreshControls();
    }

    private void ensureView() {
        // Inflation happens once; later calls return here, so the views found on the first call
        // are kept.
        if (root != null) {
            return;
        }
        root = inflateView();
        progressBar = (SeekBar) root.findViewById(R.id.mediacontroller_seekbar);
        currentTimeText = (TextView) root.findViewById(R.id.mediacontroller_time_current);
        endTimeText = (TextView) root.findViewById(R.id.mediacontroller_time_total);
        fileNameText = (TextView) root.findViewById(R.id.mediacontroller_file_name);
        pauseButton = (ImageButton) root.findViewById(R.id.mediacontroller_play_pause);
        restartButton = root.findViewById(R.id.video_replay);
        if (progressBar != null) {
            // The bar works on 0..1000 rather than the real duration, so setProgress and endSeek
            // scale positions to and from that range.
            progressBar.setMax(1000);
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags record a seek target; the bar updates made by setProgress
                    // report fromUser as false, so they cannot overwrite it.
                    if (fromUser) {
                        progressToTimeText(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    startSeek();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    endSeek();
                }
            });
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlayback();
                    show(DEFAULT_TIMEOUT);
                }
            });
        }
        if (restartButton != null) {
            // The replay button starts hidden; showPlayButton reveals it, and resumePlayback or
            // its own click hides it again.
            restartButton.setVisibility(View.GONE);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    restartButton.setVisibility(View.GONE);
                    // The listener runs before the player rewinds and starts, and the icon and
                    // progress are refreshed last.
                    if (restartListener != null) {
                        restartListener.onClick(v);
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    }
                    refreshControls();
                }
            });
        }
        // Applies a name given to setFileName before the views existed.
        if (fileNameText != null && fileName != null) {
            fileNameText.setText(fileName);
        }
    }

    public void show(int timeout) {
        ensureView();
        if (!showing) {
            setVisibility(View.VISIBLE);
            showing = true;
        }
        refreshControls();
        handler.sendEmptyMessage(SHOW_PROGRESS);
        // Earlier fade timers are dropped so only this call's timeout counts; a timeout of 0 keeps
        // the overlay up until hide is called.
        handler.removeMessages(FADE_OUT);
        if (timeout != 0) {
            handler.sendEmptyMessageDelayed(FADE_OUT, timeout);
        }
    }

    public void showDefault() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows for the timeout; the navigation bar is hidden with it when asked.
     */
    public void showWithTimeout(int timeout, int showPosSet, boolean hideNavigationBar) {
        show(timeout);
        if (hideNavigationBar) {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public void showController() {
        showDefault();
    }

    public void hide() {
        if (showing) {
            // Both pending messages are removed, so a hidden overlay neither refreshes nor hides
            // again.
            handler.removeMessages(SHOW_PROGRESS);
            handler.removeMessages(FADE_OUT);
            setVisibility(View.GONE);
            showing = false;
        }
    }

    public void refreshControls() {
        updateNormalControls();
    }

    /**
     * Normal mode: the progress row and the play/pause button follow the player.
     */
    protected void updateNormalControls() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(View.VISIBLE);
            pauseButton.setImageResource(mediaPlayer != null && mediaPlayer.isPlaying()
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
        setProgress();
    }

    /**
     * Continue mode (the next video is counting down): no progress row and no play button.
     */
    protected void updateContinueControls() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(View.GONE);
        }
    }

    private long setProgress() {
        // Returns 0 without touching any view when there is no player or a drag is on, so the
        // thumb does not jump under the finger.
        if (mediaPlayer == null || dragging) {
            return 0;
        }
        long position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();
        // The duration check avoids dividing by zero before the length is known, and the time
        // texts still update. Multiplying before dividing keeps the detail: a position of 30000 in
        // a duration of 120000 gives 1000 * 30000 / 120000 = 250.
        if (progressBar != null && duration > 0) {
            progressBar.setProgress((int) (1000L * position / duration));
        }
        if (currentTimeText != null) {
            currentTimeText.setText(StringUtils.generateTime(position));
        }
        if (endTimeText != null) {
            endTimeText.setText(StringUtils.generateTime(duration));
        }
        return position;
    }

    /**
     * Current position on the 0..1000 range.
     */
    protected int getProgress() {
        if (mediaPlayer == null) {
            return 0;
        }
        long duration = mediaPlayer.getDuration();
        return duration > 0 ? (int) (1000L * mediaPlayer.getCurrentPosition() / duration) : 0;
    }

    /**
     * Time text of a progress on the 0..1000 range; the progress is kept as the seek target.
     */
    protected String progressToTimeText(int progress) {
        // The target is stored even with no player; in that case the duration is 0 and the text is
        // for time 0. Example: progress 250 of duration 120000 gives 30000.
        seekProgress = progress;
        long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        return StringUtils.generateTime(duration * progress / 1000);
    }

    protected void startSeek() {
        dragging = true;
        // Cleared so that a touch that never moves the thumb ends without a seek; removing
        // FADE_OUT keeps the overlay up during the drag.
        seekProgress = -1;
        handler.removeMessages(SHOW_PROGRESS);
        handler.removeMessages(FADE_OUT);
    }

    protected void endSeek() {
        dragging = false;
        // Maps the stored 0..1000 value back to player time, so 250 of 120000 seeks to 30000; show
        // then restarts the refresh and the fade timer.
        if (mediaPlayer != null && seekProgress >= 0) {
            mediaPlayer.seekTo(mediaPlayer.getDuration() * seekProgress / 1000);
        }
        seekProgress = -1;
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the play button alone, as at the end of a video, with the replay button.
     */
    public void showPlayButton() {
        // Unlike show, this changes neither the overlay's visibility nor its timers, so the
        // overlay must be shown separately for these buttons to be seen.
        ensureView();
        if (pauseButton != null) {
            pauseButton.setVisibility(View.VISIBLE);
            pauseButton.setImageResource(android.R.drawable.ic_media_play);
        }
        if (restartButton != null) {
            restartButton.setVisibility(View.VISIBLE);
        }
    }

    public void setFileName(String name) {
        fileName = name;
        if (fileNameText != null) {
            fileNameText.setText(name);
        }
    }

    public void setInterfaceRestart(View.OnClickListener listener) {
        restartListener = listener;
    }

    public void pausePlayback() {
        // The play-state checks skip calls that would change nothing; both this method and
        // resumePlayback end with refreshControls so the icon matches.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        refreshControls();
    }

    public void resumePlayback() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        if (restartButton != null) {
            restartButton.setVisibility(View.GONE);
        }
        refreshControls();
    }

    /**
     * The player a controller drives.
     */
    public interface MediaPlayerListener {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();
    }
}

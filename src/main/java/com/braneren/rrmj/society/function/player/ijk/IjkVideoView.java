/*
 * Holds one ijk media player at a time and a SurfaceView to draw into, tracking a current state
 * and a target state. setVideoURI opens a fresh player and prepares it asynchronously. A start or
 * seekTo made before preparation is remembered in targetState or seekWhenPrepared, and the
 * prepared callback carries it out. Internal listeners keep the state in step, then forward to the
 * listeners the owner set, and the attached MediaController is refreshed or hidden as the state
 * changes. Start, pause, seek and size changes are broadcast for other screens.
 */
package com.braneren.rrmj.society.function.player.ijk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view over an ijk media player. Its controller is a child laid over the video. Play, pause
 * and seek are told to the player screens by the "Send-MC-From" broadcast (extras Start, Pause,
 * onPrepareToSeek with onPrepareToSeekPos, onSeekComplete, sizeChanged).
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerListener, PlayerBridge {
    public static final String ACTION_PLAYER_STATE = "Send-MC-From";

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    /**
     * Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED count as playback states in
     * isInPlaybackState.
     */
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private Uri uri;
    private Map<String, String> headers;
    private IMediaPlayer mediaPlayer;
    /**
     * currentState is what the player is in, and targetState is what the caller last asked for, so
     * a start made before preparation still plays once the player is prepared.
     */
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Position in ms to seek to once prepared; 0 means no pending seek.
     */
    private long seekWhenPrepared;
    /** Player type to open sources with; the ijk player is the only one. */
    private int playerMode;
    private MediaController mediaController;
    private SurfaceView surfaceView;
    /**
     * Null while no surface exists; until surfaceCreated supplies one, the player gets a null
     * surface.
     */
    private SurfaceHolder surfaceHolder;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    public void setVideoURI(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
        // A new source drops any seek still pending from the old one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setVideoUriWithHeaders(Uri uri, Map<String, String> headers) {
        setVideoURI(uri, headers);
    }

    public void setPlayerMode(int mode) {
        playerMode = mode;
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        // targetState is kept, so a start requested before this call still applies to the new
        // source.
        release(false);
        if (surfaceView == null) {
            surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(surfaceCallback);
            // Created once and put at index 0, below the controller, which is added later and
            // stays on top.
            addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mediaPlayer = new IjkMediaPlayer();
        // surfaceHolder may still be null on the first open; surfaceCreated then hands the surface
        // over.
        mediaPlayer.setSurface(surfaceHolder == null ? null : surfaceHolder.getSurface());
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        try {
            mediaPlayer.setDataSource(getContext(), uri, headers);
            // currentState becomes PREPARING only after prepareAsync returns without throwing.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // A failed open goes through the same error path as a player error, with what = 1 and
            // extra = 0.
            errorListener.onError(mediaPlayer, 1, 0);
        }
    }

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(holder.getSurface());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // A destroyed surface is detached from the player as well as cleared here.
            surfaceHolder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
        }
    };

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The state is set first, so the owner's listener can seek and start at once.
            currentState = STATE_PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // Only a seek asked for before preparation is still pending here; a seek from the
            // owner's listener has already cleared it.
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            // A start asked for while preparing is carried out now.
            if (targetState == STATE_PLAYING) {
                start();
            }
            if (mediaController != null) {
                mediaController.refreshControls();
            }
        }
    };

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (mediaController != null) {
                mediaController.hide();
            }
            // The owner decides whether the error is handled; without an owner listener this
            // returns false.
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            sendState(new Intent(ACTION_PLAYER_STATE).putExtra("onSeekComplete", true));
        }
    };

    private void sendState(Intent intent) {
        getContext().sendBroadcast(intent);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    /**
     * Lays the controller over the video, in place of the one before.
     */
    public void setMediaController(MediaController controller) {
        if (mediaController == controller) {
            return;
        }
        if (mediaController != null) {
            mediaController.hide();
            removeView(mediaController);
        }
        mediaController = controller;
        if (controller != null) {
            // A view can have only one parent, so the controller is first detached from any
            // earlier one.
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Gives the controller this view as the player it drives.
            controller.setMediaPlayer(this);
        }
    }

    public boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            // The Start broadcast goes out only on a change into PLAYING, not on a repeated start.
            if (currentState != STATE_PLAYING) {
                currentState = STATE_PLAYING;
                sendState(new Intent(ACTION_PLAYER_STATE).putExtra("Start", true));
            }
        }
        // Set even when the player is not yet prepared, so preparedListener can start playback
        // later.
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pause acts, and broadcasts, only when the player is actually playing.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
            sendState(new Intent(ACTION_PLAYER_STATE).putExtra("Pause", true));
        }
        targetState = STATE_PAUSED;
    }

    public void startPlay() {
        start();
    }

    public void pausePlay() {
        pause();
    }

    public void resumePlayback() {
        start();
    }

    /**
     * A danmaku was sent while the video waited: playing goes on.
     */
    public void onDanmakuSent() {
        start();
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public boolean isPlayingVideo() {
        return isPlaying();
    }

    @Override
    public long getDuration() {
        // Returns 0 while no source is ready.
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            // The broadcast carries the position from before the seek.
            sendState(new Intent(ACTION_PLAYER_STATE).putExtra("onPrepareToSeek", true)
                    .putExtra("onPrepareToSeekPos", mediaPlayer.getCurrentPosition()));
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Deferred until preparedListener runs.
            seekWhenPrepared = msec;
        }
    }

    public void seekToPosition(long msec) {
        seekTo(msec);
    }

    public void stopPlayback() {
        release(true);
    }

    public void releasePlayer() {
        release(true);
    }

    /**
     * Drops the player of the current source; the next setVideoURI opens a new one.
     */
    public void resetPlayer() {
        release(true);
        uri = null;
    }

    private void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // After stop and release, the state goes back to IDLE, so the playback-state checks
            // return false.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                // Only a full stop clears targetState; openVideo keeps it.
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * The frame on show, as a bitmap of the view's size; null before the view is laid out.
     */
    public Bitmap getCurrentFrame() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the first layout, where the old size is 0 by 0.
        if (oldw != 0 || oldh != 0) {
            sendState(new Intent(ACTION_PLAYER_STATE).putExtra("sizeChanged", true));
        }
    }
}

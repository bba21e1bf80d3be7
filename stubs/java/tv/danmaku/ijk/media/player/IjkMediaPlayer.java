// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player): no native code and no decoding.
// It keeps the player's state machine: setDataSource, prepareAsync (onPrepared posted on the main looper),
// start/pause/seekTo (onSeekComplete), a position that advances with the clock while playing, completion
// at the end of the source, stop/reset/release. Buffering updates report the source as fully buffered.
// A source plays for durationMs (a test may set another length).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.Map;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    /** Length given to every source, in milliseconds. */
    public static long durationMs = 45 * 60 * 1000L;

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4,
            PAUSED = 5, COMPLETED = 6, STOPPED = 7, END = 8;
    private static final long BUFFERING_UPDATE_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private boolean looping;
    private long position;
    private long startedAt;
    private boolean renderingStarted;
    IMediaPlayer owner = this;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    /**
     * Kept but never called, so this stub reports no error, whereas ijkplayer calls onError when
     * playback fails.
     */
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            state = PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(owner);
            }
        }
    };

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = durationMs;
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                handler.postDelayed(this, durationMs);
                return;
            }
            state = COMPLETED;
            handler.removeCallbacks(buffering);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(owner);
            }
        }
    };

    private final Runnable buffering = new Runnable() {
        @Override
        public void run() {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(owner, 100);
            }
            handler.postDelayed(this, BUFFERING_UPDATE_MS);
        }
    };

    public IjkMediaPlayer() {
    }

    /**
     * Does nothing in this stub; ijkplayer sets its native log level with it.
     */
    public static void native_setLogLevel(int level) {
    }

    /**
     * Options are ignored in this stub, while ijkplayer passes each one to the native player.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    /**
     * The surface is ignored because this stub draws no frames; ijkplayer renders the video into
     * it.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    /**
     * The URI and headers are never read or opened, so no IOException comes from a bad source
     * here, unlike ijkplayer, which opens the source.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        state = INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        if (state != INITIALIZED && state != STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PREPARING;
        position = 0;
        handler.post(prepared);
    }

    @Override
    public void start() {
        if (state == COMPLETED) {
            position = 0;
        } else if (state != PREPARED && state != PAUSED && state != STARTED) {
            return;
        }
        if (state != STARTED) {
            state = STARTED;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completion, Math.max(0, durationMs - position));
            handler.post(buffering);
            if (!renderingStarted) {
                renderingStarted = true;
                if (onInfoListener != null) {
                    onInfoListener.onInfo(owner, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            position = getCurrentPosition();
            state = PAUSED;
            stopClock();
        }
    }

    @Override
    public void stop() {
        if (state == STARTED) {
            position = getCurrentPosition();
        }
        stopClock();
        handler.removeCallbacks(prepared);
        if (state != IDLE && state != END) {
            state = STOPPED;
        }
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public void seekTo(long msec) {
        if (state < PREPARED || state > COMPLETED) {
            return;
        }
        position = Math.max(0, Math.min(msec, durationMs));
        if (state == STARTED) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, durationMs - position);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(owner);
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (state == STARTED) {
            return Math.min(durationMs, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    @Override
    public long getDuration() {
        return state >= PREPARED && state <= STOPPED ? durationMs : 0;
    }

    @Override
    public void release() {
        reset();
        state = END;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void reset() {
        stopClock();
        handler.removeCallbacks(prepared);
        position = 0;
        renderingStarted = false;
        state = IDLE;
    }

    private void stopClock() {
        handler.removeCallbacks(completion);
        handler.removeCallbacks(buffering);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}

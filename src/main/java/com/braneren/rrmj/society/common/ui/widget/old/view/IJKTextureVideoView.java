/*
 * A TextureView that plays video through an ijkplayer IMediaPlayer rendering into a Surface made
 * from its SurfaceTexture, reporting progress through a PlaybackListener. When the texture becomes
 * available it builds and configures a player if none is set, wires its callbacks and sets INIT.
 * play resets the player and prepares asynchronously (PREPARING), the prepared callback starts it
 * (PLAYING), pause and resume switch to PAUSE and back, and stopPlayback tears down on a
 * background thread under the view's lock and posts onStop through a Handler. The shared state,
 * completed flag and stopGeneration counter are read by these callbacks; the counter lets a later
 * play cancel a pending stop.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

/**
 * 显示视频的TextureView
 */
@SuppressLint("NewApi")
public class IJKTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = IJKTextureVideoView.class.getSimpleName();
    private IMediaPlayer mediaPlayer;
    private Surface surface;

    private final int mode;
    PlaybackState state;
    /**
     * Bumped by play and stopPlayback; a stop thread does its teardown only if no bump happened
     * after it was scheduled.
     */
    private int stopGeneration = 0;

    PlaybackListener listener;
    private int duration = 0;
    /**
     * Set when playback completes and cleared by prepare and resume; while set, buffering updates
     * send no progress.
     */
    boolean completed = false;
    /**
     * Outside PAUSE every info event first reports onPlaying; buffering start then adds
     * onBufferStart. It returns false.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            new StringBuilder("OnInfoListener mp = ").append(mp).append("; what = ").append(what).append("; extra = ").append(extra);
            if (listener != null) {
                if (state != PlaybackState.PAUSE) {
                    listener.onPlaying();

                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        listener.onBufferStart();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        // 找不到ijkplayer对应给我的文档  MEDIA_INFO_BUFFERING_END == 702
                        listener.onPlaying();
                    }
                }
            }
            return false;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            new StringBuilder("OnBufferingUpdateListener mp = ").append(mp).append("; percent = ").append(percent);
            if (listener != null) {
                // Fully buffered promotes the state to PLAYING unless the user paused.
                if (percent == 100 && state != PlaybackState.PAUSE) {
                    state = PlaybackState.PLAYING;
                    listener.onPlaying();
                }

                if (state == PlaybackState.PLAYING && !completed) {
                    // Progress rides on buffering updates, with the player's long millisecond
                    // values cast to int.
                    listener.onProgress((int) mediaPlayer.getDuration(), (int) mediaPlayer.getCurrentPosition());
                }
            }
        }
    };

    public IJKTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = 0;
        // Routes the surface callbacks below to this view.
        setSurfaceTextureListener(this);
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(IMediaPlayer mediaPlayer) {
        // Releases any previous player. A player set here is used as given: the callbacks below
        // are wired only on the player built when none exists.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        this.mediaPlayer = mediaPlayer;
    }

    public void setOnStateChangeListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * 当SurfaceTexture开启的时候的回调
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface is made each time the texture becomes available and handed to the player
        // below.
        surface = new Surface(surfaceTexture);

        if (mediaPlayer == null) {
            IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0); //关闭硬解码
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0); //关闭OpenSL ES
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32); //以32位渲染
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1); //丢弃渲染慢的帧
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0); //准备完成后不自动开始播放
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0); //不检测服务器是否支持Range请求
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48); //跳过所有循环滤波，加速解码
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "async,cache,crypto,file,http,https,ijkhttphook,ijkinject,ijklivehook,ijklongurl,ijksegment,ijktcphook,pipe,rtp,tcp,tls,udp,ijkurlhook,data,concat,subfile,udp");
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
            // The configured ijk player is wrapped in a TextureMediaPlayer, and the wrapper is
            // what the rest of the class uses.
            mediaPlayer = new TextureMediaPlayer(ijkMediaPlayer);

            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    completed = false;
                    // Playback starts here because start-on-prepared is set to 0.
                    mp.start();

                    state = PlaybackState.PLAYING;
                }
            });

            mediaPlayer.setOnInfoListener(infoListener);

            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);

            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Completion is reported only from PLAYING; setting completed then stops
                    // progress reports.
                    if (listener != null && state == PlaybackState.PLAYING) {
                        listener.onCompletion();
                        completed = true;
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // On error the player is reset and the state returns to INIT, reported as
                    // onStop.
                    mediaPlayer.reset();
                    state = PlaybackState.INIT;
                    if (listener != null) {
                        listener.onStop();
                    }
                    return false;
                }
            });
        }

        mediaPlayer.setSurface(surface);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Every new surface sets INIT, even for a player that already existed.
        state = PlaybackState.INIT;

        if (listener != null) {
            listener.onSurfaceReady();
        }

        // Cached once here; getTime returns this value and nothing else updates it.
        duration = (int) mediaPlayer.getDuration();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

        if (listener != null) {
            listener.onSurfaceDestroyed();
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }


    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Synchronized with the stop thread's block; bumping the generation cancels any stop still
     * waiting to run.
     */
    public final synchronized void play(String url, final Map<String, String> header) {
        stopGeneration++;
        // While a prepare is pending this call only schedules a stop, which bumps the generation
        // again so that stop runs, and does not load url.
        if (state == PlaybackState.PREPARING) {
            stopPlayback();
        } else {
            // Needs a player, so the surface must have become available or setMediaPlayer been
            // called first.
            mediaPlayer.reset();
            mediaPlayer.setLooping(false);

            try {
                mediaPlayer.setSurface(surface);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(url), header);
                mediaPlayer.prepareAsync();

                if (listener != null) {
                    // Listeners hear onPreparing before the state changes to PREPARING.
                    listener.onPreparing();
                }

                state = PlaybackState.PREPARING;
            } catch (Exception e) {
                // A failure to set the source or start preparing resets to INIT without any
                // listener call.
                mediaPlayer.reset();
                state = PlaybackState.INIT;
            }
        }
    }

    public final synchronized void pause() {
        mediaPlayer.pause();
        state = PlaybackState.PAUSE;
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * No listener call here; onPlaying arrives later through the info or buffering callbacks.
     */
    public final synchronized void resume() {
        completed = false;
        mediaPlayer.start();
        state = PlaybackState.PLAYING;
    }

    public final synchronized void stopPlayback() {
        // Captures the generation: a stop that gets 5 is skipped if play bumps the counter to 6
        // first, yet the finally block still posts onStop.
        final int generation = ++stopGeneration;
        // Teardown runs off the main thread. The state is updated there. A play called before it
        // runs cancels it.
        new Thread(new Runnable() {
            @Override public void run() {
                // Locks the view, so teardown cannot interleave with play, pause or resume.
                synchronized (IJKTextureVideoView.this) {
                try {
                    if (generation != stopGeneration) return;
                    if (state == PlaybackState.INIT) {

                    } else if (state == PlaybackState.PREPARING) {

                        mediaPlayer.reset();
                        state = PlaybackState.INIT;
                    } else if (state == PlaybackState.PAUSE) {

                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        state = PlaybackState.INIT;
                    } else if (state == PlaybackState.PLAYING) {

                        // Teardown depth depends on the state: PREPARING only resets, PAUSE stops
                        // and resets, PLAYING pauses, stops and resets.
                        mediaPlayer.pause();
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        state = PlaybackState.INIT;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Any failure still leaves a reset player and INIT state.
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    }
                    state = PlaybackState.INIT;
                } finally {
                    // Every stop, successful or not, ends in onStop on the handler's thread.
                    Message.obtain(handler, 0).sendToTarget();
                }
                }
            }
        }).start();
    }
    /**
     * Built without a looper argument, so it binds to the thread creating the view, and onStop is
     * delivered there rather than on the teardown thread.
     */
    Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (listener != null) listener.onStop();
                    break;
            }
        }
    };

    public PlaybackState getState() {
        return state;
    }

    public int getTime() {
        return duration;
    }

    public enum PlaybackState {
        INIT, PREPARING, PLAYING, PAUSE, RELEASE
    }

    /**
     * Callbacks for the view's playback events, all optional via the null checks above.
     */
    public interface PlaybackListener {
        void onSurfaceReady();
        void onSurfaceDestroyed();
        void onPreparing();
        void onProgress(int total, int progress);
        void onPlaying();
        void onBufferStart();
        void onPause();
        void onCompletion();
        void onStop();
    }
}

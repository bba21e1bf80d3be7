/*
 * A TextureView that attaches a MediaPlayer to its surface once the surface texture is ready. If
 * no player was supplied through setMediaPlayer, it creates one and installs listeners. Those
 * listeners start playback when the player is prepared, track a PlayState and a completed flag,
 * and reset the player on error. When the surface is destroyed, the player is released and the
 * field is nulled. Buffering and completion updates happen only while a StateChangeListener is
 * registered, even though that interface has no methods.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

@SuppressLint("NewApi")
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = TextureVideoView.class.getSimpleName();

    private MediaPlayer mediaPlayer;
    private int duration=0;
    /**
     * null until the first onSurfaceTextureAvailable, which sets INIT.
     */
    PlayState state;
    /**
     * Set true only on completion while a listener is registered and state is PLAYING. onPrepared
     * clears it again.
     */
    boolean completed=false;

    Handler messageHandler;
    StateChangeListener stateChangeListener;//播放器的状态改变的监听对象

    /**
     * 底层播放器的信息监听器
     */
    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Both buffering branches are empty, and returning false tells MediaPlayer the info
            // was not handled.
            if (stateChangeListener != null && state != PlayState.PAUSE) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    // 数据被缓存前
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    // 数据被缓存后
                }
            }
            return false;
        }
    };

    /**
     * 网络视频缓冲的监听对象
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (stateChangeListener != null) {
                // A full buffer moves any non-paused state to PLAYING. A PAUSE state is never
                // overridden here.
                if (percent == 100 && state != PlayState.PAUSE) {
                    state = PlayState.PLAYING;
                }
                if (state == PlayState.PLAYING && !completed) {
                    mediaPlayer.getDuration();
                    mediaPlayer.getCurrentPosition();
                }
            }
        }
    };
    /**
     * Final with a constant initializer, so Java treats it as a constant and it can be used as the
     * case label in messageHandler.
     */
    private final int initialFlag=0;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageHandler =  new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case initialFlag:
                        if (stateChangeListener != null) {
                            // 监听接口暂无回调方法
                        }
                        break;
                }
            }
        };
        setSurfaceTextureListener(this);//设置监听回调
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        // The previous player is released before the new one is stored. Passing the instance
        // already held would release it and then keep it, so it must not be passed twice.
        if (this.mediaPlayer != null) {//release
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.mediaPlayer = mediaPlayer;
    }

    public void setOnStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }
    //Surface可用时回调，创建并绑定播放器
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Surface surface = new Surface(surfaceTexture);
        // A player supplied earlier through setMediaPlayer is used as is. The prepared, info,
        // buffering, completion and error listeners are installed only on a player created here.
        if (mediaPlayer == null) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    completed=false;
                    duration = mp.getDuration();
                    // Playback starts automatically as soon as preparation finishes. Creating the
                    // player here does not set a data source or call prepare.
                    mp.start();
                    state = PlayState.PLAYING;
                }
            });
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            //当前视频播放完成后调用
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (stateChangeListener != null && state == PlayState.PLAYING) {
                        completed=true;
                    }
                }
            });
            // 发生错误的自动调用
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // reset returns the player to its idle state and state goes back to INIT.
                    // Returning false makes MediaPlayer call onCompletion next. That call then
                    // leaves completed false, because state is no longer PLAYING.
                    mediaPlayer.reset();
                    state = PlayState.INIT;
                    return false;
                }
            });
        }
        mediaPlayer.setSurface(surface);
        state = PlayState.INIT;

        // Read when the surface is attached and again when a player created here is prepared;
        // getTime returns this value.
        duration = mediaPlayer.getDuration();
    }
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture. The owned player is
        // released here. The Surface created above is not released here.
        if (mediaPlayer != null) {
            // After this, getMediaPlayer returns null until the next onSurfaceTextureAvailable
            // creates a player, unless setMediaPlayer supplies one first.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public PlayState getState() {
        return state;
    }

    public int getTime() {
        // Milliseconds, from MediaPlayer.getDuration, as last read when the surface became
        // available or when a player created here was prepared.
        return duration;
    }

    /**
     * 播放器状态的监听器
     */
    public static interface StateChangeListener {//暂无实现
    }

    /**
     * PREPARING and RELEASE are never assigned in this class. state moves only between INIT,
     * PLAYING and the values other code may set.
     */
    public enum PlayState {// 播放状态
        INIT, PREPARING, PLAYING, PAUSE, RELEASE
    }
}

// Stand-in for ijkplayer's TextureMediaPlayer (tv.danmaku.ijk.media.player): wraps a player for a
// TextureView; every call goes to the wrapped player, and callbacks name this wrapper as their player.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public class TextureMediaPlayer implements IMediaPlayer {
    private final IMediaPlayer backEndMediaPlayer;

    public TextureMediaPlayer(IMediaPlayer backEndMediaPlayer) {
        this.backEndMediaPlayer = backEndMediaPlayer;
        // Only an IjkMediaPlayer back end names this wrapper in its callbacks; any other back end
        // passes itself. ijkplayer's proxy instead wraps each listener, so callbacks from every
        // back end name the wrapper.
        if (backEndMediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) backEndMediaPlayer).owner = this;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        backEndMediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        backEndMediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void prepareAsync() {
        backEndMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        backEndMediaPlayer.start();
    }

    @Override
    public void stop() {
        backEndMediaPlayer.stop();
    }

    @Override
    public void pause() {
        backEndMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return backEndMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        backEndMediaPlayer.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return backEndMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return backEndMediaPlayer.getDuration();
    }

    @Override
    public void release() {
        backEndMediaPlayer.release();
    }

    @Override
    public void reset() {
        backEndMediaPlayer.reset();
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        backEndMediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setLooping(boolean looping) {
        backEndMediaPlayer.setLooping(looping);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        backEndMediaPlayer.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        backEndMediaPlayer.setOnCompletionListener(listener);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        backEndMediaPlayer.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        backEndMediaPlayer.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        backEndMediaPlayer.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        backEndMediaPlayer.setOnInfoListener(listener);
    }
}

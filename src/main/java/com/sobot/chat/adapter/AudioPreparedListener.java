/*
 * Starts the MediaPlayer as soon as it reports that it is prepared, so playback begins without a
 * separate start call.
 */
package com.sobot.chat.adapter;

import android.media.MediaPlayer;

final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    final ChatMessageAdapter adapter;

    AudioPreparedListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}

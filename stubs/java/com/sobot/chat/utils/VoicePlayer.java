// Stand-in for the Sobot customer-service chat SDK: the one media player for voice messages.
package com.sobot.chat.utils;

import android.media.MediaPlayer;

public final class VoicePlayer {
    public static MediaPlayer mediaPlayer;

    public static synchronized MediaPlayer getInstance() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public static synchronized void stopPlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}

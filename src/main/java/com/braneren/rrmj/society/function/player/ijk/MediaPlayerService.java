/*
 * A service that start() launches through startService with an explicit intent. onBind returns
 * null, so binding yields no IBinder. getMediaPlayer exposes the static IMediaPlayer field, which
 * all callers share.
 */
package com.braneren.rrmj.society.function.player.ijk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * desc:本service，用于视频播放
 */
public class MediaPlayerService extends Service {
    private static IMediaPlayer mediaPlayer;

    public static void start(Context context) {
        Intent service = new Intent(context, MediaPlayerService.class);
        context.startService(service);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}

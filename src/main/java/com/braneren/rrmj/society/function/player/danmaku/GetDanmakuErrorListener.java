/*
 * Error listener for comment-list requests; it keeps a manager reference but does nothing in its
 * own callback.
 */
package com.braneren.rrmj.society.function.player.danmaku;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;

public final class GetDanmakuErrorListener extends VolleyErrorListener {
    private final DanmakuManager manager;

    public GetDanmakuErrorListener(final DanmakuManager danmakuManager, Context context, Handler handler) {
        super(context, handler);
        this.manager = danmakuManager;
    }

    @Override public void onErrorCallback(VolleyError error) {
    }
}

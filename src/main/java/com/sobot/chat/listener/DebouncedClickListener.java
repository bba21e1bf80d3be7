/*
 * Wraps click handling so that onDebouncedClick runs only when more than one second has passed
 * since the last accepted click.
 */
package com.sobot.chat.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 防抖点击事件
 */
public abstract class DebouncedClickListener  implements View.OnClickListener {
    /**
     * 上次响应点击的时间
     */
    private long lastClickTime;

    public DebouncedClickListener() {
        this.lastClickTime = 0L;
    }

    public abstract void onDebouncedClick();

    @Override
    public void onClick(View v) {
        long preClickTime = lastClickTime;
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // Only accepted clicks move lastClickTime, so clicks at 0 ms, 800 ms and 1500 ms fire at 0
        // and 1500 but not at 800. The first click always fires because lastClickTime starts at
        // zero.
        if (nowTime - preClickTime > 1000) {
            lastClickTime = nowTime;
            onDebouncedClick();

        }
    }
}

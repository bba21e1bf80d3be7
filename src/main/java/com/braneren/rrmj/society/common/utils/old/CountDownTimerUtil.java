package com.braneren.rrmj.society.common.utils.old;

import android.os.CountDownTimer;

/**
 * A count-down whose length can be changed before it is started again.
 */
public abstract class CountDownTimerUtil {
    private long millisInFuture;
    private final long countDownInterval;
    private CountDownTimer timer;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /** Takes effect at the next start(). */
    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    /** Starts the count afresh, cancelling a running one. */
    public synchronized CountDownTimerUtil start() {
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimerUtil.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountDownTimerUtil.this.onFinish();
            }
        };
        timer.start();
        return this;
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

/*
 * Keeps a self-reposting Runnable on a main-thread Handler that advances the pager once per
 * mInterval while mAutoScroll stays true. startAutoScroll removes any queued copy before posting,
 * so at most one is queued. stopAutoScroll clears both the flag and the queue. A press pauses the
 * timer, and the release restarts it only when that press was what paused it. Detaching from the
 * window drops the queued runnable, and attaching resumes it.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.autoScrollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page every interval while auto scroll is on. With cycle set,
 * the last page is followed by the first. A touch pauses the timer until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int DEFAULT_INTERVAL = 1500;

    private long mInterval = DEFAULT_INTERVAL;
    private boolean mCycle = true;
    private boolean mAutoScroll = false;
    /**
     * Set only when a press paused auto scroll, so lifting the finger never starts scrolling the
     * caller had switched off.
     */
    private boolean mStopByTouch = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-posting itself keeps the cycle going. Clearing mAutoScroll ends it at the next
            // run.
            if (mAutoScroll) {
                scrollOnce();
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Removing first means a repeated start restarts the full interval instead of queuing a
        // second runnable that would advance twice as often.
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollRunnable);
    }

    public boolean isAutoScroll() {
        return mAutoScroll;
    }

    /**
     * Takes effect at the next post. A run already queued keeps its old delay.
     */
    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page there is nothing to move to.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Past the last page, cycling jumps to page 0 without animation; without cycling the pager
        // stays on the last page. With 3 pages, page 2 goes to 0.
        if (next >= count) {
            if (mCycle) {
                setCurrentItem(0, false);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mAutoScroll) {
            mStopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStopByTouch) {
            mStopByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the queue is cleared. mAutoScroll stays true so onAttachedToWindow can resume
        // scrolling.
        mHandler.removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            startAutoScroll();
        }
    }
}

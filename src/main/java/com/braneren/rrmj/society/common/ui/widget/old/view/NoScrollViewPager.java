/*
 * Adds a flag to ViewPager that, when set, makes it neither handle nor intercept touch events, so
 * swipes no longer change the page and the events stay with its children or parents.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipe can be switched off, so that pages change only through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mNoScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuit: with the flag set, the pager's own touch handling never runs and false is
        // returned.
        return !mNoScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }
}

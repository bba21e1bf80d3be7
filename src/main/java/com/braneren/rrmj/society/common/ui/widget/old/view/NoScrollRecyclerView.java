/*
 * Lets a RecyclerView take a gesture from its children only after the tracked finger has moved
 * past a touch slop along an axis the layout manager can scroll. Down events record the pointer id
 * and start position, and move events compare against them before RecyclerView's own interception
 * is consulted. mTouchSlop comes from setScrollingTouchSlop, and the start fields carry over
 * between calls within a gesture.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import static java.lang.Math.abs;

/**
 * Intercepts a move only once it passes the touch slop along a direction the layout manager can scroll.
 */
public class NoScrollRecyclerView extends RecyclerView {
    private static final int INVALID_POINTER = -1;
    /**
     * Distance in pixels a move must exceed before scrolling may start; it is assigned only in
     * setScrollingTouchSlop.
     */
    private int mTouchSlop;
    private int mInitialTouchX;
    private int mInitialTouchY;

    private int mScrollPointerId = INVALID_POINTER;



    public NoScrollRecyclerView(Context context) {
        super(context);
    }


    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves mTouchSlop at its earlier value, though super still receives
        // it.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:

        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();

        boolean returnValue = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, so 12.6 becomes 13.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                returnValue = super.onInterceptTouchEvent(e);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer, and its position becomes the new start
                // point.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                returnValue = super.onInterceptTouchEvent(e);
                break;

            case MotionEvent.ACTION_MOVE: {

                final int index = e.findPointerIndex(mScrollPointerId);
                // The tracked pointer is absent from this event, so the move is not intercepted.
                if (index < 0) {
                    break;
                }

                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // Once RecyclerView is already dragging, its own logic decides without the slop
                // check.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    returnValue = super.onInterceptTouchEvent(e);
                } else {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;

                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    boolean startScroll = false;
                    // An axis qualifies when its distance exceeds the slop and either dominates or
                    // the other axis is also scrollable. For example, with only vertical
                    // scrolling, a slop of 8, dx 20 and dy 5, dy is under the slop, so nothing
                    // starts.
                    if (canScrollHorizontally && abs(dx) > mTouchSlop && (abs(dx) >= abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && abs(dy) > mTouchSlop && (abs(dy) >= abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    if (startScroll) {
                        returnValue = super.onInterceptTouchEvent(e);
                    }
                }
            }
            break;

            // Up, cancel, pointer-up and other actions go to RecyclerView unchanged, and the start
            // fields stay until the next down.
            default:
                returnValue = super.onInterceptTouchEvent(e);
                break;
        }

        return returnValue;
    }

}

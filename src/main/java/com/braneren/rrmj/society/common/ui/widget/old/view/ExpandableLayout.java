/*
 * Shows or hides a vertical LinearLayout, either at once by switching its visibility or by
 * animating its layout height between its current height and either zero or its measured content
 * height. setExpanded cancels any running animation first, so mAnimator only ever holds one
 * ValueAnimator. The static helpers work against that animator: one copies its current value into
 * a view's height, the other restores wrap-content and hides a view whose height reached zero.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A layout that is shown (expanded) or hidden (collapsed), optionally with its height animated.
 */
public class ExpandableLayout extends LinearLayout {

    private static final int DURATION = 300;

    /**
     * Starts true, so a layout that was never toggled counts as expanded whatever its visibility.
     */
    private boolean mExpanded = true;
    private ValueAnimator mAnimator;

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded, boolean animate) {
        // Cancelling first keeps an old animation from writing heights after the new state is set.
        // Clearing the field makes updateFromAnimation do nothing until a new animator exists.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mExpanded = expanded;
        // Without a parent there is no width to measure against, so the change is applied at once.
        // The height goes back to wrap-content so a height left by an earlier animation does not
        // stick.
        if (!animate || getParent() == null) {
            if (getLayoutParams() != null) {
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            setVisibility(expanded ? VISIBLE : GONE);
            requestLayout();
            return;
        }
        // A visible view animates from its current height and a GONE view from 0. A collapse
        // always ends at 0.
        int start = getVisibility() == VISIBLE ? getHeight() : 0;
        int end = 0;
        if (expanded) {
            // Measuring with at most the parent's width and unlimited height gives the full
            // content height as the target. For example, a parent 720 px wide and content 300 px
            // tall animates from 0 to 300.
            int widthSpec = MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.AT_MOST);
            measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            end = getMeasuredHeight();
            // Pinning the height to the start value before making the view visible makes it first
            // appear at the start height rather than at its full content height.
            getLayoutParams().height = start;
            setVisibility(VISIBLE);
        }
        mAnimator = ValueAnimator.ofInt(start, end);
        mAnimator.setDuration(DURATION);
        if (expanded) {
            mAnimator.addUpdateListener(new ExpandableLayoutUpdateListener(this, this));
            mAnimator.addListener(new ExpandableLayoutAnimatorListener(this, this));
        } else {
            mAnimator.addUpdateListener(new ExpandableLayoutUpdateListener(this, this));
            mAnimator.addListener(new ExpandableLayoutAnimatorListener(this, this));
        }
        mAnimator.start();
    }

    /**
     * Sets target's height to the animated height of the running animation of layout.
     */
    static void updateFromAnimation(ExpandableLayout layout, View target) {
        if (layout.mAnimator != null) {
            // Only the layout params change here and no layout is requested, so the new height
            // appears at the next layout pass.
            target.getLayoutParams().height = (Integer) layout.mAnimator.getAnimatedValue();
        }
    }

    /**
     * Ends an expand or collapse animation of target: a target animated down to no height is hidden,
     * any other goes back to wrapping its content.
     */
    static void collapse(View target) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // A height of exactly 0 marks a finished collapse. Any other height is an expand, so the
        // view stays visible.
        if (params.height == 0) {
            target.setVisibility(GONE);
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        target.requestLayout();
    }
}

/*
 * Slides the panel by animating translationY. open starts it one full height below its place and
 * animates to 0, while close animates it back down and then hides it. closeable flips only inside
 * the end callbacks, mMoving is true while either animation runs, and each listener is called
 * after its animation ends.
 */
package com.braneren.rrmj.society.common.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that slides up into view (open) and down out of it (close). closeable is true while the
 * panel is open; isOpened is true while it is still sliding, so a toggle then is ignored.
 */
public class MultiDirectionSlidingDrawer extends FrameLayout {

    /**
     * Milliseconds for each slide.
     */
    private static final int DURATION = 250;

    /** True while the drawer is open, so that the next toggle closes it. */
    public boolean closeable = false;
    /**
     * Set when open or close starts and cleared in their end callbacks; isOpened returns it.
     */
    private boolean mMoving = false;
    private OnDrawerOpenListener mOpenListener;
    private OnDrawerCloseListener mCloseListener;

    public MultiDirectionSlidingDrawer(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public boolean isOpened() {
        return mMoving;
    }

    public void open() {
        // Returns at once between the end of an opening and the start of a close.
        if (closeable) {
            return;
        }
        mMoving = true;
        setVisibility(VISIBLE);
        // getHeight is 0 before the first layout, so in that case the panel starts in place and
        // only becomes visible.
        setTranslationY(getHeight());
        animate().translationY(0).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mMoving = false;
                closeable = true;
                if (mOpenListener != null) {
                    mOpenListener.onDrawerOpened();
                }
            }
        }).start();
    }

    public void close() {
        if (!closeable) {
            return;
        }
        mMoving = true;
        // The view's animator object is shared, so the listener is set again here; otherwise the
        // one from open would stay attached.
        animate().translationY(getHeight()).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mMoving = false;
                closeable = false;
                // Hidden only after the slide ends, so the panel stays visible while it moves out.
                setVisibility(INVISIBLE);
                if (mCloseListener != null) {
                    mCloseListener.onDrawerClosed();
                }
            }
        }).start();
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        mOpenListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        mCloseListener = listener;
    }

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }
}

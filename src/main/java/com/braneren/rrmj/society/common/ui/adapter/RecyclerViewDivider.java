/*
 * getItemOffsets reserves room for a divider around each row, and onDraw paints the line into that
 * room. Both use the same position rules, so the lines land in the gaps. Every row gets a line
 * after it except the last, where mShowBottomDivider decides; the first row can also get one
 * before it. A line spans the list's padded width, or its padded height for orientation 1, and
 * sits just outside the child's margins.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the rows of a RecyclerView, drawn from a drawable or as a solid colour.
 * Orientation 0 draws horizontal lines between rows stacked vertically, 1 vertical lines between
 * columns. A line above the first row is drawn unless switched off, one after the last row only
 * when switched on.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;
    private final int mDividerSize;
    private boolean mShowTopDivider = true;
    private boolean mShowBottomDivider = false;

    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // Orientation 0 needs the drawable's height and orientation 1 its width. A drawable with
        // no intrinsic size reports -1, which is clamped to 0 so no space is reserved.
        int size = mOrientation == 0 ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        mDividerSize = Math.max(size, 0);
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mDivider = new ColorDrawable(dividerColor);
    }

    public void setShowTopDivider(boolean show) {
        mShowTopDivider = show;
    }

    public void setShowBottomDivider(boolean show) {
        mShowBottomDivider = show;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter the count is 0, so no row counts as before the last, and only
        // mShowBottomDivider adds space after a row.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example with 3 rows, size 2 and default flags: row 0 gets 2 before and 2 after, row 1
        // gets 0 and 2, and row 2 gets 0 and 0.
        int before = position == 0 && mShowTopDivider ? mDividerSize : 0;
        int after = position < count - 1 || mShowBottomDivider ? mDividerSize : 0;
        if (mOrientation == 0) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The margins are added so the line sits outside the child's margin, inside the room
            // reserved by getItemOffsets.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == 0) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (position == 0 && mShowTopDivider) {
                    // The top line ends where the child's top margin begins and fills the
                    // mDividerSize pixels above that point.
                    int bottom = child.getTop() - params.topMargin;
                    draw(canvas, left, bottom - mDividerSize, right, bottom);
                }
                if (position < count - 1 || mShowBottomDivider) {
                    int top = child.getBottom() + params.bottomMargin;
                    draw(canvas, left, top, right, top + mDividerSize);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (position == 0 && mShowTopDivider) {
                    int right = child.getLeft() - params.leftMargin;
                    draw(canvas, right - mDividerSize, top, right, bottom);
                }
                if (position < count - 1 || mShowBottomDivider) {
                    int left = child.getRight() + params.rightMargin;
                    draw(canvas, left, top, left + mDividerSize, bottom);
                }
            }
        }
    }

    /**
     * The one drawable is moved and redrawn for every line, so all lines share its look.
     */
    private void draw(Canvas canvas, int left, int top, int right, int bottom) {
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(canvas);
    }
}

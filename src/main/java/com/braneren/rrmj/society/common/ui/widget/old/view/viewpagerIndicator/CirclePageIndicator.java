/*
 * Draws one small circle per page of the attached ViewPager, as a horizontally centred row. It
 * tracks the current page through a page change listener that redraws on each selection. The
 * height is measured from the dot radius plus padding, so the view fits exactly one row of dots.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.viewpagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled.
 */
public class CirclePageIndicator extends View {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels, for example 9 px at density 3. The dots sit 3 radii apart, centre to
        // centre.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaintPage.setColor(Color.parseColor("#80FFFFFF"));
        mPaintFill.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrentPage = viewPager.getCurrentItem();
        // Only page selection is tracked, not scroll offsets, so the filled dot jumps to the new
        // page rather than sliding.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two radii plus the vertical padding plus one pixel. For example, a 9 px radius with no
        // padding gives 19 px.
        int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float spacing = mRadius * 3;
        // Centres the row. For example, 4 dots with 27 px spacing span 81 px from the first centre
        // to the last, so in a 300 px view the first centre is at 109.5.
        float startX = (getWidth() - spacing * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The modulo keeps the filled dot within the drawn dots when the current page index is
            // not below the count.
            canvas.drawCircle(startX + i * spacing, cy, mRadius, i == mCurrentPage % count ? mPaintFill : mPaintPage);
        }
    }
}

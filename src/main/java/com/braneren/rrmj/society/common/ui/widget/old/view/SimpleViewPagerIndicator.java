/*
 * A LinearLayout tab strip that sets up a paint for an indicator bar and recomputes the bar's
 * width on every size change as the view width split evenly across pageCount, minus 40 px.
 * dispatchDraw only draws the children, so the paint, width and lastOffset fields are not drawn
 * from in this class.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SimpleViewPagerIndicator extends LinearLayout {
    private static final float RADIO_INDICATOR            = 9.0f;                                // 指示条的宽度
    private static final int   COLOR_INDICATOR_BACKGROUND = 0xFF00A2FF;                          // 指示条颜色
    private Paint              indicatorPaint;
    private int                indicatorWidth;
    /**
     * Public and read only in onSizeChanged. Changing it does not update indicatorWidth until the
     * next size change. A value of 0 throws ArithmeticException there, through integer division.
     */
    public int                 pageCount                  = 2;                                   // 选项卡的项数
    private int                indicatorColor             = COLOR_INDICATOR_BACKGROUND;          // 指示条颜色
    public float lastOffset;                                     // offset偏移位置

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint = new Paint();
        indicatorPaint.setColor(indicatorColor);
        // The stroke width of 9 is in pixels; it is not scaled by screen density.
        indicatorPaint.setStrokeWidth(RADIO_INDICATOR);
    }

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, w = 720 with 2 pages gives 720 / 2 - 40 = 320 px. The division truncates,
        // and small widths can make the result negative.
        indicatorWidth = w / pageCount - 40;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

}

/*
 * Draws outlined text by laying it out twice each frame. The first pass uses a stroke paint whose
 * width and color come from the shadow layer, and the second uses a fill paint in the current text
 * color, both centered across the view width. Each setter passes its change to TextView, then
 * rebuilds both paints with initPaints so size, typeface and colors stay in step. onMeasure sizes
 * the view from the stroke paint and adds room for the outline.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class OutlineTextView extends TextView {
    private String text = "";
    private int textColor;
    /**
     * Replaced rather than updated by initPaints; fillPaint's color is also reset from
     * getCurrentTextColor in every onDraw.
     */
    private TextPaint fillPaint, strokePaint;
    private int textAscent = 0;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private boolean includePad = true;
    /**
     * Used as the outline's stroke width and color. Both are 0 until setShadowLayer runs, and
     * color 0 is fully transparent, so no outline shows before then.
     */
    private float shadowRadius;
    private int shadowColor;

    public OutlineTextView(Context context) {
        super(context);
        initPaints();
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints(){
        // Reads size and typeface from TextView, so it must run after super has applied the new
        // value; every setter below keeps that order.
        fillPaint = new TextPaint();
        fillPaint.setAntiAlias(true);
        fillPaint.setTextSize(this.getTextSize());
        fillPaint.setColor(textColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTypeface(getTypeface());

        strokePaint = new TextPaint();
        strokePaint.setAntiAlias(true);
        strokePaint.setTextSize(this.getTextSize());
        strokePaint.setColor(shadowColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTypeface(this.getTypeface());
        strokePaint.setStrokeWidth(shadowRadius);
    }

    /**
     * Overload for String arguments; text must be non-null. A copy is kept here.
     */
    public void setText(String text){
        super.setText(text);
        this.text = text.toString();
        requestLayout();
        invalidate();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        requestLayout();
        invalidate();
        initPaints();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Must be set before initPaints, which copies it into fillPaint.
        textColor = color;
        invalidate();
        initPaints();
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        super.setShadowLayer(radius, dx, dy, color);
        // Set before initPaints so the new radius and color reach strokePaint; the radius also
        // changes the measured size, hence requestLayout.
        shadowRadius = radius;
        shadowColor = color;
        requestLayout();
        invalidate();
        initPaints();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);
        requestLayout();
        invalidate();
        initPaints();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        requestLayout();
        invalidate();
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both passes use getText() rather than the text field, so text set through any TextView
        // overload is drawn. The stroke pass comes first so the fill covers the stroke's inner
        // half.
        StaticLayout layout = new StaticLayout(getText(), strokePaint, getWidth(), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra, includePad);
        layout.draw(canvas);
        fillPaint.setColor(getCurrentTextColor());
        StaticLayout layout2 = new StaticLayout(getText(), fillPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra, includePad);
        layout2.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only supplies the line count for the height, wrapping at the measured width without the
        // outline margin.
        StaticLayout layout = new StaticLayout(getText(), strokePaint, measureWidth(widthMeasureSpec), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra, includePad);
        int adj = (int) (shadowRadius * 2 + 1);
        int w = measureWidth(widthMeasureSpec) + adj;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // ascent() is negative, so -textAscent plus descent is one line's height, and the vertical
        // padding is added once per line before multiplying.
        textAscent = (int) strokePaint.ascent();
        if (mode != MeasureSpec.EXACTLY) {
            int desired = (int) (-textAscent + strokePaint.descent()) + getPaddingTop() + getPaddingBottom();
            desired = (layout.getLineCount() * desired) + adj;
            if (mode == MeasureSpec.AT_MOST) {
                h = Math.min(desired, h);
            } else {
                h = desired;
            }
        }
        // Unless exact, height is the per-line height times the line count, plus the outline
        // margin, capped under AT_MOST. For example, 40 px lines, 2 lines and radius 3 give 87.
        setMeasuredDimension(w, h);
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            // Width is the unwrapped single-line text width plus horizontal padding: 100.4 px of
            // text with 8 px padding on each side gives 116, capped to 90 under AT_MOST 90.
            float textWidth = strokePaint.measureText(getText().toString());
            int desired = (int) textWidth + getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(desired, size);
            } else {
                result = desired;
            }
        } else {
            result = size;
        }

        return result;
    }
}

/*
 * Clips the ImageView's normal drawing to a rounded rectangle the size of the view. draw() first
 * fills a white rounded rectangle in an offscreen layer. It then draws the image into a second
 * layer whose paint uses SRC_IN, so on restore only the pixels covering the rectangle survive. The
 * bounds come from onLayout, and the corner radius starts at 3 dp.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    private final RectF  bounds     = new RectF();
    /**
     * Holds pixels once initPaints runs. The 3 here is dp, multiplied by the display density
     * there.
     */
    private float        radius     = 3;          // 圆角半径

    private final Paint  maskPaint  = new Paint();   // 画笔
    private final Paint  fillPaint  = new Paint();

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xFFFFFFFF);
        // Converts the default radius from dp to pixels. For example, at a density of 2.0 the
        // radius becomes 6 px.
        radius = radius * getResources().getDisplayMetrics().density;// 计算像素个数
    }

    /**
     * 设置圆角的弧度大小
     * @param radius
     */
    public void setRectAdius(float radius) {
        // The argument is used directly as pixels; no density scaling is applied, unlike the
        // default.
        this.radius = radius;
        invalidate();// 由于弧度值修改了,所以要重新进行绘制
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int w = getWidth();// 获取控件的宽和高
        final int h = getHeight();
        // The rectangle starts at the view's own origin, because Canvas coordinates in draw() are
        // local to the view. Until the first layout it stays empty.
        bounds.set(0, 0, w, h); // 设置绘制范围
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        // SRC_IN on this layer keeps the image only where the white rounded rectangle below it is
        // opaque. This is what cuts the corners.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

}

/*
 * Draws the image itself instead of calling super.onDraw, so the ImageView scale type and image
 * matrix have no effect. Each draw turns the drawable into a bitmap and scales it until its
 * shorter side equals the circle's diameter. It centres the result in the content box and paints a
 * circle filled through a BitmapShader.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cropped to the largest centred circle.
 */
public class CircleImageView extends ImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn without a drawable or when the padding leaves no room.
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float diameter = Math.min(width, height);
        // Example: a 100x60 content box gives a 60 px circle. A 300x200 bitmap gets scale 60 / 200
        // = 0.3 and becomes 90x60, so its short side equals the diameter.
        float scale = diameter / Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Centring in that example: (100 - 90) / 2 = 5, so the image spans 5 to 95 and covers the
        // circle's 20 to 80.
        float left = getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f;
        float top = getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f;
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Scaling first and translating after means the offsets are in view pixels, not bitmap
        // pixels.
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(left, top);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, diameter / 2f, mBitmapPaint);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no size, such as a ColorDrawable, report -1. Clamping to 1 keeps
        // createBitmap from throwing on a non-positive size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}

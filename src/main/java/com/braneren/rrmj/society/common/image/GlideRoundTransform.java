/*
 * Rounds the corners of a Glide bitmap. transform passes non-null bitmaps to roundCrop, which
 * paints the whole source through a shader as an antialiased rounded rectangle on a pooled or new
 * bitmap of the same size. The corner radius comes from the screen density.
 */
package com.braneren.rrmj.society.common.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * glide圆角
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Static, so every instance shares one radius, and each constructor call overwrites it with
     * the same density-based value.
     */
    private static float cornerRadius = 0F;

    public GlideRoundTransform(Context context) {
        this(context, (byte) 0);
    }

    private GlideRoundTransform(Context context, byte b) {
        super(context);
        // Four density-independent units in pixels; at density 3.0 this is 12.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * 4F;
    }

    @Override
    public String getId() {
        // The rounded radius goes into the id, so a density of 3.0 gives the class name followed
        // by 12.
        return getClass().getName() + Math.round(cornerRadius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toTransform == null ? null : roundCrop(pool, toTransform);
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // If pool.get gives null, a new ARGB_8888 bitmap of the same size is created instead.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()),
                cornerRadius, cornerRadius, paint);
        return result;
    }
}

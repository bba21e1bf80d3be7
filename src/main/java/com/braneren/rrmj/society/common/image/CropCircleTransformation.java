/*
 * Crops a Glide bitmap to a circle. transform takes the centered square of the source and paints
 * it through a shader as an antialiased disc on a pooled or new bitmap. It then hands that bitmap
 * back to Glide with the same pool.
 */
package com.braneren.rrmj.society.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * glide圆形
 */
public final class CropCircleTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    public CropCircleTransformation(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        int size;
        int src;
        int dst;
        Bitmap square;
        BitmapShader shader;
        Bitmap source = resource.get();
        // src and dst are the x and y offsets of the centered square; a 300x200 source gives size
        // 200, src 50 and dst 0.
        size = Math.min(source.getWidth(), source.getHeight());
        src = (source.getWidth() - size) / 2;
        dst = (source.getHeight() - size) / 2;
        // If bitmapPool.get gives null, a new size-by-size bitmap is created instead.
        square = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (square == null) {
            square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(square);
        Paint paint = new Paint();
        shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the shader by the offsets maps square pixel (0,0) to source pixel (src, dst);
        // the square lies inside the source, so CLAMP never has to extend an edge.
        if (src != 0 || dst != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-src, -dst);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // A circle of radius size/2 centered in the square touches all four sides.
        float r = size / 2F;
        canvas.drawCircle(r, r, r, paint);
        return BitmapResource.obtain(square, bitmapPool);
    }

    @Override
    public final String getId() {
        return "CropCircleTransformation()";
    }
}

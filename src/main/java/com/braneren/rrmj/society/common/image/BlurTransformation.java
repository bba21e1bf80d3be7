/*
 * Produces a blurred copy of a Glide bitmap. transform draws the source, shrunk by sampling, into
 * a pooled or new ARGB_8888 bitmap. blur then runs a RenderScript blur on that bitmap in place,
 * and the result is wrapped for Glide with the same pool. getId puts radius and sampling into the
 * identity Glide uses for caching, so two instances with equal values count as the same
 * transformation.
 */
package com.braneren.rrmj.society.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * glide高斯模糊
 */
public final class BlurTransformation implements Transformation<Bitmap> {

    private static int MAX_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 1;
    private Context context;
    private BitmapPool bitmapPool;
    private int radius;
    private int sampling;

    public BlurTransformation(Context context, BitmapPool bitmapPool, int radius) {
        this(context, bitmapPool, radius, DEFAULT_SAMPLING);
    }

    /**
     * sampling divides both sides of the source, and the public constructor always passes
     * DEFAULT_SAMPLING of 1, so the output keeps the source size.
     */
    private BlurTransformation(Context context, BitmapPool bitmapPool, int radius, int sampling) {
        this.context = context;
        this.bitmapPool = bitmapPool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public final Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap scaledBitmap;
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;
        scaledBitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (scaledBitmap == null) {
            scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(scaledBitmap);
        // Scaling the canvas by 1/sampling lets a draw at the origin fill the smaller bitmap; with
        // sampling 2, a 400x300 source lands in a 200x150 bitmap.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        // Filtering smooths pixels when the scaled draw shrinks the image.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);
        scaledBitmap = blur(context, scaledBitmap, radius);
        return BitmapResource.obtain(scaledBitmap, bitmapPool);
    }

    @Override
    public final String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    /**
     * Writes the blurred pixels back into the given bitmap and returns that same object, creating
     * and destroying a RenderScript context on each call. The U8_4 element matches the four 8-bit
     * channels of ARGB_8888.
     */
    private static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        Bitmap blurredBitmap = bitmap;
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, blurredBitmap, Allocation.MipmapControl
                .MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);
        output.copyTo(blurredBitmap);
        rs.destroy();
        return blurredBitmap;
    }

}

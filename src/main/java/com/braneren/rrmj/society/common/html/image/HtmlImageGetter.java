/*
 * Html.fromHtml calls getDrawable once per img tag and places the returned placeholder in the text
 * at once. Glide fetches the bitmap asynchronously, and its callback fills the placeholder, gives
 * it a size and re-sets the TextView's text so the line is measured again. The context is used
 * only for the finishing check and for Resources.
 */
package com.braneren.rrmj.society.common.html.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * Loads the images of HTML shown in a TextView: each image starts empty and, once loaded, is drawn
 * at most as wide as the TextView, which is then laid out again.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final Context mContext;
    private final TextView mTextView;

    /**
     * The activity form lets getDrawable skip loads once that activity is finishing; the TextView
     * form only gets that check when the view's own context is a BaseActivity.
     */
    public HtmlImageGetter(BaseActivity activity, TextView textView) {
        mContext = activity;
        mTextView = textView;
    }

    public HtmlImageGetter(TextView textView) {
        mContext = textView.getContext();
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // When the activity is already finishing no load starts, and the placeholder stays empty
        // with its default empty bounds.
        if (mContext instanceof BaseActivity && ((BaseActivity) mContext).isFinishing()) {
            return urlDrawable;
        }
        // Glide is given the application context, so the request is bound to the application
        // rather than to the activity's lifecycle.
        Glide.with(mContext.getApplicationContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The width left for content. Before the first layout getWidth is 0, so maxWidth
                // is not positive and the image keeps its own size.
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Example: a 1200x800 bitmap in a 600 px content area becomes 600x400 (800 * 600 /
                // 1200). Integer division rounds the height down, and narrower images are never
                // enlarged.
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                // Both drawables get the same bounds: the inner one is what gets painted, and the
                // placeholder's bounds decide how much room the text layout gives the image.
                urlDrawable.drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                urlDrawable.drawable.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the TextView lay out anew with the
                // placeholder's new bounds. Without it, the line would keep the size that was
                // measured while the image was still empty.
                mTextView.setText(mTextView.getText());
            }
        });
        return urlDrawable;
    }

    /** Stands in the text for an image until it has loaded. */
    private static final class UrlDrawable extends BitmapDrawable {
        /**
         * Null until the bitmap arrives, so draw paints nothing until then.
         */
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}

// Stand-in for the Sobot customer-service chat SDK: loads images into views (with Picasso).
package com.sobot.chat.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public final class ImageLoader {
    public static void displayImage(Activity activity, String url, ImageView view, int defaultRes) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultRes);
            return;
        }
        Picasso.with(activity).load(url).placeholder(defaultRes).error(defaultRes).into(view);
    }

    public static void loadImage(Activity activity, String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Picasso.with(activity).load(url).into(view);
    }
}

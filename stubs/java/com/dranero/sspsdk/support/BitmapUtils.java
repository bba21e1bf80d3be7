// Stand-in for the dranero SSP ad SDK's missing parts: reads an image from the SDK's assets.
package com.dranero.sspsdk.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dranero.sspsdk.log.LogUtils;

import java.io.InputStream;

public class BitmapUtils {

    /**
     * An image of the SDK's assets (e.g. "icon_ad_close.png"); null when it cannot be read.
     */
    public static Drawable loadAssetDrawable(String fileName, Context context) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                return Drawable.createFromStream(in, fileName);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.logWarn("BitmapUtils", "读取图片失败：" + fileName);
            return null;
        }
    }
}

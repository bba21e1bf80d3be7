// Stand-in for the dranero SSP ad SDK's missing parts: the memory cache of ad images.
package com.dranero.sspsdk.network.tools;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of ad images, an eighth of the heap, counted in kilobytes.
 */
public class SdkImageCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> cache;

    public SdkImageCache() {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}

// Stand-in for the FenteNix pay/account SDK: the in-memory bitmap cache, an eighth of the heap.
package com.fentenix.imageloader;

import android.graphics.Bitmap;

final class MemoryCache {
    private final BitmapLruCache lru = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));

    Bitmap get(String url) {
        return url == null ? null : (Bitmap) lru.get(url);
    }

    void put(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            lru.put(url, bitmap);
        }
    }
}

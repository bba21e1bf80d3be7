/*
 * Size-bounded cache whose entries are Bitmaps weighed by their pixel bytes.
 */
package com.fentenix.imageloader;

import android.graphics.Bitmap;

final class BitmapLruCache extends BoundedCache {
	
	BitmapLruCache(MemoryCache memoryCache, int maxSize) {
		super(maxSize);
		cache = memoryCache;
	}

	@Override
	protected final int sizeOf(Object value) {
		// Example: a 100×50 ARGB_8888 bitmap has 400 row bytes, so its size is 400×50 = 20000.
		Bitmap bm = (Bitmap) value;
		return bm.getRowBytes()*bm.getHeight();
	}
	
	final MemoryCache cache;
}

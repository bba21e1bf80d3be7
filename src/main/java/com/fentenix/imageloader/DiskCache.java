/*
 * Reads cached icon files from a fixed folder on external storage, decodes them into Bitmaps and
 * copies each hit into the shared memory cache.
 */
package com.fentenix.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

public class DiskCache {
	private MemoryCache cache;
	String cacheDir;
	private final static String TAG = DiskCache.class.getSimpleName();
	
	public DiskCache(MemoryCache cache) {
		this.cache = cache;
		cacheDir = Environment.getExternalStorageDirectory()+"/.fentenix/fentenix_icon";
	}

	public final Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			String fileName = FileNameUtil.fromUrl(url);
			File file = new File(cacheDir, fileName);
			// A missing file or any thrown exception leaves the result null, which sends the
			// caller on to a download.
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				cache.put(url, bitmap);
			}
		}catch (Exception e) {
		} 
		return bitmap;
	}

}

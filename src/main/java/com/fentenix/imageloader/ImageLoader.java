/*
 * Singleton that shows a url's image in an ImageView. It checks the memory cache first, then the
 * disk cache, and only then queues a download. The disk cache and finished downloads both fill the
 * same MemoryCache.
 */
package com.fentenix.imageloader;

import android.widget.ImageView;

import java.io.InputStream;

/**
 * @Description: 图片加载工具类
 */
public class ImageLoader {

	public interface ImageCallback {
		void onSuccess(InputStream input);
		void onFailure();
	}


	final static String TAG = ImageLoader.class.getSimpleName();
	private static ImageLoader instance;
	MemoryCache memoryCache;
	DiskCache diskCache;
	private ImageDownloader downloader;
	/**
	 * 依次从内存缓存、磁盘缓存取图片, 都没有时下载
	 * @param url　图片路径
	 */
	public final void display(ImageView imageView, String url, ImageDownloader.ImageResultCallback resultListener) {
		if (memoryCache.get(url) != null) {
			imageView.setImageBitmap(memoryCache.get(url));
		} else if (diskCache.loadBitmap(url) != null) {
			// loadBitmap runs again here, reading the file a second time and putting the bitmap
			// into the memory cache.
			imageView.setImageBitmap(diskCache.loadBitmap(url));
		} else {
			ImageDownloader downloader = this.downloader;
			// On the download path this method does not set the view; resultListener receives the
			// bitmap and the view on a pool thread.
			BitmapCallback callback = new BitmapCallback(this, resultListener, imageView, url);
			downloader.executor.execute(downloader.new DownloadTask(url, callback));
		}
	}
	private ImageLoader() {
		memoryCache = new MemoryCache();
		diskCache = new DiskCache(memoryCache);
		downloader = new ImageDownloader();
	}
	/**
	 * 单例
	 * @return
	 */
	public synchronized static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

}

/*
 * Decodes the downloaded image stream into a Bitmap and hands it, with the target view and url, to
 * the caller's result callback. It then stores the Bitmap in the loader's memory cache and writes
 * it as a PNG file into the disk cache folder. On failure it only logs and forwards onFailure.
 * When a DownloadTask calls these methods, they run on that task's pool thread.
 */
package com.fentenix.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.fentenix.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class BitmapCallback implements ImageLoader.ImageCallback {
    BitmapCallback(ImageLoader loader, ImageDownloader.ImageResultCallback callback, ImageView imageView, String url) {
        this.loader = loader;
        this.resultCallback = callback;
        this.view = imageView;
        this.url = url;
    }

    @Override
    public final void onSuccess(InputStream input) {
        // The stream belongs to an open HTTP connection that the download task disconnects once
        // this method returns, so it must be fully read here.
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        resultCallback.onSuccess(bitmap, view, url);
        loader.memoryCache.put(url, bitmap);
        // 写入磁盘缓存
        DiskCache diskCache = loader.diskCache;
        OutputStream out = null;
        try {
            // The path is the disk cache folder plus the name derived from the url, the same path
            // DiskCache.loadBitmap checks later.
            String fileName = FileNameUtil.fromUrl(url);
            File file = new File(diskCache.cacheDir, fileName);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Disk write errors are printed and dropped; the result callback has already received
            // the bitmap by this point.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.debugText(ImageLoader.TAG, "--icon NetWorkSuccess--");
    }

    @Override
    public final void onFailure() {
        LogUtils.debugText(ImageLoader.TAG, "--icon NetWorkFail--");
        ImageDownloader.ImageResultCallback callback = resultCallback;
        new CallbackHolder(this);
        callback.onFailure();
    }

    final ImageLoader loader;
    final ImageView view;
    final String url;
    final ImageDownloader.ImageResultCallback resultCallback;
}

/*
 * Runs HTTP GET downloads on a fixed pool of five threads and reports each result through an
 * ImageLoader.ImageCallback. A DownloadTask passes the response stream on a 200 response and calls
 * onFailure otherwise. The connection is disconnected whenever run ends. ImageResultCallback is
 * the caller-facing interface that later receives the decoded Bitmap.
 */
package com.fentenix.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片下载工具类
 */
public final class ImageDownloader {
    ExecutorService executor;



    public interface ImageResultCallback {
        /**
         * 下载图片成功
         *
         * @param bitmap 下载到的 Bitmap
         * @param view   The target ImageView
         * @param url    The Url of target file
         */
        void onSuccess(Bitmap bitmap, ImageView view, String url);

        /**
         * On Failure
         */
        void onFailure();
    }
    /**
     * 下载 url 对应的图片, 把输入流或失败结果交给回调
     */
    final class DownloadTask implements Runnable {
        public DownloadTask(final String url, final ImageLoader.ImageCallback callback) {
            this.url = url;
            this.listener = callback;
        }

        @Override
        public final void run() {
            HttpURLConnection conn = null;
            InputStream input;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("GET");
                conn.connect();
                final int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    input = conn.getInputStream();
                    // The callback must finish reading input before it returns, because the
                    // finally block disconnects the connection.
                    listener.onSuccess(input);
                } else {
                    listener.onFailure();
                }
            } catch (Exception e) {
                // Any exception ends up here, including one thrown from the callback's onSuccess,
                // so onFailure can follow an onSuccess that has already started.
                listener.onFailure();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private ImageLoader.ImageCallback listener;
        private String url;
    }

    public ImageDownloader() {
        // At most five downloads run at once, and further tasks wait in the pool's queue.
        executor = Executors.newFixedThreadPool(5);
    }

}

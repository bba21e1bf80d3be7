// Stand-in for the Youdao native-ad SDK: fetches the images of an ad (callers' name c_2; role ImageService).
// Loads each URL off the main thread and reports on the main thread: a(map) when all came, a() when one failed.
package com.youdao.sdk.nativeads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    public interface a_2 {
        void a(Map<String, Bitmap> bitmaps);

        void a();
    }

    public static void a(Context context, final List<String> urls, final a_2 listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
                boolean failed = false;
                for (String url : urls) {
                    Bitmap bitmap = load(url);
                    if (bitmap == null) {
                        failed = true;
                        break;
                    }
                    bitmaps.put(url, bitmap);
                }
                final boolean fail = failed;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fail) {
                            listener.a();
                        } else {
                            listener.a(bitmaps);
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap load(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

// Stand-in for the Sobot customer-service chat SDK: plain HTTP for the chat: form posts, posts with a file, downloads.
// Each runs on its own thread; the callback hears the result on the main thread.
package com.sobot.chat.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpManager {
    public interface HttpCallback {
        void onSuccess(String result);

        void onFailure(Exception e, String msg);
    }

    public interface FileCallback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onFailure(Exception e, String msg);
    }

    private static final HttpManager instance = new HttpManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpManager getInstance() {
        return instance;
    }

    public void request(final String url, final Map<String, String> params, final HttpCallback callback) {
        requestWithFile(url, params, null, callback);
    }

    public void requestWithFile(final String url, final Map<String, String> params, final String filePath,
                                final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    if (filePath == null) {
                        StringBuilder body = new StringBuilder();
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            if (body.length() > 0) {
                                body.append('&');
                            }
                            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                        }
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.toString().getBytes("UTF-8"));
                        out.close();
                    } else {
                        String boundary = "----sobot" + System.currentTimeMillis();
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                    + "\"\r\n\r\n" + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes("UTF-8"));
                        }
                        File file = new File(filePath);
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        InputStream in = new FileInputStream(file);
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                        out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                        out.close();
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        bytes.write(buf, 0, n);
                    }
                    in.close();
                    final String result = bytes.toString("UTF-8");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e, e.toString());
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    public void download(final String url, final File file, final FileCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    final int total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[4096];
                    int n;
                    int done = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            final int progress = (int) (done * 100L / total);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e, e.toString());
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}

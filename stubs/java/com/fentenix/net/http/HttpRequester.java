// Stand-in for the FenteNix pay/account SDK: plain HTTP GET/POST returning the body text ("" on failure).
package com.fentenix.net.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpRequester {
    private static final HttpRequester instance = new HttpRequester();

    public static HttpRequester getInstance() {
        return instance;
    }

    public String request(String url, String method, String host) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (host != null) {
                conn.setRequestProperty("Host", host);
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

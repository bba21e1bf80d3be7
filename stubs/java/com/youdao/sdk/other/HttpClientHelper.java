// Stand-in for the Youdao native-ad SDK: sets the HTTP client up (timeouts).
package com.youdao.sdk.other;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.params.HttpConnectionParams;

final class HttpClientHelper {
    static void setup(HttpClient client) {
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
    }

    static void setupForContext(HttpClient client, Context context) {
    }
}

// Stand-in for the Youdao native-ad SDK: the ad request over HTTP (callers' name o). No ad server:
// a started request answers its listener with g.EMPTY_AD_RESPONSE.
package com.youdao.sdk.nativeads;

import android.content.Context;

public class o {
    public static class a_2 {
        private final Context context;
        private final String url;
        private final b_2.a_2 listener;

        public a_2(Context context, String url, b_2.a_2 listener) {
            this.context = context;
            this.url = url;
            this.listener = listener;
        }

        public void n() {
            listener.a(g.EMPTY_AD_RESPONSE);
        }
    }
}

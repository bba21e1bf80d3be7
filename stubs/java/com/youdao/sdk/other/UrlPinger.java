// Stand-in for the Youdao native-ad SDK: fires a tracking URL. Tracking servers are not rebuilt: the ping is logged, not sent.
package com.youdao.sdk.other;

import android.content.Context;

public final class UrlPinger {
    public static void ping(String url, Context context) {
        Logger.log("ping " + url);
    }
}

// Stand-in for the Youdao native-ad SDK: URL and intent checks for the browser.
package com.youdao.sdk.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class UrlUtil {
    static boolean isDeepLink(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    static boolean canHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}

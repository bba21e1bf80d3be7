// Stand-in for the Youdao native-ad SDK: the web view of the full-screen ad.
package com.youdao.sdk.other;

import android.content.Context;
import android.webkit.WebView;

final class InterstitialWebView extends WebView {
    InterstitialWebView(Context context) {
        super(context);
    }
}

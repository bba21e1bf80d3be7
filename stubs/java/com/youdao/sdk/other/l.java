// Stand-in for the Youdao native-ad SDK: the keys of an ad's tracker URLs (callers' name l; w = the key).
package com.youdao.sdk.other;

public enum l {
    IMPRESSION_URL("impressiontracker"),
    CLICKTHROUGH_URL("clk");

    public final String w;

    l(String w) {
        this.w = w;
    }
}

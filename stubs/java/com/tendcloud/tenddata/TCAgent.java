// Stand-in for the TalkingData analytics SDK's TCAgent (com.tendcloud.tenddata): the statistics service
// is not rebuilt; page reports are dropped.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}

// Stand-in for the Youdao native-ad SDK: the ad-request URL step (callers' name az): a_2 hears the URL, or a() when there is none.
package com.youdao.sdk.other;

import android.content.Context;

public final class az {
    public interface a_2 {
        void a(String url, Context context);

        void a();
    }
}

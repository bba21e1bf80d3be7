// Stand-in for the Youdao native-ad SDK: the ad-loading step (callers' name b_2); a_2 hears its outcome.
package com.youdao.sdk.nativeads;

public class b_2 {
    public interface a_2 {
        void a(e ad);

        void a(g errorCode);
    }
}

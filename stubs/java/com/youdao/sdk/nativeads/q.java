// Stand-in for the Youdao native-ad SDK: the native-ad loader (callers' name q; role YouDaoNative).
// No ad is served: every request answers onNativeFail(g.EMPTY_AD_RESPONSE) on the main thread.
package com.youdao.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class q {
    public interface b_2 {
        void onNativeLoad(h response);

        void onNativeFail(g errorCode);
    }

    private final Context context;
    private final String adUnitId;
    private b_2 listener;

    public q(Context context, String adUnitId, b_2 listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** Requests an ad with these parameters. */
    public void a(j params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                b_2 l = listener;
                if (l != null) {
                    l.onNativeFail(g.EMPTY_AD_RESPONSE);
                }
            }
        });
    }

    /** Destroys the loader: no callback comes after this. */
    public void a() {
        listener = null;
    }
}

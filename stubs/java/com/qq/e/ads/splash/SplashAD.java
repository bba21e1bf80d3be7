// Stand-in for the GDT (Tencent) ad SDK's SplashAD (com.qq.e.ads.splash): the SDK fetches and shows a
// splash ad as soon as it is built; the stand-in serves none and answers onNoAD (no ad fill) on the main
// looper, so the app goes on past the splash.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.NoAd;

public class SplashAD {

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(NoAd.NO_FILL);
            }
        });
    }
}

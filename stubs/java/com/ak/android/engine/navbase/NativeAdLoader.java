// Stand-in for the AK (360) ad SDK's NativeAdLoader (com.ak.android.engine.navbase): no ad is served;
// loadAds answers the listener's onAdLoadFailed on the main looper, so the app goes on without the ad.
package com.ak.android.engine.navbase;

import android.os.Handler;
import android.os.Looper;

import com.ak.android.engine.nav.NativeAdLoaderListener;

public class NativeAdLoader {
    private final NativeAdLoaderListener listener;

    public NativeAdLoader(NativeAdLoaderListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(-1, "no ad");
            }
        });
    }
}

// Stand-in for the Baidu ad SDK's SplashAd (com.baidu.mobads): the SDK fetches a splash ad as soon as it
// is built; the stand-in serves none and answers onAdFailed on the main looper, so the app goes on.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener, String adPlaceId,
                    boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad");
            }
        });
    }
}

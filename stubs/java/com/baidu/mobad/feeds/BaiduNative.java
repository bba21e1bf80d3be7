// Stand-in for the Baidu ad SDK's BaiduNative (com.baidu.mobad.feeds): no ad is served; makeRequest
// answers the listener's onNativeFail on the main looper, so the app goes on without the ad.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNative {
    private final BaiduNativeNetworkListener listener;

    /**
     * Context and place id go unused; the Baidu SDK requests ads for that place.
     */
    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
            }
        });
    }

    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(List<NativeResponse> list);
    }
}

// Stand-in for the GDT (Tencent) ad SDK's NativeAD (com.qq.e.ads.nativ): no ad is served; loadAD answers
// the listener's onNoAD (no ad fill) on the main looper, so the app goes on without the ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.NoAd;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

import java.util.List;

public class NativeAD {
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(NoAd.NO_FILL);
            }
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, int errorCode);
    }
}

// Stand-in for the GDT (Tencent) ad SDK's BannerView (com.qq.e.ads.banner): no ad is served; loadAD
// answers the listener's onNoAD (no ad fill) on the main looper, so the app goes on without the banner.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.NoAd;

public class BannerView extends FrameLayout {
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(NoAd.NO_FILL);
                }
            }
        });
    }
}

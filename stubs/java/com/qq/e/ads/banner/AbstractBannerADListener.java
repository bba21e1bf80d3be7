// Stand-in for the GDT (Tencent) ad SDK's AbstractBannerADListener (com.qq.e.ads.banner).
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {

    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();

    public void onADExposure() {
    }

    public void onADClicked() {
    }
}

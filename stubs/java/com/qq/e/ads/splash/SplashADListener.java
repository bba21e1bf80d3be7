// Stand-in for the GDT (Tencent) ad SDK's SplashADListener (com.qq.e.ads.splash).
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}

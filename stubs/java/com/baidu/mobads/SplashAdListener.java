// Stand-in for the Baidu ad SDK's SplashAdListener (com.baidu.mobads).
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}

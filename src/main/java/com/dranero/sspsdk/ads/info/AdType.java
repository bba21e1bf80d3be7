/*
 * Maps each ad slot type (banner, interstitial, splash, info) to a fixed integer code; getValue
 * gives the code and getAdType turns a code back into its constant, returning null for any code
 * outside 1 to 4.
 */
package com.dranero.sspsdk.ads.info;

/**
 * 广告位类型
 */
public enum  AdType {
    AD_TYPE_BANNER(1),
    AD_TYPE_INTERSTITIAL(2),
    AD_TYPE_SPLASH(3),
    AD_TYPE_INFO(4);

    private int value;

    AdType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static AdType getAdType(int value) {
        switch (value) {
            case 1:
                return AD_TYPE_BANNER;
            case 2:
                return AD_TYPE_INTERSTITIAL;
            case 3:
                return AD_TYPE_SPLASH;
            case 4:
                return AD_TYPE_INFO;
            default:
                return null;
        }
    }
}

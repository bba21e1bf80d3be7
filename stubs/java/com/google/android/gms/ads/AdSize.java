// Stand-in for AdMob's AdSize (com.google.android.gms.ads).
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;
    // Full width, with the height left to the ad.
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

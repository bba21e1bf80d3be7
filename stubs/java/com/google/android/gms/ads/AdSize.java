// Stand-in for AdMob's AdSize (com.google.android.gms.ads).
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

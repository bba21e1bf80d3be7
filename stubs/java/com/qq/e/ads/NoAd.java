// Part of the GDT (Tencent) ad SDK stand-in (com.qq.e.ads): the error code its "no ad" callbacks get.
package com.qq.e.ads;

public final class NoAd {
    /** No ad to fill the request. */
    public static final int NO_FILL = 5004;

    private NoAd() {
    }
}

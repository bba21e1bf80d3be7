// Stand-in for the GDT (Tencent) ad SDK's ADSize (com.qq.e.ads.banner). No ad is served.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}

// Stand-in for AdMob's AdRequest (com.google.android.gms.ads).
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * The built request is always empty, because this stub's Builder takes no keywords, test
         * devices or other targeting, which the AdMob Builder accepts before build.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

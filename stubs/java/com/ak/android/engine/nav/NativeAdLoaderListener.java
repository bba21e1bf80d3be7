// Stand-in for the AK (360) ad SDK's NativeAdLoaderListener (com.ak.android.engine.nav).
package com.ak.android.engine.nav;

import java.util.ArrayList;

public interface NativeAdLoaderListener {
    void onAdLoadSuccess(ArrayList<NativeAd> ads);

    void onAdLoadFailed(int errorCode, String message);
}

// Stand-in for the AK (360) ad SDK's AKAD (com.ak.android.shell): SDK set-up and the native ad loader;
// the stand-in serves no ad.
package com.ak.android.shell;

import android.content.Context;

import com.ak.android.engine.nav.NativeAdLoaderListener;
import com.ak.android.engine.navbase.AdSpace;
import com.ak.android.engine.navbase.NativeAdLoader;

public class AKAD {

    public static void initSdk(Context context, boolean debug, boolean test) {
    }

    public static NativeAdLoader getNativeAdLoader(Context context, NativeAdLoaderListener listener, AdSpace adSpace) {
        return new NativeAdLoader(listener);
    }
}

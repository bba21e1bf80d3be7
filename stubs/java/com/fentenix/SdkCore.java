// Stand-in for the FenteNix pay/account SDK: holds the application context the SDK works with.
package com.fentenix;

import android.content.Context;

public final class SdkCore {
    private static final SdkCore instance = new SdkCore();

    public Context appContext;

    public static SdkCore getInstance() {
        return instance;
    }
}

// Stand-in for the FenteNix pay/account SDK: keeps the pending pay callback and reports a pay result to it.
package com.fentenix.sdk.main;

import com.fentenix.interfaces.callback.IPayResultCallback;

public final class SdkMainPayHub {
    private static final SdkMainPayHub instance = new SdkMainPayHub();

    private IPayResultCallback callback;
    String signvalue;
    String resultInfo;

    public static SdkMainPayHub getInstance() {
        return instance;
    }

    void setCallback(IPayResultCallback callback) {
        this.callback = callback;
    }

    /** Reports a WebActivity result (WEB_PAY_*) to the pending callback, once. */
    public void onWebPayCallback(int result) {
        IPayResultCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onPayResult(result, result == WebActivity.WEB_PAY_SUCCESS ? signvalue : null, resultInfo);
        }
    }
}

// Stand-in for the FenteNix pay/account SDK: the pay entry. Billing is not rebuilt: a pay answers unpaid
// (WebActivity.WEB_PAY_FAIL).
package com.fentenix.sdk.main;

import android.app.Activity;

import com.fentenix.SdkCore;
import com.fentenix.interfaces.callback.IPayResultCallback;

public final class FenteNix {
    static String appId;
    static int screenType;

    private static int answerCode = WebActivity.WEB_PAY_FAIL;
    private static String answerSign;
    private static String answerInfo = "支付未完成";

    public static void init(Activity activity, int screenType, String appId) {
        SdkCore.getInstance().appContext = activity.getApplicationContext();
        FenteNix.screenType = screenType;
        FenteNix.appId = appId;
    }

    public static void startPay(Activity activity, String transdata, IPayResultCallback callback) {
        SdkMainPayHub hub = SdkMainPayHub.getInstance();
        hub.setCallback(callback);
        if (transdata == null) {
            hub.signvalue = null;
            hub.resultInfo = "订单签名失败";
            hub.onWebPayCallback(WebActivity.WEB_PAY_ERROR);
            return;
        }
        hub.signvalue = answerSign;
        hub.resultInfo = answerInfo;
        hub.onWebPayCallback(answerCode);
    }
}

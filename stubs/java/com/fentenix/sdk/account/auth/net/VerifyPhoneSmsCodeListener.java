// Stand-in for the FenteNix pay/account SDK: hands the VerifyPhoneSmsCode reply to the page callback.
package com.fentenix.sdk.account.auth.net;

import org.json.JSONObject;

public final class VerifyPhoneSmsCodeListener implements AuthRequestManager.ResultCallback {
    private final AuthRequestManager manager;
    private final AuthRequestManager.ResultCallback callback;

    public VerifyPhoneSmsCodeListener(AuthRequestManager manager, AuthRequestManager.ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject json) {
        callback.onSuccess(json);
    }

    @Override
    public void onFail(JSONObject json) {
        callback.onFail(json);
    }
}

// Stand-in for the FenteNix pay/account SDK: hands the VerifyPassword reply to the page callback.
package com.fentenix.sdk.account.auth.net;

import org.json.JSONObject;

public final class VerifyPasswordListener implements AuthRequestManager.ResultCallback {
    private final AuthRequestManager manager;
    private final AuthRequestManager.ResultCallback callback;

    public VerifyPasswordListener(AuthRequestManager manager, AuthRequestManager.ResultCallback callback) {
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

// Stand-in for the FenteNix pay/account SDK: the account requests. The account server is not rebuilt:
// no request is sent and each one answers a failure to its listener.
package com.fentenix.interfaces.network;

import com.fentenix.interfaces.network.protocol.request.SendSmsCodeReq;
import com.fentenix.interfaces.network.protocol.request.VerifyPasswordReq;
import com.fentenix.interfaces.network.protocol.request.VerifyPhoneSmsCodeReq;
import com.fentenix.sdk.account.auth.net.AuthRequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpReqTask {
    private static final HttpReqTask instance = new HttpReqTask();

    public static HttpReqTask getInstance() {
        return instance;
    }

    public void sendSmsCode(SendSmsCodeReq req, AuthRequestManager.ResultCallback listener) {
        listener.onFail(unavailable());
    }

    public void verifyPassword(VerifyPasswordReq req, AuthRequestManager.ResultCallback listener) {
        listener.onFail(unavailable());
    }

    public void verifyPhoneSmsCode(VerifyPhoneSmsCodeReq req, AuthRequestManager.ResultCallback listener) {
        listener.onFail(unavailable());
    }

    private static JSONObject unavailable() {
        JSONObject json = new JSONObject();
        try {
            json.put("Msg", "cancelled");
        } catch (JSONException ignored) {
        }
        return json;
    }
}

// Stand-in for the FenteNix pay/account SDK: receives the outcome of an account page (sign-in is not rebuilt).
package com.fentenix.interfaces.callback;

import org.json.JSONObject;

public interface IAuthCallback {
    void onSuccess(Object result);

    void onFail(JSONObject error);
}

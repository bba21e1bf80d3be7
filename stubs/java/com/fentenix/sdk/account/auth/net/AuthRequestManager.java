// Stand-in for the FenteNix pay/account SDK: passes account replies to the page callbacks.
package com.fentenix.sdk.account.auth.net;

import org.json.JSONObject;

public final class AuthRequestManager {
    public interface ResultCallback {
        void onSuccess(JSONObject json);

        void onFail(JSONObject json);
    }

    private static final AuthRequestManager instance = new AuthRequestManager();

    public static AuthRequestManager getInstance() {
        return instance;
    }
}

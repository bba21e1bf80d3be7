// Stand-in for the FenteNix pay/account SDK: holds the account pages' shared state (root view,
// previous page, registration data, outcome callback).
package com.fentenix.account.ui;

import android.view.View;

import com.fentenix.interfaces.bean.RegisterBean;
import com.fentenix.interfaces.callback.IAuthCallback;

public final class AuthManager {
    private static final AuthManager instance = new AuthManager();

    public final RegisterBean registerBean = new RegisterBean();
    private View rootView;
    private BaseAuthView previousView;
    private IAuthCallback authCallback;

    public static AuthManager getInstance() {
        return instance;
    }

    public View getRootView() {
        return rootView;
    }

    public BaseAuthView getPreviousView() {
        return previousView;
    }

    public IAuthCallback getAuthCallback() {
        return authCallback;
    }

    public void close() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        rootView = null;
        previousView = null;
        authCallback = null;
    }
}

// Stand-in for the FenteNix pay/account SDK: the page setting the password of a new account.
package com.fentenix.account.ui;

import android.content.Context;
import android.view.View;

import com.fentenix.interfaces.bean.RegisterBean;
import com.fentenix.interfaces.callback.IAuthCallback;
import com.fentenix.ui.resource.ResourceUtil;

final class RegisterSetPasswordView extends BaseAuthView {
    final RegisterBean registerBean;

    RegisterSetPasswordView(Context context, RegisterBean registerBean, IAuthCallback authCallback) {
        this.context = context;
        this.registerBean = registerBean;
        this.authCallback = authCallback;
        this.rootView = AuthManager.getInstance().getRootView();
        this.previousView = AuthManager.getInstance().getPreviousView();
    }

    @Override
    protected void initViews() {
        if (rootView != null) {
            rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_register_layout")).setVisibility(View.GONE);
            rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_set_password_layout")).setVisibility(View.VISIBLE);
        }
    }
}

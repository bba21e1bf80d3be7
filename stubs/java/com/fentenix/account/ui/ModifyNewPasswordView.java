// Stand-in for the FenteNix pay/account SDK: the page for the new password after the old one is checked.
package com.fentenix.account.ui;

import android.content.Context;
import android.view.View;

import com.fentenix.interfaces.callback.IAuthCallback;
import com.fentenix.ui.resource.ResourceUtil;

final class ModifyNewPasswordView extends BaseAuthView {
    final String oldPassword;

    ModifyNewPasswordView(Context context, String oldPassword, IAuthCallback authCallback) {
        this.context = context;
        this.oldPassword = oldPassword;
        this.authCallback = authCallback;
        this.rootView = AuthManager.getInstance().getRootView();
        this.previousView = AuthManager.getInstance().getPreviousView();
    }

    @Override
    protected void initViews() {
        if (rootView != null) {
            rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_modify_password_layout")).setVisibility(View.GONE);
            rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_set_password_modify_layout")).setVisibility(View.VISIBLE);
        }
    }
}

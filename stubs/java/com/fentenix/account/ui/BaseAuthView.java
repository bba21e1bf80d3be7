// Stand-in for the FenteNix pay/account SDK: the base of the account pages, which share one root view
// and show one panel of it at a time.
package com.fentenix.account.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.interfaces.callback.IAuthCallback;

public abstract class BaseAuthView {
    protected Context context;
    protected View rootView;
    protected BaseAuthView previousView;
    protected IAuthCallback authCallback;
    protected TextView codeButton;
    protected boolean canSendCode = true;
    protected final int[] countdown = {60};

    protected abstract void initViews();

    protected void setupEditText(EditText editText) {
        editText.setSingleLine(true);
        editText.setSelection(editText.getText().length());
    }

    protected static void showView(BaseAuthView view) {
        if (view != null) {
            view.initViews();
        }
    }

    protected void release() {
        rootView = null;
        previousView = null;
        authCallback = null;
    }
}

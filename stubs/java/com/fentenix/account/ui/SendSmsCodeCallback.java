// Stand-in for the FenteNix pay/account SDK: handles the SMS-code request: on success the code button
// counts down 60 s ("已发送(Ns)") before it reads "点击获取" again.
package com.fentenix.account.ui;

import android.os.Handler;
import android.os.Looper;

import com.fentenix.sdk.account.auth.net.AuthRequestManager;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.fentenix.utils.ToastUtil;

import org.json.JSONObject;

final class SendSmsCodeCallback implements AuthRequestManager.ResultCallback {
    final RegisterView owner;

    SendSmsCodeCallback(RegisterView page) {
        owner = page;
    }

    @Override
    public void onSuccess(JSONObject json) {
        IPayLoadingDialog.dismissDialog();
        owner.canSendCode = false;
        owner.countdown[0] = 60;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.countdown[0] > 0) {
                    owner.codeButton.setText("已发送(" + owner.countdown[0] + "s)");
                    owner.codeButton.setEnabled(false);
                    owner.countdown[0]--;
                    handler.postDelayed(this, 1000);
                } else {
                    owner.canSendCode = true;
                    owner.codeButton.setText("点击获取");
                    owner.codeButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onFail(JSONObject json) {
        IPayLoadingDialog.dismissDialog();
        if (owner.authCallback != null) {
            owner.authCallback.onFail(json);
        } else {
            ToastUtil.showMessage(owner.context, "网络连接失败");
        }
    }
}

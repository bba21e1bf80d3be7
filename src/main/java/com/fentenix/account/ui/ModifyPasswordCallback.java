/*
 * Handles the server reply to the old-password check started from the modify-password page,
 * reading that page's input field, context, auth callback and previous view. Every reply first
 * dismisses the loading dialog. A return code of 0 moves on to the new-password page. A code of
 * 6004 reports the response to the auth callback, shows the server message and returns to the
 * previous view. Other codes, and replies that cannot be decoded, only show a toast.
 */
package com.fentenix.account.ui;

import android.text.TextUtils;

import com.fentenix.SdkCore;
import com.fentenix.debug.DebugLog;
import com.fentenix.interfaces.network.protocol.response.VerifyPasswordResponse;
import com.fentenix.sdk.account.auth.net.AuthRequestManager;
import com.fentenix.ui.resource.ResourceUtil;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.fentenix.utils.ToastUtil;

import org.json.JSONObject;

final class ModifyPasswordCallback implements AuthRequestManager.ResultCallback{
    
	final ModifyPasswordView owner;
	
	ModifyPasswordCallback(final ModifyPasswordView page){
    	owner = page;
    }

	@Override
	public final void onSuccess(final JSONObject obj){
		IPayLoadingDialog.dismissDialog();
		DebugLog.debugText(ModifyPasswordView.TAG, "success--->" + obj.toString());
		final VerifyPasswordResponse response = (VerifyPasswordResponse) VerifyPasswordResponse.decodeJson(VerifyPasswordResponse.class, obj);

		if (response != null) {
			final String ErrMsg = response.getmHeader().ErrMsg;
			final int RetCode = response.getmHeader().RetCode;
			// The old password is read from the field when the reply arrives, not when the request
			// was sent, and is then handed to the new-password page.
			if (RetCode == 0) {
				new ModifyNewPasswordView(owner.context, owner.passwordInput.getText().toString(), owner.authCallback).initViews();
			} else if (RetCode == 6004) {
				if (owner.authCallback != null) {
					owner.authCallback.onSuccess(response);
				}
				if (!TextUtils.isEmpty(ErrMsg)) {
					ToastUtil.showMessage(owner.context, ErrMsg);
				}
				ModifyPasswordView.showView(owner.previousView);
			} else {
				if (!TextUtils.isEmpty(ErrMsg)) {
					ToastUtil.showMessage(owner.context, ErrMsg);
				}
			}
		} else {
			// When the reply cannot be decoded, the reply's "Msg" text is shown, falling back to
			// the network-error string resource when that text is empty.
			String ErrMsg = obj.optString("Msg");
			ErrMsg = TextUtils.isEmpty(ErrMsg) ? ResourceUtil.getString(SdkCore.getInstance().appContext, "ipay_network_unconnent") : ErrMsg;
			ToastUtil.showMessage(owner.context, ErrMsg);
		}
	}

	@Override
	public final void onFail(final JSONObject obj){
		IPayLoadingDialog.dismissDialog();
		DebugLog.debugText(ModifyPasswordView.TAG, "fail--->" + obj.toString());
		// Transport failures are passed to the auth callback when there is one; the generic toast
		// is only the fallback.
		if (owner.authCallback != null) {
			owner.authCallback.onFail(obj);
		} else {
			ToastUtil.showMessage(owner.context, "网络连接失败");
		}
	}
}

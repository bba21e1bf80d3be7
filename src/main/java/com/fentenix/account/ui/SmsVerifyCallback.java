/*
 * Handles the server reply to the phone-and-code check sent from the register page. The loading
 * dialog is dismissed first. A return code of 0 with a verify result of "OK" opens the
 * set-password page with the page's register bean. "FAIL" and "Expired" show the server's verify
 * message. Non-zero codes and undecodable replies show the header error or a network-error string.
 * Transport failures go to the page's auth callback.
 */
package com.fentenix.account.ui;

import com.fentenix.SdkCore;
import com.fentenix.debug.DebugLog;
import com.fentenix.interfaces.network.protocol.response.VerifyPhoneSmsCodeRep;
import com.fentenix.interfaces.network.protocol.schemas.VerifySchema;
import com.fentenix.sdk.account.auth.net.AuthRequestManager;
import com.fentenix.ui.resource.ResourceUtil;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.fentenix.utils.ToastUtil;

import org.json.JSONObject;

final class SmsVerifyCallback implements AuthRequestManager.ResultCallback{
    final RegisterView owner;
    
    SmsVerifyCallback(RegisterView page){
    	owner = page;
    }
    
    @Override
    public final void onSuccess(final JSONObject json) {
    	IPayLoadingDialog.dismissDialog();
		DebugLog.debugText(RegisterView.TAG, json.toString());
		final VerifyPhoneSmsCodeRep vsmsRep = (VerifyPhoneSmsCodeRep) VerifyPhoneSmsCodeRep.decodeJson(
				VerifyPhoneSmsCodeRep.class, json);
		//非空
		if (vsmsRep != null && vsmsRep.getmHeader().RetCode == 0) {
			VerifySchema verify = vsmsRep.getVerifySchema();
			if (verify != null) {
				String result = verify.Result;
				// Only "OK", "FAIL" and "Expired" are handled; any other result closes the dialog
				// and shows nothing. On "OK", the set-password page receives the auth callback
				// from AuthManager, not the page's own.
				if ("OK".equals(result)) {
					//短信验证通过
					new RegisterSetPasswordView(owner.context, owner.registerBean,  AuthManager.getInstance().getAuthCallback()).initViews();
				}
				else if ("FAIL".equals(result)) {
					ToastUtil.showText(owner.context, verify.Msg);
				}
				else if ("Expired".equals(result)) {
					ToastUtil.showText(owner.context, verify.Msg);
				}
			} else {
				// A zero return code without a verify schema falls back to the header's error
				// message.
				String ErrMsg = null;
				ErrMsg = vsmsRep.getmHeader().ErrMsg;
				ToastUtil.showMessage(owner.context, ErrMsg);
			}
		} else {
			String ErrMsg = null;
			if (vsmsRep != null) {
				ErrMsg = vsmsRep.getmHeader().ErrMsg;
			} else {
				// When the reply cannot be decoded, the network-error string resource is shown
				// instead.
				ErrMsg = ResourceUtil.getString(SdkCore.getInstance().appContext, "ipay_network_unconnent");
			}
			ToastUtil.showMessage(owner.context, ErrMsg);
		}
	}

	@Override
	public final void onFail(final JSONObject json){
		IPayLoadingDialog.dismissDialog();
		DebugLog.debugText(RegisterView.TAG, json.toString());
		if (owner.authCallback != null) {
			owner.authCallback.onFail(json);
		} else {
			ToastUtil.showMessage(owner.context, "网络连接失败");
		}
	}
}

/*
 * Re-evaluates the register page's buttons on every phone-number edit. It reads both input fields
 * from the page rather than the changed text. The code button is enabled only for an 11-character
 * mobile number while its label reads "点击获取". The next-step button is enabled when both fields are
 * valid.
 */
package com.fentenix.account.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fentenix.utils.MobileNumberUtil;

final class PhoneNumberWatcher implements TextWatcher {
    final RegisterView page;
    
    PhoneNumberWatcher(RegisterView page){
    	this.page = page;
    }

	@Override
	public final void afterTextChanged(Editable s) {}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		final String phoneNumber = page.phoneInput.getText().toString();

		final String code = page.codeInput.getText().toString();
		// The label check keeps the code button disabled while it shows any other text, such as
		// the "已发送(Ns)" countdown set by RegisterView.
		if (
				!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11 &&//手机号合法
				MobileNumberUtil.isMobileNumber(phoneNumber) && 							//手机号类型正确
				"点击获取".equals(page.codeButton.getText())			//处在点击获取可用期间
		) {
			//启用点击获取
			page.codeButton.setEnabled(true);
		}
		else {
			page.codeButton.setEnabled(false);
		}
		if (
				phoneNumber.length() < 11 && //手机号长度不够 
				!TextUtils.isEmpty(code) && code.length() == 6	//短信验证码合法
		) {
			// Example: ten digits typed while the code field holds six characters disables both
			// buttons.
			page.nextStepButton.setEnabled(false);
			page.codeButton.setEnabled(false);
		}
		
		if(
				!TextUtils.isEmpty(code) && code.length() == 6 && 	//短信验证码合法
				!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11 &&//手机号合法
				MobileNumberUtil.isMobileNumber(phoneNumber)								//手机号类型正确
		){
			page.nextStepButton.setEnabled(true);
		}
		
		// When an 11-character number fails the mobile-number check, the code button ends up
		// disabled.
		if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11 && !MobileNumberUtil.isMobileNumber(phoneNumber)){
			page.codeButton.setEnabled(true);
			page.codeButton.setEnabled(false);
		}
	}
}

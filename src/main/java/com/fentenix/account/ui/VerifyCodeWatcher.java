/*
 * Enables the register page's next-step button exactly when the code field holds 6 characters and
 * the phone field holds an 11-character mobile number, re-reading both fields on each code edit.
 */
package com.fentenix.account.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fentenix.utils.MobileNumberUtil;

final class VerifyCodeWatcher implements TextWatcher{
    final RegisterView page;
	
	VerifyCodeWatcher(RegisterView page){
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
		// Example: "12345" with a valid number disables the button; typing a sixth character
		// enables it.
		if(
				!TextUtils.isEmpty(code) && code.length() == 6 && 	//短信验证码合法
				!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11 &&//手机号合法
				MobileNumberUtil.isMobileNumber(phoneNumber)							//手机号类型正确
		){
			page.nextStepButton.setEnabled(true);
		}
		else{
			page.nextStepButton.setEnabled(false);
		}
	}
}

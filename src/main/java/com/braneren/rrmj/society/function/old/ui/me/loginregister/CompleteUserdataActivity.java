/*
 * Last step of phone registration. It receives the phone number and verification code from the
 * previous screen as intent extras, collects a nickname and a password typed twice, and posts them
 * to the mobile registration API. On success, the returned user is saved into UserConfig along
 * with the password, and the login and player activity stacks are closed. On failure, the server
 * message is shown.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.VerifyCompontUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

/**
 * 手机注册完善信息页面
 *
 */
public class CompleteUserdataActivity extends BaseColorActivity {
	private static final String VOLLEY_TAG_PHONE_COMPLETE = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_COMPLETE";
	private String Phone;
	private String code;// 获取验证码
	private EditText et_register_complete_username,et_register_complete_password, et_register_complete_repeatpassword;
	private TextView tvTitle;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout. activity_complete_userdata);
		
		et_register_complete_password=(EditText) findViewById(R. id.et_register_complete_password);
		et_register_complete_username=(EditText) findViewById(R. id.et_register_complete_username);
		et_register_complete_repeatpassword=(EditText) findViewById(R. id.et_register_complete_repeatpassword);
		tvTitle = (TextView) findViewById(R.id.tv_header_title);
		tvTitle.setText(getString(R.string.register_text_complete));
		Intent i = getIntent();
		// The phone number and code come from the extras key_string and key_string_one. Both stay
		// null if the caller didn't set them.
		Phone = i.getStringExtra("key_string");
		code = i.getStringExtra("key_string_one");
	}

	// 手机号用户注册时的请求
	private void AppUserRegister(final String phone, final EditText username,
								 final EditText password, final EditText repeatpassword,
								 final String code) {
		// Checks run in order: the two passwords, then the nickname. The first failure returns
		// before any request is sent.
		if (!VerifyCompontUtils.checkTwicePassword(this, password,
				repeatpassword)) {
			return;
		}
		if (!VerifyCompontUtils.checkName(this, username)) {// 验证昵称
			return;
		}
		hideKeyboard(username);
		hideKeyboard(password);
		hideKeyboard(repeatpassword);
		showProgress(true);
		MyVolleyRequest request = new MyVolleyRequest(this, Request.Method.POST,
				RrmjApiURLConstant.getUserMobileRegURL(),
				RrmjApiParams.getAppUserAppRegisterParam(phone, username.getText().toString().trim(),
						password.getText().toString().trim(), code),
				new VolleyResponseListener(CompleteUserdataActivity.this) {
			@Override
			public void getResult(boolean success, String msg,
								  JsonObject jsonObject) {
				showProgress(false);
				if (success) {
					ToastUtils.showShort(CompleteUserdataActivity.this,"注册成功");
					Gson mGson = new Gson();
					// The response is expected to carry a user object, which is parsed into
					// UserInfoParcel before UserConfig is updated from it.
					UserInfoParcel parcel = mGson.fromJson(jsonObject.get("user"), new TypeToken<UserInfoParcel>() {}.getType());
					UserConfig.getInstance().updateFrom(parcel);
					UserConfig.getInstance().setPassword(password.getText().toString().trim());
					// This activity is put on the player stack first, so that
					// finishPlayerActivities closes it as well as the earlier player screens.
					ActivityStack.addPlayerActivity(mActivity);
					ActivityStack.finishPlayerActivities();
					ActivityStack.finishLoginActivities();
				} else {
					ToastUtils.showShort(msg);
				}
			}
		}, new VolleyErrorListener(this, mHandler));

		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_PHONE_COMPLETE);
	}

	@Override
	public void refreshUI(Message msg) {
	}
	@Override
	public void onBackPressed() {
		hideKeyboard(et_register_complete_username);
		hideKeyboard(et_register_complete_password);
		hideKeyboard(et_register_complete_repeatpassword);
		super.onBackPressed();
	}
	@Override
	public void btnClickEvent(View view) {
		switch (view.getId()) {
			case R.id.ibtn_back:
				finish();
				break;
			case R.id.btn_register_complete_next:
				// With no break here, control falls into default, so the base click handler also
				// runs after the request is started.
				AppUserRegister(Phone, et_register_complete_username, et_register_complete_password, et_register_complete_repeatpassword, code);
			default:
				super.btnClickEvent(view);
				break;
		}
	}
}

/*
 * Drives a two-stage password reset by phone. In the first stage the user picks a country code
 * (setCountry, then refreshUI through mHandler) and enters a number. Sending a code first asks the
 * server whether the number is registered (VerifyMobile), then requests an SMS code
 * (SendCodeOldPhone) or a voice code (sendVoiceCaptcha), depending on isCurrentSMS. A successful
 * send starts the resend cooldown timer held by CApplication, whose ticks reach onTick and
 * onFinish because the fragment registers itself as countDownListener. Once the server accepts the
 * code, phone and vCode are stored, the phone panel is swapped for the password panel, and
 * ResetPassword submits the new password with those stored values.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ClearEditText;
import com.braneren.rrmj.society.common.utils.old.CountDownTimerUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.VerifyCompontUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

public class ForgetPhoneFragment extends BaseFragment implements CApplication.CountDownCallback {
	private String TAG = "ForgetPhoneFragment";
	/**
	 * Each of the five request kinds is queued under its own tag, and onDestroy cancels all five,
	 * so a reply cannot reach this fragment's views after it is gone.
	 */
	private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER";
	private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD1 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER1";
	private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD2 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER2";
	private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD3 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER3";
	private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD4 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER4";
	/**
	 * Message code that refreshUI handles; setCountry posts it through mHandler instead of writing
	 * to the label directly.
	 */
	private final int REFUSH_COUNTRY = 1024;
	private EditText et_input_code;
	private EditText et_input_phone;
	private TextView tv_phone_code;
	private TextView tv_send_code;
	private TextView tv_resend_code;
	private TextView tv_change_voice_code;
	private TextView tv_have_account;
	private ClearEditText et_set_password;
	private ClearEditText et_reset_password;
	private LinearLayout ll_input_phone;
	private LinearLayout ll_input_password;
	/**
	 * Defaults shown until setCountry is called. phoneCode is passed to every phone check and to
	 * the verify, send-SMS and check-code parameters, but not to the voice-code parameters.
	 */
	private String phoneCountry = "中国大陆";
	private String phoneCode = "86";
	private String mobile;
	/**
	 * phone and vCode stay null until SendPhoneVerifyCode succeeds; ResetPassword uses these
	 * stored values, not the input fields, because the phone panel is hidden by then.
	 */
	private String phone;
	private String vCode;
	private final int REQ_CODE_CHOOSE_PHONE = 1000;// 国际电话区号
	/**
	 * Local timer built only when the fragment is recreated while the shared cooldown is still
	 * running; onDestroy cancels it.
	 */
	private CountDownTimerUtil time;

	@Override
	public void refreshUI(Message msg) {
		// Only REFUSH_COUNTRY is handled; with the defaults the label reads the country name
		// followed by " +86".
		switch (msg.what) {
		case REFUSH_COUNTRY:
			tv_phone_code.setText(phoneCountry + " +" + phoneCode);
			break;
		}
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_froget_phone;
	}

	@Override
	protected void initViews() {
		super.initViews();

		et_input_code = (EditText) findViewById(R.id.et_input_code);
		et_input_phone = (EditText) findViewById(R.id.et_input_phone);
		tv_phone_code = (TextView) findViewById(R.id.tv_phone_code);
		tv_send_code = (TextView) findViewById(R.id.tv_send_code);
		tv_resend_code = (TextView) findViewById(R.id.tv_resend_code);
		tv_change_voice_code = (TextView) findViewById(R.id.tv_change_voice_code);
		tv_have_account = (TextView) findViewById(R.id.tv_have_account);

		ll_input_phone = (LinearLayout) findViewById(R.id.ll_input_phone);
		ll_input_password = (LinearLayout) findViewById(R.id.ll_input_password);

		et_set_password = (ClearEditText) findViewById(R.id.et_input_password);
		et_reset_password = (ClearEditText) findViewById(R.id.et_input_password_again);

		// Hiding the password panel makes the screen start in the phone stage.
		ll_input_password.setVisibility(View.GONE);
		/** 开启一个倒计时 **/
		CApplication.getInstance().countDownListener = this;
		if (null == CApplication.getInstance().countDownTimer) { // 倒计时为null时，重新开启一个倒计时
			CApplication.getInstance().startCountDown();
		} else {
			long seconds = CApplication.getInstance().countDownSeconds;
			// Only when between 2 and 59 seconds remain is the resend state restored; otherwise
			// the default send button stays.
			if (seconds > 1 && seconds < 60) {
				et_input_phone.setText(mobile);
				tv_send_code.setVisibility(View.GONE);
				tv_resend_code.setVisibility(View.VISIBLE);
				// Mirrors the remaining cooldown, for example 30 seconds left gives 30000 ms
				// ticking every 1000 ms. A tick at 29500 ms shows 29, because curTime is whole
				// seconds.
				time = new CountDownTimerUtil(seconds * 1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						long curTime = millisUntilFinished / 1000;
						tv_resend_code.setClickable(false);
						tv_resend_code.setBackground(getResources().getDrawable(R.drawable.shape_button_gray_common));
						tv_resend_code.setTextColor(CApplication.getInstance().getResources().getColor(R.color.gray_555555));
						tv_resend_code.setText(CApplication.getInstance().getResources().getString(R.string.register_btn_resend) + "(" + curTime + ")");
					}
					@Override
					public void onFinish() {
						// Resets the shared timer to a full 60 seconds, creating it if it is null,
						// so the next send starts a fresh minute. Then the button is re-enabled
						// with the idle label for the current mode.
						if (CApplication.getInstance().countDownTimer != null) {
							CApplication.getInstance().countDownTimer.setMillisInFuture(1000 * 60);
						} else {
							CApplication.getInstance().startCountDown();
							CApplication.getInstance().countDownTimer.setMillisInFuture(1000 * 60);
						}
						tv_resend_code.setTextColor(getResources().getColor(R.color.white_ffffff));
						tv_resend_code.setBackground(getResources().getDrawable(R.drawable.shape_button_blue_common));
						if (isCurrentSMS) {
							tv_resend_code.setText(sendSMS);
						}else{
							tv_resend_code.setText(sendVoice);
						}
						tv_resend_code.setClickable(true);
					}
				};
				time.start();
			}
		}

		// In SMS mode the switch link is formatted with the voice wording; btnClickEvent swaps the
		// argument each time the mode toggles.
		tv_change_voice_code.setText(Html.fromHtml(getString(R.string.change_voice_verify, "语音验证")));
		tv_have_account.setText(Html.fromHtml(getString(R.string.have_account)));
	}

	@Override
	public void btnClickEvent(View view) {
		// super.btnClickEvent runs after this switch for every click, handled here or not.
		switch (view.getId()) {
		case R.id.btn_password_next:
			// Second stage; relies on phone and vCode having been set by a successful
			// SendPhoneVerifyCode.
			ResetPassword(phone, et_set_password, et_reset_password, vCode);
			break;
		case R.id.tv_phone_code:// 选择国际区号
			ActivityUtils.goPhoneCodeActivity(mActivity, REQ_CODE_CHOOSE_PHONE);
			break;
		case R.id.tv_send_code:// 发送验证码
			// Send and resend take the same path; VerifyMobile and the send methods it chains to
			// each repeat this phone check.
			if (VerifyCompontUtils.etCheckPhone(mActivity, et_input_phone, phoneCode)) {
				VerifyMobile(et_input_phone);
			}
			break;
		case R.id.tv_resend_code:// 重发验证码
			if (VerifyCompontUtils.etCheckPhone(mActivity, et_input_phone, phoneCode)) {
				VerifyMobile(et_input_phone);
			}
			break;
		case R.id.btn_register_next:
			// The code is checked before the phone, and && short-circuits, so an invalid code
			// stops the phone check and the request.
			if (VerifyCompontUtils.checkSMS(mActivity, et_input_code) && VerifyCompontUtils.etCheckPhone(mActivity, et_input_phone, phoneCode)) {
				SendPhoneVerifyCode(et_input_phone, et_input_code);
			}
			break;
		case R.id.tv_change_voice_code:// 点击更换验证码
			// Both branches reset the shared timer to 60 seconds without starting it. Labels are
			// swapped only when a button shows the exact idle text, so a running "...(12)"
			// countdown label is left as it is.
			if (isCurrentSMS) {// 现在是短信，现在点击变成语音
				isCurrentSMS = false;
				if (CApplication.getInstance().countDownTimer != null) {
					CApplication.getInstance().countDownTimer.setMillisInFuture(1000 * 60);
				} else {
					CApplication.getInstance().startCountDown();
					CApplication.getInstance().countDownTimer.setMillisInFuture(1000 * 60);
				}
				
				tv_change_voice_code.setText(Html.fromHtml(getString(R.string.change_voice_verify, "短信验证")));
				et_input_code.setHint("语音验证码");
				// getText returns a CharSequence; equals matches only when its content is exactly
				// the idle String.
				if (tv_resend_code.getText().equals(sendSMS)) {
					tv_resend_code.setText(sendVoice);
				}
				if (tv_send_code.getText().equals(sendSMS)) {
					tv_send_code.setText(sendVoice);
				}
			} else {// 现在是语音，点击变成短信验证
				isCurrentSMS = true;
				if (CApplication.getInstance().countDownTimer != null) {
					CApplication.getInstance().countDownTimer.setMillisInFuture(1000 * 60);
				} else {
					CApplication.getInstance().startCountDown();
					CApplication.getInstance().countDownTimer.setMillisInFuture(1000 * 60);
				}
				tv_change_voice_code.setText(Html.fromHtml(getString(R.string.change_voice_verify, "语音验证")));
				et_input_code.setHint("短信验证码");
				if (tv_resend_code.getText().equals(sendVoice)) {
					tv_resend_code.setText(sendSMS);
				}
				if (tv_send_code.getText().equals(sendVoice)) {
					tv_send_code.setText(sendSMS);
				}
			}
			break;
		}
		super.btnClickEvent(view);
	}

	/**
	 * 设置国家及区号并刷新界面
	 */
	public void setCountry(String phoneCountry, String phoneCode) {
		// Stores the new values first so refreshUI, run later from mHandler, reads them.
		this.phoneCountry = phoneCountry;
		this.phoneCode = phoneCode;
		Message msg = new Message();
		msg.what = REFUSH_COUNTRY;
		mHandler.sendMessage(msg);
	}

	/**
	 * 验证手机是否注册
	 * 
	 * @param et_phone_num
	 */
	private void VerifyMobile(final EditText et_phone_num) {
		// The first network step. The server's "exist" field is compared as a string: "true"
		// chains to the SMS or voice send per isCurrentSMS, "false" shows a dialog, and any other
		// value does nothing. A failed result shows the server message as a toast.
		if (VerifyCompontUtils.etCheckPhone(mActivity, et_phone_num, phoneCode)) {
			hideKeyboard(et_phone_num);
			showProgress(true);
			MyVolleyRequest updatePasswordRequest = new MyVolleyRequest(mActivity, Method.POST, RrmjApiURLConstant.getUserVerifyMobileURL(),
					RrmjApiParams.getAppUserVerifyCaptchaeParam(et_phone_num.getText().toString().trim(), phoneCode), new VolleyResponseListener(mActivity) {
						@Override
						public void getResult(boolean isSuccess, final String message, JsonObject result) {
							new StringBuilder("--->result").append(result.toString());
							showProgress(false);
							if (isSuccess) {
								String isExist = result.get("exist").getAsString();
								if (isExist.equals("true")) {
									// Each chained send shows its own progress again and
									// re-validates the phone.
									if (isCurrentSMS) {
										SendCodeOldPhone(et_phone_num);
									} else {
										sendVoiceCaptcha(et_phone_num);
									}
								}
								if (isExist.equals("false")) {
									AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
									builder.setTitle(mActivity.getResources().getString(R.string.dialog_prompt_tittle));
									builder.setMessage("该手机号尚未注册，请验证手机号码后重试");
									builder.setPositiveButton(mActivity.getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
									builder.show();
								}
							} else {
								ToastUtils.showShort(mActivity, message);
							}
						}
					}, new VolleyErrorListener(mActivity, mHandler));
			CApplication.getInstance().addToRequestQueue(updatePasswordRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD);
		}
	}

	/**
	 * 发送语音验证码
	 * 
	 * @param et_input_phone
	 */
	private void sendVoiceCaptcha(final EditText et_input_phone) {
		// Requests a voice code with only the trimmed phone number, no country code. On success it
		// swaps the send button for resend and starts the shared cooldown, creating the timer
		// first if it is null.
		if (VerifyCompontUtils.etCheckPhone(mActivity, et_input_phone, phoneCode)) {
			hideKeyboard(et_input_phone);
			showProgress(true);
			MyVolleyRequest updatePasswordRequest = new MyVolleyRequest(mActivity, Method.POST, RrmjApiURLConstant.getSendVoiceCaptchaURL(),
					RrmjApiParams.getSendVoiceCaptchaParam(et_input_phone.getText().toString().trim()), new VolleyResponseListener(mActivity) {
						@Override
						public void getResult(boolean isSuccess, String message, JsonObject result) {
							showProgress(false);
							if (isSuccess) {
								ToastUtils.showShort("请求成功，请注意接听电话");
								tv_send_code.setVisibility(View.GONE);
								tv_resend_code.setVisibility(View.VISIBLE);
								if (CApplication.getInstance().countDownTimer != null) {
									// Starting the shared timer drives onTick and onFinish in this
									// fragment through countDownListener.
									CApplication.getInstance().countDownTimer.start();
								} else {
									CApplication.getInstance().startCountDown();
									CApplication.getInstance().countDownTimer.start();
								}
							} else {
								showProgress(false);
								ToastUtils.showShort("请求失败" + message);
							}
						}
					}, new VolleyErrorListener(mActivity, mHandler));
			CApplication.getInstance().addToRequestQueue(updatePasswordRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
		}
	}

	/**
	 * 发送旧手机验证码
	 * 
	 * @param et_input_phone
	 */
	private void SendCodeOldPhone(final EditText et_input_phone) {
		// Same flow as sendVoiceCaptcha but for an SMS code, and the parameters include phoneCode.
		// A failed result shows the server message as a toast.
		if (VerifyCompontUtils.etCheckPhone(mActivity, et_input_phone, phoneCode)) {
			hideKeyboard(et_input_phone);
			showProgress(true);
			MyVolleyRequest updatePasswordRequest = new MyVolleyRequest(mActivity, Method.POST, RrmjApiURLConstant.getUserSendCaptchaURL(),
					RrmjApiParams.getAppUserVerifyCodeOldPhoneParam(et_input_phone.getText().toString().trim(), phoneCode), new VolleyResponseListener(mActivity) {
						@Override
						public void getResult(boolean isSuccess, String message, JsonObject result) {
							showProgress(false);
							if (isSuccess) {
								ToastUtils.showShort("验证码发送成功");
								tv_send_code.setVisibility(View.GONE);
								tv_resend_code.setVisibility(View.VISIBLE);
								if (CApplication.getInstance().countDownTimer != null) {
									CApplication.getInstance().countDownTimer.start();
								} else {
									CApplication.getInstance().startCountDown();
									CApplication.getInstance().countDownTimer.start();
								}
							} else {
								ToastUtils.showShort(message);
							}
						}
					}, new VolleyErrorListener(mActivity, mHandler));
			CApplication.getInstance().addToRequestQueue(updatePasswordRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD2);

		}
	}

	/**
	 * 校验手机验证码，通过后显示设置密码界面
	 * 
	 * @param et_input_phone
	 * @param et_input_sms
	 */
	private void SendPhoneVerifyCode(final EditText et_input_phone,final EditText et_input_sms) {
		// Asks the server to check the entered code. On success the trimmed phone and code are
		// captured into fields and the panels swap. On failure a dialog shows the server message
		// and only dismisses, leaving the user in the phone stage.
		if (VerifyCompontUtils.checkSMS(mActivity, et_input_sms) && VerifyCompontUtils.etCheckPhone(mActivity, et_input_phone, phoneCode)) {
			hideKeyboard(et_input_phone);
			showProgress(true, "正在验证");
			MyVolleyRequest updatePasswordRequest = new MyVolleyRequest(mActivity, Method.POST, RrmjApiURLConstant.getUserVerifyCaptchaURL(),
					RrmjApiParams.getAppUserVerifyCodeParam(et_input_phone.getText().toString().trim(),et_input_sms.getText().toString().trim(), phoneCode), new VolleyResponseListener(mActivity) {
						@Override
						public void getResult(boolean isSuccess, String message, JsonObject result) {
							showProgress(false);
							if (isSuccess) {
								// Captured here, not at click time, so only a number and code the
								// server accepted are used for the reset.
								phone =et_input_phone.getText().toString().trim();
								vCode =et_input_sms.getText().toString().trim();
								ll_input_phone.setVisibility(View.GONE);
								ll_input_password.setVisibility(View.VISIBLE);
							} else {
								AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
								builder.setTitle(mActivity.getResources().getString(R.string.dialog_prompt_tittle));
								builder.setMessage(message);
								builder.setPositiveButton(mActivity.getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								builder.show();
							}
						}
					}, new VolleyErrorListener(mActivity, mHandler));
			CApplication.getInstance().addToRequestQueue(updatePasswordRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD3);
		}
	}
	/**
	 * 重置密码
	 * 
	 * @param phone
	 * @param et_set_password
	 * @param et_reset_password
	 * @param code
	 */
	private void ResetPassword(String phone,EditText et_set_password, EditText et_reset_password, String code) {
		// Nothing is sent unless checkTwicePassword passes. The request posts the stored phone and
		// code with the trimmed new password.
		if (VerifyCompontUtils.checkTwicePassword(mActivity, et_set_password, et_reset_password)) {
			showProgress(true);
			new StringBuilder("ResetPassword-ResetPassword-post:").append(et_set_password.getText().toString().trim()).append("-").append(phone).append("-").append(code);
			MyVolleyRequest updatePasswordRequest = new MyVolleyRequest(mActivity, Method.POST, RrmjApiURLConstant.getUserResetPwdMobileURL(),
					RrmjApiParams.getAppUserFindPwdMobileParam(phone, code, et_set_password.getText().toString().trim()), new VolleyResponseListener(mActivity) {
						@Override
						public void getResult(boolean isSuccess, String message, JsonObject result) {
							new StringBuilder("ResetPassword-ResetPassword-response:").append(result);
							showProgress(false);
							if (isSuccess) {
								AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
								builder.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
								builder.setMessage(getResources().getString(R.string.dialog_reset_success));
								builder.setPositiveButton(mActivity.getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										// On OK the activity is added to ActivityStack's player
										// list and that list is finished, closing the screen. The
										// failure dialog does the same, so the screen closes
										// either way.
										ActivityStack.addPlayerActivity(mActivity);
										ActivityStack.finishPlayerActivities();
									}
								});
								builder.show();
							} else {
								AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
								builder.setTitle(mActivity.getResources().getString(R.string.dialog_prompt_tittle));
								builder.setMessage(message);
								builder.setPositiveButton(mActivity.getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										ActivityStack.addPlayerActivity(mActivity);
										ActivityStack.finishPlayerActivities();
									}
								});
								builder.show();
							}
						}
					}, new VolleyErrorListener(mActivity, mHandler));
			CApplication.getInstance().addToRequestQueue(updatePasswordRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD4);
		}
	}

	@Override
	public void handleNetworkError(Message msg) {
		// super runs first, then msg.obj is shown as a toast. If obj is null, toString throws; the
		// catch reports the exception through MobclickAgent and shows the generic error string.
		super.handleNetworkError(msg);
		try {
			ToastUtils.showShort(msg.obj.toString());
		} catch (Exception e) {
			MobclickAgent.reportError(mActivity, e);
			ToastUtils.showShort(getString(R.string.error));
		}
	}

	@Override
	public void onFinish() {
		tv_resend_code.setTextColor(getResources().getColor(R.color.white_ffffff));
		tv_resend_code.setBackground(getResources().getDrawable(R.drawable.shape_button_blue_common));
		if (isCurrentSMS) {
			tv_resend_code.setText(sendSMS);
		}else{
			tv_resend_code.setText(sendVoice);
		}
		tv_resend_code.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Skips the update when mActivity is null. The number in brackets is millisUntilFinished
		// exactly as CApplication passes it.
		if (mActivity != null) {
			tv_resend_code.setClickable(false);
			tv_resend_code.setBackground(getResources().getDrawable(R.drawable.shape_button_gray_common));
			tv_resend_code.setTextColor(getResources().getColor(R.color.gray_555555));
			tv_resend_code.setText(getResources().getString(R.string.register_btn_resend) + "(" + millisUntilFinished + ")");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listener is cleared only when a shared timer exists; the local timer is cancelled
		// separately.
		if (CApplication.getInstance().countDownTimer != null) {
			CApplication.getInstance().countDownListener = null;
		}
		if (time != null) {
			time.cancel();
			time = null;
		}
		// Cancelling every tag stops queued or in-flight replies from calling back into this
		// fragment.
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD2);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD3);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD4);
	}

	private String strVoice1 = "如果您无法接收短信验证码，可点击切换至";
	private String strVoice2 = "[语音验证码]";
	private String strSMS1 = "如果您无法接收语音验证码，可点击切换至";
	private String strSMS2 = "[短信验证码]";
	/**
	 * true means SMS mode. It decides which send VerifyMobile chains to, the idle label both
	 * timers' onFinish restore, and which hint the toggle sets.
	 */
	private boolean isCurrentSMS = true;
	/**
	 * Idle labels; the toggle compares button text against them by equality, so the buttons must
	 * carry exactly these strings for the swap to apply.
	 */
	private String sendSMS = "发送短信验证码";
	private String sendVoice = "发送语音验证码";
}

/*
 * Drives the registration panel of the shared auth root view: a phone field, an SMS code field, a
 * send-code button and a next-step button. Only one instance exists at a time, obtained through
 * getInstance. attach loads the context, previous view, register bean, root view and auth callback
 * from AuthManager, then calls initViews. Two text watchers keep the buttons in step with the
 * fields. Send-code replies go to SendSmsCodeCallback. Next step writes the phone number and code
 * into the register bean and verifies them through SmsVerifyCallback, which opens the set-password
 * page on success.
 */
package com.fentenix.account.ui;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.interfaces.bean.RegisterBean;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.request.SendSmsCodeReq;
import com.fentenix.interfaces.network.protocol.request.VerifyPhoneSmsCodeReq;
import com.fentenix.sdk.account.auth.net.AuthRequestManager;
import com.fentenix.sdk.account.auth.net.SendSmsCodeListener;
import com.fentenix.sdk.account.auth.net.VerifyPhoneSmsCodeListener;
import com.fentenix.ui.resource.ResourceUtil;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.fentenix.utils.MobileNumberUtil;
import com.fentenix.utils.StatisticsUtil;
import com.fentenix.utils.ToastUtil;

/**
 * 注册界面
 */
public class RegisterView extends BaseAuthView implements View.OnClickListener{

	static final String TAG = RegisterView.class.getSimpleName();

	/**
	 * Package-visible; both text watchers read these fields directly, and they also toggle
	 * nextStepButton and codeButton.
	 */
	EditText phoneInput;
	EditText codeInput;
	TextView nextStepButton;
	
	private RegisterView()
	{
	}
	
	private static RegisterView instance = null;

	/**
	 * Creation is lazy and synchronized; the instance is cleared only by release.
	 */
	public static synchronized RegisterView getInstance()
	{
		if (instance == null)
		{
			instance = new RegisterView();
		}

		return instance;
	}

	/**
	 * Taken from AuthManager by reference in attach. onClick writes the phone number and code into
	 * it, and SmsVerifyCallback passes it to the set-password page.
	 */
	RegisterBean registerBean;

	private TextView titleView;
	
	/**
	 * Must be called before the page is used, because onClick and the callbacks depend on the
	 * context and register bean set here.
	 */
	public final void attach(Context ctx){
		this.context = ctx;
		this.previousView = AuthManager.getInstance().getPreviousView();
		//获取注册请求基本信息
		this.registerBean = AuthManager.getInstance().registerBean;
		this.rootView = AuthManager.getInstance().getRootView();
		this.authCallback = AuthManager.getInstance().getAuthCallback();
		this.initViews();
	}

	@Override
	protected final void initViews(){
		
		if(rootView != null){
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_login_layout")).setVisibility(View.GONE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_register_layout")).setVisibility(View.VISIBLE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_set_password_layout")).setVisibility(View.GONE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_modify_password_layout")).setVisibility(View.GONE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_retrieve_password_layout")).setVisibility(View.GONE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_set_new_password_layout")).setVisibility(View.GONE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_set_password_modify_layout")).setVisibility(View.GONE);
            
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "iv_register_ui_close")).setOnClickListener(this);
			titleView = (TextView)rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "tv_register_ui_title"));
			titleView.setText("注册");
			phoneInput = (EditText) rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "et_register_ui_input_phone_number"));
			phoneInput.setHint("请输入手机号码");
			phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
			setupEditText(phoneInput);
			codeInput = (EditText) rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "et_register_ui_input_verification_code"));
			codeInput.setHint("请输入短信验证码");
			codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
			// codeButton, canSendCode and countdown are inherited fields.
			codeButton = (TextView) rootView.findViewById(ResourceUtil.getIdentifier(context,"id", "tv_register_ui_verification_code"));
			codeButton.setText("点击获取");
			codeButton.setEnabled(false);
			codeButton.setOnClickListener(this);
			nextStepButton = (TextView) rootView.findViewById(ResourceUtil.getIdentifier(context, "id","tv_register_ui_next_step"));
			String phoneNumber = phoneInput.getText().toString();
			String code = codeInput.getText().toString();
			// Re-enables the send button when a full-length number is already in the field and
			// canSendCode allows a send.
			if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11 && canSendCode){
				codeButton.setText("点击获取");
				codeButton.setEnabled(true);
			}
			// While canSendCode is false, the button shows countdown[0] as seconds; the length
			// check below still decides the final state of the next-step button.
			if(!canSendCode){
				codeButton.setText("已发送("+countdown[0]+"s)");
				nextStepButton.setEnabled(canSendCode);
			}
			// Only lengths are checked here, not the mobile-number format that the watchers also
			// require.
			if(
					(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) &&
					(!TextUtils.isEmpty(code) && code.length() == 6)
				){
				nextStepButton.setEnabled(true);
			}else{
				nextStepButton.setEnabled(false);
			}
			nextStepButton.setOnClickListener(this);
			// From here on, every edit of either field re-evaluates the buttons.
			phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
			codeInput.addTextChangedListener(new VerifyCodeWatcher(this));
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		
		if(id == ResourceUtil.getIdentifier(context, "id", "iv_register_ui_close")){
			AuthManager.getInstance().close();
		}
		else if(id == ResourceUtil.getIdentifier(context,"id", "tv_register_ui_verification_code")){
			//获取验证码
			IPayLoadingDialog.showDialog((Activity)context, "正在发送请求...");
			// The loading dialog is shown before the format check and is dismissed straight away
			// when the number fails it; otherwise the reply goes to SendSmsCodeCallback.
			String phoneNumber = phoneInput.getText().toString();
			if(MobileNumberUtil.isMobileNumber(phoneNumber)){
				AuthRequestManager manager = AuthRequestManager.getInstance();
				SendSmsCodeCallback callback = new SendSmsCodeCallback(this);
				SendSmsCodeReq req = new SendSmsCodeReq(phoneNumber);
				HttpReqTask.getInstance().sendSmsCode(req, new SendSmsCodeListener(manager, callback));
			}else{
				ToastUtil.showText(context, "手机号格式不对");
				IPayLoadingDialog.dismissDialog();
			}
			//统计
			StatisticsUtil.onEvent("register_get_code", null);
		}
		else if(id == ResourceUtil.getIdentifier(context, "id", "tv_register_ui_next_step")){
			//验证短信验证码
			IPayLoadingDialog.showDialog((Activity)context, "正在验证短信验证码...");
			// The phone number and code are written into the shared register bean before the
			// request is built from it, so the bean that later reaches the set-password page
			// carries them.
			String phoneNumber = phoneInput.getText().toString();
			String code = codeInput.getText().toString();
			this.registerBean.setLName(phoneNumber);
			this.registerBean.setVCode(code);
			//验证短信验证码
			AuthRequestManager manager = AuthRequestManager.getInstance();
			RegisterBean bean = this.registerBean;
			SmsVerifyCallback callback = new SmsVerifyCallback(this);
			VerifyPhoneSmsCodeReq req = new VerifyPhoneSmsCodeReq(bean);
			HttpReqTask.getInstance().verifyPhoneSmsCode(req, new VerifyPhoneSmsCodeListener(manager, callback));
			//统计
			StatisticsUtil.onEvent("register_check_phonenum", null);
		}
	}

	@Override
	public final void release() {
		super.release();
		// Clearing the singleton makes the next getInstance call build a new page.
		instance = null;
	}
}

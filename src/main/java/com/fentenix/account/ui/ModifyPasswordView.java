/*
 * Shows the modify-password panel inside the shared auth root view and asks the server to verify
 * the old password. The constructor takes the root and previous views from AuthManager. initViews
 * hides the other auth panels and wires up the input and the two buttons. onClick either goes back
 * or sends the verify request. ModifyPasswordCallback handles the reply and reads this page's
 * passwordInput, context, authCallback and previousView, so initViews must have run before confirm
 * is clicked.
 */
package com.fentenix.account.ui;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.interfaces.callback.IAuthCallback;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.request.VerifyPasswordReq;
import com.fentenix.sdk.account.auth.net.AuthRequestManager;
import com.fentenix.sdk.account.auth.net.VerifyPasswordListener;
import com.fentenix.ui.resource.ResourceUtil;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.fentenix.utils.ToastUtil;

/**
 * 修改密码界面
 */
public class ModifyPasswordView extends BaseAuthView implements View.OnClickListener{

	static final String TAG = ModifyPasswordView.class.getSimpleName();

	/**
	 * Assigned in initViews and read by ModifyPasswordCallback, which passes its text on to the
	 * new-password page.
	 */
	EditText passwordInput;
	
	@Override
	public final void initViews(){
		// Without a root view nothing is bound, and passwordInput stays null.
		if(rootView != null){
			// All auth panels share one root view, so each page hides every other panel and makes
			// only its own visible.
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_login_layout")).setVisibility(View.GONE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_register_layout")).setVisibility(View.GONE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_set_password_layout")).setVisibility(View.GONE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_modify_password_layout")).setVisibility(View.VISIBLE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_retrieve_password_layout")).setVisibility(View.GONE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_set_new_password_layout")).setVisibility(View.GONE);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "rl_set_password_modify_layout")).setVisibility(View.GONE);
			((TextView)rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "tv_modify_password_title"))).setText("修改登录密码");
			passwordInput = (EditText) rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "et_modify_password_ui_input_password"));
			passwordInput.setHint("请输入原登录密码");
			passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			//密码最多24位
			passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(24) });
			setupEditText(passwordInput);		
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "tv_modify_password_ui_cancel")).setOnClickListener(this);
			rootView.findViewById(ResourceUtil.getIdentifier(context, "id", "tv_modify_password_ui_confirm")).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		
		// View ids are looked up by resource name at runtime, so each comparison resolves its id
		// again.
		if(id == ResourceUtil.getIdentifier(context, "id", "tv_modify_password_ui_cancel")){
			showView(previousView);
		}
		else if(id == ResourceUtil.getIdentifier(context, "id", "tv_modify_password_ui_confirm")){
			String password = passwordInput.getText().toString();
			// Only emptiness is checked here; the 24-character cap comes from the input filter set
			// in initViews.
			if(TextUtils.isEmpty(password)){
				ToastUtil.showMessage(context, "密码不能为空");
			}else{
				//发送验证旧密码接口
				IPayLoadingDialog.showDialog((Activity)context, "正在校验旧密码...");
				AuthRequestManager manager = AuthRequestManager.getInstance();
				// The callback dismisses the loading dialog on both success and failure; the cast
				// above needs context to be an Activity.
				ModifyPasswordCallback callback = new ModifyPasswordCallback(this);
				VerifyPasswordReq req = new VerifyPasswordReq(password);
				HttpReqTask.getInstance().verifyPassword(req, new VerifyPasswordListener(manager, callback));
			}
		}
	}

	/***
	 * 构造一个修改密码名的页面View
	 */
	public ModifyPasswordView(final Context context, final IAuthCallback authCallback){
		// The previous and root views are captured at construction, so cancel returns to whatever
		// view AuthManager reported at that moment.
		this.context = context;
		this.previousView = AuthManager.getInstance().getPreviousView();
		this.rootView = AuthManager.getInstance().getRootView();
		this.authCallback = authCallback;
	}

	@Override
	protected final void release() {
		super.release();
	}
}

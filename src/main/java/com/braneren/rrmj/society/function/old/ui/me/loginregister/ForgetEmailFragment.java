/*
 * Email branch of password recovery. After the address passes validation, the fragment posts it to
 * the find-password email API. On success it shows a dialog whose OK button closes the host
 * activity, and on failure it toasts the server message. Network errors arrive through
 * handleNetworkError via mHandler, and any request still pending under the fragment's tag is
 * cancelled in onDestroy.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ClearEditText;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.VerifyCompontUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

/**
 * 邮箱找回界面
 * 
 */
public class ForgetEmailFragment extends BaseFragment {
	private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER";
	private String TAG = ForgetPhoneFragment.class.getSimpleName();
	private Button btn_email_next;
	private ClearEditText et_register_forget_email;

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_froget_email;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The click listener is attached in initViews, so it exists only after the base class has
		// inflated getLayoutResID.
		btn_email_next = (Button) findViewById(R.id.btn_email_next);// 下一步按钮
		et_register_forget_email = (ClearEditText) findViewById(R.id.et_input_email);// 填写邮箱
		btn_email_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg) {
				EmailForgetPassword(et_register_forget_email);
			}
		});
	}

	/**
	 * 邮箱用户找回密码请求
	 * 
	 */
	private void EmailForgetPassword(final EditText forget_email) {
		// An invalid address stops here, before the keyboard is hidden or progress is shown.
		if (!VerifyCompontUtils.checkEmail(mActivity, forget_email)) {// 验证邮箱
			return;
		}
		hideKeyboard(forget_email);
		showProgress(true);
		MyVolleyRequest request = new MyVolleyRequest(mActivity,
				Request.Method.POST,
				RrmjApiURLConstant.getUserFindPwdSendEmailURL(),
				RrmjApiParams.getAppUserFindPwdEmailSendParam(forget_email.getText().toString().trim()),
				new VolleyResponseListener(mActivity) {
			@Override
			public void getResult(boolean success, String msg,
								  JsonObject jsonObject) {
				if (success) {
					// Progress is hidden in both branches before any dialog or toast appears.
					showProgress(false);

					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setTitle(mActivity.getResources().getString(R.string.dialog_prompt_tittle));
					builder.setMessage(mActivity.getString(R.string.register_text_forget_toast));
					builder.setPositiveButton(mActivity.getResources().getString(R.string.dialog_bundling_ok),new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// Confirming closes the whole host activity, not just the
									// dialog, which ends the recovery flow.
									mActivity.finish();
								}
							});
					builder.show();
				} else {
					showProgress(false);
					ToastUtils.showShort(mActivity,msg);
				}
			}
		}, new VolleyErrorListener(mActivity, mHandler));

		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_EMAIL_FORGETPASSWORD);

	}

	@Override
	public void refreshUI(Message msg) {
	}

	@Override
	public void handleNetworkError(Message msg) {
		super.handleNetworkError(msg);
		try {
			// msg.obj is expected to be the error text. If it is null, toString throws, and the
			// catch reports the exception to MobclickAgent and shows the generic error string
			// instead.
			ToastUtils.showShort(msg.obj.toString());
		} catch (Exception e) {
			MobclickAgent.reportError(mActivity, e);
			ToastUtils.showShort(getString(R.string.error));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD);
	}
}

/*
 * Lets a logged-in user set a new password by typing it twice, sends a reset request, and after a
 * confirmation dialog logs the user out. btnClickEvent checks both fields with VerifyCompontUtils
 * and confirms they match. modifyPassword then posts the reset using the stored token and user id.
 * When the dialog's button is tapped, the new password is saved into UserConfig and logout sends a
 * second request. If that request succeeds, user state is cleared, a LoginOrExitEvent(false) is
 * posted, and the activities registered in ActivityStack are finished along with this one. Each
 * request carries a tag so onDestroy can cancel whichever one is still pending.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.VerifyCompontUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import de.greenrobot.event.EventBus;

public class ResetPasswordActivity extends BaseColorActivity {
    private static final String TAG = "ResetPasswordActivity";
    /**
     * Tag for the reset request, so onDestroy can cancel it through CApplication.
     */
    private static final String VOLLEY_TAG_PHONE_RESETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_RESETPASSWORD";
    private TextView tvTitle;
    private EditText et_input_password;
    private EditText et_input_password_again;
    private Button tvOperation;
    /**
     * Tag for the logout request, cancelled in onDestroy in the same way as the reset tag.
     */
    private final String VOLLEY_TAG_LOG_OUT = "SetPasswordActivity_VOLLEY_TAG_LOG_OUT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_reset_password);

        getIntent();
        tvTitle = (TextView) findViewById(R.id.tv_header_title);
        tvTitle.setText(getString(R.string.register_et_reset_password));
        et_input_password = (EditText) findViewById(R.id.et_input_password);
        et_input_password_again = (EditText) findViewById(R.id.et_input_password_again);
    }

    /**
     * 重置密码
     */
    private void modifyPassword(String userToken, String mobile, String passCode, final String password) {

        // The progress indicator opened here is closed in the response listener. If the server
        // reports failure, the error message is shown as a toast.
        showProgress(true);

        MyVolleyRequest request = new MyVolleyRequest(this,
                Request.Method.POST,
                RrmjApiURLConstant.getUserResetPwdURL(),
                RrmjApiParams.getUserInfoResetPasswordParam(userToken, mobile, passCode, password),
                new VolleyResponseListener(this){
                    @Override
                    public final void getResult(boolean isSuccess, String errorMsg, JsonObject jObjResult) {
                        showProgress(false);
                        if (isSuccess) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(ResetPasswordActivity.this.mActivity);
                            dialog.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
                            dialog.setMessage(getResources().getString(R.string.dialog_reset_success));
                            // The password is saved and logout is started only when this button is
                            // tapped, not when the dialog first appears.
                            dialog.setPositiveButton(getResources().getString(R.string.dialog_bundling_ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // Stores the new password locally before logout runs.
                                            UserConfig.getInstance().setPassword(password);
                                            logout();
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                        } else {
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                },
                new VolleyErrorListener(this, mHandler)
        );
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_PHONE_RESETPASSWORD);
    }

    private void logout() {
        showProgress(true, "正在退出");
        // Sends the token that UserConfig still holds. clear only runs after this request
        // succeeds, so a failed logout leaves the user state in place.
        MyVolleyRequest request = new MyVolleyRequest(mActivity,
                Request.Method.POST,
                RrmjApiURLConstant.getUserLogoutURL(),
                RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
                new VolleyResponseListener(mActivity){
                    @Override
                    public final void getResult(boolean isSuccess, String errorMsg,
                                                JsonObject jObjResult) {
                        showProgress(false);
                        if (isSuccess) {
                            UserConfig.getInstance().clear();
                            EventBus.getDefault().post(new LoginOrExitEvent(false));
                            // Registers this activity with ActivityStack before
                            // finishPlayerActivities, so it closes together with the other
                            // registered activities. The finish call that follows closes it
                            // directly as well.
                            ActivityStack.addPlayerActivity(ResetPasswordActivity.this.mActivity);
                            ActivityStack.finishPlayerActivities();
                            finish();
                        } else {
                            ToastUtils.showShort(ResetPasswordActivity.this.mActivity,errorMsg);
                        }
                    }
                },
                new VolleyErrorListener(mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_LOG_OUT);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard of the confirm field before the default back handling closes the
        // screen.
        hideKeyboard(et_input_password_again);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_PHONE_RESETPASSWORD);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_LOG_OUT);
        super.onDestroy();
    }

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_password_next:
                // 检查密码
                hideKeyboard(et_input_password_again);
                // Each field is checked on its own first. The && operator short-circuits, so the
                // second field is checked only when the first passes.
                if (VerifyCompontUtils.checkPassword(this, et_input_password)
                        && VerifyCompontUtils.checkPassword(this, et_input_password_again)) {
                    // Both values are trimmed before they are compared and sent, so "abc " and
                    // "abc" count as a match.
                    final String password = et_input_password.getText().toString().trim();
                    String passwordAgain = et_input_password_again.getText().toString().trim();
                    // 检查两次密码一致否
                    if (!password.equals(passwordAgain)) {
                        et_input_password_again.setError("两次密码不一致");
                        // Leaves the switch without sending anything, but super.btnClickEvent
                        // below still runs.
                        break;
                    }
                    // The numeric user id is turned into text for the request, so an id of 42 is
                    // sent as "42".
                    modifyPassword(UserConfig.getInstance().token,Long.toString(UserConfig.getInstance().id), "", password);
                }
                break;
            default:
                break;
        }
        super.btnClickEvent(v);
    }
}

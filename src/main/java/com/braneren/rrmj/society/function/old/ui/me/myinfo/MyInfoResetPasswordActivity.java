/*
 * Lets a signed-in user change their password using three text fields. Tapping next runs format
 * checks on all three fields, compares the trimmed old password with the one held in UserConfig,
 * and requires the two new entries to match before posting a reset request. On success a dialog
 * appears; confirming it stores the new password and starts a logout request. If logout succeeds,
 * it clears UserConfig, posts LoginOrExitEvent(false), and finishes the player activities and this
 * screen. Each request carries its own Volley tag so onDestroy can cancel whichever is still
 * queued.
 */
package com.braneren.rrmj.society.function.old.ui.me.myinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

import java.util.Map;

import de.greenrobot.event.EventBus;

public class MyInfoResetPasswordActivity extends BaseColorActivity {

    /**
     * Shared user state holding the token, id and stored password; it is read for validation and
     * request parameters, and written after a confirmed reset.
     */
    private UserConfig userInfo;

    private EditText et_input_old_password;
    private EditText et_input_new_password;
    private EditText et_input_new_password_again;
    /**
     * Tag for the reset request, reused in onDestroy to cancel it.
     */
    private final String VOLLEY_TAG_MODIFY_INFO = "modify_my_info_password";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_resetpassword);
        // Must be set here before any click, because btnClickEvent reads userInfo.password, token
        // and id.
        userInfo = UserConfig.getInstance();
        setContentTitle(getTitle().toString());
        et_input_old_password = (EditText) findViewById(R.id.et_input_old_password);
        et_input_new_password = (EditText) findViewById(R.id.et_input_new_password);
        et_input_new_password_again = (EditText) findViewById(R.id.et_input_new_password_again);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;

            case R.id.btn_password_next://下一步

                // Each checkPassword call takes the activity and one field, with the new password
                // checked first; if any of them returns false the click ends here and no request
                // is sent.
                if (!VerifyCompontUtils.checkPassword(this, et_input_new_password) ||
                        !VerifyCompontUtils.checkPassword(this, et_input_old_password) ||
                        !VerifyCompontUtils.checkPassword(this, et_input_new_password_again)) {
                    return;
                } else {
                    //原密码或者newpassword可能为空,要判断一下
                    String oldPasswordStr = et_input_old_password.getText().toString().trim();
                    // A blank old field becomes "", so the comparison below still runs against the
                    // stored password.
                    if(TextUtils.isEmpty(oldPasswordStr)){
                        oldPasswordStr = "";
                    }
                    final String newpasswordStr = et_input_new_password.getText().toString().trim();
                    final String newpasswordAgainStr = et_input_new_password_again.getText().toString().trim();
                    // The old password is checked against the locally stored value, not the
                    // server; a mismatch marks the old field and stops.
                    if (!oldPasswordStr.equals(userInfo.password)) {
                        et_input_old_password.setError("原密码错误");
                        return;
                    }else if(VerifyCompontUtils.checkPassword(this, et_input_old_password) && !newpasswordStr.equals(newpasswordAgainStr)){
                        et_input_new_password_again.setError("两次密码不一致");
                        return;
                    }
                    // The numeric id is sent as a decimal string, so id 42 becomes "42".
                    this.modifyPassword(userInfo.token, Long.toString(userInfo.id), oldPasswordStr,
                            newpasswordStr);
                }
                break;
        }
    }

    /**
     * 修改密码
     *
     * @param token
     * @param id
     * @param password_old
     * @param password_new
     */
    private void modifyPassword(String token, String id, final String password_old, final String password_new) {
        // The progress indicator stays up until getResult runs; network errors go to
        // VolleyErrorListener along with mHandler.
        showProgress(true);
        String adrs = RrmjApiURLConstant.getUserResetPwdURL();
        Map<String, String> params = RrmjApiParams.getUserInfoResetPasswordParam(token, id, password_old, password_new);

        MyVolleyRequest stringRequest = new MyVolleyRequest(this, Request.Method.POST, adrs, params,
                new VolleyResponseListener(this) {
                    @Override
                    public void getResult(boolean isSuccess, String message, JsonObject data) {
                        // Hidden first so the result dialog or toast is not covered by the
                        // progress view.
                        showProgress(false);
                        if (isSuccess) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(MyInfoResetPasswordActivity.this);
                            dialog.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
                            dialog.setMessage(getResources().getString(R.string.dialog_reset_success));
                            dialog.setPositiveButton(getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Saving the new password locally and logging out both wait
                                    // for the positive button, so the session stays active until
                                    // the user confirms.
                                    userInfo.setPassword(password_new);
                                    logout();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // On a failed reset the server's message is shown and the fields keep
                            // their input so the user can retry.
                            ToastUtils.showShort(MyInfoResetPasswordActivity.this, message);
                        }
                    }
                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(stringRequest, VOLLEY_TAG_MODIFY_INFO);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 退出
     */
    private final String VOLLEY_TAG_LOG_OUT = "MyInfoResetPasswordActivity_VOLLEY_TAG_LOG_OUT";

    /**
     * Posts a logout with the current token; it is only reached from the success dialog of the
     * reset.
     */
    private void logout() {
        showProgress(true, "正在退出");
        String adrs = RrmjApiURLConstant.getUserLogoutURL();
        Map<String, String> params = RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token);
        MyVolleyRequest stringRequest = new MyVolleyRequest(mActivity, Request.Method.POST, adrs, params, new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean isSuccess, String message, JsonObject data) {
                showProgress(false);
                if (isSuccess) {
                    // Local user data is cleared only after the server confirms logout, and the
                    // false event tells subscribers the user has left.
                    UserConfig.getInstance().clear();
                    EventBus.getDefault().post(new LoginOrExitEvent(false));
                    // Registers this activity with ActivityStack before finishPlayerActivities is
                    // called, then finish() closes this screen.
                    ActivityStack.addPlayerActivity(mActivity);
                    ActivityStack.finishPlayerActivities();
                    finish();
                } else {
                    // A failed logout leaves UserConfig untouched, with the new password already
                    // saved, and only shows the message.
                    ToastUtils.showShort(mActivity, message);
                }
            }
        }, new VolleyErrorListener(mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(stringRequest, VOLLEY_TAG_LOG_OUT);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        //回收时关闭软键盘
        hideKeyboard(et_input_new_password_again);
        // Cancels any queued reset or logout request by tag when the screen is destroyed.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_MODIFY_INFO);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_LOG_OUT);
    }
}

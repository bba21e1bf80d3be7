/*
 * Registers a new account from a social-login profile and then signs the user in with it. The
 * profile arrives as a SnsUserInfoParcel in the fragment arguments, and initViews fills the
 * nickname field from it. The confirm button passes the typed nickname and the parcel fields to
 * snsRegister, which posts a request under a single Volley tag. On success the returned "user"
 * object is parsed and a dialog is shown; pressing OK stores the session in UserConfig and closes
 * the player and login activities through ActivityStack. onDestroy cancels whatever is still
 * queued under that tag.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SnsUserInfoParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ClearEditText;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.VerifyCompontUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

public class SNSNewAcFragment extends BaseFragment {
    /**
     * Tag for the register request; snsRegister queues with it and onDestroy cancels with it, so
     * both must use this same constant.
     */
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER";
    private String TAG = "ForgetPhoneFragment";
    private Button btn_new_ok;
    private ClearEditText et_input_nickname;
    /**
     * Starts as an empty parcel and is replaced in initViews by the "userInfoParcel" argument
     * whenever arguments exist.
     */
    private SnsUserInfoParcel parcel = new SnsUserInfoParcel();

    /**
     * Putting the parcel in the arguments bundle, not a field, keeps it when Android re-creates
     * the fragment, because initViews reads it back from getArguments().
     */
    public static SNSNewAcFragment newInstance(SnsUserInfoParcel parcel) {
        SNSNewAcFragment snsNewAcFragment = new SNSNewAcFragment();
        Bundle args = new Bundle();
        args.putParcelable("userInfoParcel", parcel);
        snsNewAcFragment.setArguments(args);
        return snsNewAcFragment;
    }

    /**
     * The layout must contain btn_confirm and et_input_nickname, since initViews looks up and
     * casts both views.
     */
    protected int getLayoutResID() {
        return R.layout.fragment_new_account;
    }

    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.parcel = bundle.getParcelable("userInfoParcel");
        }
        this.btn_new_ok = (Button) findViewById(R.id.btn_confirm);
        this.et_input_nickname = (ClearEditText) findViewById(R.id.et_input_nickname);
        // The nickname is prefilled only when the profile carries a non-empty user name; otherwise
        // the field keeps its layout default and the keyboard is left alone.
        if (this.parcel != null && !TextUtils.isEmpty(this.parcel.getmUserName())) {
            this.et_input_nickname.setText(this.parcel.getmUserName());
            hideKeyboard(this.et_input_nickname);
        }
        this.btn_new_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The nickname is read when the button is clicked, so edits made after prefill are
                // sent; the parcel's original user name goes in the last argument, platformName.
                SNSNewAcFragment.this.snsRegister(SNSNewAcFragment.this.et_input_nickname.getText().toString(), SNSNewAcFragment.this.parcel.getmIconUrl(), SNSNewAcFragment.this.parcel.getmUsid(), SNSNewAcFragment.this.parcel.getmPlatformName(), SNSNewAcFragment.this.parcel.getmUserName());
            }
        });
    }

    private void snsRegister(String mUserName, String mIcon_url, String mUd, String mPlatform_id, String platformName) {
        // Nothing is sent while checkIsEmpty reports the nickname field empty, so no progress
        // indicator is shown in that case.
        if (!VerifyCompontUtils.checkIsEmpty(this.mActivity, this.et_input_nickname)) {
            showProgress(true);
            // POST to the platform-register URL, with the body built from the usid, platform name,
            // typed nickname, icon URL and profile user name in the order the params builder
            // expects.
            CApplication.getInstance().addToRequestQueue(new MyVolleyRequest(this.mActivity, Request.Method.POST, RrmjApiURLConstant.getUserPlatRegURL(), RrmjApiParams.getAppUserPlatformRegisterParam(mUd, mPlatform_id, mUserName, mIcon_url, platformName), new VolleyResponseListener(this.mActivity) {
                public void getResult(boolean isSuccess, String msg, JsonObject jsonObject) {
                    // The progress indicator is hidden first, so it goes away on success, on a
                    // server failure and when parsing throws.
                    SNSNewAcFragment.this.showProgress(false);
                    try {
                        if (isSuccess) {
                            // A missing or malformed "user" member throws, and the catch below
                            // reports it together with the raw JSON instead of showing a toast.
                            final UserInfoParcel userInfoParcel = (UserInfoParcel) new Gson().fromJson(jsonObject.get("user"), new TypeToken<UserInfoParcel>() {
                            }.getType());
                            AlertDialog.Builder builder = new AlertDialog.Builder(SNSNewAcFragment.this.mActivity);
                            builder.setTitle(SNSNewAcFragment.this.getResources().getString(R.string.dialog_prompt_tittle));
                            builder.setMessage(SNSNewAcFragment.this.getResources().getString(R.string.dialog_register_success));
                            builder.setPositiveButton(SNSNewAcFragment.this.getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The session is written only in the OK handler, so it is
                                    // stored when the user confirms the dialog, not when the
                                    // response arrives.
                                    UserConfig.getInstance().updateFrom(userInfoParcel);
                                    dialog.dismiss();
                                    // The host activity is added with addLoginActivity before
                                    // finishLoginActivities runs, so it is included in the group
                                    // that call closes.
                                    ActivityStack.addLoginActivity(SNSNewAcFragment.this.mActivity);
                                    ActivityStack.finishPlayerActivities();
                                    ActivityStack.finishLoginActivities();
                                }
                            });
                            builder.show();
                            // Returning here skips the failure toast below.
                            return;
                        }
                        ToastUtils.showShort(msg);
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, jsonObject);
                    }
                }
            }, new VolleyErrorListener(this.mActivity, this.mHandler)), VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        }
    }

    public void refreshUI(Message msg) {
    }

    /**
     * If msg.obj is null, toString throws; the catch reports the exception to analytics and shows
     * the generic error string instead.
     */
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        try {
            ToastUtils.showShort(msg.obj.toString());
        } catch (Exception e) {
            MobclickAgent.reportError(this.mActivity, e);
            ToastUtils.showShort(getString(R.string.error));
        }
    }

    /**
     * Cancelling by tag stops a register response from reaching getResult after the fragment is
     * gone.
     */
    public void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD);
    }
}

/*
 * Links a social-login identity to an existing account and then logs in through the platform. The
 * profile parcel comes from the fragment arguments, and the finish button sends the typed account
 * and password with it to doBindAccount. When the bind request succeeds, the password is saved and
 * snsLogin posts a platform login keyed by the parcel's usid and platform name. A successful login
 * stores the user, announces the login over EventBus and unwinds the player and login activities.
 * The two requests use separate tags, and onDestroy cancels both.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.os.Bundle;
import android.os.Message;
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
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.event.RefreshUserCenterEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ClearEditText;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.VerifyCompontUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import de.greenrobot.event.EventBus;

public class SNSOldAcFragment extends BaseFragment {
    /**
     * Tag for the bind request; snsLogin uses the second tag, so the two requests can be cancelled
     * independently of each other.
     */
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD1 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER1";
    private String TAG = "ForgetPhoneFragment";
    private Button btn_finish;
    private ClearEditText et_input_account;
    private ClearEditText et_input_password;
    /**
     * Starts as an empty parcel and is replaced in initViews by the "userInfoParcel" argument when
     * arguments exist.
     */
    private SnsUserInfoParcel parcel = new SnsUserInfoParcel();

    /**
     * The parcel goes into the arguments bundle so it is still there when Android re-creates the
     * fragment.
     */
    public static SNSOldAcFragment newInstance(SnsUserInfoParcel parcel) {
        SNSOldAcFragment snsOldAcFragment = new SNSOldAcFragment();
        Bundle args = new Bundle();
        args.putParcelable("userInfoParcel", parcel);
        snsOldAcFragment.setArguments(args);
        return snsOldAcFragment;
    }

    protected int getLayoutResID() {
        return R.layout.fragment_old_account;
    }

    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.parcel = bundle.getParcelable("userInfoParcel");
        }
        this.btn_finish = (Button) findViewById(R.id.btn_finish);
        this.et_input_account = (ClearEditText) findViewById(R.id.et_input_account);
        this.et_input_password = (ClearEditText) findViewById(R.id.et_input_password);
        this.btn_finish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Fields are read when the button is clicked; the parcel's platform name fills
                // mPlatform_id, its usid fills mUd and its user name fills nickName.
                SNSOldAcFragment.this.doBindAccount(SNSOldAcFragment.this.et_input_account.getText().toString(), SNSOldAcFragment.this.et_input_password.getText().toString(), SNSOldAcFragment.this.parcel.getmPlatformName(), SNSOldAcFragment.this.parcel.getmUsid(), SNSOldAcFragment.this.parcel.getmUserName());
            }
        });
    }

    private void doBindAccount(final String account, final String password, final String mPlatform_id, final String mUd, final String nickName) {
        // The account is checked before the password, so an empty account stops the flow before
        // the password field is checked at all.
        if (!VerifyCompontUtils.checkIsEmpty(this.mActivity, this.et_input_account)) {
            if (!VerifyCompontUtils.checkIsEmpty(this.mActivity, this.et_input_password)) {
                showProgress(true);
                // POST to the bind-old-account URL; the body is built from the nickname, platform,
                // usid and the typed credentials, in that order.
                CApplication.getInstance().addToRequestQueue(new MyVolleyRequest(this.mActivity, Request.Method.POST, RrmjApiURLConstant.getUserBindOldAccountURL(), RrmjApiParams.getUserBindOldAccountParam(nickName, mPlatform_id, mUd, account, password), new VolleyResponseListener(this.mActivity) {
                    public void getResult(boolean isSuccess, String msg, JsonObject jsonObject) {
                        SNSOldAcFragment.this.showProgress(false);
                        try {
                            if (isSuccess) {
                                // A fixed success toast is shown before the follow-up login
                                // request is even queued.
                                ToastUtils.showShort("绑定成功");
                                UserConfig.getInstance();
                                // The password is stored before the login starts, so it is already
                                // saved if the login later fails.
                                UserConfig.setPassword(password);
                                SNSOldAcFragment.this.snsLogin(SNSOldAcFragment.this.parcel.getmUserName(), SNSOldAcFragment.this.parcel.getmIconUrl(), SNSOldAcFragment.this.parcel.getmUsid(), SNSOldAcFragment.this.parcel.getmPlatformName(), password);
                                // The screen stays until the login's reply, which unwinds the
                                // stack; onDestroy would cancel the login otherwise.
                                return;
                            }
                            // On failure the progress indicator is hidden again and the server's
                            // message is shown.
                            SNSOldAcFragment.this.showProgress(false);
                            ToastUtils.showShort(SNSOldAcFragment.this.mActivity, msg);
                        } catch (Exception e) {
                            // Any exception thrown while handling the reply is reported together
                            // with the raw JSON.
                            ErrorReporter.reportErrorJson(e, jsonObject);
                        }
                    }
                }, new VolleyErrorListener(this.mActivity, this.mHandler)), VOLLEY_TAG_EMAIL_FORGETPASSWORD);
            }
        }
    }

    /**
     * Only usId and platformName go into the request body; the password is captured so it can be
     * stored again once the reply arrives.
     */
    private void snsLogin(String username, String iconUrl, String usId, String platformName, final String password) {
        CApplication.getInstance().addToRequestQueue(new MyVolleyRequest(this.mActivity, Request.Method.POST, RrmjApiURLConstant.getUserPlatLoginURL(), RrmjApiParams.getAppUserPlatformLoginParam(usId, platformName), new VolleyResponseListener(this.mActivity) {
            public void getResult(boolean isSuccess, String msg, JsonObject jsonObject) {
                SNSOldAcFragment.this.showProgress(false);
                if (isSuccess) {
                    ToastUtils.showShort("绑定-第三方登录成功");
                    // The "user" member of the reply is parsed and becomes the current session
                    // through updateFrom.
                    UserInfoParcel userInfoParcel = (UserInfoParcel) new Gson().fromJson(jsonObject.get("user"), new TypeToken<UserInfoParcel>() {
                    }.getType());
                    UserConfig.getInstance().updateFrom(userInfoParcel);
                    UserConfig.getInstance();
                    UserConfig.setPassword(password);
                    // Player and login activities are closed first, then the login and user-center
                    // refresh events are posted, and the host activity is added and the login
                    // group closed again so the host goes too.
                    ActivityStack.finishPlayerActivities();
                    ActivityStack.finishLoginActivities();
                    // Subscribers learn that a login happened and that the user center should
                    // reload; both events carry true.
                    EventBus.getDefault().post(new LoginOrExitEvent(true));
                    EventBus.getDefault().post(new RefreshUserCenterEvent(true));
                    ActivityStack.addLoginActivity(SNSOldAcFragment.this.mActivity);
                    ActivityStack.finishLoginActivities();
                    return;
                }
                // A failed login only shows the server message; the password stored after the bind
                // step is kept.
                ToastUtils.showShort(SNSOldAcFragment.this.mActivity, msg);
            }
        }, new VolleyErrorListener(this.mActivity, this.mHandler)), VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
    }

    public void refreshUI(Message msg) {
    }

    /**
     * A null msg.obj makes toString throw; the catch reports it to analytics and shows the generic
     * error string.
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
     * Both tags are cancelled, so neither the bind reply nor the login reply can reach a destroyed
     * fragment.
     */
    public void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
    }
}

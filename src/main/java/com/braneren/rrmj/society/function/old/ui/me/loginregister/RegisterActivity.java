/*
 * Runs a two-stage phone registration screen. In the first stage the user enters a phone number
 * and a verification code; once the server accepts the code, the phone panel is hidden and a
 * nickname/password panel is shown for the final register call. Taps arrive in btnClickEvent,
 * which chains requests: VerifyMobile asks whether the number exists, then sends an SMS or voice
 * code depending on isCurrentSMS. The next button verifies the code or, for iType TYPE_SNS_NEW,
 * binds the phone to the current token and then checks whether the account has a password. The
 * resend countdown is held on the CApplication object, which calls onTick/onFinish here, and every
 * request is queued under a tag that onDestroy cancels.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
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
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import java.lang.reflect.Type;

/**
 * Implements CApplication.CountDownCallback so that the application-wide resend timer can push its
 * ticks and its finish event into this screen once onCreate registers it as the listener.
 */
public class RegisterActivity extends BaseColorActivity implements CApplication.CountDownCallback {
    private String TAG = RegisterActivity.class.getSimpleName();
    private TextView tv_header_title;
    private EditText et_input_phone, et_input_code;
    /**
     * tv_send_code is the label shown before any code has been sent, and tv_resend_code replaces
     * it after a send succeeds. Both labels' texts are also compared against sendSMS/sendVoice
     * when the mode is toggled.
     */
    private TextView tv_phone_code, tv_resend_code, tv_send_code, tv_change_voice_code, tv_have_account;
    private final int REFUSH_COUNTRY = 1024;
    /**
     * Default region label and area code. onActivityResult replaces both with the picker's choice,
     * and phoneCode is passed to every phone-format check and to most requests.
     */
    private String phoneCountry = "中国大陆";//国家或地区
    private String phoneCode = "86";//区号
    /**
     * Request code for the area-code picker, matched again in onActivityResult.
     */
    private final int REQ_CODE_CHOOSE_PHONE = 1000;
    private Button btn_reset_next;
    private LinearLayout ll_input_phone, ll_input_nickname;

    private ClearEditText et_set_nickname;
    private ClearEditText et_input_password, et_input_password_again;
    /**
     * Set only after the server has accepted the code in SendPhoneVerifyCode, and null until then.
     * AppUserRegister uses these captured values rather than the current field contents.
     */
    private String phone, vCode;

    private String strVoice1 = "如果您无法接收短信验证码，可点击切换至";
    private String strVoice2 = "[语音验证码]";
    private String strSMS1 = "如果您无法接收语音验证码，可点击切换至";
    private String strSMS2 = "[短信验证码]";
    /**
     * true means codes go out by SMS and false means by voice call. Toggled by
     * tv_change_voice_code, read by VerifyMobile to choose the send request and by both onFinish
     * handlers to choose the label, and saved in onPause.
     */
    private boolean isCurrentSMS = true;
    private String mobile;//手机号
    /**
     * These exact strings are matched with equals against the send/resend labels when the mode is
     * toggled, so the label text doubles as state; changing one of them here changes that
     * matching.
     */
    private String sendSMS = "发送短信验证码";
    private String sendVoice = "发送语音验证码";
    /**
     * Local timer created in onCreate only when a shared countdown is already partly run, so the
     * resend label keeps counting on reopening.
     */
    private CountDownTimerUtil time;

    /**
     * Read from the launching Intent's "key_integer" extra, defaulting to TYPE_LOGINPHONE. In this
     * class only TYPE_SNS_NEW changes behaviour, switching the next button to the bind-phone
     * request.
     */
    public int iType = 0;
    public static final int TYPE_LOGINPHONE = 0;//手机号登录
    public static final int TYPE_LOGINEMAIL = 1;//邮箱登录
    public static final int TYPE_REGISTER = 2;//注册
    public static final int TYPE_FORGETPASSWORD_PHONE = 3;
    public static final int TYPE_FORGETPASSWORD_EMAIL = 4;
    public static final int TYPE_SNS_OLD = 5;//sns已经注册过的
    public static final int TYPE_SNS_NEW = 6;//sns未注册
    public static final int EMAIL_REGISTER = 100;//邮箱注册
    public static final int WEIBO_REGISTER = 103;//微博注册
    public static final int WEIXIN_REGISTER = 104;//微信注册
    public static final int REGISTER_SUCCESS  = 2003;
    /**
     * Volley tags; onDestroy cancels requests queued under each of these six. VerifyMobile and
     * SendPhoneTokenVerifyCode both queue under this first tag.
     */
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD1 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER1";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD2 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER2";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD3 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER3";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD4 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER4";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD5 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER5";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        et_input_phone = (EditText) findViewById(R.id.et_input_phone);//手机号码
        et_input_code = (EditText) findViewById(R.id.et_input_code);//验证码
        tv_phone_code = (TextView) findViewById(R.id.tv_phone_code);
        tv_resend_code = (TextView) findViewById(R.id.tv_send_code);
        tv_send_code = (TextView) findViewById(R.id.tv_resend_code);
        tv_change_voice_code = (TextView) findViewById(R.id.tv_change_voice_code);
        tv_have_account = (TextView) findViewById(R.id.tv_have_account);
        ll_input_phone = (LinearLayout) findViewById(R.id.ll_input_phone);
        ll_input_nickname = (LinearLayout) findViewById(R.id.ll_input_nickname);
        et_set_nickname = (ClearEditText) findViewById(R.id.et_input_nickname);
        et_input_password = (ClearEditText) findViewById(R.id.et_input_password);
        et_input_password_again = (ClearEditText) findViewById(R.id.et_input_password_again);
        tv_header_title.setText(getString(R.string.title_user_register));
        // Registered before any timer can start, so ticks from the shared countdown reach this
        // instance; a newer instance's onCreate replaces the reference.
        CApplication.getInstance().countDownListener = this;
        if (getIntent() != null) {
            iType = getIntent().getIntExtra("key_integer", TYPE_LOGINPHONE);
        }
        // With no shared timer yet, one is created through startCountDown. The send-success
        // callbacks later call start() on it.
        if (CApplication.getInstance().countDownTimer == null) {
            //跟新增语句后，进入倒计时重新初始化
            CApplication.getInstance().startCountDown();
        } else {
                long countDownSeconds = CApplication.getInstance().countDownSeconds;
                // Only a countdown between 2 and 59 seconds left is resumed. For example, 42
                // seconds left gives a 42000 ms timer with 1000 ms ticks, and integer division of
                // millisUntilFinished by 1000 turns 41500 ms into the "(41)" shown after the
                // resend text.
                if (countDownSeconds > 1 && countDownSeconds < 60) {
                    et_input_phone.setText(mobile);
                    tv_send_code.setVisibility(View.GONE);
                    tv_resend_code.setVisibility(View.VISIBLE);
                    time = new CountDownTimerUtil(countDownSeconds * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long mSecond = millisUntilFinished / 1000;
                            // The label stays unclickable on every tick, so a second code cannot
                            // be requested until onFinish re-enables it.
                            tv_resend_code.setClickable(false);
                            tv_resend_code.setTextColor(getResources().getColor(R.color.color_gray_trans));
                            tv_resend_code.setText(getResources().getString(R.string.register_btn_resend) + "(" + mSecond + ")");
                        }

                        @Override
                        public void onFinish() {
                            // Resets the shared timer to a full 60000 ms (60 s), so the next send
                            // counts a whole minute rather than the remainder that was resumed. If
                            // no timer exists, it is created first so that setMillisInFuture has a
                            // target.
                            if (CApplication.getInstance().countDownTimer != null) {
                                CApplication.getInstance().countDownTimer.setMillisInFuture(60000);
                            } else {
                                //跟新增语句后，进入倒计时重新初始化
                                CApplication.getInstance().startCountDown();
                                //倒计时同步时间
                                CApplication.getInstance().countDownTimer.setMillisInFuture(60000);
                            }
                            tv_resend_code.setTextColor(getResources().getColor(R.color.color_00_8b_ea));
                            // The re-enabled label names the channel currently selected, so a mode
                            // toggle made during the countdown is reflected here.
                            if (isCurrentSMS) {
                                tv_resend_code.setText(sendSMS);
                            } else {
                                tv_resend_code.setText(sendVoice);
                            }
                            tv_resend_code.setClickable(true);
                        }
                    };
                    time.start();
                }
        }
        // Html.fromHtml renders markup inside the string resource; the argument names the channel
        // the link switches to, and the click handler swaps it later.
        tv_change_voice_code.setText(Html.fromHtml(getString(R.string.change_voice_verify, "语音验证")));
        tv_have_account.setText(Html.fromHtml(getString(R.string.have_account)));

        // The nickname/password panel stays hidden until success() reveals it after the code is
        // verified.
        ll_input_nickname.setVisibility(View.GONE);//隐藏昵称
    }

    /**
     * Called by the shared timer when its countdown ends. Restores the white text on the blue
     * button background and the label for the current channel, and makes the resend label
     * clickable again.
     */
    @Override
    public void onFinish() {
        tv_resend_code.setTextColor(getResources().getColor(R.color.white_ffffff));
        tv_resend_code.setBackground(getResources().getDrawable(R.drawable.shape_button_blue_common));
        if (isCurrentSMS) {
            tv_resend_code.setText(sendSMS);
        } else {
            tv_resend_code.setText(sendVoice);
        }
        tv_resend_code.setClickable(true);
    }

    @Override
    public void onTick(long l) {
        if (mActivity != null) {
            tv_resend_code.setClickable(false);
            tv_resend_code.setBackground(getResources().getDrawable(R.drawable.shape_button_gray_common));
            tv_resend_code.setText(getResources().getString(R.string.register_btn_resend) + "(" + l + ")");
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Dispatches taps by view id; every server call below starts from one of these cases.
     */
    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                // A hidden phone panel means the nickname stage is showing, so back returns to the
                // phone stage instead of closing. phone and vCode keep their verified values.
                if (ll_input_phone.getVisibility() == View.GONE) {
                    ll_input_phone.setVisibility(View.VISIBLE);
                    ll_input_nickname.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;

            case R.id.btn_nickname_next://设置昵称
                // Registers with the phone and code captured at verification together with the
                // nickname and password fields; AppUserRegister validates the fields first.
                AppUserRegister(phone, et_set_nickname, et_input_password, et_input_password_again, vCode);
                break;

            case R.id.tv_phone_code:
                // Opens the area-code picker; its result comes back through onActivityResult under
                // REQ_CODE_CHOOSE_PHONE.
                ActivityUtils.goPhoneCodeActivity(mActivity, REQ_CODE_CHOOSE_PHONE);
                break;

            case R.id.tv_send_code: // 发送验证码
                // Validates the number for the current area code before the existence check.
                // VerifyMobile repeats the same check on entry.
                if (VerifyCompontUtils.etCheckPhone(mActivity, et_input_phone, phoneCode)) {
                    VerifyMobile(et_input_phone);
                }
                break;

            case R.id.tv_resend_code:  //重新发送验证码
                if (VerifyCompontUtils.etCheckPhone(mActivity, et_input_phone, phoneCode)) {
                    VerifyMobile(et_input_phone);
                }
                break;

            case R.id.btn_register_next://下一步
                // The code field is checked before the phone field, and && stops at the first
                // failure, so only one problem is reported per tap.
                if (VerifyCompontUtils.checkSMS(mActivity, et_input_code) && VerifyCompontUtils.etCheckPhone(mActivity, et_input_phone, phoneCode)) {
                    // For TYPE_SNS_NEW the user already has a token from a third-party login, so
                    // the phone is bound to that account instead of being verified for a new
                    // registration.
                    if (iType == TYPE_SNS_NEW) {
                        SendPhoneTokenVerifyCode(UserConfig.getInstance().token, et_input_phone, et_input_code);
                    } else {
                        SendPhoneVerifyCode(et_input_phone, et_input_code);
                    }
                }
                break;
            case R.id.tv_have_account://已有账号
                ActivityUtils.goLoginActivity(this);
                finish();
                break;
            case R.id.tv_change_voice_code://切换语音验证

                // Both branches flip the mode, reset the shared timer's duration to 60000 ms
                // without starting it, and swap the link text and the code hint to the other
                // channel.
                if (isCurrentSMS) {
                    isCurrentSMS = !isCurrentSMS;
                    if (CApplication.getInstance().countDownTimer != null) {
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60000);
                    } else {
                        //跟新增语句后，进入倒计时重新初始化
                        CApplication.getInstance().startCountDown();
                        //倒计时同步时间
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60000);
                    }
                    tv_change_voice_code.setText(Html.fromHtml(getString(R.string.change_voice_verify, "短信验证")));
                    et_input_code.setHint("语音验证码");
                    // A label is renamed only when it currently shows the other channel's send
                    // text. A label showing a running countdown such as "(30)" is left alone and
                    // gets its text again from onFinish.
                    if(tv_resend_code.getText().equals(sendSMS)){
                        tv_resend_code.setText(sendVoice);
                    }
                    if(tv_send_code.getText().equals(sendSMS)){
                        tv_send_code.setText(sendVoice);
                    }
                } else {
                    isCurrentSMS = !isCurrentSMS;
                    if (CApplication.getInstance().countDownTimer != null) {
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60000);
                    } else {
                        //跟新增语句后，进入倒计时重新初始化
                        CApplication.getInstance().startCountDown();
                        //倒计时同步时间
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60000);
                    }
                    tv_change_voice_code.setText(Html.fromHtml(getString(R.string.change_voice_verify, "语音验证")));
                    et_input_code.setHint("短信验证码");
                    if(tv_resend_code.getText().equals(sendVoice)){
                        tv_resend_code.setText(sendSMS);
                    }
                    if(tv_send_code.getText().equals(sendVoice)){
                        tv_send_code.setText(sendSMS);
                    }
                }
                break;
        }
    }

    /**
     * 验证电话是否已经被注册
     */
    private void VerifyMobile(final EditText et) {
        // Asks the server whether the number is already registered, using the trimmed number and
        // phoneCode. A registered number gets a dialog. An unregistered one gets a code sent
        // through the channel chosen by isCurrentSMS.
        if (!VerifyCompontUtils.etCheckPhone(this, et, phoneCode)) {
            return;
        }
        hideKeyboard(et);
        // The progress shown here is hidden at the top of the callback, and the follow-up send
        // request shows its own.
        showProgress(true);
        MyVolleyRequest newReq = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserVerifyMobileURL(),
                RrmjApiParams.getAppUserVerifyCaptchaeParam(et.getText().toString().trim(), phoneCode),
                new VolleyResponseListener(this) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject result) {
                        new StringBuilder("--->result").append(result.toString());
                        showProgress(false);
                        try {
                            if (success) {
                                // The "exist" value is read as a string and compared to "true" and
                                // "false". Any other value does nothing, and a missing key throws
                                // inside the try, so it is reported together with the response
                                // JSON.
                                String exist = result.get("exist").getAsString();
                                if (exist.equals("true")) {
                                    AlertDialog.Builder dialog1 = new AlertDialog.Builder(RegisterActivity.this);
                                    dialog1.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
                                    dialog1.setMessage("该手机号已注册，请更换手机号");
                                    dialog1.setPositiveButton(getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog1.show();
                                }
                                if (exist.equals("false")) {
                                    // The channel is read when the response arrives, so a toggle
                                    // made while this request is in flight decides which code is
                                    // sent.
                                    if (isCurrentSMS) {
                                        SendCodeNewPhone(et_input_phone);
                                    } else {
                                        sendVoiceCaptcha(et_input_phone);
                                    }
                                }

                            } else {
                                ToastUtils.showShort(RegisterActivity.this, msg);
                            }
                        } catch (Exception Ex) {
                            ErrorReporter.reportErrorJson(Ex, result);
                        }
                    }
                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(newReq, VOLLEY_TAG_EMAIL_FORGETPASSWORD);
    }

    /**
     * 发送语音验证码
     */
    private void sendVoiceCaptcha(final EditText et) {
        // Requests a voice-call code for the trimmed number. Only the number goes into the
        // parameters, without phoneCode, unlike the SMS request.
        if (!VerifyCompontUtils.etCheckPhone(this, et, phoneCode)) {
            return;
        }
        hideKeyboard(et);
        showProgress(true);
        MyVolleyRequest newReq = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getSendVoiceCaptchaURL(),
                RrmjApiParams.getSendVoiceCaptchaParam(et.getText().toString().trim()),
                new VolleyResponseListener(this) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject result) {
                        showProgress(false);
                        try {
                            if (success) {
                                ToastUtils.showShort(RegisterActivity.this, "请求成功，请注意接听电话");
                                // On success the send label gives way to the resend label, and the
                                // shared timer is started so that its ticks arrive through onTick.
                                tv_send_code.setVisibility(View.GONE);
                                tv_resend_code.setVisibility(View.VISIBLE);
                                // If the shared timer was cleared meanwhile, it is recreated
                                // before start() so that the call has an object to act on.
                                if (CApplication.getInstance().countDownTimer != null) {
                                    CApplication.getInstance().countDownTimer.start();
                                } else {
                                    //跟新增语句后，进入倒计时重新初始化
                                    CApplication.getInstance().startCountDown();
                                    CApplication.getInstance().countDownTimer.start();
                                }
                            } else {
                                ToastUtils.showShort(RegisterActivity.this, "请求失败" + msg);
                            }
                        } catch (Exception Ex) {
                            ErrorReporter.reportErrorJson(Ex, result);
                        }
                    }
                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(newReq, VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
    }

    /**
     * 发送验证码
     */
    private void SendCodeNewPhone(final EditText et) {
        // Requests an SMS code for the trimmed number and phoneCode, then switches labels and
        // starts the shared countdown just as the voice path does.
        if (!VerifyCompontUtils.etCheckPhone(this, et, phoneCode)) {
            return;
        }
        hideKeyboard(et);
        showProgress(true);
        MyVolleyRequest newReq = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserSendCaptchaURL(),
                RrmjApiParams.getAppUserVerifyCodeNewPhoneParam(et.getText().toString().trim(), phoneCode),
                new VolleyResponseListener(this) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject result) {
                        showProgress(false);
                        try {
                            if (success) {
                                ToastUtils.showShort(RegisterActivity.this, "验证码发送成功");
                                tv_send_code.setVisibility(View.GONE);
                                tv_resend_code.setVisibility(View.VISIBLE);
                                if (CApplication.getInstance().countDownTimer != null) {
                                    CApplication.getInstance().countDownTimer.start();
                                } else {
                                    //跟新增语句后，进入倒计时重新初始化
                                    CApplication.getInstance().startCountDown();
                                    CApplication.getInstance().countDownTimer.start();
                                }
                            } else {
                                ToastUtils.showShort(RegisterActivity.this, "发送失败" + msg);
                            }
                        } catch (Exception Ex) {
                            ErrorReporter.reportErrorJson(Ex, result);
                        }
                    }
                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(newReq, VOLLEY_TAG_EMAIL_FORGETPASSWORD2);
    }

    /**
     * 校验手机验证码
     */
    private void SendPhoneVerifyCode(final EditText phoneEdit, final EditText codeEdit) {
        // Both fields are validated again because this method does not rely on the caller's
        // checks. The code is checked before the phone.
        if (!VerifyCompontUtils.checkSMS(this, codeEdit) || !VerifyCompontUtils.etCheckPhone(this, phoneEdit, phoneCode)) {
            return;
        }
        hideKeyboard(phoneEdit);
        showProgress(true, "正在验证");
        MyVolleyRequest newReq = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserVerifyCaptchaURL(),
                RrmjApiParams.getAppUserVerifyCodeParam(phoneEdit.getText().toString().trim(),
                        codeEdit.getText().toString().trim(), phoneCode),
                new VolleyResponseListener(this) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject result) {
                        showProgress(false);
                        try {
                            if (success) {
                                // The trimmed values are read from the fields when the response
                                // arrives and kept for AppUserRegister; success() then moves the
                                // screen to the nickname stage.
                                phone = phoneEdit.getText().toString().trim();
                                vCode = codeEdit.getText().toString().trim();
                                success();
                            } else {
                                // A rejected code shows the server's message in a dialog and keeps
                                // the phone stage visible, so the user can correct the code and
                                // try again.
                                AlertDialog.Builder dialog1 = new AlertDialog.Builder(RegisterActivity.this);
                                dialog1.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
                                dialog1.setMessage(msg);
                                dialog1.setPositiveButton(getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog1.show();
                            }
                        } catch (Exception Ex) {
                            ErrorReporter.reportErrorJson(Ex, result);
                        }
                    }
                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(newReq, VOLLEY_TAG_EMAIL_FORGETPASSWORD3);
    }

    /**
     * 正在注册
     */
    private void AppUserRegister(String phone, ClearEditText nickname, final ClearEditText password, ClearEditText passwordAgain, String code) {
        // Requires the two password entries to pass checkTwicePassword and the nickname to pass
        // checkName; || returns on the first failure, so no request is made.
        if (!VerifyCompontUtils.checkTwicePassword(this, password, passwordAgain) || !VerifyCompontUtils.checkName(this, nickname)) {
            return;
        }
        hideKeyboard(nickname);
        hideKeyboard(password);
        hideKeyboard(passwordAgain);
        showProgress(true);
        // Registers with the phone, trimmed nickname, trimmed password and verified code.
        // phoneCode is not passed to this request.
        MyVolleyRequest newReq = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserMobileRegURL(),
                RrmjApiParams.getAppUserAppRegisterParam(phone, nickname.getText().toString().trim(),
                        password.getText().toString().trim(), code),
                new VolleyResponseListener(this) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject result) {
                        showProgress(false);
                        try {
                            if (success) {
                                ToastUtils.showShort("注册成功");
                                // The "user" object in the response is parsed into UserInfoParcel
                                // by Gson; a missing object or a parse failure lands in the catch
                                // and is reported with the JSON.
                                JsonElement je = result.get("user");
                                Type groupListType = new TypeToken<UserInfoParcel>() {
                                }.getType();
                                UserInfoParcel getLoginUserBean = new Gson().fromJson(je, groupListType);
                                //注册成功后合并用户
                                if (!TextUtils.isEmpty(UserConfig.getInstance().anonymousToken)) {
                                    mergeUser(UserConfig.getInstance().anonymousToken, getLoginUserBean.getToken());
                                }
                                //更新用户的信息
                                UserConfig.getInstance().updateFrom(getLoginUserBean);
                                // The stored password is the trimmed text, the same value sent in
                                // the request.
                                UserConfig.getInstance().setPassword(password.getText().toString().trim());
                                // Adds this screen to the player-activity group and then finishes
                                // that group and the login activities, so the registration flow
                                // closes along with them.
                                ActivityStack.addPlayerActivity(mActivity);
                                ActivityStack.finishPlayerActivities();
                                ActivityStack.finishLoginActivities();
                            } else
                                ToastUtils.showShort(msg);
                        } catch (Exception Ex) {
                            ErrorReporter.reportErrorJson(Ex, result);
                        }
                    }
                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(newReq, VOLLEY_TAG_EMAIL_FORGETPASSWORD4);
    }

    /**
     * 用第三方登陆的用户绑定手机
     */
    private void SendPhoneTokenVerifyCode(String token, final EditText phoneEdit, final EditText codeEdit) {
        // Binds the phone to the account of the given token; used only for TYPE_SNS_NEW. The code
        // field is validated before the phone field.
        if (!VerifyCompontUtils.checkSMS(this, codeEdit) || !VerifyCompontUtils.etCheckPhone(this, phoneEdit, phoneCode)) {
            return;
        }
        hideKeyboard(phoneEdit);
        hideKeyboard(codeEdit);
        showProgress(true);

        MyVolleyRequest newReq = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserBindMobileURL(),
                RrmjApiParams.getAppUserTokenVerifyCodeParam(token, phoneEdit.getText().toString().trim(),
                        codeEdit.getText().toString().trim(), phoneCode),
                new VolleyResponseListener(this) {
                    @Override
                    public void getResult(boolean isSuccess, String msg, JsonObject data) {
                        showProgress(false);
                        if (isSuccess) {
                            //绑定手机成功
                            JsonElement je = data.get("user");
                            Type type = new TypeToken<UserInfoParcel>() {
                            }.getType();
                            // The returned user replaces the stored profile before
                            // getUserhasPassword runs, so that follow-up request sends the token
                            // from this update.
                            UserInfoParcel loginUserBean = new Gson().fromJson(je, type);
                            UserConfig.getInstance().updateFrom(loginUserBean);
                            ToastUtils.showShort(RegisterActivity.this, "绑定成功");
                            getUserhasPassword();
                        } else {
                            showProgress(false);
                            ToastUtils.showShort(RegisterActivity.this, msg);
                        }
                    }
                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(newReq, VOLLEY_TAG_EMAIL_FORGETPASSWORD);
    }

    /**
     * Asks the server whether the account has a password. Only a successful response with
     * hasPassword true closes the flow. A false value, a failed response, or an exception such as
     * a missing key all add this screen to the player group and open the set-password screen.
     */
    public void getUserhasPassword() {
        MyVolleyRequest newReq = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserhasPassword(),
                RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),

                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean isSuccess, String msg, JsonObject data) {
                        try {
                            if (isSuccess) {
                                if (data.get("hasPassword").getAsBoolean()) {
                                    ToastUtils.showShort(getString(R.string.bind_success));
                                    ActivityStack.addPlayerActivity(mActivity);
                                    ActivityStack.finishPlayerActivities();
                                    ActivityStack.finishLoginActivities();
                                } else {
                                    ToastUtils.showShort(getString(R.string.bind_no_password));
                                    ActivityStack.addPlayerActivity(mActivity);
                                    ActivityUtils.goSetPassword(mActivity);
                                }
                            } else {
                                ToastUtils.showShort(getString(R.string.bind_no_password));
                                ActivityStack.addPlayerActivity(mActivity);
                                ActivityUtils.goSetPassword(mActivity);
                            }
                        } catch (Exception e) {
                            // data is used in the report here; a null response would throw again
                            // inside this catch.
                            ErrorReporter.reportError(e, data.toString());
                            ToastUtils.showShort(getString(R.string.bind_no_password));
                            ActivityStack.addPlayerActivity(mActivity);
                            ActivityUtils.goSetPassword(mActivity);
                        }
                    }
                }, new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                new StringBuilder("error==").append(error.toString());
            }
        });
        CApplication.getInstance().addToRequestQueue(newReq, VOLLEY_TAG_EMAIL_FORGETPASSWORD5);
    }

    /**
     * Switches from the phone stage to the nickname/password stage; the back button case reverses
     * this.
     */
    private void success() {//验证成功后显示设置昵称和密码
        ll_input_phone.setVisibility(View.GONE);
        ll_input_nickname.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        try {
            ToastUtils.showShort(msg.obj.toString());
        } catch (Exception e) {
            MobclickAgent.reportError(mActivity, e);
            ToastUtils.showShort(getString(R.string.error));
        }
    }


    /**
     * Saves the trimmed phone number to AppSettings only when it passes the format check for the
     * current area code and is non-empty.
     */
    @Override
    protected void onPause() {
        //保存手机号
        if (VerifyCompontUtils.etCheckPhone(RegisterActivity.this, et_input_phone, phoneCode)
                && et_input_phone != null && !TextUtils.isEmpty(et_input_phone.getText().toString().trim())) {
            AppSettings settings = AppSettings.getInstance();
            String newMobile = et_input_phone.getText().toString().trim();
            if (TextUtils.isEmpty(newMobile)) {
                newMobile = "";
            }
            // Writes only when the number differs from the saved one, which avoids a preference
            // write on every pause.
            if (!AppSettings.instance.mobile.equals(newMobile)) {
                AppSettings.instance.mobile = newMobile;
                AppSettings.instance.putString("mobile", newMobile);
                settings.mobile = newMobile;
            }
        }
        // The SMS/voice choice is saved on every pause, whether or not the number was saved.
        AppSettings.getInstance().putBoolean("isCurrentSMS", isCurrentSMS);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under every tag this screen uses. The mergeUser request
        // is tagged with its URL and is not cancelled here, so it can complete after the screen is
        // gone.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD2);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD3);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD4);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; data is then read without a null check. The city_name and
        // city_num extras become the label, e.g. a region name followed by " +86".
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_CHOOSE_PHONE:
                    this.phoneCountry = data.getStringExtra("city_name");
                    this.phoneCode = data.getStringExtra("city_num");
                    tv_phone_code.setText(phoneCountry + " +" + phoneCode);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 合并用户
     *
     * @param anonymousToken 游客token
     * @param receiveToken   新用户token
     */
    private void mergeUser(String anonymousToken, String receiveToken) {
        // Posts the guest token and the new user's token so the server can merge them. The
        // response listener is empty and no error listener is given, so the outcome is not
        // observed.
        MyVolleyRequest newReq = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getRrmjMergeUser(),
                RrmjApiParams.getRrmjMergeUser(anonymousToken, receiveToken),
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject result) {
                    }
                }, null, 5000);
        CApplication.getInstance().addToRequestQueue(newReq, RrmjApiURLConstant.getRrmjMergeUser());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of back, not a repeat, sets result code 32468 for the caller; the
        // default key handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            RegisterActivity.this.setResult(32468);
        }
        return super.onKeyDown(keyCode, event);
    }

}

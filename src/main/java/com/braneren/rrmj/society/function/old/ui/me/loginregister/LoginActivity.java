/*
 * Signs a user in by one of three routes: a phone number or email address with a password, each
 * posted to its own login endpoint, or a QQ, WeChat or Sina Weibo account authorised through the
 * Umeng share SDK and then posted with its platform user id. Each successful response is parsed
 * into a UserInfoParcel, stored in the UserConfig singleton and registered as a push alias. When
 * an anonymous token existed before the login, a merge request runs before the screen closes.
 * Closing repeats one sequence: result 1001, a LoginOrExitEvent, an optional jump to a web page
 * built from the launching intent's TopImageParcel, then finish(). Requests go out under fixed
 * tags so onDestroy can cancel them.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SnsUserInfoParcel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.event.MainEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.GetCollectVideoIdListTask;
import com.braneren.rrmj.society.common.net.old.task.GetSubscribeUpIdListTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.statistics.bean.UserActionEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ClearEditText;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.common.utils.old.RegExValidator;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.VerifyCompontUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登陆
 */
public class LoginActivity extends BaseColorActivity{

    public static final String TAG = "LoginActivity";
    /**
     * Third-party profile values filled by umAuthListenerData and handed straight to snsLogin.
     * mPlatformName is the platform string the server receives: "qq", "wxsession" or "sina".
     */
    private String mPlatformName = "";
    private String mUserName;
    private String mIconUrl;
    private String mUsid;
    /**
     * Read from the "key_parcel" extra in onCreate. Its target is the page goWeMaoActivity opens,
     * so it is needed whenever the "key_boolean" extra is true.
     */
    private TopImageParcel mTopImageParcel;

    /**
     * Each login request is queued under its own tag, and onDestroy cancels all three tags so no
     * callback runs against a destroyed screen.
     */
    private static final String VOLLEY_TAG_PHONE_LOGIN = "LOGINACTIVITY_VOLLEY_TAG_PHONE_LOGIN";
    private static final String VOLLEY_TAG_EMAIL_LOGIN = "LOGINACTIVITY_VOLLEY_TAG_EMAIL_LOGIN";
    private static final String VOLLEY_TAG_SNS_LOGIN = "LOGINACTIVITY_VOLLEY_TAG_SNS_LOGIN";
    /**
     * 管理登录窗口
     */
    public static final ActivityStack loginMng = new ActivityStack();
    /**
     * true，代表需要关闭这个activity后跳转，false,直接结束这个activity,并通知 更录后的界面刷新ui
     */
    private boolean isFinishToGoWeMao = false;

    private ImageView ibtn_login_SNS_weixin;
    private ImageView ibtn_login_SNS_weibo;
    private ImageView ibtn_login_SNS_qq;
    private ClearEditText et_phone;
    private ClearEditText et_password;
    private TextView tv_forget;
    private TextView tv_register;
    private Button btn_login;

    /**
     * Cleared in onResume, at the end of every SNS login response and in handleNetworkError.
     */
    private boolean isWeixinClicking = false;

    public static final int LOGIN_SUCCESS = 2002;
    public static final int LOGIN_DEFEAT  = 32468;
    public static final int SNS_LOGIN_QQ = 2, SNS_LOGIN_WEIXIN = 0, SNS_LOGIN_WEIBO = 1;

    /**
     * Set to 0 before a phone login, 1 before an email login and 2 before the register screen
     * opens. The bind-phone dialog passes the current value to the register screen, so after an
     * email login it is 1 there.
     */
    public int iType = 0;

    /**
     * 友盟分享
     */
    private UMShareAPI mShareAPI = null;

    /** 授权的回调 */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // First stage of third-party login, reached after doOauthVerify succeeds. It asks the SDK
        // for the profile of the same platform, and umAuthListenerData's onComplete carries the
        // flow on to snsLogin.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //开始授权成功的处理，一般如果还需要获取用户资料，需要在这里调用info去获取资料信息
        	new StringBuilder().append("授权:").append(data.toString());
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListenerData);
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // 授权失败的处理
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // 授权取消的处理
            Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
        }
    };

    /** 获取用户信息授权回调 */
    private UMAuthListener umAuthListenerData = new UMAuthListener() {
        // Second stage of third-party login. It reads the profile keys of each platform into the
        // m* fields and starts snsLogin with them. A null map does nothing, and any platform other
        // than the three handled shows an error toast.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                if (data != null) {
                    Log.i(TAG, "getting data："+data.toString()+"           data.get(\"screen_name\")"+data.get("screen_name"));
                    // QQ identifies the user by "openid".
                    if (platform == SHARE_MEDIA.QQ) {//QQ
                        mUserName = data.get("screen_name").toString();
                        mIconUrl = data.get("profile_image_url").toString();
                        mUsid = data.get("openid").toString();
                        mPlatformName = "qq";
                        snsLogin(mUserName, mIconUrl, mUsid, mPlatformName,SHARE_MEDIA.QQ);
                    } else if (platform == SHARE_MEDIA.WEIXIN) {//微信
                        mUserName = data.get("screen_name").toString();
                        mIconUrl = data.get("profile_image_url").toString();
                        // WeChat sends both ids joined by a comma. For example, openid "o1" and
                        // unionid "u1" give the usid "o1,u1".
                        mUsid = data.get("openid").toString() + "," + data.get("unionid").toString();
                        mPlatformName = "wxsession";
                        snsLogin(mUserName, mIconUrl, mUsid, mPlatformName,SHARE_MEDIA.WEIXIN);
                    }else if (platform == SHARE_MEDIA.SINA) {//新浪微博
                        mUserName = data.get("screen_name").toString();
                        mIconUrl = data.get("profile_image_url").toString();
                        // Sina Weibo identifies the user by "id" instead of "openid".
                        mUsid = data.get("id").toString();
                        mPlatformName = "sina";
                        snsLogin(mUserName, mIconUrl, mUsid, mPlatformName,SHARE_MEDIA.SINA);
                    }else{
                    	ToastUtils.showShort(LoginActivity.this, R.string.login_user_info_error);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "get fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "get cancel", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Creates the share API and registers this screen with ActivityStack before reading the launch
     * extras. The screen is registered so that ActivityStack.finishLoginActivities can close it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mShareAPI = UMShareAPI.get(this);
        ActivityStack.addLoginActivity(LoginActivity.this);
        if (getIntent() != null) {
            // "key_boolean" is true when the caller wants goWeMaoActivity to open the web page
            // after login. If the extra is absent, it defaults to false and the screen just
            // closes.
            isFinishToGoWeMao = getIntent().getBooleanExtra("key_boolean", false);
            mTopImageParcel = (TopImageParcel) getIntent().getParcelableExtra("key_parcel");
        }
        // init looks the views up, so it has to run after setContentView.
        init();
    }


    @Override
    public void refreshUI(Message msg) {
    	
    }


    /**
     * Binds the input fields, links and SNS buttons by id. btnClickEvent dispatches clicks on them
     * by view id.
     */
    public void init() {
        et_phone = (ClearEditText) findViewById(R.id.et_login_phone);
        et_password = (ClearEditText) findViewById(R.id.et_login_password);
        tv_forget = (TextView) findViewById(R.id.tv_login_forget);
        tv_register = (TextView) findViewById(R.id.tv_login_register);
        btn_login = (Button) findViewById(R.id.btn_login_login);
        ibtn_login_SNS_qq = (ImageView) findViewById(R.id.btn_login_SNS_qq);
        ibtn_login_SNS_weibo = (ImageView) findViewById(R.id.btn_login_SNS_weibo);
        ibtn_login_SNS_weixin = (ImageView) findViewById(R.id.btn_login_SNS_weixin);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning from an SNS or register screen clears the flag and hides the soft keyboard on
        // both fields.
        isWeixinClicking = false;
        hideKeyboard(et_phone);
        hideKeyboard(et_password);
    }


    @Override
    public void onBackPressed() {
        hideKeyboard(et_phone);
        hideKeyboard(et_password);
        // Posts a MainEvent before the default back handling, the same as the back button in
        // btnClickEvent does.
        EventBus.getDefault().post(new MainEvent());
        super.onBackPressed();
    }

    /**
     *  登录成功后，按需跳转到微猫页面
     */
    private void goWeMaoActivity(boolean isFinishToGoWeMao){
        // Does nothing unless a jump was requested and UserConfig already holds a non-zero user id
        // and a non-empty WeMao sign. All three hold only after updateFrom has stored the login
        // response.
        if(isFinishToGoWeMao && UserConfig.getInstance().id != 0L && !TextUtils.isEmpty(UserConfig.getInstance().getWmSign())){
            String joinUserInfo = "&appId=896&userId="+UserConfig.getInstance().id+"&sign="+UserConfig.getInstance().getWmSign();
            StringBuffer tempTo = new StringBuffer(mTopImageParcel.getTarget());

            // The user query part is placed just before the first '#'. For example, target
            // "page?a=1#top" with id 42 and sign S becomes
            // "page?a=1&appId=896&userId=42&sign=S#top". A target without '#' is opened unchanged.
            Pattern p = Pattern.compile("#");
            Matcher m = p.matcher(tempTo.toString());
            if (m.find()) {
                tempTo.insert(m.start(), joinUserInfo);
            }

            ActivityUtils.goHtmlActivity(mActivity, tempTo.toString(), false);
        }
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        // Handles clicks on this screen's views by view id. The login button validates the input
        // before any request is sent.
        switch (view.getId()) {
            case R.id.ibtn_back:
                hideKeyboard(et_phone);
                EventBus.getDefault().post(new MainEvent());
                finish();
                break;
            case R.id.btn_login_login:
                // 点击登录按钮进行普通的验证
            	if (NetworkUtil.getCurrentNetworkType(mActivity) == NetworkUtil.NONE) {
    				ToastUtils.showShort(mActivity, "无网络链接，请检查网络后重试");
    				return;
    			}
                if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) && RegExValidator.isNumeric(et_phone.getText().toString().trim())) {
                    //手机号
                    if (VerifyCompontUtils.etCheckPhone(this, et_phone, "")) {
                        if (VerifyCompontUtils.checkPassword(this, et_password)) {
                            // iType is set before the request so the later email bind-phone dialog
                            // sees the route that was taken.
                            iType = 0;
                            hideKeyboard(et_phone);
                            phoneLogin(et_phone, et_password);
                        }
                    }
                } else if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) && RegExValidator.isEmail(et_phone.getText().toString().trim())) {
                    //邮箱
                    if (VerifyCompontUtils.checkEmail(this, et_phone)) {
                        if (VerifyCompontUtils.checkPassword(this, et_password)) {
                            iType = 1;
                            hideKeyboard(et_phone);
                            emailLogin(et_phone, et_password);
                        }
                    }
                } else {
                    // Reached when the field is empty or is neither numeric nor an email address,
                    // so no request is sent.
                    et_phone.setError("格式不正确");
                }
                break;
            case R.id.tv_login_forget://忘记密码
                ActivityUtils.goForgetActivity(mActivity);
                // Registers this screen with ActivityStack before the forgot-password or register
                // screen takes over.
                ActivityStack.addPlayerActivity(mActivity);
                break;
            case R.id.tv_login_register://注册
                iType = 2;
                ActivityUtils.goRegisterActivityAndType(mActivity, iType);
                ActivityStack.addPlayerActivity(mActivity);
                break;
            case R.id.btn_login_SNS_qq:
                // The three SNS buttons all share umAuthListener, and the SDK passes the chosen
                // platform into each callback.
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.btn_login_SNS_weibo:
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.btn_login_SNS_weixin:
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            default:
                break;
        }
    }

    /**
     * 手机号登录
     *
     * @param phone
     * @param pwd
     */
    private void phoneLogin(final EditText phone, final EditText pwd) {

        // The progress indicator goes up before the request is queued, and getResult takes it down
        // on both the success and the failure branch.
        showProgress(true);
        MyVolleyRequest volleyRequest = new MyVolleyRequest(this,
                Request.Method.POST, RrmjApiURLConstant.getUserMobileLoginURL(),// POST
                RrmjApiParams.getAppUserAppLoginMobileParam(phone.getText().toString().trim(), pwd.getText().toString().trim()),
                new VolleyResponseListener(this) {

                    @Override
                    public void getResult(boolean success, String resultDesc, JsonObject jsonObject) {
                        showProgress(false);
                        if (success) {
                            ToastUtils.showShort(LoginActivity.this, R.string.login_success_txt);
                            //保存token信息
                            UserInfoParcel userInfoParcel = new Gson().fromJson(jsonObject.get("user"), new TypeToken<UserInfoParcel>() {
                            }.getType());
                            // The anonymous token is read before updateFrom, so it is the value
                            // from before this login, and mergeUser receives that earlier token.
                            String anonymousToken = UserConfig.getInstance().anonymousToken;
                            UserConfig.getInstance().updateFrom(userInfoParcel);
                            new UserActionEvent(6L);// 用于用户行为记录
                            // Stores the trimmed password the user typed, the same value that was
                            // sent in the request.
                            UserConfig.getInstance().setPassword(pwd.getText().toString().trim());
                            //友盟推送，设置userId
                            setUmengPushAlias(userInfoParcel);

                            // If there was an anonymous session, mergeUser runs the finishing
                            // steps after its own response. Otherwise they run here: the id lists
                            // are fetched, then the screen closes.
                            if(!TextUtils.isEmpty(anonymousToken)){
                                mergeUser(anonymousToken,userInfoParcel,0);
                            }else{
                                //获取我的番剧id列表和我收藏的视频id列表
                                new GetSubscribeUpIdListTask(mActivity).exceute();
                                new GetCollectVideoIdListTask(mActivity).exceute();
                                setResult(1001);// 刷新我的界面数据
                                EventBus.getDefault().post(new LoginOrExitEvent(true));
                                //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                                goWeMaoActivity(isFinishToGoWeMao);
                                finish();
                            }
                        } else {
                            // A locked account gets the lock dialog with the server's message, and
                            // every other failure gets a toast.
                            if (getErrCode() == StatuErrorEnum.USER_LOCK.getCode()){
                                AlertDialogUtils.createShutupDialog(mActivity, resultDesc);
                            } else {
                                ToastUtils.showShort(LoginActivity.this, resultDesc);
                            }
                        }
                    }
                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(volleyRequest, VOLLEY_TAG_PHONE_LOGIN);
    }

    /**
     * 邮箱 登录
     *
     * @param email
     * @param pwd
     */
    private void emailLogin(final EditText email, final EditText pwd) {

        showProgress(true);
        MyVolleyRequest volleyRequest = new MyVolleyRequest(this,
                Request.Method.POST, RrmjApiURLConstant.getUserEmailLoginURL(),// POST
                RrmjApiParams.getAppUserAppLoginEmailParam(email.getText().toString().trim(), pwd.getText().toString().trim()),
                new VolleyResponseListener(this) {

                    @Override
                    public void getResult(boolean success, String resultDesc, JsonObject jsonObject) {
                        // Unlike the phone path, the progress indicator is cleared inside the try,
                        // and an exception there shows only a generic error toast.
                        if (success) {
                            try {
                                ToastUtils.showShort(LoginActivity.this, R.string.login_success_txt);
                                showProgress(false);
                                final UserInfoParcel userInfoParcel = new Gson().fromJson(jsonObject.get("user"), new TypeToken<UserInfoParcel>() {
                                }.getType());
                                String anonymousToken = UserConfig.getInstance().anonymousToken;
                                UserConfig.getInstance().updateFrom(userInfoParcel);
                                new UserActionEvent(6L);// 用于用户行为记录
                                UserConfig.getInstance().setPassword(pwd.getText().toString().trim());

                                //友盟推送，设置userId
                                setUmengPushAlias(userInfoParcel);
                                if(!TextUtils.isEmpty(anonymousToken)){
                                    mergeUser(anonymousToken,userInfoParcel,1);
                                }else {
                                    //获取我的番剧id列表和我收藏的视频id列表
                                    new GetSubscribeUpIdListTask(mActivity).exceute();
                                    new GetCollectVideoIdListTask(mActivity).exceute();
                                    EventBus.getDefault().post(new LoginOrExitEvent(true));
                                    // An email account with no mobile number is not closed at
                                    // once. The user is asked to bind a phone, and only the
                                    // negative button finishes the screen.
                                    if( userInfoParcel.getMobile() != null && !userInfoParcel.getMobile().equals("")){
                                        setResult(1001);// 刷新我的界面数据
                                        //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                                        goWeMaoActivity(isFinishToGoWeMao);
                                        finish();
                                    }else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                                        builder.setTitle(getResources().getString(R.string.dialog_bundling_phone_tittle));
                                        builder.setMessage(getResources().getString(R.string.dialog_bundling_phone_mes));
                                        builder.setPositiveButton(getResources().getString(R.string.dialog_bundling_phone_yes),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Opens the register screen with iType (1 here) and
                                                        // the new token, and leaves this screen open under
                                                        // ActivityStack's control.
                                                        ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, iType,userInfoParcel.getToken());
                                                        ActivityStack.addPlayerActivity(mActivity);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.setNegativeButton(getResources().getString(R.string.dialog_bundling_phone_no), new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Declining the binding finishes the same way as an
                                                // account that already has a mobile number.
                                                setResult(1001);// 刷新我的界面数据
                                                EventBus.getDefault().post(new LoginOrExitEvent(true));
                                                dialog.dismiss();
                                                //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                                                goWeMaoActivity(isFinishToGoWeMao);
                                                finish();
                                            }
                                        });
                                        builder.show();
                                    }
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(getString(R.string.error));
                            }
                        } else {
                            showProgress(false);
                            if (getErrCode() == StatuErrorEnum.USER_LOCK.getCode()){
                                AlertDialogUtils.createShutupDialog(mActivity, resultDesc);
                            } else {
                                ToastUtils.showShort(LoginActivity.this, resultDesc);
                            }
                        }
                    }
                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(volleyRequest, VOLLEY_TAG_EMAIL_LOGIN);
    }

    /**
     * 微博 QQ 第三方登录
     *
     * @param name
     * @param icon
     * @param usid
     */
    private void snsLogin(final String name, final String icon, final String usid, final String platform, final SHARE_MEDIA media) {
        // Only the usid and platform are sent to the server. The name and icon are kept so that an
        // unbound account can carry them into registration.
        showProgress(true, getString(R.string.login_ing_txt));
        MyVolleyRequest volleyRequest = new MyVolleyRequest(this,
                Request.Method.POST, RrmjApiURLConstant.getUserPlatLoginURL(),// POST
                RrmjApiParams.getAppUserPlatformLoginParam(usid, platform),
                new VolleyResponseListener(this) {

                    @Override
                    public void getResult(boolean success, String resultDesc, JsonObject jsonObject) {
                        showProgress(false);
                        if (success) {
                            ToastUtils.showShort(LoginActivity.this, R.string.login_success_txt);
                            //保存token信息
                            UserInfoParcel userInfoParcel = new Gson().fromJson(jsonObject.get("user"), new TypeToken<UserInfoParcel>() {
                            }.getType());
                            String anonymousToken = UserConfig.getInstance().anonymousToken;
                            UserConfig.getInstance().updateFrom(userInfoParcel);
                            new UserActionEvent(6L);// 用于用户行为记录

                            //友盟推送，设置userId
                            setUmengPushAlias(userInfoParcel);
                            // Merge type 2 is the SNS path. Unlike phone and email, neither this
                            // path nor the merge path fetches the subscribe or collect id lists.
                            if(!TextUtils.isEmpty(anonymousToken)){
                                mergeUser(anonymousToken,userInfoParcel,2);
                            }else{
                                setResult(1001);// 刷新我的界面数据
                                EventBus.getDefault().post(new LoginOrExitEvent(true));
                                //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                                goWeMaoActivity(isFinishToGoWeMao);
                                finish();
                            }
                        } else {
                            // A locked account shows the dialog and stops there, so the unbound
                            // check below is not reached.
                            if (getErrCode() == StatuErrorEnum.USER_LOCK.getCode()){
                                AlertDialogUtils.createShutupDialog(mActivity, resultDesc);
                                return;
                            } else {
                                ToastUtils.showShort(LoginActivity.this, resultDesc);
                            }
                            // The server's failure text is matched word for word. On "账号未被绑定" the
                            // SNS profile is packed into a SnsUserInfoParcel and the screen for
                            // registering a phone or email account opens.
                            if (resultDesc.equals("账号未被绑定")) {

                                SnsUserInfoParcel snsUserInfoParcel = new SnsUserInfoParcel();
                                snsUserInfoParcel.setmUserName(name);
                                snsUserInfoParcel.setmIconUrl(icon);
                                snsUserInfoParcel.setmUsid(usid);
                                snsUserInfoParcel.setmPlatformName(platform);
                                //跳转到用手机号或者邮箱注册的页面
                                ActivityUtils.goRegisterAccountActivityAndTypeAndPracel(mActivity, snsUserInfoParcel);
                                // Registers this screen again so finishLoginActivities can close
                                // it once that registration completes.
                                ActivityStack.addLoginActivity(mActivity);
                            }
                        }
                        isWeixinClicking = false;
                    }
                }, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(volleyRequest, VOLLEY_TAG_SNS_LOGIN);
    }

    /**
     * 友盟推送，设置userId
     * @param userInfoParcel
     */
    private void setUmengPushAlias(UserInfoParcel userInfoParcel){
        // Registers the user id as a push alias of type "USERID" so pushes can target this user.
        // The callback result is ignored.
        PushAgent.getInstance(this).addAlias(String.valueOf(userInfoParcel.getId()), "USERID", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    @Override
	public void handleNetworkError(Message msg) {
		super.handleNetworkError(msg);
        // The toast shows msg.obj. If obj is null, toString throws, and the catch reports the
        // error and shows a generic toast instead.
        try {
            Log.e(TAG,"handleNetworkError-"+msg.toString());
            ToastUtils.showShort(msg.obj.toString());
        } catch (Exception e) {
            MobclickAgent.reportError(mActivity, e);
            ToastUtils.showShort(getString(R.string.error));
        }
        isWeixinClicking = false;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives auth results through this forwarding. Without it, the
        // umAuthListener callbacks would not fire after the platform app returns.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the login requests and the two id-list tasks by their tags.
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_PHONE_LOGIN);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_LOGIN);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_SNS_LOGIN);
        CApplication.getInstance().cancelPendingRequests("GetSubscribeUpIdListTask");
        CApplication.getInstance().cancelPendingRequests("GetCollectVideoIdListTask");
        // Closes every screen that was registered with addLoginActivity, including this one.
        ActivityStack.finishLoginActivities();
	}

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard(et_phone);
        hideKeyboard(et_password);
    }

    /**
     * 调用数据迁移接口
     * @param anonymousToken
     * @param userInfoParcel
     * @param loginType   是不是第三方和手机号邮箱登录
     */
    private void mergeUser(final String anonymousToken, final UserInfoParcel userInfoParcel, final int loginType){
        // Moves the anonymous session's data to the account that just logged in, sending the
        // earlier anonymous token along with the new user token. loginType picks which finishing
        // steps run afterwards: 0 phone, 1 email, 2 SNS.
        MyVolleyRequest volleyRequest = new MyVolleyRequest(mActivity,
                Request.Method.POST, RrmjApiURLConstant.getRrmjMergeUser(),// POST
                RrmjApiParams.getRrmjMergeUser(anonymousToken,userInfoParcel.getToken()),
                new VolleyResponseListener(mActivity) {

                    @Override
                    public void getResult(boolean success, String resultDesc, JsonObject jsonObject) {
                        // The merge outcome is ignored. Both the success and the failure of this
                        // request run the same finishing steps that the login would have run
                        // without a merge, so the login completes either way.
                        switch (loginType){
                            case 0:// 手机号登录
                                //获取我的番剧id列表和我收藏的视频id列表
                                new GetSubscribeUpIdListTask(mActivity).exceute();
                                new GetCollectVideoIdListTask(mActivity).exceute();
                                setResult(1001);// 刷新我的界面数据
                                EventBus.getDefault().post(new LoginOrExitEvent(true));
                                //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                                goWeMaoActivity(isFinishToGoWeMao);
                                finish();
                                break;
                            case 1:// 邮箱登录
                                //获取我的番剧id列表和我收藏的视频id列表
                                new GetSubscribeUpIdListTask(mActivity).exceute();
                                new GetCollectVideoIdListTask(mActivity).exceute();
                                EventBus.getDefault().post(new LoginOrExitEvent(true));
                                if( userInfoParcel.getMobile() != null && !userInfoParcel.getMobile().equals("")){
                                    setResult(1001);// 刷新我的界面数据
                                    //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                                    goWeMaoActivity(isFinishToGoWeMao);
                                    finish();
                                }else {
                                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(LoginActivity.this);
                                    builder.setTitle(getResources().getString(R.string.dialog_bundling_phone_tittle));
                                    builder.setMessage(getResources().getString(R.string.dialog_bundling_phone_mes));
                                    builder.setPositiveButton(getResources().getString(R.string.dialog_bundling_phone_yes),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity,iType,userInfoParcel.getToken());
                                                    ActivityStack.addPlayerActivity(mActivity);
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.setNegativeButton(getResources().getString(R.string.dialog_bundling_phone_no),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    setResult(1001);// 刷新我的界面数据
                                                    EventBus.getDefault().post(new LoginOrExitEvent(true));
                                                    dialog.dismiss();
                                                    //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                                                    goWeMaoActivity(isFinishToGoWeMao);
                                                    finish();
                                                }
                                            });
                                    builder.show();
                                }

                                break;
                            case 2:// 第三方登录
                                setResult(1001);// 刷新我的界面数据
                                EventBus.getDefault().post(new LoginOrExitEvent(true));
                                //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                                goWeMaoActivity(isFinishToGoWeMao);
                                finish();
                                break;
                        }
                    }
                }, new VolleyErrorListener(mActivity) {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                // A transport failure of the merge runs the same per-type finishing steps as a
                // response does, so the user is never left on this screen because the merge
                // failed.
                switch (loginType){
                    case 0:// 手机号登录
                        //获取我的番剧id列表和我收藏的视频id列表
                        new GetSubscribeUpIdListTask(mActivity).exceute();
                        new GetCollectVideoIdListTask(mActivity).exceute();
                        setResult(1001);// 刷新我的界面数据
                        EventBus.getDefault().post(new LoginOrExitEvent(true));
                        //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                        goWeMaoActivity(isFinishToGoWeMao);
                        finish();
                        break;
                    case 1:// 邮箱登录
                        //获取我的番剧id列表和我收藏的视频id列表
                        new GetSubscribeUpIdListTask(mActivity).exceute();
                        new GetCollectVideoIdListTask(mActivity).exceute();
                        EventBus.getDefault().post(new LoginOrExitEvent(true));
                        if( userInfoParcel.getMobile() != null && !userInfoParcel.getMobile().equals("")){
                            setResult(1001);// 刷新我的界面数据
                            //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                            goWeMaoActivity(isFinishToGoWeMao);
                            finish();
                        }else {
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(LoginActivity.this);
                            builder.setTitle(getResources().getString(R.string.dialog_bundling_phone_tittle));
                            builder.setMessage(getResources().getString(R.string.dialog_bundling_phone_mes));
                            builder.setPositiveButton(getResources().getString(R.string.dialog_bundling_phone_yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity,iType,userInfoParcel.getToken());
                                            ActivityStack.addPlayerActivity(mActivity);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setNegativeButton(getResources().getString(R.string.dialog_bundling_phone_no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            setResult(1001);// 刷新我的界面数据
                                            EventBus.getDefault().post(new LoginOrExitEvent(true));
                                            dialog.dismiss();
                                            //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                                            goWeMaoActivity(isFinishToGoWeMao);
                                            finish();
                                        }
                                    });
                            builder.show();
                        }

                        break;
                    case 2:// 第三方登录
                        setResult(1001);// 刷新我的界面数据
                        EventBus.getDefault().post(new LoginOrExitEvent(true));
                        //倒数第二步到倒数第一步和这个是同样的逻辑，如果跳转成功，需要关闭这个登录界面
                        goWeMaoActivity(isFinishToGoWeMao);
                        finish();
                        break;
                }
            }
        },5000);
        // The request is tagged with its URL rather than a fixed tag, and onDestroy cancels none
        // of the tags it uses.
        CApplication.getInstance().addToRequestQueue(volleyRequest, RrmjApiURLConstant.getRrmjMergeUser());
    }
}

package com.braneren.rrmj.society.function.old.ui.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MsgCountParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.GetNewNoticeEvent;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.MsgCountTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.statistics.StatsUtils;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.statistics.bean.StatsEventFor354;
import com.braneren.rrmj.society.common.ui.widget.dialog.MeShareDialog;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * This is the "me" page. It shows either the logged-in user's profile, sign-in state and message
 * badge, or default values when logged out.
 */
public class UserMeFragment extends BaseFragment implements StatsEventFor354.User {
    private static final String TAG = UserMeFragment.class.getSimpleName();

    private final String VOLLEY_TAG_USER_GO_SIGN = "user_center_fragment_go_sign";
    private final String VOLLEY_TAG_LOG_OUT = "UserMeFragment_VOLLEY_TAG_LOG_OUT";
    private static final String VOLLEY_TAG_GET_USERS_INFO = "UserMeFragment_VOLLEY_TAG_GET_USERS_INFO";
    private UserInfoParcel sessionUserParcel;
    private static final String VOLLEY_TAG_GET_USERS_MSG = "UserMeFragment_VOLLEY_TAG_GET_USERS_MSG";

    private ImageView iv_user_me_small;
    private SimpleDraweeView iv_user_me_icon;
    private LinearLayout ll_user_me_signin;//签到按钮
    private Button btn_user_my_server;
    private TextView tv_user_me_signin;
    private TextView tv_user_me_time;
    private TextView tv_user_me_level;
    private Button btn_goLogin;
    private TextView tv_user_me_name;
    private TextView tv_user_sign;
    private TextView tv_user_no_coin;
    private LinearLayout ll_sub;//金币布局  看过时长布局
    private TextView tv_yinbi_count;
    TextView tv_tongzhi_num;
    private TextView tv_user_me_contribute;
    private TextView tv_user_me_feedback;
    private ScrollView scroll_view;
    public int count;
    private boolean isClick = false;
    int likeCount;
    int replyCount;
    int fansMsgCount;
    int rewardMsgCount;
    int systemCount;
    int atCount;
    private Map<String, String> map = new HashMap<String, String>();

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_user_me;
    }

    @Override
    protected void initViews() {
        // The token is put into the map only if the user is logged in when the views are created.
        // The map is not updated here after a later login.
        if (isLogin()) {
            getTopUserInfo();
            map.put("KEY_TOKEN", UserConfig.getInstance().token);
        }
        tv_tongzhi_num = (TextView) findViewById(R.id.tv_tongzhi_num);
        tv_user_me_name = (TextView) findViewById(R.id.tv_user_me_name);
        tv_user_sign = (TextView) findViewById(R.id.tv_user_sign);
        tv_user_no_coin = (TextView) findViewById(R.id.tv_user_no_coin);

        iv_user_me_icon = (SimpleDraweeView) findViewById(R.id.iv_user_me_icon);
        iv_user_me_small = (ImageView) findViewById(R.id.iv_user_me_small);
        ll_user_me_signin = (LinearLayout) findViewById(R.id.ll_user_me_signin);
        btn_user_my_server = (Button) findViewById(R.id.btn_user_my_server);
        tv_user_me_signin = (TextView) findViewById(R.id.tv_user_me_signin);
        tv_user_me_time = (TextView) findViewById(R.id.tv_user_me_level_time);
        tv_user_me_level = (TextView) findViewById(R.id.tv_user_me_level);
        btn_goLogin = (Button) findViewById(R.id.btn_goLogin);
        tv_yinbi_count = (TextView) findViewById(R.id.tv_user_me_coin_count);
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        tv_user_me_contribute = (TextView) findViewById(R.id.tv_user_me_contribute);
        tv_user_me_feedback = (TextView) findViewById(R.id.tv_user_me_feedback);
        btn_user_my_server.setVisibility(View.GONE);
    }

    public void onEventMainThread(LoginOrExitEvent event) throws JSONException {
        // Only logout is handled here, and a null event is ignored. After a login the page
        // refreshes through onResume and firstRefresh.
        if (event != null && !event.isLogin()) {
            tv_tongzhi_num.setVisibility(View.INVISIBLE);
            setDefaultValues();
        }
    }

    @Override
    public void onResume() {
        // getCurrentFocus returns null when no view has focus. In that case there is no keyboard
        // window to hide.
        if (mActivity.getCurrentFocus() != null)
            mActivity.HideSoftInput(mActivity.getCurrentFocus()
                    .getWindowToken());
        firstRefresh();

        if (isLogin())
            getTopUserInfo();
        super.onResume();
    }

    /**
     * The other views are null-checked, but tv_user_me_time is not. This must run after initViews
     * has bound the views.
     */
    private void showControl() {
        final boolean isLogin = isLogin();
        if (btn_goLogin != null)
            btn_goLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        if (ll_user_me_signin != null)
        	ll_user_me_signin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (tv_user_sign != null)
            tv_user_sign.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (ll_sub != null)
            ll_sub.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        tv_user_me_time.setVisibility(View.GONE);
    }

    /**
     * 页面元素的默认值
     */
    private void setDefaultValues() {
        // tv_user_me_level, tv_yinbi_count and the sign-in views below are used without null
        // checks. Like showControl, this requires initViews to have run.
        showControl();
        if (iv_user_me_small != null)
            iv_user_me_small.setVisibility(View.GONE);
        if (iv_user_me_icon != null)
            iv_user_me_icon.setImageResource(R.drawable.img_me_userpic);
        setSignInViewStyle(false);
        if (tv_user_me_name != null)
            tv_user_me_name.setText(getString(R.string.tv_user_un_login_name));
        if (tv_user_sign != null)
            tv_user_sign.setText("全民字幕文化社区");
        if (tv_user_no_coin != null)
            tv_user_no_coin.setText("");
        tv_user_me_level.setText(getString(R.string.main_me_level));
        tv_yinbi_count.setText("");
    }

    /**
     * 获取用户资料
     */
    private void getTopUserInfo() {
        // 登录
        if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserProfileURL(),
                    RrmjApiParams.get3UserProfileParam(String.valueOf(UserConfig.getInstance().token)),
                    new VolleyResponseListener(mActivity) {
                        @Override
                        public void getResult(boolean isSuccess, String message, JsonObject data) {
                            if (isSuccess) {
                                // The parcel comes from the "user" member of the response data.
                                sessionUserParcel = new Gson().fromJson(data.get("user"), new TypeToken<UserInfoParcel>() {
                                }.getType());
                                // The token is read before updateFrom and written back when the
                                // parsed user has none, so a profile response without a token
                                // leaves the session with the one it already had.
                                final String token = UserConfig.getInstance().token;
                                UserConfig.getInstance().updateFrom(sessionUserParcel);
                                if (TextUtils.isEmpty(sessionUserParcel.getToken())) {
                                    UserConfig.getInstance().setToken(token);
                                }
                                setBarValue(sessionUserParcel);
                                // setBarValue has already set the text and background. This call
                                // also sets the text colour and stores hasSignIn from the same
                                // response.
                                setSignInViewStyle(UserConfig.getInstance().hasSignIn);

                                // This runs on every successful profile load while the account is
                                // locked. Each onResume of a logged-in user loads the profile, so
                                // the warning can come back every time the page is shown.
                                if(UserConfig.getInstance().isLocked){
                                    AlertDialog.Builder unknowBuilder = new AlertDialog.Builder(mActivity);
                                    unknowBuilder.setTitle(getResources().getString(R.string.tittle_waring));
                                    unknowBuilder.setMessage(getResources().getString(R.string.me_locked));
                                    unknowBuilder.setPositiveButton(getResources().getString(R.string.me_btn_ok),
                                            new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    // 关闭对话框
                                                    dialog.dismiss();
                                                }
                                            });

                                    unknowBuilder.show();
                                }
                            }

                        }
                    }, new VolleyErrorListener(mActivity, mHandler) {
                // Failures are ignored. The page keeps whatever values it showed before the
                // request.
                @Override
                public void onErrorCallback(VolleyError error) {
                }
            }
            );

            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_GET_USERS_INFO);
        }


    }

    /**
     * 设置用户头像、名称、简介、硬币、等级
     */
    private void setValues() {
        if (isLogin()) {
            showControl();
            ImageLoadUtils2.showThumb(iv_user_me_icon, UserConfig.getInstance().avatar, mActivity, 65, 65);
            // An empty or null nickname is shown as an empty string.
            String nickName = TextUtils.isEmpty(UserConfig.getInstance().getNickName()) ? "" : UserConfig.getInstance().getNickName();
            tv_user_me_name.setText(nickName);
            //v
            String roleInfo = UserConfig.getInstance().roleInfo;
            // The small badge is only made visible here, never hidden. When roleInfo is empty it
            // keeps the state set by setDefaultValues or an earlier call.
            if (!TextUtils.isEmpty(roleInfo)) {
                iv_user_me_small.setVisibility(View.VISIBLE);
            }
            Tools.userAddV(iv_user_me_small, roleInfo);

            // Confirmed users see their confirm info with no edit icon. Others see their
            // signature, or the placeholder text when it is empty, followed by the edit icon.
            if (true == UserConfig.getInstance().isConfirmed) {
                tv_user_sign.setText(String.valueOf((UserConfig.getInstance().confirmInfo)));
            } else {
                tv_user_sign.setText(!TextUtils.isEmpty(UserConfig.getInstance().signature) ? String.valueOf(String.valueOf(UserConfig.getInstance().signature)) : getResources().getString(R.string.user_center_sign_null));

                Drawable drawable = getResources().getDrawable(R.drawable.ic_me_bianji);
                // setCompoundDrawables draws with the drawable's own bounds. Without setBounds the
                // edit icon would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_user_sign.setCompoundDrawables(null, null, drawable, null);
            }

            // This joins the level label with the level, for example level 3 gives "<label> Lv.3".
            tv_user_me_level.setText(getString(R.string.main_me_level)
                    + " Lv." + UserConfig.getInstance().level);
            // Appending "" turns the count into text, for example 120 becomes "120".
            tv_yinbi_count.setText(UserConfig.getInstance().silverCount + "");
            new TodaySeeTimeTask(mActivity, tv_user_me_time).execute();
        }
    }

    /**
     * 设置签到按钮样式 及 等级
     */
    private void setBarValue(UserInfoParcel info) {
        UserConfig.getInstance().setHasSignIn(info.isHasSignIn());
        final boolean signInEd = info.isHasSignIn();
        if (signInEd) {
            tv_user_me_signin.setText(getString(R.string.mew_btn_has_signin));
            ll_user_me_signin.setBackgroundResource(R.drawable.myborder);
        } else {
            tv_user_me_signin.setText(getString(R.string.mew_btn_go_signin));
            ll_user_me_signin.setBackgroundResource(R.drawable.myborder_bg);
        }
        setValues();
    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            // Only message 170 is handled. Other handler messages are ignored.
            case 170:
                firstRefresh();
                break;
        }
    }

    /**
     * This shows cached values for a logged-in user, then reloads the profile and message count. A
     * logged-out user gets the default page.
     */
    public void firstRefresh() {
        // A null token passes this check. getTopUserInfo and getMsgCount still skip their
        // requests, because they test the token with TextUtils.isEmpty. setValues runs first so
        // cached UserConfig values show until the network responses replace them.
        if (isLogin() && !"".equals(UserConfig.getInstance().token)) {
            setValues();
            getTopUserInfo();
            getMsgCount();
        } else {
            setDefaultValues();
        }

    }


    @Override
    public void btnClickEvent(View v) {
        // Base handling runs before this page's own click routing.
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_user_me_icon: {
                Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.tv_user_sign: {
                getEnterTime();
                StatsUtils.trackClick();
                if (isLogin()) {
                    ActivityUtils.goUserInfoActivity(mActivity);
                } else
                    loginActivity();
            }
            break;
            case R.id.ll_user_me_signin: {//签到
                getEnterTime();
                StatsUtils.trackClick();
                MobclickAgent.onEvent(mActivity, "EVT1005");
                if (isLogin()) {
                    // The check uses the stored flag from the last profile load or style update.
                    // When it is already true, no request is sent and only the toast shows.
                    if (!UserConfig.getInstance().hasSignIn) {
                        goSignIn();
                    } else {
                        ToastUtils.show(mActivity, "今天已签", Toast.LENGTH_SHORT);
                    }
                } else {
                    loginActivity();
                }
            }

            break;

            case R.id.tv_user_me_level_time:
            case R.id.tv_user_me_level: {
                if (isLogin()) {
                    ActivityUtils.goMyLevelActivity(mActivity);
                } else
                    loginActivity();
            }
            break;
            case R.id.ll_history://历史
                ActivityUtils.goTVHistoryActivity(mActivity);
                break;
            case R.id.ll_my_coin:// 我的硬币
                getEnterTime();
                StatsUtils.trackClick();
                if (isLogin())
                    ActivityUtils.goSilverCoinActivity(mActivity);
                else
                    loginActivity();
                break;
            case R.id.ll_favorite:// 我的收藏
                getEnterTime();
                StatsUtils.trackClick();
                if (isLogin()) {
                    ActivityUtils.goCollectionActivity(mActivity);
                } else
                    loginActivity();
                break;
            case R.id.ll_download:// 下载
                getEnterTime();
                StatsUtils.trackClick();
                ActivityUtils.goDownloadActivity(mActivity,0);
                break;
            case R.id.btn_user_my_server:// 我的客服
                ActivityUtils.goMyServerActivity(mActivity);
                break;
            case R.id.ll_my_install:// 设置
                getEnterTime();
                StatsUtils.trackClick();
                ActivityUtils.goUserInfoSettingActivity(mActivity);
                break;

            case R.id.tv_user_me_means:
                if (isLogin())
                    ActivityUtils.goUserInfoActivity(mActivity);
                else
                    loginActivity();
                break;
            case R.id.tv_user_me_contribute:// 贡献
                getEnterTime();
                StatsUtils.trackClick();
                if (isLogin())
                    ActivityUtils.goontributeActivity(mActivity);
                else
                    loginActivity();
                break;
            case R.id.tv_user_me_about:// 关于我们
                ActivityUtils.goMySettingAboutActivity(mActivity);
                break;
            case R.id.tv_user_me_feedback://FQA反馈
                getEnterTime();
                StatsUtils.trackClick();
                ActivityUtils.goFQAActivity(mActivity,RrmjApiURLConstant.getFAQUrl(),true);
                break;
            case R.id.tv_user_me_recommend:
                new MeShareDialog().show(getChildFragmentManager(), "RecommendApp");
                break;
            case R.id.rl_tongzhi_view:// 消息
                getEnterTime();
                StatsUtils.trackClick();
                ActionEvent actionEvent = new ActionEvent(4000002L);
                if (isLogin()) {
                    // isClick is only set when there were unread messages. The badge is hidden at
                    // once, without waiting for a new count.
                    if (count > 0) {
                        isClick = true;
                    }

                    tv_tongzhi_num.setVisibility(View.INVISIBLE);
                    ActivityUtils.goMyMessageActivity(mActivity, likeCount, replyCount, fansMsgCount, rewardMsgCount, atCount, systemCount);
                } else
                    loginActivity();
                break;
            case R.id.btn_goLogin:
                if (isLogin()) {
                    ActivityUtils.goUserInfoActivity(mActivity);
                } else {
                    loginActivity();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are the same tags the requests are queued under. goSignIn, logout and
        // getTopUserInfo use them directly, and MsgCountTask receives VOLLEY_TAG_GET_USERS_MSG.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_LOG_OUT);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_USER_GO_SIGN);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_USERS_INFO);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_USERS_MSG);
    }

    /**
     * 设置签到按钮样式
     */
    private void setSignInViewStyle(boolean hasSignIn) {
        if (hasSignIn) {
            tv_user_me_signin.setText(getString(R.string.mew_btn_has_signin));
            tv_user_me_signin.setTextColor(getResources().getColor(R.color.color_999999));
            ll_user_me_signin.setBackgroundResource(R.drawable.myborder);
            // This writes to the shared UserConfig, not just the view. Resetting the page with
            // false also clears the stored sign-in flag that the sign-in click relies on.
            UserConfig.getInstance().setHasSignIn(true);
        } else {
            tv_user_me_signin.setText(getString(R.string.mew_btn_go_signin));
            ll_user_me_signin.setBackgroundResource(R.drawable.myborder_bg);
            tv_user_me_signin.setTextColor(getResources().getColor(R.color.color_4ab0ff));
            UserConfig.getInstance().setHasSignIn(false);
        }
    }

    /**
     * 退出
     */
    private void logout() {
        showProgress(true, "正在退出");
        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserLogoutURL(),
                RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
                new VolleyResponseListener(mActivity) {

                    @Override
                    public void getResult(boolean isSuccess, String message, JsonObject data) {
                        // The progress indicator is closed on any response. Local user data is
                        // only cleared when the server reports success.
                        UserMeFragment.this.showProgress(false);
                        if (isSuccess) {
                            UserConfig instance = UserConfig.getInstance();
                            instance.clear();
                            setDefaultValues();
                        }
                    }

                }, new VolleyErrorListener(mActivity, mHandler)
        );
        CApplication.getInstance().addToRequestQueue(
                request, VOLLEY_TAG_LOG_OUT);
    }

    /**
     * 签到接口
     */
    private void goSignIn() {
        showProgress(true, "正在签到...");

        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserSignURL(),
                RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean isSuccess, String message, JsonObject data) {
                        showProgress(false);
                        if (isSuccess) {
                            // The local sign-in count is raised before the profile reload. The
                            // reminder check below reads this new value.
                            UserConfig.getInstance().setSigninNum(UserConfig.getInstance().signinNum + 1);
                            // This expects a "days" number in the response data.
                            ToastUtils.showShort(mActivity, "连续签到" + String.valueOf(data.get("days").getAsInt()) + "天");
                            getTopUserInfo();
                            // hasSignIn is still false here, because goSignIn only runs when it is
                            // false and the profile request above has not answered yet. The
                            // reminder shows when the user is silenced and this sign-in moved
                            // signinNum from 1 to 2. In that case the button style is left to the
                            // profile response instead of being set here.
                            if (!UserConfig.getInstance().hasSignIn && UserConfig.getInstance().isSilence && 2 == UserConfig.getInstance().signinNum) {
                                dialog();
                            } else {
                                setSignInViewStyle(true);
                            }
                        }
                    }
                }, new VolleyErrorListener(mActivity, mHandler)
        );
        CApplication.getInstance().addToRequestQueue(
                request, VOLLEY_TAG_USER_GO_SIGN);
    }

    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(getResources().getString(R.string.user_me_text_remind))
                .setNegativeButton("好的",
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();

    }


    public void getMsgCount() {
        // With no token, no count is requested and the badge keeps its current state.
        if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
            MsgCountTask msgCountTask = new MsgCountTask(mActivity, mHandler, VOLLEY_TAG_GET_USERS_MSG, new IVolleyCallBackImp() {

                @Override
                public void onResponseSuccess(Object obj) {
                    JsonObject jsonObject = (JsonObject) obj;
                    super.onResponseSuccess(jsonObject);
                    try {
                        MsgCountParcel countParcel = new Gson().fromJson(jsonObject, new TypeToken<MsgCountParcel>() {
                        }.getType());
                        // These counters are what the message click passes on. Until the first
                        // response arrives they are 0.
                        count = countParcel.getMsgCount();
                        likeCount = countParcel.getLikeCount();//点赞的个数
                        replyCount = countParcel.getReplyCount();//回复的个数
                        fansMsgCount = countParcel.getFansMsgCount();//关注的个数
                        rewardMsgCount = countParcel.getRewardMsgCount();//打赏的个数
                        systemCount = countParcel.getSystemMsgCount();//系统的个数
                        atCount = countParcel.getAtCount();
                        if (isLogin()) {
                            if (count > 0) {
                                tv_tongzhi_num.setVisibility(View.VISIBLE);
                                tv_tongzhi_num.setText(String.valueOf(count));
                                // The notice event is posted whether or not there are messages, so
                                // listeners also learn when the count drops to 0. When logged out,
                                // zeros are posted instead of the parsed counts.
                                EventBus.getDefault().post(new GetNewNoticeEvent(count, countParcel.getSubscribeUperUpdateCount()));
                            } else {
                                tv_tongzhi_num.setVisibility(View.INVISIBLE);
                                EventBus.getDefault().post(new GetNewNoticeEvent(count, countParcel.getSubscribeUperUpdateCount()));
                            }
                        } else {
                            tv_tongzhi_num.setVisibility(View.INVISIBLE);
                            EventBus.getDefault().post(new GetNewNoticeEvent(0, 0));
                        }
                    } catch (Exception e) {
                        // The raw response is reported with the error. Counters assigned before
                        // the failure keep their new values, and the rest keep the old ones.
                        ErrorReporter.reportError(e, jsonObject.toString());
                    }
                }

                @Override
                public void onResponseError(Exception e) {
                    super.onResponseError(e);
                    // Request errors and server failures are shown to the user as a short toast
                    // with their message.
                    ToastUtils.showShort(e.getMessage());
                }

                @Override
                public void onResponseFail(String failString) {
                    super.onResponseFail(failString);
                    ToastUtils.showShort(failString);
                }
            }, RrmjApiParams.getmsgCountParam(UserConfig.getInstance().token));
            msgCountTask.exceute();
        }


    }

}

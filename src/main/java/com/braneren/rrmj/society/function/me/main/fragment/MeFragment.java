/*
 * Drives the "me" tab: it binds the profile header, sign-in button, notification badge, VIP row
 * and menu entries, and routes each tap to another screen or to the login screen. Network work
 * goes through a MePresenter that reports back to onLoadSuccess with a request code: 1024 for
 * sign-in, 1025 for the profile, 1026 for message counts and 1027 for the VIP level. A profile
 * result updates the shared UserConfig singleton, repaints the header and then requests the VIP
 * level, so 1025 always leads to 1027. Every screen, including the login check, reads login state
 * and cached user values from UserConfig. EventBus notices and onResume trigger refreshes.
 */
package com.braneren.rrmj.society.function.me.main.fragment;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sobot.chat.api.model.f;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MsgCountParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.GetNewNoticeEvent;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.BaseFragment;
import com.braneren.rrmj.society.common.ui.widget.dialog.MeShareDialog;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.wave.WaveHelper;
import com.braneren.rrmj.society.common.ui.widget.wave.WaveView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.me.main.presenter.MePresenter;
import com.braneren.rrmj.society.function.me.main.model.MeDataLoader;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.ui.me.TodaySeeTimeTask;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Hosts the whole screen and acts as both the click listener for every menu view and the
 * DataLoadView that the presenter reports to, so both dispatch on ids or request codes in one
 * switch.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, DataLoadView {

    public static final String TAG = "MeFragment";

    private ScrollView              scroll_view;
    private RelativeLayout          rl_me_top;
    private ImageView               iv_me_setting;
    private TextView                tv_tongzhi_num;
    private RelativeLayout          rl_me_tongzhi;
    private LinearLayout            ll_me_signin;
    private TextView                tv_me_signin;
    private SimpleDraweeView        sv_me_icon;
    private LinearLayout            ll_me_name;
    private TextView                tv_me_name;
    private LevelView               iv_me_level;
    private TextView                tv_me_msg;
    private Button                  btn_me_login;
    private LinearLayout            ll_user_history;
    private LinearLayout            ll_user_play;
    private LinearLayout            ll_user_download;

    private LinearLayout            ll_user_favourite;
    private RelativeLayout          rl_user_level;
    private RelativeLayout          rl_user_vip;
    private TextView                tv_me_vip_level;
    private ImageView               iv_me_vip_level;

    private RelativeLayout          rl_user_mission;
    private TextView                tv_me_market;
    private TextView                tv_me_recommend;
    private TextView                tv_me_faceback;

    private TextView                tv_me_time;
    private Button                  btn_user_my_server;
    private RelativeLayout          rl_me_info_top;
    private ImageView               iv_me_small;

    private WaveHelper              mWaveHelper;
    /**
     * Total unread messages from the last 1026 result; a positive value makes the notification
     * badge visible after a load.
     */
    public int                      count;
    /**
     * These per-type counts are kept from the 1026 result only so that a tap on the notification
     * row can pass them to the message screen.
     */
    private int                     likeCount;
    private int                     replyCount;
    private int                     fansMsgCount;
    private int                     rewardMsgCount;
    private int                     systemCount;
    private int                     atCount;

    /**
     * Set to true when the notification row is tapped while count is positive.
     */
    private boolean                 isClick     = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the onEventMainThread
        // handler receives GetNewNoticeEvent for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_main_me;
    }

    @Override
    protected void initViews() {
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        rl_me_top = (RelativeLayout) findViewById(R.id.rl_me_top);
        iv_me_setting = (ImageView) findViewById(R.id.iv_me_setting);
        iv_me_setting.setOnClickListener(this);

        tv_tongzhi_num = (TextView) findViewById(R.id.tv_me_tongzhi_num);
        rl_me_tongzhi = (RelativeLayout) findViewById(R.id.rl_me_tongzhi);
        rl_me_tongzhi.setOnClickListener(this);

        ll_me_signin = (LinearLayout) findViewById(R.id.ll_me_sign);
        ll_me_signin.setOnClickListener(this);
        tv_me_signin = (TextView) findViewById(R.id.tv_me_sign);

        sv_me_icon = (SimpleDraweeView) findViewById(R.id.sv_me_icon);
        sv_me_icon.setOnClickListener(this);

        iv_me_small = (ImageView) findViewById(R.id.iv_me_small);
        ll_me_name = (LinearLayout) findViewById(R.id.ll_me_name);
        ll_me_name.setOnClickListener(this);
        tv_me_name = (TextView) findViewById(R.id.tv_me_name);
        iv_me_level = (LevelView) findViewById(R.id.iv_me_level);
        tv_me_msg = (TextView) findViewById(R.id.tv_me_msg);
        tv_me_msg.setOnClickListener(this);
        btn_me_login = (Button) findViewById(R.id.btn_me_login);
        btn_me_login.setOnClickListener(this);

        initWaveView();

        ll_user_history = (LinearLayout) findViewById(R.id.ll_me_history);
        ll_user_play = (LinearLayout) findViewById(R.id.ll_me_play);
        ll_user_download = (LinearLayout) findViewById(R.id.ll_me_download);
        ll_user_favourite = (LinearLayout) findViewById(R.id.ll_me_favorite);

        ll_user_history.setOnClickListener(this);
        ll_user_play.setOnClickListener(this);
        ll_user_download.setOnClickListener(this);
        ll_user_favourite.setOnClickListener(this);

        rl_user_level = (RelativeLayout) findViewById(R.id.rl_me_level);
        rl_user_mission = (RelativeLayout) findViewById(R.id.rl_me_mission);

        tv_me_market = (TextView) findViewById(R.id.tv_user_me_market);
        tv_me_recommend = (TextView) findViewById(R.id.tv_user_me_recommend);
        tv_me_faceback = (TextView) findViewById(R.id.tv_user_me_feedback);

        rl_user_vip = (RelativeLayout) findViewById(R.id.rl_me_vip);
        tv_me_vip_level = (TextView) findViewById(R.id.tv_me_vip_level);
        iv_me_vip_level = (ImageView) findViewById(R.id.iv_me_vip_level);

        rl_user_level.setOnClickListener(this);
        rl_user_vip.setOnClickListener(this);
        rl_user_mission.setOnClickListener(this);
        tv_me_market.setOnClickListener(this);
        tv_me_recommend.setOnClickListener(this);
        tv_me_faceback.setOnClickListener(this);

        tv_me_time = (TextView) findViewById(R.id.tv_me_level_time);

        btn_user_my_server = (Button) findViewById(R.id.btn_user_my_server);
        btn_user_my_server.setOnClickListener(this);
        // The server button is wired up but starts hidden; nothing in this class makes it visible
        // again.
        btn_user_my_server.setVisibility(View.GONE);

        // The presenter must exist before getUserInfo below, since loadData is called on it;
        // onClick also ignores taps while it is still null.
        presenter = new MePresenter(this, new MeDataLoader());

        // With a token only a request is sent here, so the header keeps its layout defaults until
        // the 1025 result arrives; without one the logged-out look is applied at once.
        if (isLogin()) {
            getUserInfo();
        } else {
            setDefaultValues();
        }

        // The same AppSettings rule is applied again in setValues, so the row follows the setting
        // after a profile load as well.
        if (AppSettings.getInstance().isShowMovie()) {
            ll_user_play.setVisibility(View.VISIBLE);
        } else {
            ll_user_play.setVisibility(View.GONE);
        }

    }

    /**
     * Configures the circular wave view with two translucent gray waves over white and hands it to
     * a WaveHelper whose animator set onPause ends and onResume restarts.
     */
    private void initWaveView() {
        WaveView mWaveView = (WaveView) findViewById(R.id.waveview_user_me);
        mWaveView.setShapeType(WaveView.ShapeType.CIRCLE);
        mWaveView.setWaveLengthRatio(0.50f);

        int frontWaveColor = getResources().getColor(R.color.gray_26ffffff);
        int behindWaveColor = getResources().getColor(R.color.gray_59ffffff);
        int backgroundColor = getResources().getColor(R.color.white);

        // Colors are written straight into the view's fields, so they take effect only when the
        // shader is rebuilt below or created later by the view.
        mWaveView.mFrontWaveColor = frontWaveColor;
        mWaveView.mBehindWaveColor = behindWaveColor;
        mWaveView.mBackgroundColor = backgroundColor;
        // Rebuild the wave drawing only once the view has been measured
        if (mWaveView.getWidth() > 0 && mWaveView.getHeight() > 0) {
            mWaveView.mWaveShader = null;
            mWaveView.createShader();
            mWaveView.invalidate();
        }
        mWaveHelper = new WaveHelper(mWaveView);
    }

    /**
     * Puts the header into its logged-out state: login button shown, name, message, badge image
     * and sign-in box hidden, default avatar, empty watch-time text and the no-VIP label. Each
     * view is null-checked, so a missing view is skipped instead of throwing.
     */
    private void setDefaultValues() {
        if (rl_me_top != null) {
            rl_me_top.setBackground(mActivity.getResources().getDrawable(R.drawable.main_me_rl_user_info_bg));
        }
        if (btn_me_login != null) {
            btn_me_login.setVisibility(View.VISIBLE);
        }
        if (iv_me_small != null) {
            iv_me_small.setVisibility(View.GONE);
        }
        if (ll_me_name != null) {
            ll_me_name.setVisibility(View.GONE);
        }
        if (tv_me_msg != null) {
            tv_me_msg.setVisibility(View.GONE);
        }
        if (sv_me_icon != null) {
            sv_me_icon.setImageResource(R.drawable.img_me_userpic);
        }
        // This call makes the sign-in box visible and stores false in UserConfig; the box is
        // hidden again a few lines below, so the final state is hidden.
        setSigninStyle(false);
        if (tv_me_time != null) {
            tv_me_time.setText(getString(R.string.main_me_seen_time_null));
        }
        if (ll_me_signin != null) {
            ll_me_signin.setVisibility(View.GONE);
        }
        if (tv_me_vip_level != null && iv_me_vip_level != null) {
            tv_me_vip_level.setText(mActivity.getString(R.string.main_me_vip_null));
            iv_me_vip_level.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_vip_n));
        }
    }

    /**
     * Shows the sign-in box, switches its background and label, and writes the flag to UserConfig,
     * which is what onClick and the 1024 result later read to decide whether signing in is still
     * allowed.
     */
    private void setSigninStyle(boolean hasSignin) {
        if (ll_me_signin != null && tv_me_signin != null) {
            ll_me_signin.setVisibility(View.VISIBLE);
        }
        if (hasSignin) {
            ll_me_signin.setBackground(getResources().getDrawable(R.drawable.main_me_unsign_btn));
            tv_me_signin.setText(getString(R.string.main_me_signed));
            UserConfig.getInstance().setHasSignIn(true);
        } else {
            ll_me_signin.setBackground(getResources().getDrawable(R.drawable.main_me_signed_btn));
            tv_me_signin.setText(getString(R.string.main_me_unsign));
            UserConfig.getInstance().setHasSignIn(false);
        }
    }

    /**
     * Posts the sign-in request with request code 1024 only when a token exists; the result comes
     * back through onLoadSuccess.
     */
    private void signIn() {
        if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
            presenter.loadData(getContext(), RrmjApiURLConstant.getUserSignURL(),
                    RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token), 1024);
        }
    }

    /**
     * Requests the profile with request code 1025 when a token exists; a successful result chains
     * into the VIP request 1027.
     */
    private void getUserInfo() {
        if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
            presenter.loadData(getContext(), RrmjApiURLConstant.getUserProfileURL(),
                    RrmjApiParams.get3UserProfileParam(String.valueOf(UserConfig.getInstance().token)), 1025);
        }
    }

    /**
     * Dispatches on the request code given to loadData; unknown codes fall through to default and
     * are ignored.
     */
    @Override
    public void onLoadSuccess(List<?> result, int requestCode) {
        switch (requestCode) {
            case 1024:
                // The counter is incremented on every successful sign-in, before the dialog check
                // below reads it; for example a stored 1 becomes 2, which is the only value that
                // can open the reminder dialog.
                UserConfig.getInstance().setSigninNum(UserConfig.getInstance().signinNum + 1);
                if (result != null && !TextUtils.isEmpty(result.get(0).toString())) {
                    // The first result element is parsed as an integer and shown in a short toast.
                    int sign = Integer.valueOf(result.get(0).toString());
                    ToastUtils.showShort(mActivity, "" + sign + "");
                }
                // 更新用户数据
                getUserInfo();
                // hasSignIn is still the value from before this sign-in, because
                // setSigninStyle(true) has not run yet. When the user had not signed in, isSilence
                // is set and the counter just reached 2, the dialog replaces the signed-in
                // styling; otherwise the button switches to signed-in.
                if (!UserConfig.getInstance().hasSignIn && UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum == 2) {
                    dialog();
                } else {
                    setSigninStyle(true);
                }
                break;
            case 1025:
                if (result != null && result.get(0) != null) {
                    if (result.get(0) instanceof UserInfoParcel) {
                        UserInfoParcel mUser = (UserInfoParcel) result.get(0);
                        // The token is saved before updateFrom because the profile response may
                        // overwrite it with an empty value.
                        String token = UserConfig.getInstance().token;
                        UserConfig.getInstance().updateFrom(mUser);
                        // Keep the current token when the profile response carries none
                        if (TextUtils.isEmpty(mUser.getToken())) {
                            UserConfig.getInstance().setToken(token);
                        }
                        // setValues runs after updateFrom because it reads the avatar, role,
                        // confirmation and signature from UserConfig, not from the parcel.
                        setValues(mUser);
                        // Uses the sign-in flag that updateFrom just wrote, so the button follows
                        // the server's state.
                        setSigninStyle(UserConfig.getInstance().hasSignIn);

                        // A locked account only gets a warning dialog with a dismiss button; the
                        // screen keeps working and the VIP request still goes out.
                        if (UserConfig.getInstance().isLocked) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                            dialog.setTitle(getResources().getString(R.string.tittle_waring));
                            dialog.setMessage(getResources().getString(R.string.me_locked));
                            dialog.setPositiveButton(getResources().getString(R.string.me_btn_ok), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                        // The VIP level is requested with the user id that updateFrom has just
                        // stored.
                        presenter.loadData(getContext(), RrmjApiURLConstant.getVipLevelURL(),
                                RrmjApiParams.getVipParam(UserConfig.getInstance().id), 1027);
                    }
                }
                break;
            case 1026:
                if (result != null && result.get(0) != null) {
                    if (result.get(0) instanceof MsgCountParcel) {
                        MsgCountParcel msgCount = (MsgCountParcel) result.get(0);
                        // All counts are cached; only the total drives the badge, and the others
                        // wait for a tap on the notification row.
                        count = msgCount.getMsgCount();
                        likeCount = msgCount.getLikeCount();
                        replyCount = msgCount.getReplyCount();
                        fansMsgCount = msgCount.getFansMsgCount();
                        rewardMsgCount = msgCount.getRewardMsgCount();
                        systemCount = msgCount.getSystemMsgCount();
                        atCount = msgCount.getAtCount();

                        // The badge is shown only when the user is logged in and the total is
                        // positive; for example a count of 3 shows "3", while 0 hides it without
                        // collapsing its space.
                        if (isLogin()) {
                            if (count > 0) {
                                tv_tongzhi_num.setVisibility(View.VISIBLE);
                                tv_tongzhi_num.setText(String.valueOf(count));
                            } else {
                                tv_tongzhi_num.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tv_tongzhi_num.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            case 1027:
                if (result != null && result.size() > 0 && result.get(0) != null) {
                    if (result.get(0) instanceof Integer) {
                        // The level is stored only while a token is set; the row below still
                        // repaints from whatever vip holds.
                        if (UserConfig.getInstance().token != null) {
                            UserConfig.getInstance().vip = (Integer) result.get(0);
                        }
                        if (tv_me_vip_level != null) {
                            // Levels 0 to 3 each map to a label and icon (none, silver, gold,
                            // diamond); any other value leaves the row as it was.
                            switch (UserConfig.getInstance().vip) {
                                case 0:
                                    tv_me_vip_level.setText(mActivity.getString(R.string.main_me_vip_null));
                                    iv_me_vip_level.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_vip_n));
                                    break;
                                case 1:
                                    tv_me_vip_level.setText(mActivity.getString(R.string.main_me_vip_1));
                                    iv_me_vip_level.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_vip_silver));
                                    break;
                                case 2:
                                    tv_me_vip_level.setText(mActivity.getString(R.string.main_me_vip_2));
                                    iv_me_vip_level.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_vip_gold));
                                    break;
                                case 3:
                                    tv_me_vip_level.setText(mActivity.getString(R.string.main_me_vip_3));
                                    iv_me_vip_level.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_vip_diamond));
                                    break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Paints the logged-in header for a non-null user: highlighted background, no login button,
     * avatar, badge image, name, level, message line and watch time. A null user changes nothing.
     */
    private void setValues(UserInfoParcel user) {
        if (user != null) {
            if (rl_me_top != null) {
                rl_me_top.setBackground(mActivity.getResources().getDrawable(R.drawable.main_me_rl_user_info_bg_h));
            }
            if (btn_me_login != null) {
                btn_me_login.setVisibility(View.GONE);
            }
            if (sv_me_icon != null) {
                // Loads the avatar URL from UserConfig as a 65 by 65 thumbnail.
                ImageLoadUtils2.showThumb(sv_me_icon, UserConfig.getInstance().avatar, mActivity, 65.0f, 65.0f);
            }
            if (iv_me_small != null) {
                iv_me_small.setVisibility(View.VISIBLE);
                String info = UserConfig.getInstance().roleInfo;
                if (!TextUtils.isEmpty(info)) {
                    iv_me_small.setVisibility(View.VISIBLE);
                }
                // The badge image is made visible first, and then Tools.userAddV gets the role
                // info, even when that info is empty.
                Tools.userAddV(iv_me_small, info);
            }
            if (ll_me_name != null) {
                ll_me_name.setVisibility(View.VISIBLE);
                tv_me_name.setText(user.getNickName());
                iv_me_level.setLevel(user.getLevel());
            }
            if (tv_me_name != null) {
                tv_me_name.setText(user.getNickName());
            }
            if (iv_me_level != null) {
                iv_me_level.setLevel(user.getLevel());
            }
            if (tv_me_msg != null) {
                tv_me_msg.setVisibility(View.VISIBLE);
                // A confirmed account shows its confirmation text; otherwise the signature is
                // shown, or a placeholder string when it is empty.
                if (true == UserConfig.getInstance().isConfirmed) {
                    tv_me_msg.setText(String.valueOf(UserConfig.getInstance().confirmInfo));
                } else {
                    if (!TextUtils.isEmpty(UserConfig.getInstance().signature)) {
                        tv_me_msg.setText(String.valueOf(UserConfig.getInstance().signature));
                    } else {
                        tv_me_msg.setText(getResources().getString(R.string.user_center_sign_null));
                    }
                }
            }
            // A new TodaySeeTimeTask is started with the watch-time view on every call, so each
            // refresh runs it again.
            new TodaySeeTimeTask(mActivity, tv_me_time).execute();
            if (AppSettings.getInstance().isShowMovie()) {
                ll_user_play.setVisibility(View.VISIBLE);
            } else {
                ll_user_play.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds and shows the reminder dialog used after a sign-in when the 1024 result meets its
     * conditions; its only button dismisses it.
     */
    public void dialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(mActivity);
        builer.setMessage(getResources().getString(R.string.user_me_text_remind)).setNegativeButton("", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builer.create();
        dialog.show();
    }

    /**
     * 刷新
     */
    public void refreshUI() {
        // A non-empty token is what isLogin already checks, so both parts of this condition test
        // the same value. When logged in, the header is first painted from cached UserConfig
        // values, and the fresh profile from getUserInfo then replaces them.
        if (isLogin() && !TextUtils.isEmpty(UserConfig.getInstance().token)) {
            // 设置值
            setValues(UserConfig.getInstance().toParcel());
            // 获取最新值
            getUserInfo();
        } else {
            setDefaultValues();
        }
    }

    /**
     * Asks for message counts with request code 1026 when a token exists; it is triggered from the
     * new-notice event handler.
     */
    public void getMsgCount() {
        if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
            String token = UserConfig.getInstance().token;
            if (!TextUtils.isEmpty(token)) {
                presenter.loadData(getContext(), RrmjApiURLConstant.getMsgCountURL(),
                        RrmjApiParams.getmsgCountParam(token), 1026);
            }
        }
    }

    /**
     * Failures are not handled, so after a failed request the screen keeps whatever it last
     * showed.
     */
    @Override
    public void onLoadFailure(String msg, int requestCode, int rspCode, Exception e) {

    }

    @Override
    public void onShowProgress(int requestCode) {

    }

    @Override
    public void onHideProgress(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until initViews has created the presenter.
        if (presenter != null) {
            // Every branch runs inside one try block, so any exception from a navigation or
            // analytics call is sent to ErrorReporter instead of crashing the screen.
            try {
                switch (v.getId()) {
                    // 通知
                    case R.id.rl_me_tongzhi:
                        // Most entries below follow the same rule: when there is no token they
                        // open the login screen instead of their target.
                        if (isLogin()) {
                            if (count > 0) {
                                isClick = true;
                            }
                            // The badge is hidden as soon as the row is tapped; it reappears only
                            // when a later 1026 result or notice event makes it visible again.
                            tv_tongzhi_num.setVisibility(View.INVISIBLE);

                            MeAction.addMeMessageEvent();
                            // The cached per-type counts from the last 1026 result are forwarded,
                            // so they are all zero if that request has not yet completed.
                            ActivityUtils.goMyMessageActivity(mActivity, likeCount, replyCount, fansMsgCount, rewardMsgCount, atCount, systemCount);
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }
                        break;
                    case R.id.iv_me_setting:
                        // The MeAction call has its own try block, so a failure there is reported
                        // and the settings screen still opens.
                        try {
                            MeAction.addMeSettingEvent();
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }
                        ActivityUtils.goUserInfoSettingActivity(mActivity);
                        break;
                    case R.id.ll_me_sign:
                        if (isLogin()) {
                            // A sign-in request goes out only when UserConfig says the user has
                            // not signed in yet; either way the sign-in screen is opened
                            // afterwards.
                            if (!UserConfig.getInstance().hasSignIn) {
                                MeAction.addMeSignEvent();
                                signIn();
                            } else {
                                ToastUtils.show(mActivity, "", Toast.LENGTH_SHORT);
                            }
                            ActivityUtils.goSignInActivity(mActivity);
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }
                        break;
                    case R.id.btn_me_login:
                        ActivityUtils.goLoginActivity(mActivity);
                        break;
                    case R.id.sv_me_icon:
                        if (isLogin()) {
                            MeAction.addMeUserDetailEvent();
                            // Opens a screen for the current user id stored in UserConfig.
                            ActivityUtils.goZiMuZuIndexActivity(mActivity, UserConfig.getInstance().id);
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }
                        break;
                    // The message line and the name row share one branch and open the user info
                    // screen without a login check.
                    case R.id.tv_me_msg:
                    case R.id.ll_me_name:
                        MeAction.addMeUserInfoEvent();
                        ActivityUtils.goUserInfoActivity(mActivity);
                        break;


                    // 我的足迹
                    case R.id.ll_me_history:
                        MeAction.addMeHistoryEvent();
                        ActivityUtils.goTVHistoryActivity(mActivity);
                        break;

                    // 我的收藏
                    case R.id.ll_me_play:
                        if (isLogin()) {
                            MeAction.addMeCollectionEvent();
                            ActivityUtils.goMeiJuMoreActivity(mActivity, 1);
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }

                        break;

                    // 我的缓存
                    case R.id.ll_me_download:
                        MeAction.addMeDownloadEvent();
                        ActivityUtils.goDownloadActivity(mActivity, 0);
                        break;
                    // 我的关注
                    case R.id.ll_me_favorite:
                        if (isLogin()) {
                            MeAction.addMeLikeEvent();
                            ActivityUtils.goCollectionActivity(mActivity);
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }

                        break;

                    case R.id.rl_me_vip:
                        if (isLogin()) {
                            ActivityUtils.goVipActivity(mActivity);
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }
                        break;
                    case R.id.rl_me_level:
                        if (isLogin()) {
                            MeAction.addMeLevelEvent();
                            ActivityUtils.goMyLevelActivity(mActivity);
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }
                        break;

                    case R.id.rl_me_mission:
                        if (isLogin()) {
                            ActivityUtils.goMeTaskHtmlActivity(mActivity);
                            MeAction.addMeMissionEvent();
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }

                        break;

                    case R.id.tv_user_me_market:
                        if (isLogin()) {
                            MeAction.addMeShopEvent();
                            ActivityUtils.goNewsWelfareHtmlActivity(mActivity);
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }
                        break;
                    case R.id.tv_user_me_recommend:
                        MeAction.addMeShareEvent();
                        // A new share dialog is created on each tap and shown through the child
                        // fragment manager under the tag "RecommendApp".
                        MeShareDialog shareDialog = new MeShareDialog();
                        shareDialog.show(getChildFragmentManager(), "RecommendApp");
                        break;

                    case R.id.tv_user_me_feedback:
                        MeAction.addMeFeedbackEvent();
                        goCustomerService();
                        break;

                    case R.id.btn_user_my_server:
                        ActivityUtils.goMyServerActivity(mActivity);
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                ErrorReporter.reportError(e, "");
            }

        }
    }

    /**
     * Prepares the customer-service screen: each non-empty avatar URL, email and mobile value from
     * UserConfig is copied onto a new f object, then the library is called with a fixed title
     * setting. The second library call, which passes that object, happens only when the app
     * manifest carries a non-empty SOBOT_APPKEY meta-data value.
     */
    private void goCustomerService() {
        f serviceInfo = new f();

        String headImgUrl = UserConfig.getInstance().headImgUrl;
        if (!TextUtils.isEmpty(headImgUrl)) {
            serviceInfo.n = headImgUrl;
        }

        String email = UserConfig.getInstance().email;
        if (!TextUtils.isEmpty(email)) {
            serviceInfo.j = email;
        }

        String mobile = UserConfig.getInstance().mobile;
        if (!TextUtils.isEmpty(mobile)) {
            serviceInfo.i = mobile;
        }

        com.sobot.chat.a_2.a(mActivity, com.sobot.chat.api.display.TitleType.ShowFixedText, "");
        try {
            // GET_META_DATA is needed, because without it the returned ApplicationInfo has no
            // metaData bundle to read the key from.
            ApplicationInfo appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(),
                    PackageManager.GET_META_DATA);
            String value = appInfo.metaData.getString("SOBOT_APPKEY");
            if (!TextUtils.isEmpty(value)) {
                serviceInfo.E = value;
                com.sobot.chat.a_2.a(mActivity, serviceInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Login is defined only by a non-empty token in UserConfig; every branch in this class that
     * depends on login state uses this rule.
     */
    private boolean isLogin() {
        return !TextUtils.isEmpty(UserConfig.getInstance().token);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ending the animator set while the fragment is paused stops the wave animation until
        // onResume starts it again.
        if (mWaveHelper != null) {
            if (mWaveHelper.mAnimatorSet != null) {
                mWaveHelper.mAnimatorSet.end();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWaveHelper != null) {
            // The wave is switched back on and its animation restarted, and then the header is
            // refreshed, so returning to the tab reflects any login or profile change made on
            // another screen.
            mWaveHelper.mWaveView.setShowWave(true);
            if (mWaveHelper.mAnimatorSet != null) {
                mWaveHelper.mAnimatorSet.start();
            }
        }
        refreshUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers GetNewNoticeEvent here on the main thread because of the onEventMainThread
     * name, which makes the view updates below possible. With a positive notice count and a login,
     * the badge at first shows the event's subscribe update count, and a fresh 1026 request is
     * sent whose result later replaces that text with the total message count; otherwise the badge
     * is hidden.
     */
    public void onEventMainThread(GetNewNoticeEvent event) {
        if (isLogin() && event.getNoticeCount() > 0) {
            getMsgCount();
            tv_tongzhi_num.setVisibility(View.VISIBLE);
            tv_tongzhi_num.setText(String.valueOf(event.getSubscribeUperUpdateCount()));
        } else {
            tv_tongzhi_num.setVisibility(View.INVISIBLE);
        }
    }
}

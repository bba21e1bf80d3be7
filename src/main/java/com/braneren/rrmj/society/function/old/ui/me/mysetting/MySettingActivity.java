/*
 * Shows the settings screen: it keeps local preferences in AppSettings and talks to the server
 * through Volley requests for the user config, season-update notices, the version check, password
 * state, the rating callback and logout. onCreate first calls init to bind the views and
 * initDialog to build the bottom quality dialog, then restores the saved choices and attaches
 * listeners. Taps arrive through btnClickEvent. A quality pick is stored and then broadcast as a
 * DistinctEvent, which onEventMainThread turns into a label refresh. Most requests are queued
 * under tags that onDestroy cancels.
 */
package com.braneren.rrmj.society.function.old.ui.me.mysetting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.UpdateAppParcel;
import com.braneren.rrmj.society.common.bean.UserSettingParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.DistinctEvent;
import com.braneren.rrmj.society.common.event.GetCollectVideoEvent;
import com.braneren.rrmj.society.common.event.GetNewNoticeEvent;
import com.braneren.rrmj.society.common.event.GetSubscribeUperEvent;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.widget.dialog.BindPhoneDialog;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ChannelUtil;
import com.braneren.rrmj.society.common.utils.old.CollectVideoUtil;
import com.braneren.rrmj.society.common.utils.old.DataCleanManager;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.SDCardUtils;
import com.braneren.rrmj.society.common.utils.old.SubscribeUpUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.UpdateManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import de.greenrobot.event.EventBus;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses members it does not declare, such as mActivity, mHandler, isLogin, showProgress and
 * loginActivity, so they come from its base activity.
 */
public class MySettingActivity extends BaseColorActivity {

    public static String TAG = "MySettingActivity";

    private RelativeLayout ll_userInfo_setting_clear;
    private TextView tv_userInfo_setting_clear;
    private CheckBox sv_NetworkTips;
    private CheckBox sv_not_wifi_download;
    private CheckBox sv_MessagePush;
    private TextView tv_tittle;
    private ImageView ibtn_guide_page;
    private TextView tv_chose_download;
    private TextView tv_chose_distinct;
    private Button btn_logout;
    private TextView tvAccount;
    private TextView tvPassword;
    private LinearLayout llytSavePath;
    private TextView tvSavePath;
    private Activity mContext;

    /**
     * Internal version number of the installed app. updateApp compares it with the server's number
     * and offers an update only when the server's number is strictly greater.
     */
    private int versionCode;

    /**
     * Tag for the logout request and the rating callback request, so onDestroy can cancel both.
     */
    private final String VOLLEY_TAG_LOG_OUT = "UserMeFragment_VOLLEY_TAG_LOG_OUT";
    /**
     * Tag for the has-password request, cancelled in onDestroy.
     */
    private final String VOLLEY_TAG_HAVE_PASSWORD = "UserMeFragment_VOLLEY_HAVE_PASSWORD";
    private String version = "";
    /**
     * Filled from the "versionView" object of a successful version check, then read to build the
     * UpdateManager.
     */
    public UpdateAppParcel updateAppParcel; //更新应用获得的实体对象
    private ProgressBar pbar_small;
    private CheckBox tv_update_drama;
    /**
     * Last user config parsed from the server; only its season-update flag is read, to set
     * tv_update_drama.
     */
    public UserSettingParcel mUserSettingParcel;//用户订阅剧集详细信息

    /**
     * One bottom dialog shared by both quality pickers; fromClick records which picker opened it.
     */
    private Dialog dialog;

    /**
     * Used to make the quality dialog span the full width, both when its view is inflated and each
     * time it is shown.
     */
    private int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);

        versionCode = ChannelUtil.getVersionCode(mActivity); //获取版本号(内部识别号)

        // Both the dialog and screenWidth must exist before initDialog runs, because initDialog
        // fills this dialog and sizes its view with that width.
        this.dialog = new Dialog(mActivity, R.style.Dialog_style);
        screenWidth = DisplayUtils.getScreenWidth(mActivity);

        pbar_small = (ProgressBar) findViewById(R.id.pbar_small);

        setTitle(getString(R.string.me_font_shezi));
        // init assigns every view field, so it has to run before the labels, checkboxes and
        // listeners below are touched.
        init();
        //dialog
        initDialog();
        // The server config is fetched only for a logged-in user. onResume repeats the fetch, so
        // on first open it is requested twice.
        if (isLogin()) {
            getUserSetting();//获取用户的个人配置
        }
        // An empty stored choice shows the "super" string resource directly. Otherwise chosePlay
        // maps the stored key to its label.
        if (!TextUtils.isEmpty(AppSettings.getPlayChose()))
            chosePlay(AppSettings.getPlayChose());
        else
            tv_chose_distinct.setText(getString(R.string.setting_super));

        if (!TextUtils.isEmpty(AppSettings.getDownloadChose()))
            choseDownload(AppSettings.getDownloadChose());
        else
            tv_chose_download.setText(getString(R.string.setting_super));

        // The listeners are attached only after init has set each checkbox from AppSettings, so
        // restoring the saved state does not write it straight back.
        sv_not_wifi_download.setOnCheckedChangeListener((buttonView, isChecked) -> AppSettings.getInstance().setNotWifiDownload(isChecked));

        sv_NetworkTips.setOnCheckedChangeListener((buttonView, isChecked) -> AppSettings.getInstance().setTips(isChecked));

        // Saves the push flag, shows a toast, then enables or disables the Umeng push agent. Both
        // callbacks are empty, so the saved flag and the toast do not depend on whether that call
        // succeeds.
        sv_MessagePush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettings.getInstance().setPush(isChecked);
            //弹窗提示开启或关闭推送
            ToastUtils.showShort(MySettingActivity.this, isChecked ? getString(R.string.setting_push_open) : getString(R.string.setting_push_close));
            PushAgent mPushAgent = PushAgent.getInstance(MySettingActivity.this);
            if (isChecked) {
                mPushAgent.enable(new IUmengCallback() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                });
            } else {
                mPushAgent.disable(new IUmengCallback() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                });
            }
        });
        // Shows the size of the app cache directory. If measuring throws, the label falls back to
        // "0KB".
        try {
            tv_userInfo_setting_clear.setText(DataCleanManager.getCacheSize(getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
            tv_userInfo_setting_clear.setText("0KB");
        }
        // Index 0 is labelled as phone local storage and every later path as "SD卡" plus its index.
        // For example, three paths give 手机本地, SD卡1 and SD卡2.
        List<String> paths = SDCardUtils.getFilePath(mActivity);
        if (paths != null && paths.size() > 0) {
            final String[] names = new String[paths.size()];
            for (int i = 0; i < paths.size(); i++) {
                if (i == 0) {
                    names[0] = "手机本地";
                } else {
                    names[i] = "SD卡" + i;
                }
            }
            // A stored index that no longer fits falls back to the first path. For example, a
            // saved index 2 with only two paths (2 >= 2) shows 手机本地 and saves path 0 as the save
            // path; the stored index itself is not changed here.
            if (AppSettings.getSavePathNum() >= paths.size()) {
                tvSavePath.setText(names[0]);
                AppSettings.setSavePath(paths.get(0));
            } else {
                tvSavePath.setText(names[AppSettings.getSavePathNum()]);
            }
            llytSavePath.setClickable(true);
            llytSavePath.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //代表是6.0系统
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On Android 6.0 and later, writing a small test file into the first path
                        // probes write access. A FileNotFoundException shows a toast and returns
                        // before the chooser opens. Any other exception is reported and the
                        // chooser still opens.
                        try {
                            FileOutputStream fos = new FileOutputStream(paths.get(0) + "/file.txt");
                            byte[] buffer = "RRMJ-android-test".getBytes("utf-8");
                            fos.write(buffer);
                            fos.close();
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "FileOutputStream-error");
                            if (e instanceof FileNotFoundException) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                } else {
                                    ToastUtils.showShort(getString(R.string.setting_tittle_save));
                                    return;
                                }
                            }
                        }
                    }
                    // The chooser preselects the stored index. Picking an entry saves its path,
                    // label and index, then dismisses. The negative button closes the chooser
                    // without changing anything.
                    new AlertDialog.Builder(mActivity, R.style.dialog_style).setTitle(getString(R.string.setting_tittle_save_path))
                            .setSingleChoiceItems(names, AppSettings.getInstance().getSavePathNum(), (dialog, which) -> {
                                AppSettings.getInstance().setSavePath(paths.get(which));
                                tvSavePath.setText(names[which]);
                                AppSettings.getInstance().setSavePathNum(which);
                                dialog.dismiss();
                            }).setNegativeButton(getString(R.string.select_dialog_btn7), null).show();
                }
            });
        } else {
            tvSavePath.setText(getString(R.string.setting_tittle_no_save));
        }
    }

    /**
     * Builds the quality dialog once: it inflates the layout at full screen width, anchors the
     * window to the bottom and applies the popup animation.
     */
    private void initDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.my_setting_dialog, null);
        // Inflating with a null parent gives the root view no layout params, so explicit params
        // carry the width into the dialog.
        view.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.PopupWindowAnim);
    }

    /**
     * Binds the view fields and seeds the three preference checkboxes from AppSettings. It
     * attaches no listeners, which onCreate does afterwards.
     */
    public void init() {
        //处理清楚缓存的数据
        ll_userInfo_setting_clear = (RelativeLayout) findViewById(R.id.LL_userInfo_setting_clear);
        tv_update_drama = (CheckBox) findViewById(R.id.tv_update_drama);
        tvSavePath = (TextView) findViewById(R.id.tv_save_path);
        llytSavePath = (LinearLayout) findViewById(R.id.llyt_save_path);
        tv_userInfo_setting_clear = (TextView) findViewById(R.id.tv_userInfo_clear);
        sv_NetworkTips = (CheckBox) findViewById(R.id.sv_userInfo_network);
        sv_not_wifi_download = (CheckBox) findViewById(R.id.sv_not_wifi_download);
        sv_MessagePush = (CheckBox) findViewById(R.id.sv_userInfo_send);
        // These states are set before any change listener exists, so seeding them triggers no save
        // or push call.
        sv_MessagePush.setChecked(AppSettings.isPush());
        sv_NetworkTips.setChecked(AppSettings.isTips());
        sv_not_wifi_download.setChecked(AppSettings.isNotWifiDownload());
        tv_tittle = (TextView) findViewById(R.id.tv_header_title);
        tv_tittle.setText(getString(R.string.tv_user_me_install));
        ibtn_guide_page = (ImageView) findViewById(R.id.ibtn_guide_page);
        tv_chose_download = (TextView) findViewById(R.id.tv_chose_download);
        tv_chose_distinct = (TextView) findViewById(R.id.tv_chose_distinct);
        btn_logout = (Button) findViewById(R.id.btn_user_exit_login);
        tvAccount = (TextView) findViewById(R.id.tv_setting_account);
        tvPassword = (TextView) findViewById(R.id.tv_setting_password);
        // llsetAccount is declared further down in the class, beside the logout section.
        llsetAccount = (LinearLayout) findViewById(R.id.ll_setting_account);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLogin()) {
            getUserSetting();//获取用户的个人配置
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);

        switch (v.getId()) {
            case R.id.ibtn_back:////返回键
                this.finish();
                break;
            case R.id.tv_setting_account://用户账号设置
                ActivityUtils.goMyInfoBindActivity(mActivity);
                break;
            case R.id.tv_setting_password: //密码管理

                // Nothing opens yet: the server is first asked whether a password exists, and
                // havePassword picks the next screen.
                getUserhasPassword();
                break;
            case R.id.tv_chose_distinct://选择播放画质
                // fromClick is set before showing so that the later quality tap knows its target
                // (1 for playback, 2 for download). The width is set after show() so that it
                // applies to the window that is now showing, and the isShowing check stops a
                // second tap from reopening the dialog.
                if (!dialog.isShowing()) {
                    fromClick = 1;
                    dialog.show();
                    dialog.getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.tv_chose_download://选择下载画质
                if (!dialog.isShowing()) {
                    fromClick = 2;
                    dialog.show();
                    dialog.getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;

            case R.id.tv_update_drama://更新剧集通知
                // This is a click handler, so isChecked already reflects the state after the tap,
                // and that state is sent as the string "true" or "false". Logged-out users are
                // sent to login instead.
                if (isLogin()) {
                    if (tv_update_drama.isChecked()) {

                        updateDrama("true");
                    } else {
                        updateDrama("false");
                    }
                } else {
                    loginActivity();
                }
                break;

            case R.id.LL_userInfo_setting_clear://清除缓存
                // Deletes the internal cache and files, then sets the label to "0KB" without
                // measuring again.
                DataCleanManager.cleanInternalCache(this);
                DataCleanManager.cleanFiles(this);
                tv_userInfo_setting_clear.setText("0KB");
                break;
            case R.id.tv_userInfo_about:
                ActivityUtils.goMySettingAboutActivity(mActivity);
                break;
            case R.id.ll_userInfo_comment://前往五星评价
                // Rating requires login because shareAppShop sends the user's token in its
                // callback request.
                if (isLogin()) {
                    shareAppShop(mActivity, getPackageName());
                } else {
                    loginActivity();
                }
                break;
            case R.id.tv_userInfo_update:
                // The spinner is hidden again by updateApp's success path and by its error
                // callback.
                updateApp();
                pbar_small.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_user_exit_login://退出登录
                // Asks for confirmation first. Only the "是" button runs logout; "否" just closes
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(getString(R.string.btn_user_exit_login));
                builder.setMessage(getString(R.string.setting_msg_logout));
                builder.setPositiveButton("是", (dialog, which) -> {
                    logout();
                    dialog.dismiss();
                });
                builder.setNegativeButton("否", (dialog, which) -> dialog.dismiss());
                builder.show();
                break;
            case R.id.ibtn_guide_page://消除引导页
                // View.GONE, so both the guide image and the clicked view disappear from
                // layout.
                ibtn_guide_page.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                // Records that the settings guide has been dismissed.
                UserSettings.markFirstSettingInfoShown();
                break;
            case R.id.tv_share_cancel:
                dialog.dismiss();
                break;
            // All four quality ids follow the same pattern. They store their key as the playback
            // choice when fromClick is 1 or as the download choice when it is 2, post a
            // DistinctEvent carrying that same fromClick, and dismiss. With fromClick 0 nothing is
            // stored and the dialog just closes.
            case R.id.tv_super://chose super
                if (fromClick == 1) {
                    AppSettings.setPlayChose("super");
                    DistinctEvent distinctEvent = new DistinctEvent();
                    distinctEvent.setFromClick(1);
                    EventBus.getDefault().post(distinctEvent);
                } else if (fromClick == 2) {
                    AppSettings.setDownloadChose("super");
                    DistinctEvent distinctEvent = new DistinctEvent();
                    distinctEvent.setFromClick(2);
                    EventBus.getDefault().post(distinctEvent);
                }
                dialog.dismiss();
                break;
            // Stores the key "high", which chosePlay and choseDownload show as 高清优先.
            case R.id.tv_high://chose 高清
                if (fromClick == 1) {
                    AppSettings.setPlayChose("high");
                    DistinctEvent distinctEvent = new DistinctEvent();
                    distinctEvent.setFromClick(1);
                    EventBus.getDefault().post(distinctEvent);
                } else if (fromClick == 2) {
                    AppSettings.setDownloadChose("high");
                    DistinctEvent distinctEvent = new DistinctEvent();
                    distinctEvent.setFromClick(2);
                    EventBus.getDefault().post(distinctEvent);
                }
                dialog.dismiss();
                break;
            // Stores the key "low", shown as 标清优先.
            case R.id.tv_low://chose 标清
                if (fromClick == 1) {
                    AppSettings.setPlayChose("low");
                    DistinctEvent distinctEvent = new DistinctEvent();
                    distinctEvent.setFromClick(1);
                    EventBus.getDefault().post(distinctEvent);
                } else if (fromClick == 2) {
                    AppSettings.setDownloadChose("low");
                    DistinctEvent distinctEvent = new DistinctEvent();
                    distinctEvent.setFromClick(2);
                    EventBus.getDefault().post(distinctEvent);
                }
                dialog.dismiss();
                break;
            // Stores the key "yuanhua", shown as 原画优先.
            case R.id.tv_yuanhua://chose 原画
                if (fromClick == 1) {
                    AppSettings.setPlayChose("yuanhua");
                    DistinctEvent distinctEvent = new DistinctEvent();
                    distinctEvent.setFromClick(1);
                    EventBus.getDefault().post(distinctEvent);
                } else if (fromClick == 2) {
                    AppSettings.setDownloadChose("yuanhua");
                    DistinctEvent distinctEvent = new DistinctEvent();
                    distinctEvent.setFromClick(2);
                    EventBus.getDefault().post(distinctEvent);
                }
                dialog.dismiss();
                break;
        }
    }

    /**
     * 0 until a picker opens the dialog, then 1 for playback or 2 for download; it keeps that
     * value until the other picker is opened.
     */
    private int fromClick = 0;

    /**
     * EventBus delivers this on the main thread. The handler reads the stored choice again rather
     * than carrying it in the event. For example, tapping tv_low from the playback picker stores
     * "low", posts fromClick 1, and the playback label becomes 标清优先.
     */
    public void onEventMainThread(DistinctEvent event) {
        if (event.getFromClick() == 1) {
            chosePlay(AppSettings.getPlayChose());
        } else if (event.getFromClick() == 2) {
            choseDownload(AppSettings.getDownloadChose());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Maps a stored playback key to its label. "super" and any unknown key both show 超清优先.
     * onCreate calls it only with a non-empty stored value.
     */
    public void chosePlay(String Distinct) {

        if (Distinct.equals("super"))
            tv_chose_distinct.setText("超清" + "优先");
        else {
            if (Distinct.equals("high"))
                tv_chose_distinct.setText("高清" + "优先");
            else if (Distinct.equals("low"))
                tv_chose_distinct.setText("标清" + "优先");
            else if (Distinct.equals("yuanhua"))
                tv_chose_distinct.setText("原画" + "优先");
            else
                tv_chose_distinct.setText("超清" + "优先");
        }
    }

    /**
     * Same mapping as chosePlay, applied to the download-quality label.
     */
    public void choseDownload(String Distinct) {
        if (Distinct.equals("super"))
            tv_chose_download.setText("超清" + "优先");
        else {
            if (Distinct.equals("high"))
                tv_chose_download.setText("高清" + "优先");
            else if (Distinct.equals("low"))
                tv_chose_download.setText("标清" + "优先");
            else if (Distinct.equals("yuanhua"))
                tv_chose_download.setText("原画" + "优先");
            else
                tv_chose_download.setText("超清" + "优先");
        }
    }

    /***
     * 更新应用（检测新版本）
     */
    public void updateApp() {
        // POSTs with no parameters to the latest-version URL. On success it parses the
        // "versionView" object into updateAppParcel. For example, with version 120 installed, a
        // server 121 starts UpdateManager with the download URL, force flag and notice, while a
        // server 120 only shows the "newest" toast.
        MyVolleyRequest versionRequest = new MyVolleyRequest(//
                mActivity, Request.Method.POST, RrmjApiURLConstant.getLastestVersionURL(), null,
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean isOK, String showMsg, JsonObject jsonObject) {
                        if (isOK) {
                            pbar_small.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            JsonObject versionView = jsonObject.get("versionView").getAsJsonObject();
                            updateAppParcel = gson.fromJson(versionView, UpdateAppParcel.class);
                            if (updateAppParcel.getVersionCode() > versionCode) { //版本号大于当前号
                                //检查更新
                                UpdateManager mUpdateManager = new UpdateManager(mActivity, updateAppParcel.getDownloadUrl(), //
                                        updateAppParcel.isNeedForceUpdate(), updateAppParcel.getUpdateNotice());
                                mUpdateManager.checkUpdateInfo();
                            } else {
                                ToastUtils.showShort(getString(R.string.setting_update_newest));
                            }
                        }
                    }
                },//检测完版本更新后返回的数据模型
                new VolleyErrorListener(mActivity, mHandler) {
                    @Override
                    public void onErrorCallback(VolleyError error) { //发生错误时的回调
                        pbar_small.setVisibility(View.GONE);
                    }
                }
        );
        // The "versionView" tag is shared with updateDrama and getUserSetting, so the single
        // cancel in onDestroy covers all three.
        CApplication.getInstance().addToRequestQueue(versionRequest, "versionView");
    }

    /***
     * 更新剧集(开启关闭剧更新提醒)
     */
    public void updateDrama(final String i) {
        // Sends the current token and the "true" or "false" flag. A failed status and a network
        // error both show the failure toast; the checkbox is not reverted here.
        MyVolleyRequest versionRequest = new MyVolleyRequest(//
                mActivity, Request.Method.POST, RrmjApiURLConstant.getUpdateAcceptSeasonPushURL(),
                RrmjApiParams.getUpdateAcceptSeasonPushParam(UserConfig.getInstance().token, i),
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean isOK, String showMsg, JsonObject jsonObject) {
                        if (isOK) {
                            ToastUtils.showShort(getString(R.string.update_drama_succes) + "");
                        } else {
                            ToastUtils.showShort(getString(R.string.update_drama_fail) + "");
                        }

                    }
                },//更新剧集后返回的数据模型
                new VolleyErrorListener(mActivity, mHandler) {
                    @Override
                    public void onErrorCallback(VolleyError error) { //发生错误时的回调
                        ToastUtils.showShort(getString(R.string.update_drama_fail) + "");
                    }
                }
        );
        CApplication.getInstance().addToRequestQueue(versionRequest, "versionView");
    }

    /***
     * 获取用户配置
     */
    public void getUserSetting() {
        // POSTs the token. On success it parses "userConfig" and sets the season-update checkbox.
        // Errors are ignored, so the checkbox keeps its previous state. setChecked does not fire
        // btnClickEvent, so this refresh sends no update back to the server.
        MyVolleyRequest request = new MyVolleyRequest(//
                mActivity, Request.Method.POST, RrmjApiURLConstant.getUserConfigURL(),
                RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
                new VolleyResponseListener(mActivity) {

                    @Override
                    public void getResult(boolean isOK, String showMsg, JsonObject jsonObject) {
                        if (isOK) {
                            Gson gson = new Gson();
                            JsonObject streamObj = jsonObject.get("userConfig").getAsJsonObject();
                            UserSettingParcel userSettingParcel = gson.fromJson(streamObj, UserSettingParcel.class);
                            mUserSettingParcel = userSettingParcel;
                            tv_update_drama.setChecked(mUserSettingParcel.isAcceptSeasonUpdate());
                        }
                    }
                },//获取更新用户配置后返回的数据模型

                new VolleyErrorListener(mActivity, mHandler) {
                    @Override
                    public void onErrorCallback(VolleyError error) {
                        // 错误在此忽略
                    }
                }
        );
        CApplication.getInstance().addToRequestQueue(request, "versionView");
    }

    /**
     * Queues the rating callback first, then opens the store's details page for the package. If no
     * app can handle the market link, startActivity throws, and the catch shows the no-store
     * toast; the callback request has already been queued by then.
     */
    public void shareAppShop(BaseActivity mActivity, String packageName) {
        try {
            MyVolleyRequest init = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getappEvaluateCallbackURL(),
                    RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
                    new VolleyResponseListener(mActivity) {
                        @Override
                        public void getResult(boolean isOK, String showMsg, JsonObject obj) {
                        }
                    }, new VolleyErrorListener(mActivity, mHandler));
            CApplication.getInstance().addToRequestQueue(init, VOLLEY_TAG_LOG_OUT);
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(mActivity.getString(R.string.setting_no_appstore));
        }
    }

    /************************************************
     * 退出登录
     ************************************************/
    private LinearLayout llsetAccount;

    /**
     * Clears the stored subscriptions, then posts an event with an empty list so that subscribers
     * reset their views.
     */
    private void logoutDoSuscribeOperation() {

        SubscribeUpUtil.clearALL();

        GetSubscribeUperEvent getSubscribeUperEvent = new GetSubscribeUperEvent();
        getSubscribeUperEvent.setRecommendUpList(new ArrayList<>());
        EventBus.getDefault().post(getSubscribeUperEvent);
    }

    /**
     * Clears the stored collected videos and posts an empty list the same way.
     */
    private void logoutDoCollectVideoOperation() {

        CollectVideoUtil.clearALL();

        GetCollectVideoEvent getCollectVideoEvent = new GetCollectVideoEvent();
        getCollectVideoEvent.setCollectVideoList(new ArrayList<>());
        EventBus.getDefault().post(getCollectVideoEvent);
    }

    /***
     * 点击确定退出登录
     */
    private void logout() {
        // The logout request reads the token while it is being built, before UserConfig is cleared
        // below, so the server still receives the old token. After queuing it, the method clears
        // local state, posts the logged-out and zero-notice events, and finishes.
        showProgress(true, "正在退出");
        MyVolleyRequest init = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserLogoutURL(),
                RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token), new VolleyResponseListener(mActivity) {

            @Override
            public void getResult(boolean isOK, String showMsg, JsonObject jsonObject) {
                showProgress(false);
            }
        }, new VolleyErrorListener(mActivity, mHandler));

        CApplication.getInstance().addToRequestQueue(init, VOLLEY_TAG_LOG_OUT);

        // Volley delivers this response later on the main thread, so the anonymous token and id
        // are set only after the clear and finish below have run.
        getAnonymousUser();
        logoutDoSuscribeOperation();
        logoutDoCollectVideoOperation();
        UserConfig.getInstance().clear();
        EventBus.getDefault().post(new LoginOrExitEvent(false));
        EventBus.getDefault().post(new GetNewNoticeEvent(0, 0));
        finish();
    }

    /**
     * 获取匿名id
     */
    private void getAnonymousUser() {
        // Requests a fresh anonymous identity without an error listener. Its tag is the URL
        // itself, which is not one of the tags onDestroy cancels.
        MyVolleyRequest anonymousUserRequest = new MyVolleyRequest(mActivity, Request.Method.POST,//
                RrmjApiURLConstant.getRrmjCreatAnonymousUser(), RrmjApiParams.getAnonymousToken(),//
                new VolleyResponseListener(mActivity) {

                    @Override
                    public void getResult(boolean isOK, String showMsg, JsonObject jsonObject) {
                        if (isOK) {
                            // Each field is applied only if the response contains it, so a partial
                            // reply updates just what it has.
                            if (jsonObject.has("token"))
                                UserConfig.getInstance().setAnonymousToken(jsonObject.get("token").getAsString());

                            if (jsonObject.has("id"))
                                UserConfig.getInstance().anonymousId = jsonObject.get("id").getAsLong();
                        }
                    }
                }, null, 5000);
        CApplication.getInstance().addToRequestQueue(anonymousUserRequest, RrmjApiURLConstant.getRrmjCreatAnonymousUser());
    }


    /***
     * 检查用户是否已经设置了密码
     */
    public void getUserhasPassword() {
        // On success it reads "hasPassword". A failed status or a parse exception is treated as
        // having a password. A network error does nothing, so no screen opens.
        MyVolleyRequest versionRequest = new MyVolleyRequest(//
                mActivity, Request.Method.POST, RrmjApiURLConstant.getUserhasPassword(),
                RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean isOK, String showMsg, JsonObject jsonObject) {
                        try {
                            if (isOK) {
                                boolean hasPassword = jsonObject.get("hasPassword").getAsBoolean();
                                havePassword(hasPassword);
                            } else {
                                havePassword(true);
                            }
                        } catch (Exception e) {
                            // Reports the raw response so that the failing JSON can be seen, then
                            // falls back to the has-password route.
                            ErrorReporter.reportError(e, jsonObject.toString());
                            havePassword(true);
                        }

                    }
                },
                new VolleyErrorListener(mActivity, mHandler) {
                    @Override
                    public void onErrorCallback(VolleyError error) { //发生错误时的回调
                    }
                }
        );
        CApplication.getInstance().addToRequestQueue(versionRequest, VOLLEY_TAG_HAVE_PASSWORD);
    }

    /**
     * @param hasPassword 是否已设置密码
     */
    private void havePassword(boolean hasPassword) {
        // With a password and a stored mobile number, opens reset-password. With a password but no
        // number, shows the bind-phone dialog. Without a password, opens set-password.
        if (hasPassword) { //有密码了。。去修改密码、、手机号为空弹出绑定手机号dialog
            if (!TextUtils.isEmpty(UserConfig.getInstance().mobile)) {
                ActivityUtils.goResetPasswordActivity(mActivity);
            } else {
                new BindPhoneDialog(mActivity, 1).show();
            }
        } else {
            ActivityUtils.goSetPassword(mActivity);
        }
    }

    /***
     * 取消未完成的请求
     */
    @Override
    protected void onDestroy() {
        // Cancels the three tags used here, so callbacks from queued logout, password, version,
        // season-update or config requests do not touch this finished activity.
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_LOG_OUT);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_HAVE_PASSWORD);
        CApplication.getInstance().cancelPendingRequests("versionView");
    }

}

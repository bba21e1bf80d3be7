package com.braneren.rrmj.society.function.old.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dranero.sspsdk.sdk.SdkManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.bean.UpdateAppParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.download.DownloadManager2;
import com.braneren.rrmj.society.common.event.GetNewNoticeEvent;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.event.MainFullBackEvent;
import com.braneren.rrmj.society.common.event.MainFullEvent;
import com.braneren.rrmj.society.common.event.RefreshUserCenterEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.MsgCountTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.BaseFragment;
import com.braneren.rrmj.society.common.ui.adapter.RRViewPagerAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollViewPager;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.CalendarUtils;
import com.braneren.rrmj.society.common.utils.old.ChannelUtil;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.UpdateManager;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.category.main.fragment.CategoryFragment;
import com.braneren.rrmj.society.function.discovery.event.DiscoveryAction;
import com.braneren.rrmj.society.function.discovery.fragment.DiscoveryFragment;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.main.event.RefreshRecommendChannelEvent;
import com.braneren.rrmj.society.function.main.fragment.MainHelloFragment;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.me.main.fragment.MeFragment;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeAction;
import com.braneren.rrmj.society.function.subscribe.main.fragment.PersonalSubscribeFragment;

import de.greenrobot.event.EventBus;

import derson.com.multipletheme.colorUi.widget.ColorRadioButton;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.EasyPermissions.RationaleCancelListener;
import pub.devrel.easypermissions.EasyPermissions.RationaleOkListener;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public static final int GO_LOGIN_REQUEST_CODE = 1000;
    public static final int LOGIN_SUCCESS_RESULT_CODE = 1001;
    public int currentPage = 0;
    protected long exitTime = 0;
    private NoScrollViewPager mViewPager;
    private RRViewPagerAdapter<BaseFragment> mViewPagerAdapter;
    private SparseArray<BaseFragment> mPageReferenceMap;
    private RadioGroup mRadioGroup;
    private ColorRadioButton rbtn_news_selector, rbtn_series_selector, rbtn_subscribe_selector, rbtn_my_selector, rbtn_video_selector;
    private boolean bOnCreate = true;
    private PushAgent mPushAgent;
    private RelativeLayout rl_bottom;
    private long saveTime = 0;
    private long currentTime = 0;
    private int versionCode;
    private ImageView textview_count_my;
    private UpdateAppParcel updateAppParcel;
    private MainHelloFragment mMainHelloFragment;
    private CategoryFragment mCategoryFragment;
    private DiscoveryFragment mDiscoveryFragment;
    private MeFragment mMeFragment;
    private PersonalSubscribeFragment mPersonalSubscribeFragment;
    private Dialog dialog;
    private View viewReward;
    private ImageView ADView;
    private ImageView close_ad_view;
    private int count;
    private long firstClick;
    private long lastClick;
    private List<ADListControlParcel> adListControlParcel;
    private int pageCurrentPage;// 页面当前指示器位置
    private static final String TAG = "MainActivity";

    public MainActivity() {
        mPageReferenceMap = new SparseArray<BaseFragment>();
    }

    //动态申请权限
    private static final int permsRequestCode = 200;
    //准备接受权限
    private String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS};

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestPermissions();

        if (getIntent() != null) {
            currentPage = getIntent().getIntExtra("key_integer", 0);
        }

        getNavigationBarHeight(MainActivity.this);
        checkDeviceHasNavigationBar(this);

        versionCode = ChannelUtil.getVersionCode(mActivity);
        currentTime = Integer.valueOf(CalendarUtils.getStandardDateH(getEnterTime()));
        saveTime = Integer.valueOf(
                CalendarUtils.getStandardDateH(AppSettings.getInstance().updateTime));
        this.updateApp();

        //广告页
        final String content = CApplication.getAdViewString();
        if (!TextUtils.isEmpty(content)) {

            Gson gson = new Gson();
            List<ADListControlParcel> list = gson.fromJson(content, new
                    TypeToken<List<ADListControlParcel>>() {
                    }.getType());
            adListControlParcel = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (9 == list.get(i).getPositionId()) {
                    adListControlParcel.add(list.get(i));
                }
            }
            dialog = new Dialog(mActivity, R.style.Dialog_style);
            viewReward = LayoutInflater.from(mActivity).inflate(R.layout.guanggao_dialog_view,
                    null);
            close_ad_view = (ImageView) viewReward.findViewById(R.id.close_ad_view_);
            ADView = (ImageView) viewReward.findViewById(R.id.startImageView);
            if (adListControlParcel != null && adListControlParcel.size() > 0) {
                for (int i = 0; i < adListControlParcel.size(); i++) {
                    if (!TextUtils.isEmpty(adListControlParcel.get(i).getTargetUrl()) && !TextUtils
                            .isEmpty(adListControlParcel.get(i).getImageUrl())) {
                        if (UserSettings.isFirstGoDynamic() || (adListControlParcel.get(i)
                                .getTargetUrl().equals(UserSettings.getInstance().targetUrl))) {
                        } else {
                            UserSettings.setTargetUrl(adListControlParcel.get(i).getTargetUrl());
                            ImageLoadUtils.showPictureNoFradeAndFitCenter(mActivity,
                                    adListControlParcel.get(i).getImageUrl(), ADView);
                            dialog.setContentView(viewReward);
                            dialog.show();

                            clickEvent(adListControlParcel.get(i).getTargetUrl(),
                                    adListControlParcel.get(i).getTargetType(),
                                    adListControlParcel.get(i).getTitle(), adListControlParcel
                                            .get(i));
                        }
                    }
                }
            }
        }

        if (close_ad_view != null) {
            close_ad_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
        mActivity.setFinishOnTouchOutside(true);
        bOnCreate = true;
        setContentView(R.layout.activity_main);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        if (savedInstanceState == null) {
            mMainHelloFragment = new MainHelloFragment();
            mCategoryFragment = new CategoryFragment();
            mDiscoveryFragment = new DiscoveryFragment();
            mPersonalSubscribeFragment = new PersonalSubscribeFragment();
            mMeFragment = new MeFragment();
        } else {
            mMainHelloFragment = (MainHelloFragment) fragmentManager.getFragment
                    (savedInstanceState, MainHelloFragment.class.getName());
            mCategoryFragment = (CategoryFragment) fragmentManager.getFragment(savedInstanceState,
                    CategoryFragment.class.getName());
            mDiscoveryFragment = (DiscoveryFragment) fragmentManager.getFragment
                    (savedInstanceState, DiscoveryFragment.class.getName());
            mPersonalSubscribeFragment = (PersonalSubscribeFragment) fragmentManager
                    .getFragment(savedInstanceState, PersonalSubscribeFragment.class.getName());
            mMeFragment = (MeFragment) fragmentManager.getFragment(savedInstanceState, MeFragment
                    .class.getName());
        }
        init();
        if (savedInstanceState == null) {
            setFragment(R.id.rbtn_series_selector);
        }
    }

    //允许权限
    @AfterPermissionGranted(permsRequestCode)
    public void requestPermissions() {

        boolean hasPermissions = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : mPermissionList) {
                if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                    break;
                }
            }
        }
        if (!hasPermissions) {
            String[] perms = mPermissionList;
            EasyPermissions.checkCallingObjectSuitability(this);
            // rationale is shown if any of the permissions asks for it
            boolean shouldShowRationale = false;
            for (String perm : perms) {
                if (!shouldShowRationale) {
                    if (this instanceof Activity) {
                        shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                                this, perm);
                    } else if ((Object) this instanceof Fragment) {
                        shouldShowRationale = ((Fragment) (Object) this)
                                .shouldShowRequestPermissionRationale(perm);
                    } else if ((Object) this instanceof android.app.Fragment) {
                        shouldShowRationale = ((android.app.Fragment) (Object) this)
                                .shouldShowRequestPermissionRationale(perm);
                    }
                }
            }
            if (shouldShowRationale) {
                Activity activity;
                if (this instanceof Activity) {
                    activity = this;
                } else if ((Object) this instanceof Fragment) {
                    activity = ((Fragment) (Object) this).getActivity();
                } else if ((Object) this instanceof android.app.Fragment) {
                    activity = ((android.app.Fragment) (Object) this).getActivity();
                } else {
                    activity = null;
                }
                if (activity != null) {
                    new AlertDialog.Builder(activity).setMessage("Permission  do  things")
                            .setPositiveButton(android.R.string.ok, new RationaleOkListener(this, perms))
                            .setNegativeButton(android.R.string.cancel, new RationaleCancelListener(this, perms))
                            .create().show();
                }
            } else {
                EasyPermissions.executePermissionsRequest(this, perms, permsRequestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.checkCallingObjectSuitability(this);
        ArrayList<String> mPerms = new ArrayList<>();
        ArrayList<String> mDeniedPerms = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                mPerms.add(perm);
            } else {
                mDeniedPerms.add(perm);
            }
        }
        if (!mPerms.isEmpty() && this instanceof EasyPermissions.PermissionCallbacks) {
            ((EasyPermissions.PermissionCallbacks) this).onPermissionsGranted(requestCode, mPerms);
        }
        if (!mDeniedPerms.isEmpty() && this instanceof EasyPermissions.PermissionCallbacks) {
            ((EasyPermissions.PermissionCallbacks) this).onPermissionsDenied(requestCode,
                    mDeniedPerms);
        }
        if (!mPerms.isEmpty() && mDeniedPerms.isEmpty()) {
            EasyPermissions.runAnnotatedMethods(this, requestCode);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    public void updateApp() {
        // 检查版本更新
        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant
                .getLastestVersionURL(), null, new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {

                new StringBuilder("getLastestVersionURL getResult isSuccess = ").append(isSuccess)
                        .append(
                        "; codeMsg = ").append(
                        codeMsg).append("; result = ").append(result.toString());
                if (isSuccess) {
                    updateAppParcel = new Gson().fromJson(result.get("versionView")
                            .getAsJsonObject(), UpdateAppParcel.class);
                    if (updateAppParcel.getVersionCode() > versionCode) {
                        new UpdateManager(mActivity, updateAppParcel.getDownloadUrl(),
                                updateAppParcel.isNeedForceUpdate(), updateAppParcel
                                .getUpdateNotice()).checkUpdateInfo();
                    }
                }
            }
        }, new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {

                new StringBuilder("onErrorCallback error==").append(error.toString());
                new StringBuilder("error==").append(error.toString());
            }
        });
        CApplication.getInstance().addToRequestQueue(request, "versionView");
    }

    public void clickEvent(final String targetUrl, final String targetType, final String title,
                           final ADListControlParcel adParcel) {

        ADView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //统计广告
                MainAction.adStatsEvent(adParcel.getAdId(), adParcel.getPositionId());
                dialog.dismiss();
                TopImageParcel parcel = new TopImageParcel();
                parcel.setType(targetType);
                parcel.setImgUrl(targetUrl);
                parcel.setTitle(title);
                parcel.setTarget(targetUrl);
                new StringBuilder("大弹窗").append(parcel.toString());
                new TopImageClickListener(mActivity).setParcel(parcel);
            }
        });
    }


    public static int getNavigationBarHeight(Activity activity) {

        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static boolean checkDeviceHasNavigationBar(Context activity) {

        boolean mHasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean mHasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !mHasMenuKey && !mHasBackKey;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMainHelloFragment.isAdded())
            fragmentManager.putFragment(outState, MainHelloFragment.class.getName(),
                    mMainHelloFragment);
        if (mCategoryFragment.isAdded())
            fragmentManager.putFragment(outState, CategoryFragment.class.getName(),
                    mCategoryFragment);
        if (mDiscoveryFragment.isAdded())
            fragmentManager.putFragment(outState, DiscoveryFragment.class.getName(),
                    mDiscoveryFragment);
        if (mPersonalSubscribeFragment.isAdded())
            fragmentManager.putFragment(outState, PersonalSubscribeFragment.class.getName(),
                    mPersonalSubscribeFragment);
        if (mMeFragment.isAdded())
            fragmentManager.putFragment(outState, MeFragment.class.getName(), mMeFragment);
    }

    private void init() {
        initDatas();
        iniPush();
        initWidget();
    }

    /**
     * 初始化 数据
     */
    private void initDatas() {
        mPageReferenceMap.put(0, mMainHelloFragment);
        mPageReferenceMap.put(1, mCategoryFragment);
        mPageReferenceMap.put(2, mDiscoveryFragment);
        mPageReferenceMap.put(3, mPersonalSubscribeFragment);
        mPageReferenceMap.put(4, mMeFragment);
    }

    private void iniPush() {
        mPushAgent = PushAgent.getInstance(this);
        if (AppSettings.isPush()) {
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
    }

    private void initWidget() {

        textview_count_my = (ImageView) findViewById(R.id.textview_count_my);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager_main);
        mViewPagerAdapter = new RRViewPagerAdapter<BaseFragment>(fragmentManager, mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setNoScroll(true);

        mRadioGroup = (RadioGroup) findViewById(R.id.rg_tab_main);
        rbtn_news_selector = (ColorRadioButton) findViewById(R.id.rbtn_news_selector);
        rbtn_video_selector = (ColorRadioButton) findViewById(R.id.rbtn_video_selector);
        rbtn_series_selector = (ColorRadioButton) findViewById(R.id.rbtn_series_selector);
        rbtn_subscribe_selector = (ColorRadioButton) findViewById(R.id.rbtn_subscribe_selector);
        rbtn_my_selector = (ColorRadioButton) findViewById(R.id.rbtn_my_selector);

        rbtn_video_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // clicks within one second of the last counted one are ignored
                long currentTimeMillis = System.currentTimeMillis();
                long interval = currentTimeMillis - ViewUtils.lastClickTime;
                boolean isFastDoubleClick;
                if (0 < interval && interval < 1000) {
                    isFastDoubleClick = true;
                } else {
                    ViewUtils.lastClickTime = currentTimeMillis;
                    isFastDoubleClick = false;
                }
                if (!isFastDoubleClick) {
                    if (isVideoNeedRefresh) {
                        EventBus.getDefault().post(new RefreshRecommendChannelEvent());
                    } else {
                        isVideoNeedRefresh = true;
                    }
                }
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                setFragment(checkedId);
                try {
                    switch (checkedId) {
                        case R.id.rbtn_news_selector:// >> 资讯
                            CategoryAction.addCategoryTabEvent();
                            break;
                        case R.id.rbtn_series_selector:// >> 社区
                            DiscoveryAction.addDiscoveryTabEvent();
                            break;
                        case R.id.rbtn_subscribe_selector:// >> 订阅
                            SubscribeAction.addSubscribeTabEvent();
                            break;
                        case R.id.rbtn_my_selector:// >> 我的
                            MeAction.addMeTABEvent();
                            break;
                    }
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
            }
        });
        mViewPager.setCurrentItem(2);
    }

    private boolean isVideoNeedRefresh = false;//每次切换切换页面后,第一次点击首页不用刷新,之后需要

    /**
     * 变换 Fragment
     */
    private void setFragment(int rbtnId) {

        if (mViewPager == null) {
            return;
        }
        switch (rbtnId) {
            case R.id.rbtn_video_selector:
                MainAction.clickTabMainEvent();// 打点
                rbtn_video_selector.setChecked(true);
                currentPage = 0;
                break;
            case R.id.rbtn_news_selector:// >> 资讯
                rbtn_news_selector.setChecked(true);
                currentPage = 1;
                isVideoNeedRefresh = false;
                break;
            case R.id.rbtn_series_selector:// >> 社区
                rbtn_series_selector.setChecked(true);
                currentPage = 2;
                isVideoNeedRefresh = false;
                break;
            case R.id.rbtn_subscribe_selector:// >> 订阅
                rbtn_subscribe_selector.setChecked(true);
                currentPage = 3;
                isVideoNeedRefresh = false;
                break;
            case R.id.rbtn_my_selector:// >> 我的
                rbtn_my_selector.setChecked(true);
                MobclickAgent.onEvent(mActivity, "EVT1006"); // 打点
                currentPage = 4;
                isVideoNeedRefresh = false;
                break;
        }
        mViewPager.setCurrentItem(currentPage);

        switch (currentPage) {
            case 1:
                DisplayUtils.dip2px(MainActivity.this, 200);
                break;
            default:
                break;
        }
        this.refreshFragment(false);
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        if (AppSplashActivity.SplashAdHolder.adClicked) {
            AppSplashActivity.SplashAdHolder.adClicked = false;
            AppSplashActivity.SplashAdHolder.nativeAd.d_3 = this;
            AppSplashActivity.SplashAdHolder.nativeAd.a = getApplicationContext();
            AppSplashActivity.SplashAdHolder.nativeAd.b(null);
        }
        super.onResume();
        MobclickAgent.onEvent(mActivity, "EVT1001"); // 打点
        refreshFragment(true);
        if (this.isLogin() && !"".equals(UserConfig.getInstance().token)) {
            getNoReadMsgCount();
        }
    }

    private void getNoReadMsgCount() {
        MsgCountTask msgCountTask = new MsgCountTask(mActivity, mHandler,
                "VOLLEY_TAG_GET_USERS_MSG", new IVolleyCallBackImp() {

            @Override
            public void onResponseSuccess(Object response) {

                JsonObject result = (JsonObject) response;
                super.onResponseSuccess(result);
                try {
                    int msgCount = result.get("msgCount").getAsInt();
                    int subscribeCount = result.get("subscribeUperUpdateCount").getAsInt();
                    EventBus.getDefault().post(new GetNewNoticeEvent(msgCount, subscribeCount));
                } catch (Exception e) {
                }
            }

            @Override
            public void onResponseError(final Exception error) {

                super.onResponseError(error);
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void onResponseFail(final String codeMsg) {

                super.onResponseFail(codeMsg);
                ToastUtils.showShort(codeMsg);
            }

        }, RrmjApiParams.getmsgCountParam(UserConfig.getInstance().token));
        msgCountTask.exceute();
    }

    /**
     * 刷新
     */
    public void refreshFragment(boolean force) {
        Message msg = Message.obtain();
        msg.what = 170;
    }

    public void onEventMainThread(LoginOrExitEvent event) {

        if (event.isLogin()) {
            MobclickAgent.onEvent(mActivity, "EVT1002"); // 打点
        }
    }

    public void onEventMainThread(GetNewNoticeEvent event) {

        if (this.isLogin() && event.getNoticeCount() > 0) {
            textview_count_my.setVisibility(View.VISIBLE);
        } else {
            textview_count_my.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (CApplication.getInstance().countDownTimer != null) {
            CApplication.getInstance().countDownTimer.cancel();
        }
        SdkManager.getInstance().releaseMemory();
        CApplication.getInstance().cancelPendingRequests("MainActivityvVOLLEY_TAG_MAIN_ONE");
        CApplication.getInstance().cancelPendingRequests("versionView");
        CApplication.getInstance().cancelPendingRequests("VOLLEY_TAG_GET_USERS_MSG");
        ActivityStack.finishTempActivities();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        if (intent != null) {
            currentPage = intent.getIntExtra("key_integer", 0);
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentPage);
            switch (currentPage) {
                case 0:
                    setFragment(R.id.rbtn_video_selector);
                    break;
                default:
                    break;
            }
        }
    }

    // 介绍页面的点击事件
    @Override
    public void btnClickEvent(View view) {

        switch (view.getId()) {
            case R.id.ibtn_guide_page:
                switch (currentPage) {
                    case 0:
                        view.setVisibility(View.GONE);

                        switch (pageCurrentPage) {
                            case 0:
                                UserSettings.markFirstGoMainNewestShown();
                                break;
                            case 1:
                                UserSettings.markFirstGoDynamicShown();
                                break;
                            case 2:
                                UserSettings.markFirstGoSubscribeShown();
                                break;
                        }
                        break;
                    case 1:
                        UserSettings.markFirstGoInfoShown();
                        view.setVisibility(View.GONE);
                        break;
                    case 2:
                        view.setVisibility(View.GONE);
                        UserSettings.markFirstGoCommunityShown();
                        break;
                    case 3:
                        UserSettings.markFirstGoTvPlayShown();
                        break;
                    case 4:
                        UserSettings.markFirstGoTvPlayShown();
                        break;
                }
                break;
        }

        super.btnClickEvent(view);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (CApplication.getInstance().isFullScreen) {
                MainFullBackEvent importScroll = new MainFullBackEvent();
                importScroll.setFull(false);
                EventBus.getDefault().post(importScroll);
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(this, getString(R.string.main_exit_programm), Toast.LENGTH_SHORT)
                            .show();
                    exitTime = System.currentTimeMillis();
                } else {
                    ActivityStack.finishTempActivities();
                    finish();
                    DownloadManager2.getInstance().pauseAll();
                    System.exit(0);
                    return true;
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if ((requestCode == GO_LOGIN_REQUEST_CODE) && (resultCode == LOGIN_SUCCESS_RESULT_CODE)) {
            currentPage = 0;
            ((RadioButton) mRadioGroup.getChildAt(currentPage)).setChecked(true);
            mViewPager.setCurrentItem(currentPage);
            EventBus.getDefault().post(new RefreshUserCenterEvent(true));

        }
    }

    public void onEventMainThread(MainFullEvent event) {

        if (this.rl_bottom != null) {
            if (event.isFull()) {
                this.rl_bottom.setVisibility(View.GONE);
                if (mViewPager != null) {
                    mViewPager.setNoScroll(true);
                }
            } else {
                this.rl_bottom.setVisibility(View.VISIBLE);
                if (mViewPager != null) {
                    mViewPager.setNoScroll(false);
                }
            }
        }
    }
}

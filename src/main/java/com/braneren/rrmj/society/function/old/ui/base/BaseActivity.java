package com.braneren.rrmj.society.function.old.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranero.sspsdk.ads.SdkSplashAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.event.NullEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.fragment.CommonBaseFragment;
import com.braneren.rrmj.society.common.ui.fragment.FragmentSelectListener;
import com.braneren.rrmj.society.common.utils.LogUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.SdkUtils;
import com.braneren.rrmj.society.function.main.event.MainAction;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Base for the old screens. It hides the action bar and keeps one loading dialog per activity.
 * Handler messages go to refreshUI. It also notes when the app goes to the background, so a splash
 * ad can be shown when the app comes back.
 */
public abstract class BaseActivity extends AppCompatActivity implements StorageConstants,FragmentSelectListener {
	public final String TAG = this.getClass().getSimpleName();
    public ActivityHandler mHandler = null;
    public ProgressDialog mLoadDialog = null;
    protected FragmentManager fragmentManager;
    public BaseActivity mActivity;
    public long enterTime;
    public long exitTime;
	public long getEnterTime() {
		return enterTime;
	}
	// 当前时间
	protected Date mDate = new Date();
    /**
     * 是否为第一次读取界面
     */
	protected boolean bFrist = true;
    private CommonBaseFragment mBackSelectedFragment;
    protected FragmentSelectListener mBackPressedListener;
    protected PushAgent mPushAgent;

    private boolean isAppOnForeground = true;
    private long entryBackgroudTime;
    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed activity alive.
     * Once the activity is collected, its messages are dropped.
     */
    public static final class ActivityHandler extends Handler{
		private WeakReference<BaseActivity> activityRef = null;
		public ActivityHandler(BaseActivity activity) {
			activityRef = new WeakReference<BaseActivity>(activity);
		}
        @Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A new dispatcher is built for every message from the activity's current handler and
			// callback.
			BaseActivity activity = activityRef.get();
            if (activity != null)
                new MessageDispatcher(activity.mHandler, activity.mHandlerCallBack).dispatchMessage(msg);
		}
	};
    /**
     * 内部消息处理
     */
    protected MessageDispatcher.MessageListener mHandlerCallBack = new MessageListenerAdapter() {
        @Override
        public final void onMessage(Message message) {
            refreshUI(message);
        }
        @Override
        public final void onTimeout(Message message) {
            handleNetworkError(message);
        }
        @Override
        public final void onLoadingChanged(boolean loading) {
            showDialog(loading);
        }
        @Override
        public final void onReload(Message message) {
            handlerDialog(message);
        }
    };

    public interface TouchListener {

        void onTouch(MotionEvent ev);
    }

    /**
     * 自定义事件，需重写
     * @param event
     */
    @SuppressWarnings("unused")
    public void onEvent(NullEvent event){

    }
    /**
     * 网络错误时的回调
     * @param message
     */
    public void handleNetworkError(Message message) {
        // By default a network error only hides the loading dialog.
        showDialog(false);
    }
    /**
     * 当加载数据对话框显示时，点击返回键触发操作
     */
    public void cancelDialogListerner(){

    }
    /**
     * 进度条显示，隐藏
     *
     * @param show
     */
    private void showDialog(boolean show) {
        // Relies on mLoadDialog having been created by superInit at the end of onCreate. Showing
        // is skipped while finishing, because the window is going away.
        if (show) {
            if(!isFinishing()){
                mLoadDialog.show();
            }
        }else{
            if(mLoadDialog.isShowing()){
                mLoadDialog.dismiss();
            }
        }
    }

    /**
     * 进度条提示动作
     *
     * @param msg
     */
    private void handlerDialog(Message msg) {
        // The text is only changed while the dialog is visible. msg.obj must be a String, or the
        // cast throws.
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.setMessage((String) msg.obj);
        }
    }

    /**
     * 处理mHandler分发的消息，刷新界面
     *
     * @param message
     */
    public abstract void refreshUI(Message message);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 把actionbar隐藏，使用自定义标题
        if (getSupportActionBar() != null)
        	getSupportActionBar().hide();
        enterTime = System.currentTimeMillis();
        mHandler = new ActivityHandler(this);
        fragmentManager = getSupportFragmentManager();
        mActivity = this;
        EventBus.getDefault().register(this);
        // mTouchListener is set where it is declared, so it is registered here. It hides the
        // keyboard on taps outside the focused EditText.
        if (mTouchListener != null) {
            this.registerMyTouchListener(mTouchListener);
        }
        // Restores static settings saved in onSaveInstanceState, because they are lost if the
        // process was killed. The keys must match the ones written there. "width" and "height"
        // carry displayWidth and displayHeight.
        if(savedInstanceState != null){
            RrmjApiURLConstant.URL = savedInstanceState.getString("url");
            RrmjApiURLConstant.DYNAMIC_KEY = savedInstanceState.getString("dynmic_key");
            CApplication.displayWidth = savedInstanceState.getInt("width");
            CApplication.displayHeight = savedInstanceState.getInt("height");
            // UserConfig is initialised again only after the restored values are in place.
            UserConfig.init(this);
        }
        // 统计应用启动数据
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        // mActivity is this, and BaseActivity implements FragmentSelectListener, so this always
        // assigns the activity itself.
        if(mActivity instanceof FragmentSelectListener){
            mBackPressedListener = (com.braneren.rrmj.society.common.ui.fragment.FragmentSelectListener) mActivity;
        }
        // Runs last, so the loading dialog exists once super.onCreate returns to a subclass.
        superInit();
    }

    /**
     * The ad config is parsed only while no entry is cached. The entry whose target is "261" is
     * stored in the application and reused after that. If no entry matches, nothing is shown and
     * the parse is repeated next time.
     */
    private void showADDialog() {
        String adViewString = CApplication.getAdViewString();
        if (!TextUtils.isEmpty(adViewString)) {

            if (CApplication.getInstance().adListControl == null) {
                Gson gson = new Gson();
                List<ADListControlParcel> aDListControlParcel = gson.fromJson(adViewString, new TypeToken<List<ADListControlParcel>>() {
                }.getType());
                for (ADListControlParcel control : aDListControlParcel) {
                    if (control.getTargetUrl().equals("261")) {
                        CApplication.getInstance().adListControl = control;
                        break;
                    }
                }
            }

            if (CApplication.getInstance().adListControl != null) {
                final Dialog dialog = new Dialog(mActivity,R.style.Dialog_Style_Full);
                View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_app_hot_splash,null);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.splash_container_r);
                layout.setVisibility(View.VISIBLE);
                dialog.setContentView(view);

                // The trimmed target of the cached entry is what gets passed to the ad SDK.
                SdkSplashAd splashAd = new SdkSplashAd(this, CApplication.getInstance().adListControl.getTargetUrl().trim(),layout);
                splashAd.setAdListener(new AdListener() {
                    @Override
                    public void onDataLoadSuccess(List<AdNativeInfoBean> dataLoadSuccess) {
                    }

                    @Override
                    public void onDataLoadAdFailed(int errorCode, String errorMessage) {
                        // The dialog closes on load failure, on ad click or on ad close. A
                        // successful load or show leaves it open.
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdViewShow() {
                    }

                    @Override
                    public void onAdViewClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdClose() {
                        dialog.dismiss();
                    }
                });

                splashAd.loadAd();
                dialog.show();

            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("url", RrmjApiURLConstant.URL);
        outState.putString("dynmic_key", RrmjApiURLConstant.DYNAMIC_KEY);
        outState.putInt("width", CApplication.displayWidth);
        outState.putInt("height", CApplication.displayHeight);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {

        // Runs before super.onResume. It acts only on a return from the background recorded in
        // onStop. Example: with cacheDurationSeconds = 30, the ad shows only if more than 30000 ms
        // have passed since then. The flag starts true, so a fresh activity never shows the ad on
        // its first resume.
        if (SdkUtils.isAppOnForeground(mActivity)) {
            if (!isAppOnForeground) {
                isAppOnForeground = true;
                MainAction.entryForegroundEvent();
                if (System.currentTimeMillis() - entryBackgroudTime > CApplication.getInstance().cacheDurationSeconds * 1000L) {
                    showADDialog();
                }
            }
        }

        super.onResume();
        // Pages are named by their simple class name. onPause must end them with the same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(mActivity, "EVT1009");
        Glide.with(mActivity).resumeRequests();
        TCAgent.onPageStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        Glide.with(mActivity).pauseRequests();
        TCAgent.onPageEnd(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onStop(){

        // Switching between the app's own activities does not count. The flag is only cleared when
        // the whole app has left the foreground. The timestamp is read back in onResume.
        if (!SdkUtils.isAppOnForeground(mActivity)) {
            isAppOnForeground = false;
            entryBackgroudTime = System.currentTimeMillis();
            MainAction.entryBackgroundEvent();
        }
        super.onStop();
    }
    /**
     * 公共初始化
     */
    private void superInit(){
        mLoadDialog = CommonUtils.createDialog(this, getString(R.string.dialog_msg_processing));
        // Cancelling the dialog, for example with back, calls the cancelDialogListerner hook.
        mLoadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelDialogListerner();
            }
        });
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only to fragments that are both visible and user-visible, so
        // hidden tabs or pages do not receive them. Null lists and null entries are skipped.
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (final Fragment fragment : fragmentList) {
                if (fragment != null && fragment.isVisible()) {
                    if(fragment.getUserVisibleHint()){
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The loading dialog is dismissed before teardown, so it does not outlive its window.
        if (mLoadDialog != null) {
            if(mLoadDialog.isShowing()){
                mLoadDialog.dismiss();
            }
        }
        EventBus.getDefault().unregister(this);
        if (mTouchListener != null) {
            this.unRegisterMyTouchListener(mTouchListener);
        }
        // Only requests tagged with TAG plus one of these suffixes are cancelled.
        CApplication.getInstance().cancelPendingRequests(TAG + "VOLLEY_TAG_ONE");
        CApplication.getInstance().cancelPendingRequests(TAG + "VOLLEY_TAG_TWO");
        CApplication.getInstance().cancelPendingRequests(TAG + "VOLLEY_TAG_THREE");
        CApplication.getInstance().cancelPendingRequests(TAG + "VOLLEY_TAG_FOUR");
        CApplication.getInstance().cancelPendingRequests(TAG + "vVOLLEY_TAG_MAIN_ONE");
        CApplication.getInstance().cancelPendingRequests(TAG + "vVOLLEY_TAG_MAIN_ONE");
        CApplication.getInstance().cancelPendingRequests(TAG + "vVOLLEY_TAG_MAIN_ONE");
    }

    // =========================================================================
    // 通用按钮
    // =========================================================================

    /**
     * 设置公共页面标题
     *
     * @param title
     */
    public void setContentTitle(String title) {
        // Does nothing when the title is empty or the layout has no header title view.
        if (!TextUtils.isEmpty(title) && this.findViewById(R.id.tv_header_title) != null) {
            ((TextView) this.findViewById(R.id.tv_header_title)).setText(title);
        }
    }

    public void setContentTitleSize(float size) {
        if (this.findViewById(R.id.tv_header_title) != null) {
            ((TextView) this.findViewById(R.id.tv_header_title)).setTextSize(size);
        }
    }

    /**
     * 设置公共页面左边按钮(返回键)，Header背景使用普通的返回按钮
     *
     * @param id
     */
    public void setLeftImageButtonSrc(int id) {
        // An id of 0 or less is ignored, as is a layout without a back button.
        if (id > 0 && this.findViewById(R.id.ibtn_back) != null) {
            this.findViewById(R.id.ibtn_back).setVisibility(View.VISIBLE);
            ((ImageButton) this.findViewById(R.id.ibtn_back)).setImageResource(id);
        }
    }

    /**
     * 设置公共页面右边按钮图片
     *
     * @param id
     */
    public void setRightImageButtonSrc(int id) {
        if (id > 0 && this.findViewById(R.id.ibtn_sure) != null) {
            this.findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
            ((ImageButton) this.findViewById(R.id.ibtn_sure)).setImageResource(id);
        }
    }

    /**
     * 设置公共页面右边按钮文字
     *
     * @param id
     */
    public void setRightButtonText(int id) {
        // This overload casts ibtn_sure to Button, while setRightImageButtonSrc casts it to
        // ImageButton. The view in the layout must match the method used.
        if (id > 0 && this.findViewById(R.id.ibtn_sure) != null) {
            this.findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
            ((Button) this.findViewById(R.id.ibtn_sure)).setText(id);
        }
    }

    /**
     * 设置公共页面右边按钮文字
     *
     * @param str
     */
    public void setRightButtonText(String str) {
        if (!TextUtils.isEmpty(str) && this.findViewById(R.id.ibtn_sure) != null) {
            this.findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
            ((Button) this.findViewById(R.id.ibtn_sure)).setText(str);
        }
    }

    /**
     * 显示进度对话框并设置提示文字
     *
     * @param msg
     */
    public void setDialogMessage(String msg) {
        // Shows the dialog if needed and then sets the text. Unlike showProgress, this acts at
        // once rather than through the handler.
        if(!mLoadDialog.isShowing() && !isFinishing()){
            mLoadDialog.show();
        }
        if (mLoadDialog != null) {
            mLoadDialog.setMessage(msg);
        }
    }

    public void showProgress(boolean isShow) {
        // 187：显示进度框，204：隐藏进度框
        mHandler.sendEmptyMessage(isShow ? 187 : 204);
    }

    public void showProgress(boolean isShow, int resId) {
        showProgress(isShow, this.getString(resId));
    }

    public void showProgress(boolean isShow, String msg) {
        // The show/hide message is queued on the handler, but setDialogMessage runs immediately.
        showProgress(isShow);
        setDialogMessage(msg);
    }
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                // Pops the fragment back stack first and only finishes the activity when the stack
                // is empty.
                if (fragmentManager.getBackStackEntryCount() == 0) {
                    finish();
                } else {
                    fragmentManager.popBackStack();
                }
                break;
            default:
            	// 子Fragment点击响应
                List<Fragment> fragmentList = fragmentManager.getFragments();
                if (fragmentList != null && fragmentList.size() > 0) {
                    for (final Fragment fragment : fragmentList) {
                        if (fragment instanceof BaseFragment) {
                            final Fragment fragment1 = fragment;
                            if (fragment1 != null && fragment1.isVisible()) {
                                if(fragment1.getUserVisibleHint()){
                                    ((BaseFragment) fragment1).btnClickEvent(v);
                                }
                            }
                        }
                        if(fragment instanceof com.braneren.rrmj.society.common.ui.BaseFragment){
                            final Fragment fragment1 = fragment;
                            if (fragment1 != null && fragment1.isVisible()) {
                                if(fragment1.getUserVisibleHint()){
                                    ((com.braneren.rrmj.society.common.ui.BaseFragment) fragment1).btnClickEvent(v);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }


    // =========================================================================
    // 全局跳转
    // =========================================================================

    public void loginActivity(){
        ActivityUtils.goLoginActivity(mActivity);
    }

    /**
     * 判断是否已经登录过
     */
	public static boolean isLogin() {
        // Logged in means a UserConfig instance exists with a non-empty token.
        return (UserConfig.getInstance() != null && !TextUtils.isEmpty(UserConfig.getInstance().token));
    }

    // =========================================================================
    // 界面基础层功能
    // =========================================================================

    public void hideKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }


    public void showKeyboard() {
    	((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public int getStatusBarHeight() {
        Resources resources = mActivity.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * Returns true only when v is an EditText and the touch is outside its bounds. Example: for a
     * view at left 40, top 200, 300 wide and 50 high, touches with 40 < x < 340 and 200 < y < 250
     * are inside. Points on the edge count as outside.
     */
    public boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int btm = top + v.getHeight();
            int right = left + v.getWidth();
            
            boolean isInEt = ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < btm;
            if (isInEt) {
                return false;
            }else{
                return true;
            }
        }
        return false;
    }
    public void HideSoftInput(IBinder token) {
        if (token != null) {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
	private ArrayList<TouchListener> myTouchListeners = new ArrayList<TouchListener>();
    public TouchListener mTouchListener = new TouchListener() {

        @Override
        public void onTouch(MotionEvent ev) {
            // Reacts only to ACTION_DOWN, so one tap hides the keyboard once.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = mActivity.getCurrentFocus();
                if (isHideInput(v, ev)) {
                    if (v != null && v.getWindowToken() != null)
                    	HideSoftInput(v.getWindowToken());
                }
            }
        }
    };

    public void registerMyTouchListener(TouchListener listener) {
        myTouchListeners.add(listener);
    }

    public void unRegisterMyTouchListener(TouchListener listener) {
        myTouchListeners.remove(listener);
    }

    /**
     * Listeners see each event before normal dispatch. Any exception is swallowed and the event is
     * reported as consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            for (TouchListener listener : myTouchListeners) {
                if (listener != null) {
                    listener.onTouch(ev);
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    public void unToggleHidyBar() {
        // Clears every system UI flag at once.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
    public void toggleHideyBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        uiOptions = checkAPI(uiOptions);
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
    /**
     * Uses XOR, so each flag is toggled rather than set. Example: if HIDE_NAVIGATION is already
     * on, it gets turned off, so calling toggleHideyBar twice restores the old flags.
     */
    public int checkAPI(int uiOptions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        return uiOptions;
    }

    @Override
    public void setSelectedFragment(CommonBaseFragment baseFragment) {
        // The fragment stored here gets the first chance to handle back in backPress.
        mBackSelectedFragment = baseFragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and sends it to backPress instead of the framework's own handling.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            LogUtils.trace();
            backPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void backPress() {
        // The selected fragment goes first. If it does not handle back, the back stack is popped
        // or, when it is empty, the default behaviour runs and the activity finishes.
        if(mBackSelectedFragment == null || !mBackSelectedFragment.onBackPressed()){
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
                finish();
            }else{
                getSupportFragmentManager().popBackStack();
            }
        }
    }
}

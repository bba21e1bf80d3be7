/*
 * Base for support-library fragments hosted in a BaseActivity. It inflates a layout chosen by the
 * subclass, binds views with ButterKnife, registers with EventBus and owns one progress dialog.
 * onAttach stores the activity, onCreate builds the handler and dialog, onCreateView inflates the
 * view, and onDestroy unregisters, dismisses the dialog and cancels tagged requests. Messages
 * posted to mHandler reach FragmentHandler, which passes them to a MessageDispatcher together with
 * mHandlerCallBack. That callback forwards to refreshUI, handleNetworkError, showDialog or
 * handlerDialog, so the dialog helpers need onAttach and onCreate to have run first.
 */
package com.braneren.rrmj.society.function.old.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.event.NullEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public abstract class BaseFragment extends Fragment implements StorageConstants {

    /*********************************************************************
     * *********************************************************************
     * threading handle definition start
     */
    /**
     * Fragment 静态刷新UI handler
     */
    public static final class FragmentHandler extends Handler {
        /**
         * A weak reference lets queued messages outlive the fragment without keeping it alive;
         * once it is collected, incoming messages are dropped.
         */
        private WeakReference<BaseFragment> fragmentRef = null;

        public FragmentHandler(BaseFragment fragmentActivity) {
            fragmentRef = new WeakReference<BaseFragment>(fragmentActivity);
        }

        @Override
        public final void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            BaseFragment fragmentActivity = fragmentRef.get();
            if (null != fragmentActivity) {
                // A new dispatcher is built for every message; the dispatcher decides which
                // listener method of mHandlerCallBack gets it.
                new MessageDispatcher(fragmentActivity.mHandler, fragmentActivity.mHandlerCallBack).dispatchMessage(msg);
            }
        }
    }

    /**
     * Fragment 刷新UI 主线程回调
     */
    abstract public void refreshUI(Message msg);

    /**
     * EventBus registration in onCreate needs the subscriber to have an onEvent method, and this
     * empty one lets every subclass register even without events of its own.
     */
    public void onEvent(NullEvent event) {

    }

    /**
     * 网络超时回调方法
     *
     */
    public void handleNetworkError(Message msg) {
        // Hides the loading dialog by default, so an override that skips super leaves the dialog
        // on screen.
        showDialog(false);
    }

    public void onPeekOut() {

    }

    /**
     * 菊花消失回调
     */
    public void cancelDialogListerner() {

    }

    /**
     * threading handle definition end
     */
    private static final String TAG = "BaseFragment";
    /**
     * Created in onCreate, so showProgress called before then throws a NullPointerException.
     */
    public FragmentHandler mHandler = null;
    /**
     * Built in superInit during onCreate; showDialog and setDialogMessage use it without a null
     * check.
     */
    private ProgressDialog mLoadDialog = null;
    /**
     * 当前的父Activity
     */
    public BaseActivity mActivity;

    protected Date mDate = new Date();

    public boolean bFirst = true;
    /**
     * 标示是否是初次初始化view
     */
    protected boolean bInitView = false;

    /**
     * handler 出来回调
     */
     protected MessageDispatcher.MessageListener mHandlerCallBack = new MessageListenerAdapter() {
        // Every listener method is final, so subclasses customize through refreshUI,
        // handleNetworkError and cancelDialogListerner instead.
        @Override
        public final void onMessage(android.os.Message msg) {
            refreshUI(msg);
        }

        @Override
        public final void onTimeout(Message msg) {
            handleNetworkError(msg);
        }

        @Override
        public final void onLoadingChanged(boolean isSetLoading) {
            showDialog(isSetLoading);
        }

        @Override public final void onReload(Message msg) {
            handlerDialog(msg);
        }
    };

    private void showDialog(boolean isSetLoading) {
        // Showing is skipped while the host activity is finishing, and hiding happens only when
        // the dialog is actually visible.
        if (isSetLoading) {
            if (!mActivity.isFinishing()) {
                mLoadDialog.show();
            }
        } else if (mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    private void handlerDialog(Message msg) {
        if ((mLoadDialog != null) && (mLoadDialog.isShowing())) {
            // msg.obj must be a String or this cast throws; a hidden dialog ignores the message.
            mLoadDialog.setMessage((String) msg.obj);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host is not a BaseActivity.
        mActivity = (BaseActivity) activity;
    }

    private long enterTime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterTime = System.currentTimeMillis();
        mHandler = new FragmentHandler(this);
        EventBus.getDefault().register(this);
        // superInit needs getActivity(), which is set because onAttach runs before onCreate.
        superInit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container, no view is inflated, mView stays null and the header helpers and
        // findViewById cannot be used.
        if (container == null) {
            return null;
        } else {
            bInitView = true;
            // Subclasses must override getLayoutResID; the default 0 is not a valid layout
            // resource.
            mView = inflater.inflate(getLayoutResID(), container, false);
            // Binding comes before initViews so annotated view fields are already set when
            // initViews runs.
            ButterKnife.bind(this, mView);
            initViews();
            return mView;
        }
    }

    public long getEnterTime() {
        return enterTime;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if ((null != mLoadDialog) && (mLoadDialog.isShowing())) {
            mLoadDialog.dismiss();
        }
        /*取消网络请求*/
        CApplication.getInstance().cancelPendingRequests(
                (Object) "BaseFragmentVOLLEY_TAG_ONE");
        CApplication.getInstance().cancelPendingRequests(
                (Object) "BaseFragmentVOLLEY_TAG_TWO");
        CApplication.getInstance().cancelPendingRequests(
                (Object) "BaseFragmentVOLLEY_TAG_THREE");
        CApplication.getInstance().cancelPendingRequests(
                (Object) "BaseFragmentVOLLEY_TAG_FOUR");
        CApplication.getInstance().cancelPendingRequests(
                (Object) "BaseFragmentvVOLLEY_TAG_MAIN_ONE");
        CApplication.getInstance().cancelPendingRequests(
                (Object) "BaseFragmentvVOLLEY_TAG_MAIN_ONE");
        CApplication.getInstance().cancelPendingRequests(
                (Object) "BaseFragmentvVOLLEY_TAG_MAIN_ONE");
    }


    @Override
    public void onResume() {
        super.onResume();
        // 页面统计
        MobclickAgent.onPageStart(getClass().getSimpleName());

        // Image loading is resumed here and paused in onPause, following the fragment's visible
        // lifecycle.
        Glide.with(this).resumeRequests();

        // 页面统计
        TCAgent.onPageStart(getActivity(), getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面统计
        MobclickAgent.onPageEnd(getClass().getSimpleName());

        Glide.with(this).pauseRequests();

        // 页面统计
        TCAgent.onPageEnd(getActivity(), getClass().getSimpleName());
    }

    protected int getLayoutResID() {
        return 0;
    }

    protected void initViews() {

    }

    private View mView;
    /**
     * Searches only the view inflated in onCreateView, not the whole activity.
     */
    protected View findViewById(int id){
        return mView.findViewById(id);
    }

    /**
     * 设置自定义的显示名称
     */
    public void setContentTitle(String cText) {
        if(TextUtils.isEmpty(cText)){
            return;
        }
        // The header is optional in a layout; without the view the title is silently not set.
        if(findViewById(R.id.tv_header_title) == null){
            return;
        }
        ((TextView)findViewById(R.id.tv_header_title)).setText(cText);
    }

    /**
     * 设置左边图片
     */
    public void setLeftImageButtonSrc(int iSrcId) {
        // Resource ids are positive, so zero or a negative id means no icon and nothing changes.
        if (iSrcId <= 0) {
            return;
        }
        if(findViewById(R.id.ibtn_back) == null){
            return;
        }
        // Made visible because the layout may start with the button hidden.
        findViewById(R.id.ibtn_back).setVisibility(View.VISIBLE);
        ((ImageButton)findViewById(R.id.ibtn_back)).setImageResource(iSrcId);
    }

    /**
     * 设置右边图片
     */
    public void setRightImageButtonSrc(int iSrcId) {
        if (iSrcId <= 0) {
            return;
        }
        if(findViewById(R.id.ibtn_sure) == null){
            return;
        }
        findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
        ((ImageButton)findViewById(R.id.ibtn_sure)).setImageResource(iSrcId);
    }

    /**
     * 设置右边按钮的展示的字
     */
    public void setRightButtonText(int iTextId) {
        if (iTextId <= 0) {
            return;
        }
        if(findViewById(R.id.ibtn_sure) == null){
            return;
        }
        // The same id is cast to ImageButton in setRightImageButtonSrc and to Button here;
        // ImageButton is not a Button, so only the method that matches the layout's widget type
        // works.
        findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
        ((Button)findViewById(R.id.ibtn_sure)).setText(iTextId);
    }

    public void setRightButtonText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (findViewById(R.id.ibtn_sure) == null) {
            return;
        }
        findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
        ((Button)findViewById(R.id.ibtn_sure)).setText(text);
    }

    /**
     * 初始化实例和配置
     */
    private void superInit() {
        mLoadDialog = CommonUtils.createDialog(getActivity(),
                getString(R.string.dialog_msg_processing));
        // Cancelling the dialog, for example with the back key, calls the cancelDialogListerner
        // hook.
        mLoadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                cancelDialogListerner();
            }
        });
    }

    public void setDialogMessage(String msg) {
        // Shows the dialog immediately if it is hidden and the fragment is still attached, then
        // replaces its text.
        if (!mLoadDialog.isShowing() && !isDetached()) {
            mLoadDialog.show();
        }

        if (mLoadDialog != null) {
            mLoadDialog.setMessage(msg);
        }

    }

    /**
     * 网络请求菊花
     */
    public void showProgress(boolean value) {
        if (value) {
            // The empty message is only queued here; it is handled later on the thread that
            // created mHandler in onCreate, through the dispatcher.
            mHandler.sendEmptyMessage(187);/*开始*/
        } else {
            mHandler.sendEmptyMessage(204);/*结束*/
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }


    public void showProgress(boolean value, int messageID) {
        // The queued message is handled after setDialogMessage below, which shows the dialog at
        // once if it is hidden, even when value is false.
        showProgress(value);

        String message = getString(messageID);

        setDialogMessage(message);
    }

    public void showProgress(boolean value, String message) {
        showProgress(value);

        setDialogMessage(message);
    }

    /**
     * 界面切换点击事件
     */
    public void btnClickEvent(View view) {
        // Passes the click down to each child that is visible with a true user-visible hint,
        // recursively through nested fragments; every such child must be a BaseFragment or the
        // cast fails.
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    baseFragment.btnClickEvent(view);
                }
            }
        }
    }

    public void setFirst(boolean first) {
        bFirst = first;
    }

    public void loginActivity() {
        ActivityUtils.goLoginActivity(this.mActivity);
    }

    /**
     * @return true for 已经登录 / false for 未登录
     */
    public boolean isLogin() {
        // Login state is defined only by a non-empty stored token.
        return !TextUtils.isEmpty(UserConfig.getInstance().token);
    }

    public String getStringWithException(int resId){
        // Returns an empty string instead of calling getResources, which needs an attached
        // fragment.
        if (isAdded() || isVisible()) {
            return getResources().getString(resId);
        } else {
            return "";
        }
    }

    public String getStringWithException(int resId, Object... formatArgs) {

        if (isAdded() || isVisible()) {
            return getResources().getString(resId, formatArgs);
        } else {
            return "";
        }
    }

    public void hideKeyboard(EditText editText) {
        // Uses the activity stored in onAttach, so it must not be called before attachment.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A toggle: it hides the keyboard again if it is already showing.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * @return 状态栏高度（像素）
     */
    public int getStatusBarHeight() {
        Resources resources = mActivity.getResources();
        // Looks up the platform dimension by name; if the lookup returns 0, getDimensionPixelSize
        // throws NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}

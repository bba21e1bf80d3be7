/*
 * Base activity that wraps each subclass layout inside a shared frame with an action-bar container
 * and a content frame, and can optionally put a state view manager over the content. onCreate runs
 * in a fixed order: it picks the default frame, calls initActivityTheme and then init, binds
 * views, and only then runs initActionBar and initView. mRootView is set only by setContentView,
 * so the action bar is found only if setContentView ran before initActionBar. Plain clicks and
 * list clicks both end in onViewClick. The LoadView callbacks drive a loading dialog whose cancel
 * also cancels Volley requests with the same tag, and they switch the content between view states.
 */
package com.braneren.rrmj.society.common.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter4;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.common.manager.StateViewManager;
import com.braneren.rrmj.society.common.manager.TitleBar;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.ui.ContextHolder;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.widget.dialog.CustomDialog;
import com.braneren.rrmj.society.common.utils.LogUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.List;

/**
 * Activity基类.
 *
 * @param <T> 继承BasePresenter4的P
 */
public abstract class CommonBaseActivity<T extends BasePresenter4> extends BaseActivity implements LoadView {
    /** 日志标签. */
    public final String TAG = getClass().getSimpleName();
    /** 本类实例. */
    protected Activity mActivity;
    /** 根加载管理器. */
    protected StateViewManager mRootLoadManager;
    /** 所要采用的布局. */
    protected int mActivityLayoutId;
    /** 根视图. */
    protected ViewGroup mRootView;
    /** 内容视图控件. */
    protected FrameLayout mContentView;
    /** 控制器, model层和view层的桥梁. */
    protected T mPresenter;
    /** 是否活动状态标志. */
    protected boolean mIsActive;
    /** dialog. */
    protected CustomDialog mDialog;
    /** 顶部导条栏. */
    protected LinearLayout mActionBar;
    /** 顶部导航栏管理器. */
    protected TitleBar mActionBarManager;
    /** 顶部导航栏控件. */
    protected LinearLayout mTopBarView;
    /** 普遍点监听. */
    protected View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Plain clicks pass no holder, position -1 and no item, so an override can tell them
            // apart from list clicks, which carry a real position.
            onViewClick(v, null, -1, null);
        }
    };
    /** RecyclerView点击监听. */
    protected MultipleRecyclerViewAdapter.OnViewClickListener mViewClickListener = new MultipleRecyclerViewAdapter.OnViewClickListener() {
        @Override
        public final void onItemClick(View v, BaseViewHolder vh, int position, Object item) {
            onViewClick(v, vh, position, item);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logLifecycle();
        mActivity = this;
        // This is the default frame. Calling setActivityLayoutId inside initActivityTheme or init
        // replaces it, but only if that call comes before setContentView, which reads this field.
        mActivityLayoutId = R.layout.theme_acitivity_normal;
        initActivityTheme();
        init();
        // Binds after init, so views set up there can be bound. A layout set later is bound by
        // BaseActivity.onContentChanged.
        ButterKnife.bind(mActivity);
        // This reads mRootView, so setContentView must already have run, normally inside init. If
        // it has not, mActionBar stays null and every setTopTitle variant does nothing.
        initActionBar();
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        LogUtils.logLifecycle();
        // If the frame fails to inflate, the else branch falls back to the plain layout with no
        // frame, no content holder and no action bar.
        mRootView = (ViewGroup) ViewUtils.inflate(this, mActivityLayoutId);
        if (mRootView != null) {
            // If the frame has no fl_content child, the subclass layout is never inflated and only
            // the bare frame is shown.
            mContentView = (FrameLayout) mRootView.findViewById(R.id.fl_content);
            if (mContentView != null) {
                View contentView = ViewUtils.inflate(this, layoutResID);
                // Adding at index 0 puts the subclass content before any other children of the
                // content frame, so it is drawn beneath them.
                mContentView.addView(contentView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (enableLoadStyle()) {
                    // INVISIBLE keeps the content's layout space while hiding it, until the state
                    // manager shows it.
                    contentView.setVisibility(View.INVISIBLE);
                    initLoadConfig(contentView);
                }
            }
            super.setContentView(mRootView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * 实现mRootLoadManager.
     *
     * @param contentView mRootLoadManager  contentView
     */
    protected void initLoadConfig(View contentView) {
        // The manager is built over the content frame. Its reload clicks go through
        // mClickListener, so a retry reaches onViewClick with position -1.
        mRootLoadManager = new StateViewManager(mContentView);
        mRootLoadManager.contentView = contentView;
        mRootLoadManager.reloadClickListener = mClickListener;
        mRootLoadManager.attachViews();
    }

    /**
     * 是否采用加载样式.
     *
     * @return 是否
     */
    protected boolean enableLoadStyle() {
        // Defaults to false, so mRootLoadManager stays null and showViewByState does nothing
        // unless a subclass returns true.
        return false;
    }

    /**
     * 初始化导航栏.
     */
    protected void initActionBar() {
        if (mRootView != null) mActionBar = (LinearLayout) mRootView.findViewById(R.id.ll_action_bar);
    }

    /**
     * 设置导航栏.
     *
     * @param topBarLayout 标题栏
     */
    protected void setActionBar(int topBarLayout) {
        if (mActionBar != null) {
            // The layout is inflated without a parent so the LayoutParams passed to addView take
            // effect. The layout's root must be a LinearLayout or the cast fails.
            mTopBarView = (LinearLayout) LayoutInflater.from(this).inflate(topBarLayout, null);
            mActionBar.addView(mTopBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The title setters below work only after this has run; before then mActionBarManager
            // is null and they return silently.
            mActionBarManager = new TitleBar(mTopBarView);
        }
    }

    /**
     * 实现按键监听.
     *
     * @param v        v
     * @param vh       vh
     * @param position position
     * @param item     item
     */
    protected void onViewClick(View v, BaseViewHolder vh, int position, Object item) {

    }

    protected abstract void init();

    /**
     * 初始化主题.
     */
    protected void initActivityTheme() {

    }

    /**
     * 初始化View.
     */
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mIsActive is true from onResume until onStop, so isActive still reports true while the
        // activity is only paused.
        mIsActive = true;
        LogUtils.logLifecycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logLifecycle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsActive = false;
        LogUtils.logLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here keeps the presenter from calling back into a destroyed view.
        if (mPresenter != null) {
            //从Activity中detach View
            mPresenter.detachView();
        }
        if (mDialog != null)
            mDialog.dismiss();
        LogUtils.logLifecycle();
    }

    /**
     * 设置头部标题.
     *
     * @param title 标题
     */
    public void setTopTitle(String title) {
        if (mActionBarManager != null) {
            mActionBarManager.setTitle(title);
        }
    }

    /**
     * 设置头部标题和右边.
     *
     * @param title 标题
     */
    public void setTopTitleAndRight(String title) {
        if (mActionBarManager != null) {
            mActionBarManager.setTitleWithRight(title);
        }
    }

    /**
     * 设置头部标题和左边.
     *
     * @param title 标题
     */
    public void setTopTitleAndLeft(String title) {
        if (mActionBarManager != null) {
            mActionBarManager.setTitleWithBack(title);
            // Only the left layout gets a back handler. The right side keeps whatever the title
            // bar set up.
            mActionBarManager.leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backPress();
                }
            });
        }
    }

    /**
     * 设置头部标题和左边和右边.
     *
     * @param title 标题
     */
    public void setTopTitleAndLeftAndRight(String title) {
        if (mActionBarManager != null) {
            mActionBarManager.setTitleWithBack(title);
            // ll_right is looked up again from the root layout and made visible only when the
            // layout contains it.
            mActionBarManager.rightLayout = mActionBarManager.rootLayout.findViewById(R.id.ll_right);
            if (mActionBarManager.rightLayout != null) {
                mActionBarManager.rightLayout.setVisibility(View.VISIBLE);
            }
            mActionBarManager.leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backPress();
                }
            });
        }
    }

    /**
     * 设置Activity主题ID.
     *
     * @param mActivityLayoutId 主题Activity样式ID
     */
    public void setActivityLayoutId(int mActivityLayoutId) {
        // This has an effect only before setContentView runs, since setContentView is where the
        // frame id is read.
        this.mActivityLayoutId = mActivityLayoutId;
    }

    /**
     * 杀死App进程.
     */
    public void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        ContextHolder.debugMode = true;
    }

    @Override
    public void onShowProgress(int requestTag) {
    }

    @Override
    public void onHideProgress(int requestTag) {
    }

    @Override
    public void onLoadSuccess(List<?> items, int requestTag) {
    }

    @Override
    public void onLoadFailure(String message, int startId, int requestTag, Exception exception) {

    }

    @Override
    public void showDialog(final String msg, final String tag) {
        // The previous dialog is dismissed first, so at most one loading dialog is shown at a
        // time.
        if (mDialog != null) mDialog.dismiss();
        mDialog = new CustomDialog(mActivity);
        View view = ViewUtils.inflate(mActivity, R.layout.layout_loading_dialog);
        mDialog.customView = view;
        mDialog.canceledOnTouchOutside = false;
        mDialog.title = msg;
        // Cancelling the dialog cancels the pending Volley requests registered under the same tag,
        // so callers must pass the tag they gave their requests.
        mDialog.cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ViewUtils.toast("取消任务tag：" + tag);
                RRVolley.getInstance().cancelPendingRequests(tag);
            }
        };
        mDialog.ensureViews();
    }

    @Override
    public void hideDialog() {
        if (mDialog != null) mDialog.dismiss();
    }

    @Override
    public void showToast(String info) {
        ViewUtils.toast(info);
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    /**
     * 显示状态.
     *
     * @param state id
     */
    public void showViewByState(int state) {
        // States are plain ints: 1 loading, 3 error, 4 empty and 5 success, per the helpers below.
        // Without a load style this call is a no-op.
        if (mRootLoadManager != null) mRootLoadManager.setState(state);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public void refreshUI(Message msg) {

    }

    public void showEmptyView() {
        // 空视图状态
        showViewByState(4);
    }

    @Override
    public void showErrorView() {
        // 错误视图状态
        showViewByState(3);
    }

    @Override
    public void showLoadingView() {
        // 加载视图状态
        showViewByState(1);
    }

    @Override
    public void showSuccessView() {
        // 成功视图状态
        showViewByState(5);
    }
}

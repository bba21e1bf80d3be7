/*
 * Builds the fragment's view in onCreateView. The root is either the inflated theme layout or a
 * bare FrameLayout, and the getLayoutResID layout goes in at index 0 of the content frame. When
 * enableLoadStyle is true, a StateViewManager is attached to that frame. The hooks run in this
 * order: init in onCreate, initActionBar and initView in onCreateView, then initCreated in
 * onActivityCreated. The LoadView callbacks here are empty hooks, except for the blocking dialog,
 * the toast, the active flag and the state switching.
 */
package com.braneren.rrmj.society.common.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.manager.StateViewManager;
import com.braneren.rrmj.society.common.manager.TitleBar;
import com.braneren.rrmj.society.common.mvp.BasePresenter4;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.ui.BaseFragment;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.widget.dialog.CustomDialog;
import com.braneren.rrmj.society.common.utils.ViewUtils;

import java.util.List;

/**
 * Fragment twin of CommonBaseActivity: the page layout goes into the content frame of the theme
 * layout (with its action bar) or of a plain frame, optionally under a state manager, and all
 * clicks end in onViewClick.
 *
 * @param <T> the presenter
 */
public abstract class CommonBaseFragment<T extends BasePresenter4> extends BaseFragment implements LoadView {

    public final String TAG = getClass().getSimpleName();
    protected ViewGroup mRootView;
    protected FrameLayout mContentView;
    protected StateViewManager mRootLoadManager;
    protected T mPresenter;
    /**
     * True from onResume until onStop, so isActive still reports true while the fragment is paused
     * but started.
     */
    protected boolean mIsActive;
    protected boolean mIsVisible;
    protected CustomDialog mDialog;
    protected LinearLayout mActionBar;
    protected TitleBar mActionBarManager;
    protected LinearLayout mTopBarView;
    /**
     * Plain clicks carry a null holder, position -1 and a null item, which lets onViewClick tell
     * them apart from list item clicks.
     */
    protected View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            onViewClick(v, null, -1, null);
        }
    };
    protected MultipleRecyclerViewAdapter.OnViewClickListener mViewClickListener = new MultipleRecyclerViewAdapter.OnViewClickListener() {
        @Override
        public final void onItemClick(View v, BaseViewHolder vh, int position, Object item) {
            onViewClick(v, vh, position, item);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every fragment created in such a host reports itself, so the most recently created one
        // is the last one passed to the host.
        if (getActivity() instanceof FragmentSelectListener) {
            ((FragmentSelectListener) getActivity()).setSelectedFragment(this);
        }
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (setIsNeedFragmentTheme()) {
            // Inflated against container for its layout params but not attached to it; the
            // fragment manager adds the returned view itself.
            mRootView = (ViewGroup) inflater.inflate(R.layout.theme_acitivity_normal, container, false);
            mContentView = (FrameLayout) mRootView.findViewById(R.id.fl_content);
        } else {
            // This frame has no ll_action_bar unless the page layout holds one, so initActionBar
            // usually finds null and setActionBar then does nothing.
            mContentView = new FrameLayout(mActivity);
            mRootView = mContentView;
        }
        View contentView = inflater.inflate(getLayoutResID(), mContentView, false);
        // Index 0 puts the page before any child already in fl_content, so those children draw on
        // top of it.
        mContentView.addView(contentView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (enableLoadStyle()) {
            // INVISIBLE keeps the page's space in layout but draws nothing until the manager's
            // state changes. showSuccessView asks for state 5.
            contentView.setVisibility(View.INVISIBLE);
            mRootLoadManager = new StateViewManager(mContentView);
            mRootLoadManager.contentView = contentView;
            mRootLoadManager.reloadClickListener = mClickListener;
            mRootLoadManager.attachViews();
        }
        // Binding on mRootView covers both the theme views and the page layout, and it happens
        // before initActionBar and initView so bound fields are ready in both.
        ButterKnife.bind(this, mRootView);
        initActionBar();
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host's onCreate, so work that needs the activity's own views belongs in
        // initCreated rather than in initView.
        initCreated(savedInstanceState);
    }

    /**
     * Runs once in onCreate, before any view exists; undone in onDestroy.
     */
    protected void init() {
    }

    /**
     * Whether the page sits in the theme layout with an action bar.
     */
    public boolean setIsNeedFragmentTheme() {
        return false;
    }

    /**
     * Whether the page starts hidden under loading, error and empty state views.
     */
    protected boolean enableLoadStyle() {
        return false;
    }

    protected void initActionBar() {
        mActionBar = (LinearLayout) mRootView.findViewById(R.id.ll_action_bar);
    }

    protected void setActionBar(int topBarLayout) {
        if (mActionBar != null) {
            // Inflated with no parent, so the bar's root params are replaced by match-parent width
            // and wrap-content height. The root must be a LinearLayout or the cast throws, and
            // each call adds one more bar.
            mTopBarView = (LinearLayout) LayoutInflater.from(mActivity).inflate(topBarLayout, null);
            mActionBar.addView(mTopBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mActionBarManager = new TitleBar(mTopBarView);
        }
    }

    protected void initView(View rootView) {
    }

    protected void initCreated(Bundle savedInstanceState) {
    }

    /**
     * The single sink for both click listeners above. An override can read a null holder as a
     * plain view click.
     */
    protected void onViewClick(View view, BaseViewHolder holder, int position, Object item) {
    }

    /**
     * Back key sent by the host first to this fragment; true when the fragment used it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached when the fragment is destroyed, not when its view is. Only the
        // dialog currently held in mDialog is dismissed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onShowProgress(int what) {
    }

    @Override
    public void onHideProgress(int what) {
    }

    @Override
    public void onLoadSuccess(List<?> items, int what) {
    }

    @Override
    public void onLoadFailure(String msg, int code, int what, Exception e) {
    }

    @Override
    public void showDialog(String msg, final String tag) {
        // Each call builds a new CustomDialog and replaces mDialog, so hideDialog and onDestroy
        // reach only the most recent one.
        mDialog = new CustomDialog(mActivity);
        mDialog.customView = ViewUtils.inflate(mActivity, R.layout.layout_loading_dialog);
        mDialog.canceledOnTouchOutside = false;
        mDialog.title = msg;
        mDialog.cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog passes tag to RRVolley's cancelPendingRequests, so callers
                // should give the tag their requests were queued under.
                RRVolley.getInstance().cancelPendingRequests(tag);
            }
        };
        mDialog.ensureViews();
    }

    @Override
    public void hideDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showToast(String info) {
        ViewUtils.toast(info);
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * Does nothing unless enableLoadStyle returned true when the view was created.
     */
    public void showViewByState(int state) {
        if (mRootLoadManager != null) {
            mRootLoadManager.setState(state);
        }
    }

    @Override
    public void showErrorView() {
        showViewByState(3);
    }

    @Override
    public void showLoadingView() {
        showViewByState(1);
    }

    @Override
    public void showSuccessView() {
        showViewByState(5);
    }

    /**
     * mIsVisible follows the pager's hint: true while this page is the one the user sees.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before onCreate, so mIsVisible may change before any view exists.
        mIsVisible = isVisibleToUser;
    }
}

/*
 * Subclasses supply a layout id and may override initViews and btnClickEvent. Android calls
 * onAttach first, which stores the host, then onCreateView inflates and binds the layout, keeps it
 * as rootView and runs initViews before returning it. onDestroy detaches whatever presenter a
 * subclass assigned.
 */
package com.braneren.rrmj.society.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * Fragment base of the newer screens, the sibling of common.ui.BaseActivity: inflates
 * getLayoutResID, binds its views, and detaches the presenter when destroyed.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity. */
    protected BaseActivity mActivity;
    /**
     * Stays null unless a subclass sets it; onDestroy detaches it only when it is set.
     */
    protected BasePresenter presenter;
    private View mView;
    /** The inflated layout; initViews looks its views up in it. */
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        // Binding comes before initViews, so bound fields are already set when subclasses use them
        // there.
        ButterKnife.bind(this, view);
        rootView = view;
        initViews();
        return view;
    }

    protected abstract int getLayoutResID();

    protected void initViews() {
    }

    public View findViewById(int id) {
        // rootView is null until onCreateView has run, so calling this earlier throws
        // NullPointerException.
        return rootView.findViewById(id);
    }

    /**
     * Click of a view that the host activity passes on to its fragments.
     */
    public void btnClickEvent(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}

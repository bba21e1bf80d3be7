/*
 * Casts the host to BaseActivity in onAttach, so hosting this fragment in any other activity
 * throws ClassCastException at attach. onCreateDialog builds a plain title-less Dialog on that
 * activity, and a subclass only supplies the layout id and the initVeiw body.
 */
package com.braneren.rrmj.society.common.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * DialogFragment whose dialog shows the layout of getLayoutID; its views are bound before
 * initVeiw runs, and the presenter is detached with the fragment.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected BaseActivity mActivity;
    protected Dialog dialog;
    protected BasePresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mActivity is set in onAttach, which the fragment lifecycle runs before onCreateDialog.
        dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the parent is null, the layout root's own width and height attributes are not
        // applied, and setContentView gives the view match-parent params instead.
        View view = LayoutInflater.from(mActivity).inflate(getLayoutID(), null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        initVeiw();
        return dialog;
    }

    public abstract int getLayoutID();

    public abstract void initVeiw();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}

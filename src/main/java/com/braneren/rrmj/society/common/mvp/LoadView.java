/*
 * Adds to DataLoadView's per-request callbacks a tagged waiting dialog, toasts, whole-page state
 * switches, and a refreshUI hook that takes an android.os.Message.
 */
package com.braneren.rrmj.society.common.mvp;

import android.app.Activity;
import android.os.Message;

/**
 * A screen that loads data and can show a waiting dialog, a toast and its load states.
 */
public interface LoadView extends DataLoadView {

    void showDialog(String msg, String tag);

    void hideDialog();

    void showToast(String info);

    boolean isActive();

    Activity getCurrentActivity();

    void refreshUI(Message msg);

    void showErrorView();

    void showLoadingView();

    void showSuccessView();
}

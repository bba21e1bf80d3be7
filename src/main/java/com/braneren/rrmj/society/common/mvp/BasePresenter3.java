/*
 * Adds one click entry point to the detachable presenter of BasePresenter4; any extra data for a
 * click travels in the varargs params.
 */
package com.braneren.rrmj.society.common.mvp;

import android.view.View;

import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;

/**
 * Presenter that also takes the screen's clicks (plain views pass a null holder and position -1).
 */
public interface BasePresenter3 extends BasePresenter4 {

    void onItemClick(View view, BaseViewHolder holder, int position, Object... params);
}

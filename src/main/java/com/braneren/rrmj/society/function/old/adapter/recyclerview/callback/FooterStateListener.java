/*
 * Callbacks for a footer's loading, finished and failed states, plus a nested listener for clicks
 * on the loading view.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.callback;

import android.view.View;

public interface FooterStateListener {

    /** 加载中 */
    public abstract void onLoading();

    /** 加载结束 */
    public abstract void onOver();

    /** 加载失败 */
    public abstract void onFail();

    public interface OnLoadingViewClickListener {

        void onLoadingViewClick(View v);

    }

}

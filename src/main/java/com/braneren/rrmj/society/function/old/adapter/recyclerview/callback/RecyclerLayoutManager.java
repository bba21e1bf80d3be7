/*
 * Wrapper around a layout manager of type T that also routes edge and scroll listeners for a
 * RecyclerView and can turn off footer handling.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.callback;

import android.support.v7.widget.RecyclerView;

public interface RecyclerLayoutManager<T> {

    /** 获取LayoutManager */
    T getLayoutManager();

    /** 上拉、下拉监听 */
    void setOnScrollLocationListener(RecyclerView view, OnScrollLocationListener onScrollLocationListener);

    /** 滚动监听 */
    void addScrollListener(RecyclerView view, OnRecyclerScrollListener onRecyclerScrollListener);

    /** 禁用FooterView */
    void disableFooter();

}

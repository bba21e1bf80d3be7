/*
 * Single-style RecyclerView adapter. It registers one view model that accepts every item and
 * passes layout and holder creation to the subclass's two abstract methods.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.content.Context;
import android.view.View;

/**
 * 单一样式RecyclerView适配器基类.
 *
 * @param <T> 数据类型
 */
public abstract class CommonRecyclerViewAdapter<T> extends MultipleRecyclerViewAdapter<T> {
    public CommonRecyclerViewAdapter(Context context) {
        super(context);
        mItemViewController.addViewModel(new CommonItemViewModel());
    }

    /**
     * Because matches returns true for every item, this model handles every row, and all rows
     * share one layout and one holder type.
     */
    private final class CommonItemViewModel extends ItemViewModel<T> {

        @Override
        public int getLayoutId() {
            return CommonRecyclerViewAdapter.this.getLayoutId();
        }

        @Override
        public BaseViewHolder createViewHolder(Context context, View itemView) {
            return CommonRecyclerViewAdapter.this.getViewHolder(context, itemView);
        }

        @Override
        public boolean matches(T item) {
            return true;
        }
    }

    /**
     * 获取布局id.
     *
     * @return id
     */
    public abstract int getLayoutId();

    /**
     * 获取视图持有者.
     *
     * @param context     上下文
     * @param convertView 转换视图
     * @return 视图持有者
     */
    public abstract BaseViewHolder getViewHolder(Context context, View convertView);
}

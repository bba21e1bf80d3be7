package com.braneren.rrmj.society.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图持有类.
 *
 * @param <T> T
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /** 持有对象集合. */
    private SparseArray<View> mViews;
    /** 转换视图. */
    private View mConvertView;
    /** 上下文. */
    private Context mContext;
    /** 多功能视图适配器. */
    private MultipleRecyclerViewAdapter mAdapter;

    /**
     * 构造方法.
     *
     * @param context     上下文
     * @param convertView 转换视图
     */
    public BaseViewHolder(Context context, View convertView) {
        super(convertView);
        mContext = context;
        mConvertView = convertView;
        mViews = new SparseArray<>();
    }

    /**
     * 视图持有者实例.
     *
     * @param context    上下文
     * @param itemView   iv
     * @return BaseViewHolder
     */
    public static BaseViewHolder createViewHolder(Context context, View itemView) {
        // Replaces whatever params the view had, so any supplied view fills the row width and
        // wraps its height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        itemView.requestLayout();
        // A holder with no-op binding, for fixed views such as a footer that need no data.
        return new BaseViewHolder(context, itemView) {
            @Override
            public void bindData(Object data, int position) {
            }
        };
    }

    /**
     * 视图持有者实例.
     *
     * @param context     上下文
     * @param parent      父级视图
     * @param layoutResId 布局id
     * @return vh
     */
    public static BaseViewHolder createViewHolder(Context context, ViewGroup parent, int layoutResId) {
        // Inflated against parent without attaching, then its params are overwritten the same way
        // as above.
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        itemView.requestLayout();
        return new BaseViewHolder(context, itemView) {
            @Override
            public void bindData(Object data, int position) {
            }
        };
    }

    /**
     * 绑定数据.
     *
     * @param data     数据
     * @param position 位置
     */
    public abstract void bindData(T data, int position);

    /**
     * 获取多功能视图适配器.
     *
     * @return mAdapter
     */
    public MultipleRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 设置多功能视图适配器.
     *
     * @param adapter 适配器
     */
    public void setAdapter(MultipleRecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 获取转换视图.
     *
     * @return mConvertView
     */
    public View getConvertView() {
        return mConvertView;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 获取视图.
     *
     * @param viewId 视图id
     * @param <T>    视图
     * @return view
     */
    public <T extends View> T getView(int viewId) {
        // Each id is looked up in the view tree once and served from the cache afterwards. An id
        // that is not found returns null and is searched again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked. Asking for the wrong view type fails with ClassCastException in
        // the caller.
        return (T) view;
    }

}

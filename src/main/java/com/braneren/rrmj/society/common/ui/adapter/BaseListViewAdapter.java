/*
 * Base for ListView adapters. It holds the context and an item list that starts empty, so
 * subclasses can add items without a null check and supply the counting and view code themselves.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView的adapter基类.
 *
 * @param <T> T
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    /** 上下文. */
    protected Context mContext;
    /** 日志标签. */
    public String mTag = getClass().getSimpleName();
    /** 对象集合. */
    protected List<T> mItems;

    /**
     * 构造方法.
     *
     * @param context 上下文
     */
    public BaseListViewAdapter(Context context) {
        mItems = new ArrayList<>();
        mContext = context;
    }
}

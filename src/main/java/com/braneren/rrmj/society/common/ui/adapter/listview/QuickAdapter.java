/*
 * Adds nothing to QuickListAdapter; its two constructors pass the context and the optional single
 * row layout straight through.
 */
package com.braneren.rrmj.society.common.ui.adapter.listview;

import android.content.Context;

/**
 * QuickListAdapter of the news and review lists.
 *
 * @param <T> the item type
 */
public abstract class QuickAdapter<T> extends QuickListAdapter<T> {

    public QuickAdapter(Context context) {
        super(context);
    }

    public QuickAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }
}

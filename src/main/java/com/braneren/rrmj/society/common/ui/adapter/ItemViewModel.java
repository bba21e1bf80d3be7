/*
 * Describes one row type: its layout resource, the holder built around the inflated layout, and a
 * test of whether an item uses this type.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.content.Context;
import android.view.View;

/**
 * One row type of a MultipleRecyclerViewAdapter: its layout, its holder, and which items it shows.
 *
 * @param <T> the item type
 */
public abstract class ItemViewModel<T> {

    public abstract int getLayoutId();

    public abstract BaseViewHolder createViewHolder(Context context, View itemView);

    public abstract boolean matches(T item);
}

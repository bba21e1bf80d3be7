/*
 * The types returned must stay below the count QuickListAdapter reports, which is getViewTypeCount
 * plus one.
 */
package com.braneren.rrmj.society.common.ui.adapter.listview;

/**
 * Row types of a QuickListAdapter: how many there are, which one an item uses, and its layout.
 *
 * @param <T> the item type
 */
public interface ItemTypeDelegate<T> {

    int getViewTypeCount();

    int getItemViewType(int position, T item);

    int getLayoutId(int position, T item);
}

/*
 * Pairs an integer row type with its data so a list adapter can choose a view for each row. create
 * and wrap(int, T) each build a single item, while wrap(List) turns a whole data list into rows of
 * TYPE_LIST_ITEM.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row: its type code, which the adapter's view models match on, and its data.
 *
 * @param <T> the data type
 */
public class AdapterItem<T> {

    /** Type given by wrap(List) to each wrapped element. */
    public static final int TYPE_LIST_ITEM = 2;

    public int type;
    public T data;

    public AdapterItem(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public static <T> AdapterItem<T> create(int type, T data) {
        return new AdapterItem<>(type, data);
    }

    public static <T> AdapterItem<T> wrap(int type, T data) {
        return new AdapterItem<>(type, data);
    }

    public static <T> List<AdapterItem<T>> wrap(List<T> list) {
        List<AdapterItem<T>> items = new ArrayList<>();
        // A null list yields a new empty list rather than null. Order is kept, so [a, b] becomes
        // two rows, each with type 2.
        if (list != null) {
            for (T data : list) {
                items.add(new AdapterItem<>(TYPE_LIST_ITEM, data));
            }
        }
        return items;
    }
}

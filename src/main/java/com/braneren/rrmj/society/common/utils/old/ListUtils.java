/*
 * Null-tolerant list size, so callers can skip their own null check.
 */
package com.braneren.rrmj.society.common.utils.old;

import java.util.List;

public class ListUtils {

    /** Size of the list; 0 for null. */
    public static <T> int getSize(List<T> list) {
        return list == null ? 0 : list.size();
    }
}

/*
 * Callbacks for when a list scrolls to its bottom or top edge.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.callback;

public interface OnScrollLocationListener {

    /** 触底 */
    void onBottom();

    /** 触顶 */
    void onTop();

}

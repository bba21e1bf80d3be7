/*
 * Lets the drag callback tell a row, by its adapter position, when a drag starts and ends.
 */
package com.braneren.rrmj.society.common.utils.old.itemTouchHelper;

/**
 * A view holder told when its item is picked up and dropped.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected(int position);

    void onItemClear(int position);
}

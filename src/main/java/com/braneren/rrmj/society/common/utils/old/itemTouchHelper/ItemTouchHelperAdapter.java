/*
 * Lets the drag callback pass item moves and swipe dismissals to the adapter by adapter position.
 */
package com.braneren.rrmj.society.common.utils.old.itemTouchHelper;

/**
 * An adapter whose items can be moved and swiped away by an ItemTouchHelper.
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

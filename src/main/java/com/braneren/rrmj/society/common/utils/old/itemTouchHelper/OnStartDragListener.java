/*
 * Callback through which a row asks for a drag to start on its view holder.
 */
package com.braneren.rrmj.society.common.utils.old.itemTouchHelper;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

/*
 * Holder that also stores a real item position. Any caller can read it, but only this package or
 * subclasses can set it, and it is 0 until set.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra;

import android.view.View;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.ABRecyclerViewHolder;

public class ABRecyclerViewTypeExtraHolder extends ABRecyclerViewHolder {

    private int realItemPosition;

    public ABRecyclerViewTypeExtraHolder(View itemView) {
        super(itemView);
    }

    public int getRealItemPosition() {
        return realItemPosition;
    }

    protected void setRealItemPosition(int realItemPosition) {
        this.realItemPosition = realItemPosition;
    }

}

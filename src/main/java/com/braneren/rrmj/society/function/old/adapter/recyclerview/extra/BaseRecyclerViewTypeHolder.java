/*
 * Concrete holder used by BaseItemRender; it adds nothing to the real-position holder it extends.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.extra;

import android.view.View;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;

public class BaseRecyclerViewTypeHolder extends ABRecyclerViewTypeExtraHolder {
    public BaseRecyclerViewTypeHolder(View itemView) {
        super(itemView);
    }
}

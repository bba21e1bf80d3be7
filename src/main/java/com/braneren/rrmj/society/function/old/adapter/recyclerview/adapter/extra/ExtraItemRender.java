/*
 * Render for fixed extra views. It wraps the given view in one holder at construction, returns
 * that same holder from createHolder, and does nothing on setup or bind, so the view keeps its
 * inflated state.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra;

import android.view.View;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;

final class ExtraItemRender implements ItemRender {

    protected ABRecyclerViewTypeExtraHolder holder;

    protected ExtraItemRender(View view) {
        this.holder = new ABRecyclerViewTypeExtraHolder(view);
    }

    @Override
    public final Object createHolder() {
        return holder;
    }

    @Override
    public final void setup() {
    }

    @Override
    public final void bind(int position) {
    }

}

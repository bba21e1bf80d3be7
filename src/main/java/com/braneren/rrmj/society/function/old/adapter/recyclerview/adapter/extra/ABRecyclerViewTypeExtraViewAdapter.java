/*
 * Wraps a subclass's typed items with an optional header at position 0 and an optional footer at
 * the last position. Every view type maps to an ItemRender: header and footer use an
 * ExtraItemRender around the given view, and other types come from the subclass.
 * onCreateViewHolder stores the render in the holder's itemView tag, and onBindViewHolder reads it
 * back and binds with the position minus the header count. Subclasses therefore see positions 0 to
 * getItemCountExcludeExtraView() - 1.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;

/**
 * Type adapter with an optional header view at the first position and an optional footer view at
 * the last. Subclasses count, type and render only their own items; positions handed to them
 * exclude the header.
 */
public abstract class ABRecyclerViewTypeExtraViewAdapter extends RecyclerView.Adapter<ABRecyclerViewTypeExtraHolder> {

    /**
     * The two extra types sit at the bottom of the int range, so subclass view types must avoid
     * these two values.
     */
    private static final int TYPE_EXTRA_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_EXTRA_FOOTER = Integer.MIN_VALUE + 1;

    protected Context context;
    private ExtraItemRender headerRender;
    private ExtraItemRender footerRender;

    public ABRecyclerViewTypeExtraViewAdapter(Context context, View headerView, View footerView) {
        this.context = context;
        if (headerView != null) headerRender = new ExtraItemRender(headerView);
        if (footerView != null) footerRender = new ExtraItemRender(footerView);
    }

    /** 不含HeaderView和FooterView的数量 */
    public abstract int getItemCountExcludeExtraView();

    /** 不含HeaderView时的位置对应的类型 */
    public abstract int getItemViewTypeExcludeExtraView(int position);

    /** 获取非HeaderView、FooterView类型的Render */
    public abstract ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType);

    private int getHeaderCount() {
        return headerRender == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 5 items and a footer give a count of 7.
        return getHeaderCount() + getItemCountExcludeExtraView() + (footerRender == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerRender != null && position == 0) return TYPE_EXTRA_HEADER;
        // Example: with a header, 5 items and a footer, position 6 is the footer and position 3
        // goes to the subclass as position 2.
        if (footerRender != null && position == getItemCount() - 1) return TYPE_EXTRA_FOOTER;
        return getItemViewTypeExcludeExtraView(position - getHeaderCount());
    }

    @Override
    public ABRecyclerViewTypeExtraHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRender render;
        if (viewType == TYPE_EXTRA_HEADER) {
            render = headerRender;
        } else if (viewType == TYPE_EXTRA_FOOTER) {
            render = footerRender;
        } else {
            render = getAdapterTypeRenderExcludeExtraView(parent, viewType);
        }
        // The cast requires every render's createHolder to return an
        // ABRecyclerViewTypeExtraHolder.
        ABRecyclerViewTypeExtraHolder holder = (ABRecyclerViewTypeExtraHolder) render.createHolder();
        // The render is stored on the view so that binding finds it without recomputing the type.
        holder.itemView.setTag(R.id.ab__id_adapter_item_type_render, render);
        render.setup();
        return holder;
    }

    @Override
    public void onBindViewHolder(ABRecyclerViewTypeExtraHolder holder, int position) {
        // Header and footer are bound too: with a header and 5 items, the header gets -1 and the
        // footer at position 6 gets 5.
        int realPosition = position - getHeaderCount();
        holder.setRealItemPosition(realPosition);
        ItemRender render = (ItemRender) holder.itemView.getTag(R.id.ab__id_adapter_item_type_render);
        render.bind(realPosition);
    }

}

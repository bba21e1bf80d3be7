/*
 * Adapter that hands each view type to an ItemRender supplied by the subclass. The render built in
 * onCreateViewHolder creates the holder and is stored as a tag on its item view. onBindViewHolder
 * reads that tag back and asks the same render to bind, so render and holder stay paired one to
 * one.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;

public abstract class ABRecyclerViewTypeAdapter extends RecyclerView.Adapter<ABRecyclerViewHolder> {

    /** 获取XXHolder的实现类 */
    public abstract ItemRender<ABRecyclerViewHolder> getAdapterTypeRender(int itemType);

    @Override
    @TargetApi(Build.VERSION_CODES.DONUT)
    public ABRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Called once per created holder, so the subclass must return a render for every view type
        // it reports.
        ItemRender<ABRecyclerViewHolder> render = getAdapterTypeRender(viewType);
        ABRecyclerViewHolder holder = render.createHolder();
        // The tag must be set before any bind, since onBindViewHolder finds the render only
        // through it.
        holder.itemView.setTag(R.id.ab__id_adapter_item_type_render, render);
        // setup runs once per holder, while bind runs on every rebind.
        render.setup();
        return holder;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.DONUT)
    public void onBindViewHolder(ABRecyclerViewHolder holder, int position) {
        ItemRender render = (ItemRender) holder.itemView.getTag(R.id.ab__id_adapter_item_type_render);
        render.bind(position);
    }

}

/*
 * Base render for one list item. It inflates a layout and wraps it in a single holder. On setup it
 * routes clicks and long clicks to the owning adapter's OnItemListener, passing the position
 * stored in the holder. getItem reads from the adapter's data list, so subclasses bind data by
 * position.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.extra;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;

public abstract class BaseItemRender<T> implements View.OnClickListener, View.OnLongClickListener, ItemRender {

    public BaseRecyclerViewAdapter adapter;
    public BaseRecyclerViewTypeHolder holder;
    public Context context;
    public long createTime;
    private String TAG = BaseItemRender.class.getSimpleName();

    public BaseItemRender(@NonNull Context context, @LayoutRes int layoutId, @Nullable ViewGroup parent, BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.holder = new BaseRecyclerViewTypeHolder(view);
        this.context = context;
        this.createTime = System.currentTimeMillis();
    }

    @Deprecated
    public BaseItemRender(Context context, @LayoutRes final int layoutId, BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        // With no parent, inflate drops the layout's root params, so full-width, wrap-content
        // LinearLayout params are set here by hand.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        this.holder = new BaseRecyclerViewTypeHolder(view);
        this.context = context;
        this.createTime = System.currentTimeMillis();
    }

    @Override
    public final Object createHolder() {
        return holder;
    }

    @CallSuper
    @Override
    public void setup() {
        // When setup runs from onCreateViewHolder the item view has no parent yet, so getRootView
        // returns the item view itself and clicks cover the whole item. Overrides must call super,
        // or clicks stop reaching the listener.
        holder.itemView.getRootView().setOnClickListener(this);
        holder.itemView.getRootView().setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        BaseRecyclerViewAdapter.OnItemListener l = adapter.getOnRecyclerViewItemListener();
        if (l != null) l.onItemClick(holder.getRealItemPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        BaseRecyclerViewAdapter.OnItemListener l = adapter.getOnRecyclerViewItemListener();
        if (l != null) l.onItemLongClick(holder.getRealItemPosition());
        // Consumes the long click even when no listener is set; the listener's return value is
        // ignored.
        return true;
    }

    public final T getItem(int position) {
        // Unchecked cast; an index outside the data list throws IndexOutOfBoundsException.
        return (T) adapter.getData().get(position);
    }

}

/*
 * Inflates layoutResId for every holder and binds by passing the item at the position to the
 * subclass's convert. Each holder gets one click listener at creation, which reports the holder's
 * current adapter position, so subclasses only fill views. The data list is shared with subclasses
 * and with callers of getDataList.
 */
package com.braneren.rrmj.society.common.ui.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, one layout for every row; a tap on a row reports its
 * position to the OnItemClickListener.
 *
 * @param <T> the item type
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {

    protected Context context;
    protected int layoutResId;
    protected List<T> data;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The caller's list is kept, not copied; null becomes a new empty list.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BaseAdapterHelper helper = new BaseAdapterHelper(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so moved rows report their current index. NO_POSITION during
                // a removal drops the click.
                int position = helper.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(BaseAdapterHelper helper, int position) {
        convert(helper, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        // Throws for a position outside the list.
        return data.get(position);
    }

    public List<T> getDataList() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

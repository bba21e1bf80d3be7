// Stand-in for the MVCHelper list library (com.shizhefei): wraps any RecyclerView adapter to give it footers; the
// wrapped adapter's change notices are passed on.
package com.shizhefei.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class HFRecyclerAdapter extends HFAdapter {

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter adapter;

    @SuppressWarnings("rawtypes")
    public HFRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCountHF() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }
}

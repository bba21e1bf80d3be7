// Stand-in for the MVCHelper list library (com.shizhefei): a RecyclerView adapter that shows footer views after
// its own items.
package com.shizhefei.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub takes only footers, while the library's HFAdapter also takes header views shown before
 * the items, which shift item positions.
 */
public abstract class HFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Footer view types count down from here, clear of the item types. */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final List<View> footers = new ArrayList<>();

    public void addFooter(View view) {
        footers.add(view);
        notifyItemInserted(getItemCountHF() + footers.size() - 1);
    }

    public abstract int getItemCountHF();

    public abstract int getItemViewTypeHF(int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType);

    public abstract void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return getItemCountHF() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCountHF();
        if (position >= itemCount) {
            return TYPE_FOOTER - (position - itemCount);
        }
        return getItemViewTypeHF(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int footerIndex = TYPE_FOOTER - viewType;
        if (footerIndex >= 0 && footerIndex < footers.size()) {
            return new RecyclerView.ViewHolder(footers.get(footerIndex)) {
            };
        }
        return onCreateViewHolderHF(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getItemCountHF()) {
            onBindViewHolderHF(holder, position);
        }
    }
}

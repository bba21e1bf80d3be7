/*
 * Maps each item to a row type by asking the registered ItemViewModels in order, then inflates
 * that model's layout and holder. Binding hands the item and its position to the holder. Every
 * holder gets this adapter and row-level click listeners when it is created, and it can route
 * clicks on its own views back through setClickListener. Register all view models before items are
 * shown, because getItemViewType throws for an item no model matches. mList is this adapter's own
 * list, filled by copying in setData and addBottom.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with several row types: each registered ItemViewModel gives the layout and
 * holder of the items it matches. Clicks on rows and on the views a holder registers go to one
 * OnViewClickListener.
 *
 * @param <T> the item type
 */
public abstract class MultipleRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<T> mList = new ArrayList<>();
    protected final ItemViewController mItemViewController = new ItemViewController();
    protected OnViewClickListener mOnViewClickListener;
    protected OnViewLongClickListener mOnViewLongClickListener;
    /** For an adapter nested in a row of another list: that row's position and item. */
    protected int mParentPosition = -1;
    protected Object mParentItem;
    /** Passes the clicks of a nested adapter on to this adapter's listener. */
    protected OnViewClickListener mInnerAdapterViewClickListener = new OnViewClickListener() {
        @Override
        public void onItemClick(View view, BaseViewHolder holder, int position, Object item) {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onItemClick(view, holder, position, item);
            }
        }
    };

    public MultipleRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public MultipleRecyclerViewAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    public void setParentPosition(int parentPosition) {
        mParentPosition = parentPosition;
    }

    public void setParentItem(Object parentItem) {
        mParentItem = parentItem;
    }

    public Object getParentItem() {
        return mParentItem;
    }

    public void addViewModel(ItemViewModel viewModel) {
        mItemViewController.addViewModel(viewModel);
    }

    @Override
    public int getItemViewType(int position) {
        // Scans the models for every position. With two models registered as text then image, a
        // text item gets type 0 and an image item gets type 1.
        return mItemViewController.getViewType(mList.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the model's index, so this finds the same model that matched in
        // getItemViewType.
        ItemViewModel itemViewModel = mItemViewController.getViewModel(viewType);
        View itemView = LayoutInflater.from(mContext).inflate(itemViewModel.getLayoutId(), parent, false);
        BaseViewHolder viewHolder = itemViewModel.createViewHolder(mContext, itemView);
        // Listeners are set once here, not on each bind, so they read the position at the moment
        // of the click.
        setItemListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Gives the holder this adapter and sends a click or long click on the whole row to the
     * listeners, with the row's current position and item.
     */
    protected void setItemListener(ViewGroup parent, final BaseViewHolder viewHolder, int viewType) {
        viewHolder.setAdapter(this);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows moved by inserts or removals report
                // where they are now. NO_POSITION means the row is being removed or the data
                // changed and is not laid out yet; the click is then dropped.
                int position = viewHolder.getAdapterPosition();
                if (mOnViewClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnViewClickListener.onItemClick(v, viewHolder, position, mList.get(position));
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (mOnViewLongClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The listener's result decides whether the long click is consumed. With no
                    // listener, false leaves it unconsumed.
                    return mOnViewLongClickListener.onItemLongClick(v, viewHolder, position, mList.get(position));
                }
                return false;
            }
        });
    }

    /**
     * Sends clicks on one view of a row to the listener with the given holder, position and item.
     */
    public void setClickListener(View view, final BaseViewHolder holder, final int position, final Object item) {
        // Unlike row clicks, the position and item are fixed when this is called. Call it on every
        // bind, or a recycled view will report its old row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onItemClick(v, holder, position, item);
                }
            }
        });
    }

    /**
     * Shows a load state (1 loading, 3 error, 4 empty, 5 success); adapters of state pages
     * override it.
     */
    public void show(int state) {
    }

    /**
     * Returns the live list. Changing it directly needs a notify call before the change shows.
     */
    public List<T> getData() {
        return mList;
    }

    public void setData(List<T> data) {
        // The rows are copied into mList, so later changes to the caller's list do not reach the
        // adapter. Null just empties it.
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addBottom(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Appending 5 items to 10 rows notifies positions 10 to 14, so only the new rows are bound
        // and animated.
        int start = mList.size();
        mList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    public void setOnViewLongClickListener(OnViewLongClickListener listener) {
        mOnViewLongClickListener = listener;
    }

    public interface OnViewClickListener {
        void onItemClick(View view, BaseViewHolder holder, int position, Object item);
    }

    public interface OnViewLongClickListener {
        boolean onItemLongClick(View view, BaseViewHolder holder, int position, Object item);
    }

    /**
     * The registered view models; a view type is the index of the first model that matches.
     */
    protected static final class ItemViewController {

        private final List<ItemViewModel> mViewModels = new ArrayList<>();

        public void addViewModel(ItemViewModel viewModel) {
            mViewModels.add(viewModel);
        }

        public ItemViewModel getViewModel(int viewType) {
            // Throws IndexOutOfBoundsException for a type at which no model was registered.
            return mViewModels.get(viewType);
        }

        @SuppressWarnings("unchecked")
        public int getViewType(Object item) {
            for (int i = 0; i < mViewModels.size(); i++) {
                if (mViewModels.get(i).matches(item)) {
                    return i;
                }
            }
            // Thrown from getItemViewType, so an unmatched item fails when the list is laid out.
            throw new IllegalStateException("No ItemViewModel matches item at this position: " + item);
        }
    }
}

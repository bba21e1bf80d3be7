/*
 * Adapter that owns the data list, an optional footer and a RecyclerLayoutManager wrapper. Item
 * renders read data and the click listener back from it, and scroll and edge listeners are
 * forwarded to the wrapper. The footerView* methods drive the footer's state callbacks and do
 * nothing when no footer is set.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraViewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnRecyclerScrollListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends ABRecyclerViewTypeExtraViewAdapter {

    @SuppressWarnings("unused")
    private static final String TAG = BaseRecyclerViewAdapter.class.getSimpleName();

    private List<T> dataList;
    private FooterView footerView;
    private OnItemListener onRecyclerViewItemListener;
    private RecyclerLayoutManager layoutManager;
    public long enterTime;

    /**
     * layoutManager must be non-null: it is used here when footerView is null, and later in
     * getLayoutManager and the listener methods.
     */
    public BaseRecyclerViewAdapter(Context context, List<T> dataList, FooterView headerView, FooterView footerView, RecyclerLayoutManager layoutManager) {
        super(context, headerView, footerView);
        this.footerView = footerView;
        this.dataList = dataList;
        this.layoutManager = layoutManager;
        if (footerView == null) {
            // Without this, the grid wrapper would still stretch the last data item across the row
            // as if it were a footer.
            layoutManager.disableFooter();
        }
        enterTime = System.currentTimeMillis();
    }

    public FooterView getFooterView() {
        return footerView;
    }

    public void setFooterView(FooterView footerView) {
        // Only swaps the field read by the footerView* methods; it does not notify the adapter.
        this.footerView = footerView;
    }

    public List<T> getData() {
        // Returns the stored list itself, so edits made through it need a notify call before they
        // show.
        return dataList;
    }

    public void setData(List<T> data) {
        // Replaces the list reference and redraws everything; no item-level change events are
        // sent.
        this.dataList = data;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemListener(OnItemListener onRecyclerViewItemListener) {
        this.onRecyclerViewItemListener = onRecyclerViewItemListener;
    }

    public OnItemListener getOnRecyclerViewItemListener() {
        return onRecyclerViewItemListener;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Cast from the wrapper's generic result; both wrappers here return a
        // RecyclerView.LayoutManager.
        return (RecyclerView.LayoutManager) layoutManager.getLayoutManager();
    }

    public void setOnRecyclerViewScrollLocationListener(RecyclerView view, OnScrollLocationListener onScrollLocationListener) {
        layoutManager.setOnScrollLocationListener(view, onScrollLocationListener);
    }

    public void addScrollListener(RecyclerView view, OnRecyclerScrollListener onRecyclerScrollListener) {
        layoutManager.addScrollListener(view, onRecyclerScrollListener);
    }

    public void myNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    public void footerViewLoding() {
        if (getFooterView() != null) {
            getFooterView().onLoading();
        }
    }

    public void footerViewOver() {
        if (getFooterView() != null) {
            getFooterView().onOver();
        }
    }

    /**
     * Only switches the footer to its failed state; the message and exception are not passed on.
     */
    public void footerViewFail(String tMsg, Exception e) {
        if (getFooterView() != null) {
            getFooterView().onFail();
        }
    }

    /**
     * Sets visibility on the inflated footer content, not on the FooterView container.
     */
    public void footerViewVisibility(int visibility) {
        if (getFooterView() != null && getFooterView().getView() != null) {
            getFooterView().getView().setVisibility(visibility);
        }
    }

    /**
     * Positions come from the holder's stored real item position, and BaseItemRender does not read
     * the long-click result.
     */
    public interface OnItemListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

}

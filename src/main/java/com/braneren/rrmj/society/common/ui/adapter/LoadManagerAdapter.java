/*
 * Single-row adapter that fills the list with one full-height page for a load state. The list
 * holds one integer, set by the constructor and replaced by show. The registered view models pick
 * a page by matching that integer: 1 loading, 3 error, 4 empty. Each page layout can be replaced
 * through its setter, and -1 means the built-in default.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;

/**
 * 加载管理适配器.
 */
public class LoadManagerAdapter extends MultipleRecyclerViewAdapter<Integer> {
    /** 无效. */
    private static final int INVALID_ID = -1;
    /** 加载视图id. */
    private int mLoadViewId = INVALID_ID;
    /** 空视图id. */
    private int mEmptyViewId = INVALID_ID;
    /** 错误视图id. */
    private int mErrorViewId = INVALID_ID;
    /** 当前状态, 1为加载中. */
    private int mState = 1;

    public LoadManagerAdapter(Context context) {
        super(context);
        // Each model's matches decides which integer it renders. The row for state 1 resolves to
        // LoadingViewModel regardless of the order of these calls.
        addViewModel(new EmptyViewModel());
        addViewModel(new LoadingViewModel());
        addViewModel(new ErrorViewModel());
        // Starting with state 1 means the loading page shows before the first call to show.
        mList.add(mState);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewModel itemViewModel = mItemViewController.getViewModel(viewType);
        int layoutId = itemViewModel.getLayoutId();
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        // The page takes the parent's measured height so it fills the list. Before the parent has
        // been measured, that height is 0.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getMeasuredHeight());
        itemView.setLayoutParams(lp);
        itemView.requestLayout();
        BaseViewHolder viewHolder = itemViewModel.createViewHolder(mContext, itemView);
        setItemListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    /**
     * 加载方法.
     *
     * @param state 加载状态
     */
    @Override
    public void show(int state) {
        // Replacing the single entry and refreshing everything redraws one page. For example,
        // show(3) leaves the list as [3], which ErrorViewModel matches.
        mList.clear();
        mList.add(state);
        notifyDataSetChanged();
    }

    public int getLoadViewId() {
        return mLoadViewId;
    }

    public void setLoadViewId(int loadViewId) {
        mLoadViewId = loadViewId;
    }

    public int getEmptyViewId() {
        return mEmptyViewId;
    }

    public void setEmptyViewId(int emptyViewId) {
        mEmptyViewId = emptyViewId;
    }

    public int getErrorViewId() {
        return mErrorViewId;
    }

    public void setErrorViewId(int errorViewId) {
        mErrorViewId = errorViewId;
    }


    /**
     * Loading Style
     */
    public final class LoadingViewModel extends ItemViewModel {
        @Override
        public int getLayoutId() {
            // Layout setters take effect for holders created after they are called.
            return mLoadViewId == INVALID_ID ? R.layout.loading_page_loading : mLoadViewId;
        }

        @Override
        public BaseViewHolder createViewHolder(Context context, View itemView) {
            return new BaseViewHolder<Object>(context, itemView) {
                @Override
                public void bindData(Object data, int position) {

                }
            };
        }

        @Override
        public boolean matches(Object item) {
            // The cast unboxes the Integer item, so a null item would throw here.
            return (int) item == 1;
        }
    }

    /**
     * Empty Style
     */
    public final class EmptyViewModel extends ItemViewModel {
        @Override
        public int getLayoutId() {
            return mEmptyViewId == INVALID_ID ? R.layout.loading_page_empty : mEmptyViewId;
        }

        @Override
        public BaseViewHolder createViewHolder(Context context, View itemView) {
            return new BaseViewHolder<Object>(context, itemView) {
                @Override
                public void bindData(Object data, int position) {

                }
            };
        }

        @Override
        public boolean matches(Object item) {
            return (int) item == 4;
        }
    }

    /**
     * Error Style
     */
    public final class ErrorViewModel extends ItemViewModel {
        @Override
        public int getLayoutId() {
            return mErrorViewId == INVALID_ID ? R.layout.loading_page_error : mErrorViewId;
        }

        @Override
        public BaseViewHolder createViewHolder(Context context, View itemView) {
            return new BaseViewHolder<Object>(context, itemView) {

                @Override
                public void bindData(Object data, int position) {

                }
            };
        }

        @Override
        public boolean matches(Object item) {
            return (int) item == 3;
        }
    }
}

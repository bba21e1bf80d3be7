/*
 * Builds the two-section channel manager list. An AdapterItem of type 1 is drawn as the
 * shown-channel section and type 2 as the hidden-channel section. Both sections use one category
 * layout with a title, a summary, a close icon and a five-column grid. Each section holder creates
 * its own inner adapter and stores it in a field here, so each getter returns the adapter from the
 * most recently built holder of that kind, or null before one exists. Only the shown section
 * attaches an ItemTouchHelper for drag sorting and forwards long clicks.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.ItemTouchHelperCallback;
import com.braneren.rrmj.society.common.ui.adapter.ItemViewModel;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.function.main.bean.CategoryManagerItemBean;
import com.braneren.rrmj.society.function.main.bean.ChannelItemBean;

import java.util.List;

public class ChannelManagerAdapter extends MultipleRecyclerViewAdapter<AdapterItem> {
    /**
     * Values of AdapterItem.type that choose a section; an item with any other type matches
     * neither model registered in the constructor.
     */
    public static final int TYPE_CATEGORY_SHOW = 1;
    public static final int TYPE_CATEGORY_HIDE = 2;

    /**
     * Assigned by the holder constructors, not by this class; null until a holder of that kind is
     * created, and overwritten if another one is created.
     */
    private ChannelManagerShowItemAdapter channelShowItemAdapter;
    private ChannelManagerHideItemAdapter channelHideItemAdapter;

    public ChannelManagerAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
        // Registers both section models; each item is drawn by the model whose matches accepts its
        // type.
        addViewModel(new ShowCategoryViewModel());
        addViewModel(new HideCategoryViewModel());
    }

    public ChannelManagerShowItemAdapter getChannelShowItemAdapter() {
        return channelShowItemAdapter;
    }

    public ChannelManagerHideItemAdapter getChannelHideItemAdapter() {
        return channelHideItemAdapter;
    }

    /**
     * Both sections share one layout; subclasses differ only in the type they match and the holder
     * they build.
     */
    private abstract class CategoryViewModel extends ItemViewModel<AdapterItem<CategoryManagerItemBean>> {

        @Override
        public final int getLayoutId() {
            return R.layout.category_manager_item;
        }


    }

    private final class ShowCategoryViewModel extends CategoryViewModel {

        @Override
        public final boolean matches(AdapterItem<CategoryManagerItemBean> item) {
            // Items must be AdapterItem, or ClassCastException is thrown.
            return item.type == TYPE_CATEGORY_SHOW;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View view) {
            return new CategoryShowViewHolder(context, view);
        }
    }

    private final class HideCategoryViewModel extends CategoryViewModel {

        @Override
        public final boolean matches(AdapterItem<CategoryManagerItemBean> item) {
            // Same type check as the shown model, but against TYPE_CATEGORY_HIDE.
            return item.type == TYPE_CATEGORY_HIDE;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View view) {
            return new CategoryHideViewHolder(context, view);
        }
    }

    public class CategoryShowViewHolder extends BaseCategoryViewHolder {

        private ItemTouchHelperCallback itemBeanItemTouchHelperCallback;

        public CategoryShowViewHolder(Context context, View view) {
            super(context, view);
            // Each new shown-section holder replaces channelShowItemAdapter, so
            // getChannelShowItemAdapter returns this holder's inner adapter from now on.
            channelShowItemAdapter = new ChannelManagerShowItemAdapter(context);
            channelShowItemAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            channelShowItemAdapter.setOnViewLongClickListener(new OnViewLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, BaseViewHolder viewHolder, int position, Object data) {
                    // Forwards to the outer long-click listener only when one is set, and always
                    // returns false, whatever the outer listener does.
                    if (mOnViewLongClickListener != null) {
                        mOnViewLongClickListener.onItemLongClick(view, viewHolder, position, data);
                    }
                    return false;
                }
            });
            //初始化ItemTouchHelper,拖拽排序的关键
            itemBeanItemTouchHelperCallback = new ItemTouchHelperCallback(ChannelManagerAdapter.this.mContext, channelShowItemAdapter);
            // The helper acts on this holder's grid, and the callback works on the inner adapter,
            // whose data list is handed over in bindData.
            ItemTouchHelper touchHelper = new ItemTouchHelper(itemBeanItemTouchHelperCallback);
            touchHelper.attachToRecyclerView(rvCategoryManagerRecycler);
            rvCategoryManagerRecycler.setAdapter(channelShowItemAdapter);
        }

        @Override
        public void bindData(AdapterItem<CategoryManagerItemBean> data, int position) {
            super.bindData(data, position);
            tvCategoryTitle.setText(R.string.title_category_manager);
            tvSummary.setText(R.string.category_manager_summary);
            ivClose.setVisibility(View.VISIBLE);
            // A tap on the close icon goes to this adapter's listener with the whole section item
            // as data.
            ChannelManagerAdapter.this.setClickListener(ivClose, this, position, data);

            // The bean's channel list goes to the inner adapter. The callback then receives
            // whatever getData() returns, so dragging and the grid share one list object.
            List<ChannelItemBean> channelItemBeans = data.data.getChannelList();
            channelShowItemAdapter.setData(channelItemBeans);
            itemBeanItemTouchHelperCallback.setDatas(channelShowItemAdapter.getData());
        }
    }

    public class CategoryHideViewHolder extends BaseCategoryViewHolder {

        public CategoryHideViewHolder(Context context, View view) {
            super(context, view);
            // The hidden section has no touch helper and no long-click forwarding; only taps reach
            // the outer listener.
            channelHideItemAdapter = new ChannelManagerHideItemAdapter(context);
            channelHideItemAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
        }

        @Override
        public void bindData(AdapterItem<CategoryManagerItemBean> data, int position) {
            super.bindData(data, position);
            tvCategoryTitle.setText(R.string.title_category_hide);
            tvSummary.setText(R.string.category_manager_hide_summary);
            ivClose.setVisibility(View.GONE);
            // The adapter is set again on every bind, whereas the shown section sets it once in
            // its constructor.
            rvCategoryManagerRecycler.setAdapter(channelHideItemAdapter);
            // Refills the inner adapter's own list in place, clearing it and then adding the
            // bean's channels, rather than giving it a new list.
            List<ChannelItemBean> dataSourceList = channelHideItemAdapter.getData();
            dataSourceList.clear();
            List<ChannelItemBean> channelItemBeanList = data.data.getChannelList();
            dataSourceList.addAll(channelItemBeanList);
        }
    }

    public abstract class BaseCategoryViewHolder extends BaseViewHolder<AdapterItem<CategoryManagerItemBean>> {
        @BindView(R.id.tv_category_title)
        TextView tvCategoryTitle;
        @BindView(R.id.tv_category_manager_summary)
        TextView tvSummary;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.rv_channel_manager)
        RecyclerView rvCategoryManagerRecycler;

        public BaseCategoryViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
            //设置管理器
            rvCategoryManagerRecycler.setLayoutManager(new GridLayoutManager(ChannelManagerAdapter.this.mContext, 5, OrientationHelper.VERTICAL, false));
        }

        @Override
        public void bindData(AdapterItem<CategoryManagerItemBean> data, int position) {

        }
    }


}

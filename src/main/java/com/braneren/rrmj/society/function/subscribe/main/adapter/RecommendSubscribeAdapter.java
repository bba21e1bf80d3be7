/*
 * Shows the subscribe recommendation screen as a list of section rows, each holding its own nested
 * RecyclerView. The constructor registers three delegates; each delegate claims rows whose
 * AdapterItem type equals its constant and supplies the layout and holder for them. Each holder
 * binds its views, builds one inner adapter wired to the outer adapter's inner click listener, and
 * on every bindData replaces that inner adapter's data with the row's list. Hot rows lay out as a
 * three-column grid, and recent-update and all rows as vertical lists with gray dividers.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.ItemViewModel;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpVideoListBean;

import java.util.List;

public class RecommendSubscribeAdapter extends MultipleRecyclerViewAdapter<AdapterItem> {

    // 关注（热门关注）
    public static final int TYPE_HOT_UP = 0x01;
    // 关注（最近有更新的）
    public static final int TYPE_RECENT_UPDATE = 0x02;
    // 关注（全部）
    public static final int TYPE_ALL_UP = 0x03;

    /**
     * Registers the three section delegates; a row whose type is not 1, 2 or 3 is matched by none
     * of them.
     */
    public RecommendSubscribeAdapter(Context context) {
        super(context);
        addViewModel(new HotUpItemDelegate());
        addViewModel(new RecentUpdateItemDelegate());
        addViewModel(new AllUpItemDelegate());
    }

    private final class HotUpItemDelegate extends ItemViewModel {

        @Override
        public final boolean matches(Object o) {
            // The cast is unchecked, so every row object passed to matches must be an AdapterItem.
            // A row of type TYPE_HOT_UP must also carry a List of SubscribeUpVideoListBean for
            // bindData.
            AdapterItem item = (AdapterItem) o;
            return item.type == TYPE_HOT_UP;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_recommend_subscribe_hot_up;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View root) {
            return new HotUpViewHolder(context, root);
        }
    }


    /**
     * There is one holder per hot section row; its inner adapter is created once and reused
     * whenever the holder is rebound.
     */
    public class HotUpViewHolder extends BaseViewHolder<AdapterItem<List<SubscribeUpVideoListBean>>> {

        @BindView(R.id.rv_hot_up)
        RecyclerView rv_hot_up;
        private HotUpItemAdapter mHotUpItemAdapter;

        public HotUpViewHolder(Context context, View root) {
            super(context, root);
            // Must run before initView, which dereferences rv_hot_up; reversing the two calls
            // would leave the field null when it is used.
            ButterKnife.bind(this, root);
            initView();
        }

        private void initView() {
            mHotUpItemAdapter = new HotUpItemAdapter(RecommendSubscribeAdapter.this.mContext);
            // Reads the outer listener field at construction, so the inner adapter keeps whatever
            // listener object that field held at that moment.
            mHotUpItemAdapter.setOnViewClickListener(RecommendSubscribeAdapter.this.mInnerAdapterViewClickListener);
            // Three columns, so a list of 7 beans lays out as rows of 3, 3 and 1.
            rv_hot_up.setLayoutManager(new GridLayoutManager(RecommendSubscribeAdapter.this.mContext, 3));
            rv_hot_up.setAdapter(mHotUpItemAdapter);
        }

        @Override
        public void bindData(AdapterItem<List<SubscribeUpVideoListBean>> itemData, int dataPosition) {
            List<SubscribeUpVideoListBean> hotUpBeans = itemData.data;
            // Replaces the whole inner list on each bind, so a recycled holder shows only the
            // current row's entries.
            mHotUpItemAdapter.setData(hotUpBeans);
        }
    }

    private final class RecentUpdateItemDelegate extends ItemViewModel {

        @Override
        public final boolean matches(Object o) {
            // Same unchecked cast as in the hot delegate; rows of type TYPE_RECENT_UPDATE must
            // carry a List of SubscribeUpVideoListBean.
            AdapterItem item = (AdapterItem) o;
            return item.type == TYPE_RECENT_UPDATE;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_recommend_subscribe_recent_update;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View root) {
            return new RecentUpdateViewHolder(context, root);
        }
    }


    public class RecentUpdateViewHolder extends BaseViewHolder<AdapterItem<List<SubscribeUpVideoListBean>>> {

        @BindView(R.id.rv_recent_update)
        RecyclerView rv_recent_update;
        private RecentUpdateItemAdapter mRecentUpdateItemAdapter;

        public RecentUpdateViewHolder(Context context, View root) {
            super(context, root);
            // Binding the views before initView is required here too, because initView configures
            // rv_recent_update.
            ButterKnife.bind(this, root);
            initView();
        }

        private void initView() {
            mRecentUpdateItemAdapter = new RecentUpdateItemAdapter(RecommendSubscribeAdapter.this.mContext);
            mRecentUpdateItemAdapter.setOnViewClickListener(RecommendSubscribeAdapter.this.mInnerAdapterViewClickListener);
            rv_recent_update.setLayoutManager(new LinearLayoutManager(RecommendSubscribeAdapter.this.mContext, LinearLayoutManager.VERTICAL, false));
            // The decoration is added once per holder rather than in bindData, because adding it
            // on every bind would stack repeated dividers.
            rv_recent_update.addItemDecoration(new RecyclerViewDivider(RecommendSubscribeAdapter.this.mContext, 0, R.drawable.shape_divide_gray));
            rv_recent_update.setAdapter(mRecentUpdateItemAdapter);
        }

        @Override
        public void bindData(AdapterItem<List<SubscribeUpVideoListBean>> itemData, int dataPosition) {
            List<SubscribeUpVideoListBean> recentUpdateBeans = itemData.data;
            // Each bind swaps in the new row's list, so the inner list always mirrors the current
            // AdapterItem.
            mRecentUpdateItemAdapter.setData(recentUpdateBeans);
        }
    }

    private final class AllUpItemDelegate extends ItemViewModel {

        @Override
        public final boolean matches(Object o) {
            // Rows of type TYPE_ALL_UP carry SubscribeUpItemBean lists, unlike the other two
            // sections.
            AdapterItem item = (AdapterItem) o;
            return item.type == TYPE_ALL_UP;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_recommend_subscribe_all_up;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View root) {
            return new AllUpViewHolder(context, root);
        }
    }


    /**
     * Its generic data type differs from the other holders, so AllUpItemAdapter receives
     * SubscribeUpItemBean entries.
     */
    public class AllUpViewHolder extends BaseViewHolder<AdapterItem<List<SubscribeUpItemBean>>> {

        @BindView(R.id.rv_all_up)
        RecyclerView rv_all_Up;
        private AllUpItemAdapter mAllUpItemAdapter;

        public AllUpViewHolder(Context context, View root) {
            super(context, root);
            ButterKnife.bind(this, root);
            initView();
        }

        private void initView() {
            mAllUpItemAdapter = new AllUpItemAdapter(RecommendSubscribeAdapter.this.mContext);
            mAllUpItemAdapter.setOnViewClickListener(RecommendSubscribeAdapter.this.mInnerAdapterViewClickListener);
            rv_all_Up.setLayoutManager(new LinearLayoutManager(RecommendSubscribeAdapter.this.mContext, LinearLayoutManager.VERTICAL, false));
            RecyclerViewDivider divider = new RecyclerViewDivider(RecommendSubscribeAdapter.this.mContext, 0, R.drawable.shape_divide_gray);
            // This is the only difference from the recent-update list: a divider is also drawn
            // below the last entry.
            divider.setShowBottomDivider(true);
            rv_all_Up.addItemDecoration(divider);
            rv_all_Up.setAdapter(mAllUpItemAdapter);
        }

        @Override
        public void bindData(AdapterItem<List<SubscribeUpItemBean>> itemData, int dataPosition) {
            List<SubscribeUpItemBean> allUpBeans = itemData.data;
            // Replaces the inner adapter's data with the row's list on every bind, as the other
            // two holders do.
            mAllUpItemAdapter.setData(allUpBeans);
        }
    }

}

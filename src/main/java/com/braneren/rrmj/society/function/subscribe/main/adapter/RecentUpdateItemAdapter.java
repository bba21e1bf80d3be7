/*
 * Shows one card per SubscribeUpVideoListBean, with avatar, name, intro, role icon and subscribe
 * button above a horizontal strip of the bean's videos. Each holder owns one
 * RecommendSubscribeItemAdapter created in its constructor; bindData tells it the parent row's
 * position and bean, then hands it the bean's video list. Clicks inside the strip go up through
 * this adapter's mInnerAdapterViewClickListener, and the subscribe button is registered here with
 * the row's position and bean.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpVideoListBean;

/**
 * “我的订阅”页面，最近更新RecyclerView的Item Adapter
 *
 */
public class RecentUpdateItemAdapter extends CommonRecyclerViewAdapter<SubscribeUpVideoListBean> {

    @Override
    public int getLayoutId() {
        // Shares item_my_subscribe_recommend with MySubscribeAdapter's recommend card, so the view
        // ids bound below must stay in step with that layout.
        return R.layout.item_my_subscribe_recommend;
    }

    public RecentUpdateItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View itemView) {
        return new ItemViewHolder(context, itemView);
    }

    public class ItemViewHolder extends BaseViewHolder<SubscribeUpVideoListBean> {

        @BindView(R.id.sdv_head_recommend)
        SimpleDraweeView sdv_head_recommend;
        @BindView(R.id.tv_author_recommend)
        TextView tv_author_recommend;
        @BindView(R.id.tv_des_recommend)
        TextView tv_des_recommend;
        @BindView(R.id.iv_subscribe_recommend)
        ImageView iv_subscribe_recommend;
        @BindView(R.id.iv_v)
        ImageView iv_v;
        @BindView(R.id.rv_recommend)
        RecyclerView rv_recommend;

        private RecommendSubscribeItemAdapter mRecommendSubscribeItemAdapter;

        public ItemViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
            mRecommendSubscribeItemAdapter = new RecommendSubscribeItemAdapter(RecentUpdateItemAdapter.this.mContext);
            mRecommendSubscribeItemAdapter.setOnViewClickListener(RecentUpdateItemAdapter.this.mInnerAdapterViewClickListener);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecentUpdateItemAdapter.this.mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_recommend.setLayoutManager(linearLayoutManager);
            // The divider is added once here; adding it in bindData would stack another decoration
            // on every rebind.
            rv_recommend.addItemDecoration(new RecyclerViewDivider(RecentUpdateItemAdapter.this.mContext, 1, 8, -1));
            rv_recommend.setAdapter(mRecommendSubscribeItemAdapter);
        }

        @Override
        public void bindData(SubscribeUpVideoListBean bean, int position) {
            tv_author_recommend.setText(bean.getName());
            tv_des_recommend.setText(bean.getIntro());
            // Set from the bean's own flag on every bind, so a recycled row shows the subscribe
            // state of its current bean.
            iv_subscribe_recommend.setSelected(bean.getIsSubscribed());
            ImageLoadUtils2.showPictureWithAvatar(RecentUpdateItemAdapter.this.mContext, bean.getHeadImg(), sdv_head_recommend, 38, 38);
            Tools.userAddV(iv_v,bean.getRoleInfo());
            // Parent position and bean are handed over before setData, so they are already current
            // when the inner adapter receives the new video list.
            mRecommendSubscribeItemAdapter.setParentPosition(position);
            mRecommendSubscribeItemAdapter.setParentItem(bean);
            mRecommendSubscribeItemAdapter.setData(bean.getVideoList());
            // Registered last with the row position and bean, so a tap on the subscribe icon
            // reports the row it now shows.
            RecentUpdateItemAdapter.this.setClickListener(iv_subscribe_recommend,this,position,bean);
        }
    }
}

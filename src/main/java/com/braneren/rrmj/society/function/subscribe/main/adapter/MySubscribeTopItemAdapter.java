/*
 * Feeds the horizontal strip at the top of the My Subscribe list: CommonRecyclerViewAdapter
 * inflates one layout per SubscribeUpItemBean, and ItemViewHolder draws the avatar, the role icon
 * and an update dot. MySubscribeAdapter.TopViewHolder creates one instance per holder, routes its
 * clicks to the outer adapter, and replaces its items through setData on each bind.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;

/**
 * “我的订阅”页面，顶部RecyclerView的Item Adapter
 *
 */
public class MySubscribeTopItemAdapter extends CommonRecyclerViewAdapter<SubscribeUpItemBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_my_subscribe_top_item;
    }

    public MySubscribeTopItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View itemView) {
        // Every item uses the same layout, so one holder class serves all positions.
        return new ItemViewHolder(context, itemView);
    }

    /**
     * Holds one strip item; its fields stay package-private so its binder class can assign them.
     */
    public class ItemViewHolder extends BaseViewHolder<SubscribeUpItemBean> {

        @BindView(R.id.sdv_head_top_item)
        SimpleDraweeView sdv_head_top_item;
        @BindView(R.id.iv_point_top_item)
        ImageView iv_point_top_item;
        @BindView(R.id.iv_v)
        ImageView iv_v;

        public ItemViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(SubscribeUpItemBean bean, int position) {
            // The update dot is shown when there are updates and hidden at zero or below,
            // so a recycled row never keeps the value from an earlier bind.
            int lastUpdateCount = bean.getLastUpdateCount();
            if (lastUpdateCount >0){
                iv_point_top_item.setVisibility(View.VISIBLE);
            } else {
                iv_point_top_item.setVisibility(View.GONE);
            }
            // Runs on every bind with the current bean's role info for the iv_v icon.
            Tools.userAddV(iv_v,bean.getRoleInfo());
            // This holder registers no click listener of its own.
            ImageLoadUtils2.showPictureWithAvatar(MySubscribeTopItemAdapter.this.mContext, bean.getHeadImg(), sdv_head_top_item, 32, 32);
        }
    }
}

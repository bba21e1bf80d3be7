/*
 * Recycler adapter for the full list of subscribable items. It inflates the all-up item layout,
 * and each ItemViewHolder, once ButterKnife fills its views, shows name, intro, avatar,
 * verification badge and subscribe state, and routes taps on the subscribe icon with the item and
 * position through setClickListener.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;

public class AllUpItemAdapter extends CommonRecyclerViewAdapter<SubscribeUpItemBean> {

    public AllUpItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_subscribe_all_up_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View convertView) {
        // Every row gets an ItemViewHolder over the inflated view.
        return new ItemViewHolder(context, convertView);
    }

    /**
     * Inner, not static, so each holder belongs to an adapter instance.
     */
    public class ItemViewHolder extends BaseViewHolder<SubscribeUpItemBean> {

        @BindView(R.id.sdv_head_all)
        SimpleDraweeView sdv_head_all;
        @BindView(R.id.tv_author_all)
        TextView tv_author_all;
        @BindView(R.id.tv_des_all)
        TextView tv_des_all;
        @BindView(R.id.iv_subscribe_all)
        ImageView iv_subscribe_all;
        @BindView(R.id.iv_v)
        ImageView iv_v;


        public ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Fills the @BindView fields through the matching binder; bindData needs this done
            // first.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(SubscribeUpItemBean bean, int position) {
            tv_author_all.setText(bean.getName());
            tv_des_all.setText(bean.getIntro());
            // The icon's selected state mirrors whether the item is subscribed.
            iv_subscribe_all.setSelected(bean.getIsSubscribed());
            // The avatar is loaded at 38 by 38.
            ImageLoadUtils2.showPictureWithAvatar(mContext, bean.getHeadImg(), sdv_head_all, 38, 38);
            Tools.userAddV(iv_v, bean.getRoleInfo());
            // Passing position and bean lets the click handler know which item's subscribe icon
            // was tapped.
            setClickListener(iv_subscribe_all, this, position, bean);
        }
    }

}

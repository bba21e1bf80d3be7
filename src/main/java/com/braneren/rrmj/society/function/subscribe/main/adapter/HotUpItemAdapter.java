/*
 * Recycler adapter for hot items: rows use the hot-up item layout, and each HotUpItemViewHolder
 * shows head image, name, verification badge and subscribe state, and forwards taps on the
 * subscribe icon along with the position and item.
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
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpVideoListBean;

public class HotUpItemAdapter extends CommonRecyclerViewAdapter<SubscribeUpVideoListBean> {

    public HotUpItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_subscribe_hot_up_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View convertView) {
        return new HotUpItemViewHolder(context, convertView);
    }

    public class HotUpItemViewHolder extends BaseViewHolder<SubscribeUpVideoListBean> {

        @BindView(R.id.sdv_head_hot_up)
        SimpleDraweeView sdv_head_hot_up;
        @BindView(R.id.tv_name_hot_up)
        TextView tv_name_hot_up;
        @BindView(R.id.iv_subscribe_hot_up)
        ImageView iv_subscribe_hot_up;
        @BindView(R.id.iv_v)
        ImageView iv_v;

        public HotUpItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Sets the @BindView fields before any bindData call uses them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(SubscribeUpVideoListBean bean, int position) {
            // Unlike the all-up list, the head image is loaded with a horizontal placeholder, at
            // 38 by 38.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mContext, bean.getHeadImg(), sdv_head_hot_up, 38, 38);
            tv_name_hot_up.setText(bean.getName());
            // A selected icon means the item is subscribed.
            iv_subscribe_hot_up.setSelected(bean.getIsSubscribed());
            Tools.userAddV(iv_v, bean.getRoleInfo());
            // The bean and position travel with the click so the handler can act on the right
            // item.
            setClickListener(iv_subscribe_hot_up, this, position, bean);
        }
    }

}

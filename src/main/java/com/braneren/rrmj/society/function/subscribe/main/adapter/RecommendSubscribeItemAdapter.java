/*
 * Displays a flat list of SubscribeVideoItemBean entries with a single layout, each row showing a
 * cover image, an optional duration and a title. CommonRecyclerViewAdapter calls getLayoutId and
 * getViewHolder to build rows, and each ItemViewHolder fills its views from one bean in bindData.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeVideoItemBean;

public class RecommendSubscribeItemAdapter extends CommonRecyclerViewAdapter<SubscribeVideoItemBean> {

    public RecommendSubscribeItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_subscribe_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View root) {
        return new ItemViewHolder(context, root);
    }

    public class ItemViewHolder extends BaseViewHolder<SubscribeVideoItemBean> {
        @BindView(R.id.sdv_video_recommend_item)
        SimpleDraweeView sdv_video_recommend_item;
        @BindView(R.id.tv_duration_recommend_item)
        TextView tv_duration_recommend_item;
        @BindView(R.id.tv_title_recommend_item)
        TextView tv_title_recommend_item;

        public ItemViewHolder(Context context, View root) {
            super(context, root);
            // Links the holder to this adapter before its views are bound.
            setAdapter(RecommendSubscribeItemAdapter.this);
            ButterKnife.bind(this, root);
        }

        @Override
        public void bindData(SubscribeVideoItemBean bean, int dataPosition) {
            // Loads the bean's cover into the drawee with a horizontal placeholder, passing 192
            // and 108 as its sizing values.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(RecommendSubscribeItemAdapter.this.mContext, bean.getCover(), sdv_video_recommend_item, 192, 108);
            //如果时长为空就直接隐藏
            if (StringUtils.isEmpty(bean.getDuration())) {
                tv_duration_recommend_item.setVisibility(View.GONE);
            }
            // Visibility is set on both branches because holders are recycled: a holder that hid
            // an empty duration must show the view again for a later bean whose duration is, for
            // example, "03:12".
            if (StringUtils.isEmpty(bean.getDuration())) {
                tv_duration_recommend_item.setVisibility(View.GONE);
            } else {
                tv_duration_recommend_item.setVisibility(View.VISIBLE);
            }
            // The text is set even when the view is hidden, so it is already current whenever the
            // view is shown again.
            tv_duration_recommend_item.setText(bean.getDuration());
            tv_title_recommend_item.setText(bean.getTitle());
        }
    }

}

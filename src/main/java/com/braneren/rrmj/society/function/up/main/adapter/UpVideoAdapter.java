/*
 * Shows one video per list row. The base adapter takes the row layout from getLayoutId and builds
 * holders through getViewHolder. bindData then fills the cover, the optional duration badge, the
 * title and a formatted play count from an UpVideoItemBean, using the enclosing adapter's mContext
 * for strings and images.
 */
package com.braneren.rrmj.society.function.up.main.adapter;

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
import com.braneren.rrmj.society.function.up.main.bean.UpVideoItemBean;

public class UpVideoAdapter extends CommonRecyclerViewAdapter<UpVideoItemBean> {

    public UpVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_album_video;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ItemViewHolder(context, view);
    }

    /**
     * An inner class, so it reaches the adapter's mContext; it is only created through an adapter
     * instance in getViewHolder.
     */
    public class ItemViewHolder extends BaseViewHolder<UpVideoItemBean> {

        @BindView(R.id.sdv_video) SimpleDraweeView sdv_video;
        @BindView(R.id.tv_duration) TextView tv_duration;
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.tv_play_count) TextView tv_play_count;

        public ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Populates the @BindView fields through ItemViewHolder$$ViewBinder; before this they
            // are null.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(UpVideoItemBean upVideoItemBean, int position) {
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(UpVideoAdapter.this.mContext, upVideoItemBean.getCover(), sdv_video, 164, 92);
            // Hides the duration when StringUtils.isStringNull reports it empty. Both branches are
            // needed because a holder bound again keeps whatever visibility the previous bindData
            // set; without the VISIBLE branch, a row following one with no duration would stay
            // hidden.
            if (StringUtils.isStringNull(upVideoItemBean.getDuration())){
                tv_duration.setVisibility(View.GONE);
            } else {
                tv_duration.setVisibility(View.VISIBLE);
            }
            // Set in both cases, so a hidden view never keeps the previous row's text.
            tv_duration.setText(upVideoItemBean.getDuration());
            tv_title.setText(upVideoItemBean.getTitle());
            // The view count first goes through StringUtils.changeMonthUnit, and that result
            // becomes the argument of the play_count format string.
            tv_play_count.setText(UpVideoAdapter.this.mContext.getString(R.string.play_count, StringUtils.changeMonthUnit(upVideoItemBean.getViewCount())));
        }
    }
}

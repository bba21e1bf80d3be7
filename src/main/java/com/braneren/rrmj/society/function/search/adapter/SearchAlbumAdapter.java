/*
 * Supplies the rows for album search results. The shared base adapter gets the row layout from
 * getLayoutId and a holder from getViewHolder. Each holder then fills its cover image, title,
 * update time and video count from one SubjectParcel in bindData.
 */
package com.braneren.rrmj.society.function.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

/**
 * 功能描述 : 搜索专辑适配器
 */

public class SearchAlbumAdapter extends CommonRecyclerViewAdapter<SubjectParcel> {

    public SearchAlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_up_album;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View itemView) {
        return new ItemViewHolder(context, itemView);
    }

    /**
     * Non-static so bindData can reach the outer adapter's mContext for image loading and string
     * formatting.
     */
    public class ItemViewHolder extends BaseViewHolder<SubjectParcel> {

        @BindView(R.id.sdv_video)
        SimpleDraweeView iv_video;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_update_time)
        TextView tv_update_time;

        @BindView(R.id.tv_video_count)
        TextView tv_video_count;

        public ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Fills the @BindView fields from the row view; bindData relies on all four being set.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(SubjectParcel subjectParcel, int position) {
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(SearchAlbumAdapter.this.mContext, subjectParcel.getCover(), iv_video,
                    164, 92);
            tv_title.setText(subjectParcel.getTitle());
            // The update time and video count are placed into formatted string resources rather
            // than shown raw, so the surrounding wording comes from the resources.
            tv_update_time.setText(SearchAlbumAdapter.this.mContext.getString(R.string.album_update_time,subjectParcel.getUpdateTime()));
            tv_video_count.setText(SearchAlbumAdapter.this.mContext.getString(R.string.album_video_count,subjectParcel.getVideoCount()));
        }
    }
}

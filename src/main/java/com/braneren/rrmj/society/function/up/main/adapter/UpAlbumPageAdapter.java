/*
 * Shows one album per list row. The base adapter gets the row layout from getLayoutId and a holder
 * from getViewHolder. Each holder's bindData then fills the cover, title, update time and video
 * count from an UpAlbumItemBean, reading strings and images through the enclosing adapter's
 * mContext.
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
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumItemBean;

public class UpAlbumPageAdapter extends CommonRecyclerViewAdapter<UpAlbumItemBean> {

    public UpAlbumPageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_up_album;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ItemViewHolder(context, view);
    }

    /**
     * An inner, not static, class, so it can reach the adapter's mContext; it can only be created
     * through an adapter instance, as getViewHolder does.
     */
    public class ItemViewHolder extends BaseViewHolder<UpAlbumItemBean> {

        @BindView(R.id.sdv_video) SimpleDraweeView sdv_video;
        @BindView(R.id.tv_video_count) TextView tv_video_count;
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.tv_update_time) TextView tv_update_time;

        public ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Fills the @BindView fields through ItemViewHolder$$ViewBinder; until this runs they
            // are null and bindData would fail.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(UpAlbumItemBean upAlbumItemBean, int position) {
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(UpAlbumPageAdapter.this.mContext, upAlbumItemBean.getCover(), sdv_video, 164, 92);
            tv_title.setText(upAlbumItemBean.getTitle());
            // The update time is inserted unchanged as the argument of the album_update_time
            // format string.
            tv_update_time.setText(UpAlbumPageAdapter.this.mContext.getString(R.string.album_update_time, upAlbumItemBean.getUpdateTime()));
            // The count is boxed as an Integer for getString's format arguments, so a count of 12
            // becomes the single argument of album_video_count.
            tv_video_count.setText(UpAlbumPageAdapter.this.mContext.getString(R.string.album_video_count, Integer.valueOf(upAlbumItemBean.getVideoCount())));
        }
    }
}

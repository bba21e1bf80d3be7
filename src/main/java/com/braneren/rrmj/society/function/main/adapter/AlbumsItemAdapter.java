/*
 * Turns RecommendVideoBean items into album video rows. Each row holder binds its views through
 * ButterKnife and fills the cover, duration, title, uploader name and play count from one bean.
 * The adapter also keeps a separate realData list, and showMore copies it into the displayed data.
 * Taps on the row, the cover and the menu button all go through the adapter's shared click
 * listener, together with the row position and bean.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.main.bean.RecommendVideoBean;

import java.util.List;

public class AlbumsItemAdapter extends CommonRecyclerViewAdapter<RecommendVideoBean> {

    /**
     * Kept apart from getData(); it reaches the displayed list only when showMore runs.
     */
    private List<RecommendVideoBean> realData;

    public AlbumsItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_category_detail_albums_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new AlbumVideoViewHolder(context, view);
    }

    public void setRealData(List<RecommendVideoBean> realData) {
        this.realData = realData;
    }

    public List<RecommendVideoBean> getRealData() {
        return realData;
    }

    /**
     * Does nothing when realData is null or empty, so the displayed list stays as it is. Otherwise
     * it clears the displayed list in place and adds every item of realData.
     */
    public void showMore() {
        if (realData != null && realData.size() > 0) {
            List<RecommendVideoBean> dataSource = getData();
            dataSource.clear();
            dataSource.addAll(realData);
        }
    }

    public class AlbumVideoViewHolder extends BaseViewHolder<RecommendVideoBean> {

        @BindView(R.id.main_category_detail_albums_item)
        RelativeLayout detailAlbumsItem;
        @BindView(R.id.sdv_album_image)
        SimpleDraweeView albumImage;
        @BindView(R.id.tv_albums_title)
        TextView albumsTitle;
        @BindView(R.id.tv_upper_name)
        TextView upperName;
        @BindView(R.id.tv_play_count)
        TextView playCount;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.rl_cover)
        RelativeLayout rlCover;
        @BindView(R.id.img_btn_video_list_menu)
        ImageView ivBtnMenu;

        public AlbumVideoViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);

        }

        @Override
        public void bindData(RecommendVideoBean recommendVideoBean, int position) {

            // The cover image is loaded with a horizontal placeholder at a size of 120 by 67.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(AlbumsItemAdapter.this.mContext, recommendVideoBean.getCover(), albumImage,120,67);
            // Duration is shown only when it is non-empty and is neither "-1" nor "00:00". For
            // example, "03:15" is shown, while "00:00" sets the label to GONE so it takes no
            // space.
            if (!TextUtils.isEmpty(recommendVideoBean.getDuration()) && !recommendVideoBean.getDuration().equals("-1") && !recommendVideoBean.getDuration().equals("00:00")) {
                time.setVisibility(View.VISIBLE);
                time.setText(recommendVideoBean.getDuration());
            } else {
                time.setVisibility(View.GONE);
            }
            albumsTitle.setText(recommendVideoBean.getTitle());
            // An empty nickname falls back to the default uploader string.
            if (TextUtils.isEmpty(recommendVideoBean.getNickName())) {
                upperName.setText(AlbumsItemAdapter.this.mContext.getString(R.string.favorite_video_uper_default));
            } else {
                upperName.setText(recommendVideoBean.getNickName());
            }
            // An empty count shows the play_count string with "0". Otherwise the count is parsed
            // with Double.valueOf, so non-numeric text throws NumberFormatException, and a fixed
            // escaped suffix is appended to the formatted number.
            if (TextUtils.isEmpty(recommendVideoBean.getViewCount())) {
                playCount.setText(AlbumsItemAdapter.this.mContext.getString(R.string.play_count, "0"));
            } else {
                playCount.setText(FileSizeUtils.formatNumber(Double.valueOf(recommendVideoBean.getViewCount()))
                        + "\u6b21\u64ad\u653e");
            }
            // All three targets report the same holder, position and bean, so the click listener
            // tells them apart only by the view.
            AlbumsItemAdapter.this.setClickListener(detailAlbumsItem, this, position, recommendVideoBean);
            // The menu button carries the adapter as its tag, so a handler holding only the view
            // can reach this adapter.
            ivBtnMenu.setTag(AlbumsItemAdapter.this);
            AlbumsItemAdapter.this.setClickListener(ivBtnMenu, this, position, recommendVideoBean);

            AlbumsItemAdapter.this.setClickListener(rlCover, this, position, recommendVideoBean);

        }
    }
}

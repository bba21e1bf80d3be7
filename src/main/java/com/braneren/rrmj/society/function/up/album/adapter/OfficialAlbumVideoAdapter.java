/*
 * Feeds OfficialAlbumVideoItemBean rows to a CommonRecyclerViewAdapter. Each row uses the
 * item_album_video layout and an ItemViewHolder. The holder binds its four views with ButterKnife
 * when it is built, and bindData fills them with the cover, the duration, the title and a
 * formatted play count.
 */
package com.braneren.rrmj.society.function.up.album.adapter;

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
import com.braneren.rrmj.society.function.up.album.bean.OfficialAlbumVideoItemBean;

/** 官方合集Video适配器 */
public class OfficialAlbumVideoAdapter extends CommonRecyclerViewAdapter<OfficialAlbumVideoItemBean> {
    
    public OfficialAlbumVideoAdapter(Context context) {
        super(context);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.item_album_video;
    }
    
    @Override
    public BaseViewHolder getViewHolder(Context context, View root) {
        // The holder binds its four ids as required views, so root must come from a layout that
        // contains all of them, such as item_album_video.
        return new ItemViewHolder(context, root);
    }
    
    /**
     * The class is inner and non-static, so bindData can read the enclosing adapter's mContext.
     */
    public class ItemViewHolder extends BaseViewHolder<OfficialAlbumVideoItemBean> {
        @BindView(R.id.sdv_video)
        SimpleDraweeView sdv_video;
        @BindView(R.id.tv_duration)
        TextView tv_duration;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_play_count)
        TextView tv_play_count;
        
        public ItemViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }
        
        @Override
        public void bindData(OfficialAlbumVideoItemBean bean, int position) {
            /** 加载视频截图 */
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(OfficialAlbumVideoAdapter.this.mContext, bean.getCover(), sdv_video, 164, 92);
            /** 视频时长 */
            if (StringUtils.isEmpty(bean.getDuration())){
                // Rows with no duration text hide the duration view. The VISIBLE branch matters
                // when a holder is bound again for another item, since a view hidden earlier would
                // otherwise stay hidden.
                tv_duration.setVisibility(View.GONE);
            } else {
                tv_duration.setVisibility(View.VISIBLE);
            }
            // The text is set in both cases, so an empty duration also clears text left from a
            // previous bind.
            tv_duration.setText(bean.getDuration());
            /** 视频标题 */
            tv_title.setText(bean.getTitle());
            /** 播放次数 */
            tv_play_count.setText(OfficialAlbumVideoAdapter.this.mContext.getString(R.string.play_count, StringUtils.formatCount(bean.getPlayCount())));
        }
    }
}

/*
 * Lists UpAlbumVideoItemBean videos through CommonRecyclerViewAdapter, using the same
 * item_album_video layout as OfficialAlbumVideoAdapter. Each ItemViewHolder binds its views with
 * ButterKnife at construction. In bindData it shows the horizontal cover, the duration string, the
 * title and the formatted view count.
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
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumVideoItemBean;

/** UpAlbum页面的视频列表适配器 */

public class UpAlbumVideoAdapter extends CommonRecyclerViewAdapter<UpAlbumVideoItemBean> {
    
    public UpAlbumVideoAdapter(Context context) {
        super(context);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.item_album_video;
    }
    
    @Override
    public BaseViewHolder getViewHolder(Context context, View root) {
        // root has to contain sdv_video, tv_duration, tv_title and tv_play_count, because the
        // holder's constructor binds them as required views.
        return new ItemViewHolder(context, root);
    }
    
    /**
     * The class is non-static so bindData can use the outer adapter's mContext for image loading
     * and string formatting.
     */
    public class ItemViewHolder extends BaseViewHolder<UpAlbumVideoItemBean> {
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
        public void bindData(UpAlbumVideoItemBean bean, int position) {
            /** 加载视频截图 */
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(UpAlbumVideoAdapter.this.mContext, bean.getHorizontalCoverUrl(), sdv_video, 164, 92);
            /** 视频时长 */
            if (StringUtils.isEmpty(bean.getVideoDurationStr())){
                // An empty duration string hides the label. The explicit VISIBLE in the other
                // branch restores it if this holder was hidden while showing an earlier item.
                tv_duration.setVisibility(View.GONE);
            } else {
                tv_duration.setVisibility(View.VISIBLE);
            }
            // This runs in both branches, so text from an earlier item is replaced even when the
            // label is hidden.
            tv_duration.setText(bean.getVideoDurationStr());
            
            /** 视频标题 */
            tv_title.setText(bean.getTitle());
            /** 播放次数 */
            tv_play_count.setText(UpAlbumVideoAdapter.this.mContext.getString(R.string.play_count, StringUtils.formatCount(bean.getViewCount())));
        }
    }
}

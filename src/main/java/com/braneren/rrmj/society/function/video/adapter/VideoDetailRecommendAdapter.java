/*
 * Shows at most three recommended items and picks, for each item, between an ad row drawn by
 * NewsAdHolder and a normal row drawn by VideoDetailRecommendRender, based on the item's
 * isGoogleAD flag. type is fixed at construction and videoID can be set later; both are only
 * stored here and exposed through accessors. Items are cast to RecommentViewParcel when the view
 * type is chosen, so the list must hold that type.
 */
package com.braneren.rrmj.society.function.video.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.comment.NewsAdHolder;
import com.braneren.rrmj.society.function.video.comment.VideoDetailRecommendRender;

import java.util.List;

/**
 * 推荐视频Adapter
 */
public class VideoDetailRecommendAdapter<E> extends BaseRecyclerViewAdapter {
    /**
     * TYPE_INFO and TYPE_TOP are the values getItemViewType returns and
     * getAdapterTypeRenderExcludeExtraView compares against.
     */
    private static final int TYPE_INFO = 1;
    private static final int TYPE_TOP = 3;
    private String TAG = VideoDetailRecommendAdapter.class.getSimpleName();
    /**
     * The default is always overwritten by the constructor's item argument.
     */
    private  int type=1024 ;
    private long videoID = 0;

    /**
     * 构造方法
     */
    public VideoDetailRecommendAdapter(Context context, List<E> listData, FooterView footerView, RecyclerLayoutManager layoutManager, int item) {
        super(context, listData, null, footerView, layoutManager);
        this.type = item;
    }

    public int getType() {
        return type;
    }

    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }

    public long getVideoID() {
        return videoID;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Only the first three items are shown, so a list of five gives 3 rows and a list of two
        // gives 2.
        return getData().size() <= 3 ? getData().size() : 3;
    }

    @Override
    public int getItemViewType(int position) {


        // The type comes from the item at this position: isGoogleAD true gives TYPE_TOP, anything
        // else gives TYPE_INFO. An element that is not a RecommentViewParcel throws
        // ClassCastException here.
        return  ((RecommentViewParcel)getData().get(position)).isGoogleAD() ? TYPE_TOP : TYPE_INFO;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return 0;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // TYPE_TOP selects the ad render; any other value, including TYPE_INFO, selects the
        // recommendation render.
        return viewType==TYPE_TOP? new NewsAdHolder(context,parent,VideoDetailRecommendAdapter.this):new VideoDetailRecommendRender(context, parent, this);
    }
}

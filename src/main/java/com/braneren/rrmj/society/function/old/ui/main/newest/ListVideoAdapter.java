/*
 * Shows a list of MainNewestItemParcel items in a RecyclerView where every data row uses one view
 * type, drawn by MainNewestVideoRender. Building a render also stores it in the videoRender field.
 * stopPlay and destroy later read that field to stop the holder kept in the static
 * MainNewestVideoRender.lastHolder and to cancel the render's playUrlTask.
 * updateCollectVideoParcelStatus rewrites each item's favorite flag from a list of collected
 * videos and then redraws the whole list. The footer and layout manager given to the constructor
 * go straight to the base adapter.
 */
package com.braneren.rrmj.society.function.old.ui.main.newest;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.db.CollectVideoParcel;
import com.braneren.rrmj.society.common.statistics.PendingRequestTracker;
import com.braneren.rrmj.society.common.statistics.StatsUploader;
import com.braneren.rrmj.society.common.ui.widget.old.view.IJKTextureVideoView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 首页视频列表适配器
 */
public class ListVideoAdapter extends BaseRecyclerViewAdapter<MainNewestItemParcel> {
    private static String TAG = "ListVideoAdapter";
    /**
     * The only view type this adapter reports; getAdapterTypeRenderExcludeExtraView returns null
     * for any other value.
     */
    private final int TYPE_video = 1;
    private BaseActivity mActivity;
    private PendingRequestTracker recommentStatsHelper;

    public ListVideoAdapter(Context context, List<MainNewestItemParcel> data, FooterView footer, RecyclerLayoutManager layoutManager, BaseActivity activity) {
        // The third base-adapter argument is null; the same activity is later passed to each
        // render both as its context and as a separate argument.
        super(context, data, null, footer, layoutManager);
        StatsUploader.getInstance();
        recommentStatsHelper = StatsUploader.createTracker();
        mActivity = activity;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts data rows only, so an empty list gives no video rows.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Every data position maps to TYPE_video, so all rows share one render type regardless of
        // content.
        return TYPE_video;
    }

    @Override
    public void onBindViewHolder(ABRecyclerViewTypeExtraHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        try {
            MainNewestItemParcel recommentItemParcel = getData().get(position);
            int dateSize = getData().size();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_video:
                // Each call replaces videoRender, so the field holds the most recently created
                // render, and stopPlay and destroy act through that one.
                videoRender = new MainNewestVideoRender(mActivity, parent, this, mActivity);
                return videoRender;
            default:
                break;
        }
        return null;
    }

    private MainNewestVideoRender videoRender;

    public void setVideoRender(MainNewestVideoRender videoRender) {
        this.videoRender = videoRender;
    }

    public MainNewestVideoRender getVideoRender() {
        return videoRender;
    }

    /**
     * Does nothing until a render exists. Otherwise it stops the texture view of the static
     * lastHolder, which is shared across renders, and then cancels the render's pending
     * playUrlTask.
     */
    public void stopPlay() {
        if (getVideoRender() != null) {
            new StringBuilder(" stopPlay videoRender = ").append(videoRender.toString());
            MainNewestVideoRender videoRender = getVideoRender();
            //停止正在播放的视频
            if (MainNewestVideoRender.lastHolder != null) {
                IMediaPlayer mediaPlayer = MainNewestVideoRender.lastHolder.obtainView(R.id.textureview, IJKTextureVideoView.class)
                        .getMediaPlayer();
                new StringBuilder(" stopPlay holder mediaPlayer isPlaying =  ").append(mediaPlayer.isPlaying());
                // Only a player that reports playing is stopped; a paused or idle one is left as
                // it is.
                if (mediaPlayer.isPlaying()) {
                    MainNewestVideoRender.lastHolder.obtainView(R.id.textureview, IJKTextureVideoView.class).stopPlayback();
                }
            }
            if (videoRender.playUrlTask != null) {
                videoRender.playUrlTask.onCancel();
            }
        }
    }

    /**
     * Unlike stopPlay, this releases the player through the static
     * MainNewestVideoRender.releasePlayer instead of stopping one view, then cancels any pending
     * playUrlTask; the fragment calls it from onDestroy.
     */
    public void destroy() {
        if (getVideoRender() != null) {
            getVideoRender();
            MainNewestVideoRender.releasePlayer();
            MainNewestVideoRender videoRender1 = getVideoRender();
            if (videoRender1.playUrlTask != null) {
                videoRender1.playUrlTask.onCancel();
            }
        }
    }

    /**
     * 更新数据收藏状态
     */
    public void updateCollectVideoParcelStatus(List<CollectVideoParcel> collectVideoParcelList) {
        // A null or empty data list returns at once, without resetting flags or calling notify.
        if (getData() == null || getData().size() == 0) {
            return;
        }
        //现将所有视频收藏状态置false,再按收藏列表,置true
        for (int i = 0; i < getData().size(); i++) {
            MainNewestItemParcel mainNewestItemParcel = getData().get(i);
            mainNewestItemParcel.setFavorite(false);
        }
        //逐一对照,查询到相同数据项
        for (int i = 0; i < getData().size(); i++) {
            MainNewestItemParcel mainNewestItemParcel = getData().get(i);
            for (int j = 0; j < collectVideoParcelList.size(); j++) {
                // Ids are compared with ==, and each item is checked against every collected
                // entry. With 20 rows and 50 favorites that is 1000 comparisons. An empty
                // collected list leaves every item not favorite, which is how the fragment's event
                // handlers clear all favorites.
                if (mainNewestItemParcel.getId() == collectVideoParcelList.get(j).getVideoId()) {
                    mainNewestItemParcel.setFavorite(true);
                }
            }
        }
        //通知数据改变
        notifyDataSetChanged();
    }
}

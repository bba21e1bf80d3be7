/*
 * Backs the recommend feed. Each VideoIndexParcel's type code is mapped to a view type, and the
 * view type picks the holder class: banner, today's picks, album, recommended uploaders, notice,
 * or the category list by default. Banner holders are kept in render1 so the fragment can start or
 * stop their scrolling and flag a pull-to-refresh on all of them. updateUperSubscribeStatus
 * rewrites the followed state of the recommended uploaders from a subscription list and then
 * redraws.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.bean.RecommendUp;
import com.braneren.rrmj.society.common.bean.VideoIndexParcel;
import com.braneren.rrmj.society.common.db.SubscribeUpEntity;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TVRecommendAdapter extends BaseRecyclerViewAdapter<VideoIndexParcel> {

    private String TAG = TVRecommendAdapter.class.getSimpleName();
    /**
     * These view types start at 1 and are separate from the data type codes matched in
     * getItemViewTypeExcludeExtraView.
     */
    private final int TYPE_bannerTop =1;
    private final int TYPE_todayRecommend = 2;
    private final int TYPE_officalAlbum = 3;
    private final int TYPE_recommendUp = 4;
    private final int TYPE_categoryList = 5;
    private final int TYPE_notice = 6;

    public TVRecommendAdapter(Context context, List<VideoIndexParcel> data, FooterView footerView, RecyclerLayoutManager layoutManager) {
        super(context, data, null, footerView, layoutManager);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Mapping: code 1 gives today's picks, 10 the banner, 14 the album, 15 the uploaders and
        // 16 the notice; any other code, for example 3, falls through to the category list.
        VideoIndexParcel data = getData().get(position);
        switch (data.getType()){
            case 1:
                return TYPE_todayRecommend;
            case 10:
                return TYPE_bannerTop;
            case 14:
                return TYPE_officalAlbum;
            case 15:
                return TYPE_recommendUp;
            case 16:
                return TYPE_notice;
            default:
                return TYPE_categoryList;
        }
    }

    /**
     * Only the first parcel with type 15 is updated, and the method returns early if there is none
     * or it has no uploaders. subscribeUps must not be null. Example: uploaders with ids 7 and 9
     * and one subscription with upId 9 give 7 not followed and 9 followed.
     */
    public void updateUperSubscribeStatus(List<SubscribeUpEntity> subscribeUps){

        VideoIndexParcel target = null;
        int index = -1;
        for(int i=0;i<getData().size();i++){
            if(getData().get(i).getType() == 15) {
                target = getData().get(i);
                index = i;
                break;
            }
        }

        if(target == null){
            return ;
        }

        List<RecommendUp> dataUpers = target.getRecommendUp();

        if(dataUpers == null || dataUpers.size() == 0){
            return ;
        }

        // Every flag is reset first, so an uploader that is missing from the subscription list
        // ends up not followed, even if it was followed before.
        for(int i=0;i<dataUpers.size();i++){
            dataUpers.get(i).setFocused(false);
        }


        for(int i=0;i<dataUpers.size();i++){
            // Compares each uploader with each subscription, so the work grows with uploaders
            // times subscriptions; duplicate upIds simply set the same flag again.
            for(int j=0;j<subscribeUps.size();j++){
                if(dataUpers.get(i).getId() == subscribeUps.get(j).getUpId()){
                    dataUpers.get(i).setFocused(true);
                }
            }
        }

        getData().get(index).setRecommendUp(dataUpers);

        // Redraws every row, not just the uploader row.
        notifyDataSetChanged();
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        ItemRender<ABRecyclerViewTypeExtraHolder> holder = null;
        switch (viewType) {
            case TYPE_bannerTop:
                holder = new BannerHeaderHolder(context, this);
                // Only BannerHeaderHolder instances are added here; render1 is the list that
                // setAutoController and setPullToRefresh walk through.
                this.render1.add(holder);
                break;
            case TYPE_todayRecommend:
                holder = new HotVideoListHolder(context, this);
                break;
            case TYPE_officalAlbum:
                holder = new TvShowViewHolder(context,this);
                break;
            case TYPE_recommendUp:
                // The uploader row gets its own horizontal layout manager for its inner list.
                holder = new RecomUpSectionViewHolder(context, this, new BRVLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL));
                break;
            case TYPE_notice:
                holder = new NoticeViewHolder(context, this);
                break;
            default:
                holder = new TvShowVideosHolder(context,this);
                break;
        }
        return holder;
    }

    /**
     * Holders reached by the lifecycle and refresh calls below. Entries are added as holders are
     * created, and nothing in this class removes them.
     */
    List<ItemRender<ABRecyclerViewTypeExtraHolder>> render1 = new ArrayList<>();

    /**
     * Starts or stops scrolling on every registered holder. BannerHeaderHolder checks its pager
     * itself, and the album and index banner pagers are null-checked here, so a holder that has
     * not been bound yet is skipped.
     */
    public void setAutoController(boolean autoController){
        for(ItemRender<ABRecyclerViewTypeExtraHolder> holder:render1){
            if(holder != null){
                if(holder instanceof BannerHeaderHolder){
                    ((BannerHeaderHolder)(holder)).setAutoScroll(autoController);
                }else if(holder instanceof CategoryAlbumHolder){
                    if(((CategoryAlbumHolder)(holder)).viewPager != null) {
                        if (autoController) {
                            if (!((CategoryAlbumHolder) (holder)).viewPager.isAutoScroll()) {
                                ((CategoryAlbumHolder) (holder)).viewPager.startAutoScroll();
                            }
                        }else {
                            if (((CategoryAlbumHolder) (holder)).viewPager.isAutoScroll()){
                                ((CategoryAlbumHolder) (holder)).viewPager.stopAutoScroll();
                            }
                        }
                    }
                }else if(holder instanceof IndexBannerHolder){
                    if(((IndexBannerHolder)(holder)).viewPager != null) {
                        if (autoController) {
                            if (!((IndexBannerHolder) (holder)).viewPager.isAutoScroll()) {
                                ((IndexBannerHolder) (holder)).viewPager.startAutoScroll();
                            }
                        }else {
                            if (((IndexBannerHolder) (holder)).viewPager.isAutoScroll()){
                                ((IndexBannerHolder) (holder)).viewPager.stopAutoScroll();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks every banner holder so its next bind passes the refresh to its pager adapter; the
     * holder clears the flag after using it once.
     */
    public void setPullToRefresh(boolean pullToRefresh){
        for(ItemRender<ABRecyclerViewTypeExtraHolder> holder:render1){
            if(holder != null){
                if(holder instanceof BannerHeaderHolder){
                    ((BannerHeaderHolder)(holder)).pullToRefresh = pullToRefresh;
                }
            }
        }
    }
}

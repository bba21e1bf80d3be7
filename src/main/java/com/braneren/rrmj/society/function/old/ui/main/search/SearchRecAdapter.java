/*
 * RecyclerView adapter for the video cards on the search screen, which also serves as the
 * IDataAdapter that an MVC helper feeds pages into. It keeps its own copy of the items in mDatas.
 * notifyDataChanged replaces that list on refresh and appends to it on load-more, and both paths
 * call notifyDataSetChanged. Each card shows duration, play count, title and cover, and a tap
 * opens the video detail screen and logs a search-play event.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MySubscribeListParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.main.event.MainAction;

import java.util.ArrayList;
import java.util.List;

public class SearchRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<MySubscribeListParcel>> {

    private LayoutInflater inflater;
    private Context mActivity;
    private String rangeText;
    private int type;
    /**
     * This list is never reassigned. Every update method copies entries into it, so later changes
     * to the caller's list do not show here.
     */
    private List<MySubscribeListParcel> mDatas = new ArrayList<>();

    public SearchRecAdapter(Context mActivity) {
        this.mActivity = mActivity;
        this.inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Clears and refills in one step like replaceAll, but returns the adapter so calls can be
     * chained. datas must not be null, because ArrayList.addAll rejects null.
     */
    public SearchRecAdapter updateDate(List<MySubscribeListParcel> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        this.notifyDataSetChanged();
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gridview_type_hot_video, parent, false);
        return new SearchRecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MySubscribeListParcel item = getData().get(position);
        final SearchRecViewHolder searchHolder = (SearchRecViewHolder) holder;

        // Duration is hidden for empty text or an all-zero value in either the five- or
        // eight-character form. For example, "00:00" is hidden and "01:05" is shown. INVISIBLE
        // keeps the label's space, so the card layout does not shift.
        String duration = item.getDuration();
        if (TextUtils.isEmpty(duration) || duration.equals("00:00") || duration.equals("00:00:00")) {
            searchHolder.durationText.setVisibility(View.INVISIBLE);
        } else {
            searchHolder.durationText.setVisibility(View.VISIBLE);
            searchHolder.durationText.setText(duration);
        }
        double playCount = item.getViewCount();
        searchHolder.playCountText.setText(FileSizeUtils.formatNumber(playCount));
        searchHolder.titleText.setText(item.getTitle());

        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, item.getCover(), searchHolder.coverImage, 180, 96);
        // The listener is set again on every bind, so a recycled holder always opens the item it
        // currently shows.
        searchHolder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long id = item.getId();
                ActivityUtils.goVideoDetail(mActivity, id);
                MainAction.searchPlayEvent(String.valueOf(id));
            }

        });
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    /**
     * isRefresh true means a fresh first page, so the list is replaced. False means a further
     * page, which is appended after the current items.
     */
    @Override
    public void notifyDataChanged(List<MySubscribeListParcel> datas, boolean isRefresh) {
        if (isRefresh) {
            replaceAll(datas);
        } else {
            addAll(datas);
        }
    }

    public void addAll(List<MySubscribeListParcel> lists) {
        mDatas.addAll(lists);
        notifyDataSetChanged();
    }

    public void replaceAll(List<MySubscribeListParcel> lists) {
        mDatas.clear();
        mDatas.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public List<MySubscribeListParcel> getData() {
        return mDatas;
    }


    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    /**
     * Looks up the card's child views once, when the holder is created. The duration text goes
     * into the view with id tv_comment_count.
     */
    private final class SearchRecViewHolder extends RecyclerView.ViewHolder {

        private TextView durationText;
        private TextView playCountText;
        private TextView titleText;
        SimpleDraweeView coverImage;
        CardView cardView;

        public SearchRecViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardiew_subject);
            durationText = (TextView) itemView.findViewById(R.id.tv_comment_count);
            playCountText = (TextView) itemView.findViewById(R.id.tv_play_count);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_item_show_image);
        }
    }

}

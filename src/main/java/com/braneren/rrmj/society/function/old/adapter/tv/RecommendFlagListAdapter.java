/*
 * Binds a list of Tag objects to tag chips inside a BaseActivity. Each bind sets the chip text and
 * a click handler. The handler first records an event with the current videoID and the tag id,
 * both as strings, and then starts the tag's video list with its id and name. setVideoID should
 * run before the user can tap, because the id is read at click time.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.Tag;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import java.util.List;

/**
 * 视频详情标签列表: one chip per tag of the video; a tap records the tag click for the video and
 * opens the list of videos with that tag.
 */
public class RecommendFlagListAdapter extends RecyclerView.Adapter<RecommendFlagListAdapter.ViewHolder> {

    private BaseActivity mActivity;
    private List<Tag> tags;
    private AppPageProto.AppPage.Builder appPageBuilder;
    /**
     * Defaults to 0, so a tap before setVideoID sends "0" as the video id.
     */
    private long videoID;

    public RecommendFlagListAdapter(BaseActivity activity, List<Tag> tags) {
        this.mActivity = activity;
        // The list is kept by reference and its size drives getItemCount, so changes to it show
        // only after a notify call on this adapter.
        this.tags = tags;
    }

    public void setAppPageBuilder(AppPageProto.AppPage.Builder appPageBuilder) {
        this.appPageBuilder = appPageBuilder;
    }

    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_recycleview_tvdetail_recom_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Tag tag = tags.get(position);
        holder.tv_tag.setText(tag.getName());
        // A new listener is set on each bind and captures this position's tag, so a recycled row
        // never opens the tag it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailAction.addVideoDetailTypeEvent(String.valueOf(videoID), String.valueOf(tag.getId()));
                ActivityUtils.goGetVideoByTagActivity(mActivity, tag.getId(), tag.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}

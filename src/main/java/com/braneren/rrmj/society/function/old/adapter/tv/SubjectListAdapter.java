/*
 * Shows a list of CategoryIndexListParcel videos as rows in a RecyclerView and highlights the row
 * whose position equals indexSubject as the one now playing. The constructor fixes the list, the
 * highlighted index and the playing video's id. setIsFormAlbum can be chained onto the constructor
 * to switch click handling into album mode. Each bound row gets its title, duration text and cover
 * image, and a click opens the video detail screen, with or without the album id.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;

import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * A list index compared against adapter positions, not a video id; a value outside 0..size-1
     * leaves every row unhighlighted.
     */
    private int indexSubject = 0;
    private Activity context;
    private List<CategoryIndexListParcel> subjectVideos;
    /**
     * Read only in album mode, where it becomes the first half of the click event's payload
     * string.
     */
    private long playingVideoID;
    public SubjectListAdapter(Activity context, List<CategoryIndexListParcel> subjectVideos, int indexSubject, long video_id) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.subjectVideos = subjectVideos;
        this.indexSubject = indexSubject;
        this.playingVideoID = video_id;
    }
    /**
     * Defaults to false, so until setIsFormAlbum(true, id) is called, clicks go through
     * goVideoDetail and albumId is ignored.
     */
    private boolean isFormAlbum;
    private long albumId;
    /**
     * Returns this for chaining after the constructor; no notify is needed because the click
     * listener reads isFormAlbum and albumId at click time, not at bind time.
     */
    public SubjectListAdapter setIsFormAlbum(final boolean formAlbum, long album_id) {
        isFormAlbum = formAlbum;
        albumId = album_id;
        return this;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_show_name, tv_comment_count,tv_playing;
        private SimpleDraweeView iv_item_show_image;
        private RelativeLayout relative_content;
        private ImageView iv_shadow;

        public ViewHolder(View itemView) {
            super(itemView);
            relative_content = (RelativeLayout) itemView.findViewById(R.id.relative_content);
            tv_item_show_name = (TextView) itemView.findViewById(R.id.tv_item_show_name);
            tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
            iv_item_show_image = (SimpleDraweeView) itemView.findViewById(R.id.iv_item_show_image);
            tv_playing = (TextView) itemView.findViewById(R.id.tv_playing);
            iv_shadow = (ImageView) itemView.findViewById(R.id.iv_shadow);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_videodetail_subject, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CategoryIndexListParcel video = subjectVideos.get(position);
        // Both branches set visibility and colour because holders are recycled; without the else
        // branch a reused row would keep the playing badge, the shadow and the highlight colour.
        if (position == indexSubject) {
            holder.tv_playing.setVisibility(View.VISIBLE);
            holder.iv_shadow.setVisibility(View.VISIBLE);
            holder.tv_item_show_name.setTextColor(Color.parseColor("#00a1e7"));
        } else {
            holder.iv_shadow.setVisibility(View.GONE);
            holder.tv_playing.setVisibility(View.GONE);
            holder.tv_item_show_name.setTextColor(Color.parseColor("#222222"));
        }
        holder.tv_item_show_name.setText(video.getTitle());
        // The duration, not a comment count, is what goes into tv_comment_count here.
        Tools.generateTime(video.getDuration(), holder.tv_comment_count);

        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, video.getCover(), holder.iv_item_show_image, 135, 75);
        holder.relative_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked item is looked up in subjectVideos again at click time, so the id
                // comes from whatever the list holds when tapped; for example, playing id 12 and
                // clicked id 34 give the event string "12,34".
                if (isFormAlbum) {
                    new ActionEvent(5000025L, String.valueOf(playingVideoID + "," + subjectVideos.get(position).getId()));
                    ActivityUtils.goVideoDetailFormAlbum(context, subjectVideos.get(position).getId(), true, albumId);
                } else {
                    ActivityUtils.goVideoDetail(context, subjectVideos.get(position).getId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return subjectVideos == null ? 0 : subjectVideos.size();
    }

}

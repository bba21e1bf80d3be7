/*
 * Shows a drama's episodes as a grid of buttons filled from a list of PlayUrlParcel. The button
 * whose episode number equals lastPlayNum is highlighted, and episodes flagged new show a badge.
 * Lists of fewer than 13 episodes show every button. Longer lists collapse to 12 cells whose last
 * cell is a "..." expander; once expanded, they show every episode plus a trailing collapse cell.
 * Tapping an episode clears its new flag, redraws the grid, and hands the parcel and episode
 * number to episodeListener through view tags. Any binding error is reported and the failing cell
 * is hidden.
 */
package com.braneren.rrmj.society.function.movie.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.PlayUrlParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public class DramaEpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "DramaEpisodeAdapter";

    private Context context;
    /**
     * Starts as an empty list so getItemCount works before setData is called.
     */
    private List<PlayUrlParcel> data = new ArrayList<>();

    /**
     * Compared with each parcel's getEpisode(), so it holds an episode number, not a list index.
     */
    private int lastPlayNum = 0;
    private View.OnClickListener episodeListener;

    private final int TYPE_EPISODE = 0;
    private final int TYPE_MORE = 1;

    public DramaEpisodeAdapter(Context context, int lastPlayNum, View.OnClickListener episodeListener) {
        this.context = context;
        this.lastPlayNum = lastPlayNum;
        this.episodeListener = episodeListener;
    }

    /**
     * The list must be non-null. episodecount is taken from its size at this moment and decides
     * collapse for every later layout pass.
     */
    public void setData(List<PlayUrlParcel> data) {
        this.data = data;
        episodecount = data.size();
        notifyDataSetChanged();
    }

    private int episodecount = 0;

    /**
     * Set by the "..." cell and cleared by the collapse cell. setData does not reset it, so the
     * expanded state survives a reload.
     */
    private boolean isShowMore = false;

    @Override
    public int getItemCount() {
        // Threshold example: 12 episodes give 12 plain cells. 13 episodes give 12 cells when
        // collapsed (11 episodes plus "...") and 14 when expanded (13 episodes plus the collapse
        // cell).
        if (episodecount < 13) {
            return data.size();
        } else {
            if (isShowMore) {
                return data.size() + 1;
            }
            return 12;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (episodecount < 13) {
            return TYPE_EPISODE;
        } else {
            // In both states of a long list, the last cell is the toggle. Collapsed this is
            // position 11, expanded it is position data.size().
            if (position >= getItemCount() - 1) {
                return TYPE_MORE;
            }
            return TYPE_EPISODE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; only the binding below differs.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gridview_tv_detail, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            switch (getItemViewType(position)) {
                case TYPE_EPISODE:
                    // Highlights with blue text and background on the last-played episode, and
                    // uses gray for the rest.
                    if (data.get(position).getEpisode() == lastPlayNum) {
                        ((EpisodeViewHolder)holder).episodeText.setTextColor(context.getResources().getColor(R.color.color_ff_35_bc_fe));
                        ((EpisodeViewHolder)holder).episodeText.setBackgroundResource(R.drawable.shape_transparent_blue);
                    } else {
                        ((EpisodeViewHolder)holder).episodeText.setTextColor(context.getResources().getColor(R.color.color_555555));
                        ((EpisodeViewHolder)holder).episodeText.setBackgroundResource(R.drawable.shape_transparent_gray);
                    }
                    ((EpisodeViewHolder)holder).episodeText.setText("" + data.get(position).getEpisode());
                    ((EpisodeViewHolder)holder).episodeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((EpisodeViewHolder)holder).newBadge.setVisibility(data.get(position).isNew() ? View.VISIBLE : View.GONE);
                    ((EpisodeViewHolder)holder).downloadIcon.setVisibility(View.GONE);//下载图标状态
                    ((EpisodeViewHolder)holder).episodeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured at bind time. The grid is redrawn so the
                            // cleared badge disappears.
                            data.get(position).setNew(false);
                            notifyDataSetChanged();
                            if (episodeListener != null) {
                                // The listener gets the whole parcel under id_target_parcel and
                                // the episode number as a String under id_target_position.
                                v.setTag(R.id.id_target_parcel, data.get(position));
                                v.setTag(R.id.id_target_position, ""+data.get(position).getEpisode());
                                episodeListener.onClick(v);
                            }
                        }
                    });
                    break;
                case TYPE_MORE:
                    // Collapsed toggle: a bold "..." text cell with every icon hidden.
                    if (!isShowMore) {
                        ((EpisodeViewHolder)holder).episodeText.setText("...");
                        ((EpisodeViewHolder)holder).episodeText.setTextColor(context.getResources().getColor(R.color.color_555555));
                        ((EpisodeViewHolder)holder).episodeText.setBackgroundResource(R.drawable.shape_transparent_gray);
                        ((EpisodeViewHolder)holder).episodeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        ((EpisodeViewHolder)holder).newBadge.setVisibility(View.GONE);
                        ((EpisodeViewHolder)holder).moreIcon.setVisibility(View.GONE);
                        ((EpisodeViewHolder)holder).downloadIcon.setVisibility(View.GONE);//下载图标状态

                        ((EpisodeViewHolder)holder).episodeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Expanding makes getItemCount return data.size() + 1, so the
                                // remaining episodes appear.
                                isShowMore = true;
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        ((EpisodeViewHolder)holder).episodeText.setText("");
                        ((EpisodeViewHolder)holder).newBadge.setVisibility(View.GONE);
                        ((EpisodeViewHolder)holder).downloadIcon.setVisibility(View.GONE);//下载图标状态
                        ((EpisodeViewHolder)holder).moreIcon.setVisibility(View.VISIBLE);
                        //设置收起图标
                        ((EpisodeViewHolder)holder).moreIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.path_2));
                        ((EpisodeViewHolder)holder).episodeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Collapsing returns the grid to 12 cells, with the toggle back at
                                // position 11.
                                isShowMore = false;
                                notifyDataSetChanged();
                            }
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            // Reports the failing position together with the whole list, for diagnosis.
            ErrorReporter.reportError(e, TAG + "-" + position + "-data-" + data);
            // Zero width and height plus GONE means a cell that failed to bind takes no space in
            // the grid.
            holder.itemView.setLayoutParams(new LinearLayoutCompat.LayoutParams(0, 0));
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the four views of item_gridview_tv_detail. The same holder serves both episode cells
     * and toggle cells.
     */
    final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView episodeText;
        public ImageView newBadge;
        public ImageView moreIcon;
        public ImageView downloadIcon;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            episodeText = (TextView) itemView.findViewById(R.id.btn_item_show_episode);
            newBadge = (ImageView) itemView.findViewById(R.id.iv_item_show_new);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_item_show_episode);
            downloadIcon = (ImageView) itemView.findViewById(R.id.video_download_image);
        }
    }
}

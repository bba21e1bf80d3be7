/*
 * Shows a drama's episode picker as one row of the detail list, reading the bean at position 0.
 * Users who are not special and whose level is at or below the drama's watch level see only a
 * level notice. Other users see a resume label built from LastPlayedEpisodeUtil. Below it is a
 * six-column grid of play URLs, drawn by a fresh DramaEpisodeAdapter that gets the last played
 * episode and the click listener passed in at construction.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.PlayUrlParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.movie.adapter.DramaEpisodeAdapter;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.player.helper.LastPlayedEpisodeUtil;

import java.util.List;

public final class DramaEpisodeRender extends BaseItemRender<DramaDetailBean> {

    String tag = "DramaEpsiodeRender";

    RecyclerView tagsView;
    DramaEpisodeAdapter episodeAdapter;
    List<PlayUrlParcel> playUrls;
    /**
     * Passed to every DramaEpisodeAdapter this render creates, so episode taps are handled by the
     * caller.
     */
    private View.OnClickListener clickListener;

    public DramaEpisodeRender(Context context, BaseRecyclerViewAdapter adapter, View.OnClickListener clickListener) {
        super(context, R.layout.layout_drama_detial_epsiode, adapter);
        this.clickListener = clickListener;
    }

    @Override
    public void setup() {
        super.setup();
    }

    @Override
    public void bind(int position) {
        try {
            if (getItem(0) != null && getItem(0) instanceof DramaDetailBean) {
                DramaDetailBean dramaDetailBean = getItem(0);
                // A non-special user whose level is at or below the watch level is locked out. For
                // example, level 3 against watch level 3 is locked, while level 4 sees the
                // episodes.
                if (!Tools.isSpeicalUser(UserConfig.getInstance().roleInfo) &&
                        UserConfig.getInstance().level <= dramaDetailBean.getWatchLevel()) {
                    holder.obtainView(R.id.tv_item_tv_recorde, TextView.class).setVisibility(View.GONE);
                    holder.obtainView(R.id.tv_drama_detail_episode_level, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_drama_detail_episode_empty, TextView.class).setVisibility(View.GONE);
                    holder.obtainView(R.id.rv_video_detail_tags, RecyclerView.class).setVisibility(View.GONE);
                } else {
                    holder.obtainView(R.id.tv_item_tv_recorde, TextView.class).setVisibility(View.VISIBLE);
                    // Looked up by the drama id as a string. A result of 0 is taken as nothing
                    // played yet and gives the generic history label. Any other value is put into
                    // the label; for example, 5 gives the history text for episode 5.
                    int lastPlayedEpisode = LastPlayedEpisodeUtil.findLastPlayedEpisode(dramaDetailBean.getId() + "");
                    if (lastPlayedEpisode == 0) {
                        holder.obtainView(R.id.tv_item_tv_recorde, TextView.class).setText(context.getString(R.string.title_tv_history_item));
                    } else {
                        holder.obtainView(R.id.tv_item_tv_recorde, TextView.class).setText(context.getString(R.string.drama_detail_episode_history, lastPlayedEpisode));
                    }
                    holder.obtainView(R.id.tv_drama_detail_episode_level, TextView.class).setVisibility(View.GONE);
                    if (dramaDetailBean.getPlayUrlList() != null && dramaDetailBean.getPlayUrlList().size() > 0) {
                        tagsView = holder.obtainView(R.id.rv_video_detail_tags, RecyclerView.class);
                        tagsView.setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.tv_drama_detail_episode_empty, TextView.class).setVisibility(View.GONE);
                        playUrls = dramaDetailBean.getPlayUrlList();
                        // A new adapter on each bind, so the grid always reflects the latest last
                        // played episode.
                        episodeAdapter = new DramaEpisodeAdapter(context, lastPlayedEpisode, clickListener);
                        episodeAdapter.setData(playUrls);
                        episodeAdapter.notifyDataSetChanged();
                        // Six columns, so 20 episodes fill 4 rows of 6, 6, 6 and 2.
                        tagsView.setLayoutManager(new GridLayoutManager(context, 6));
                        tagsView.setAdapter(episodeAdapter);
                    } else {
                        // When there are no play URLs, the empty notice replaces the grid.
                        holder.obtainView(R.id.tv_drama_detail_episode_empty, TextView.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.rv_video_detail_tags, RecyclerView.class).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the error is reported under a fixed label and all content under
            // ll_item_all is hidden.
            ErrorReporter.reportError(e, "VideoDetailFunctionRender");
            holder.obtainView(R.id.ll_item_all, LinearLayout.class).setVisibility(View.GONE);
        }
    }

}

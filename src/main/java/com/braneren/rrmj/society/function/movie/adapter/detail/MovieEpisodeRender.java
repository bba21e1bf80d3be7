/*
 * Renders the episode-selection section of a movie detail page from the bean at item 0. bind shows
 * a level notice in place of the content when the current user has no special role and their level
 * does not exceed the movie's watch level. Otherwise it shows the content area and forwards taps
 * on the episode button to the listener given at construction. Any exception hides the whole
 * section.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 选集
 */
public final class MovieEpisodeRender extends BaseItemRender<MovieDetailBean> {
    String tag = "DramaEpsiodeRender";
    /**
     * May be null; the button handler checks it before forwarding.
     */
    private View.OnClickListener clickListener;

    public MovieEpisodeRender(Context context, BaseRecyclerViewAdapter baseRecyclerViewAdapter, View.OnClickListener clickListener) {
        super(context, R.layout.layout_movie_detial_epsiode, baseRecyclerViewAdapter);
        this.clickListener = clickListener;
    }

    /**
     * Adds nothing to the base setup; all wiring happens in bind.
     */
    @Override
    public final void setup() {
        super.setup();
    }

    @Override
    public final void bind(int position) {
        try {
            if (getItem(0) != null && getItem(0) instanceof MovieDetailBean) {
                MovieDetailBean movieDetailBean = getItem(0);

                // The comparison is inclusive: with a watch level of 3, a user at level 3 gets the
                // notice and one at level 4 sees the content; special roles skip the level check
                // entirely.
                if (!Tools.isSpeicalUser(UserConfig.getInstance().roleInfo) && UserConfig.getInstance().level <= movieDetailBean.getWatchLevel()) {
                    //非VIP/字幕员且用户等级不够时,提示用户等级
                    //显示内容的tv 隐藏
                    holder.obtainView(R.id.tv_item_tv_recorde, TextView.class).setVisibility(View.GONE);
                    //提示用户等级的tv 显示
                    holder.obtainView(R.id.tv_drama_detail_episode_level, TextView.class).setVisibility(View.VISIBLE);
                    //空内容的tv 隐藏
                    holder.obtainView(R.id.tv_drama_detail_episode_empty, TextView.class).setVisibility(View.GONE);
                    //标签 隐藏
                    holder.obtainView(R.id.rv_video_detail_tags, RecyclerView.class).setVisibility(View.GONE);
                } else {
                    //正常显示
                    //显示内容的tv 显示
                    holder.obtainView(R.id.tv_item_tv_recorde, TextView.class).setVisibility(View.VISIBLE);
                    // Content text is cleared on every bind; in this branch the empty and tag
                    // views are left as they were.
                    holder.obtainView(R.id.tv_item_tv_recorde, TextView.class).setText("");
                    //提示用户等级的tv 隐藏
                    holder.obtainView(R.id.tv_drama_detail_episode_level, TextView.class).setVisibility(View.GONE);


                    TextView button = holder.obtainView(R.id.btn_item_show_episode, TextView.class);
                    // The handler is set again on each bind in this branch, and the view passed on
                    // is the button itself.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onClick(v);
                            }

                        }
                    });

                }


            }
        } catch (Exception ex) {
            // Reports with a fixed label rather than the tag field, then hides the outer layout.
            ErrorReporter.reportError(ex, "VideoDetailFunctionRender");
            holder.obtainView(R.id.ll_item_all, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}

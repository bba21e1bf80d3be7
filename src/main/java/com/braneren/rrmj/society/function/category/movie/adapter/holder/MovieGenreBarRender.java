/*
 * Renders a genre shortcut bar for films. setup gives four links fixed genre names and a fifth
 * link that opens the unfiltered list. On a click, findGenreId looks up the id for that name in
 * the genres list passed to the constructor. The id, as a string, is sent both to the analytics
 * event and to the category screen. bind does nothing because the bar has no per-position data.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryItem;
import com.braneren.rrmj.society.common.bean.CategoryMoviePracel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 类型标签
 */
public final class MovieGenreBarRender extends BaseItemRender<CategoryMoviePracel> {
    /**
     * Supplied by the constructor. It is used both for id lookup and as the list handed to each
     * opened category screen.
     */
    private List<CategoryItem> genres;

    public MovieGenreBarRender(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent, List<CategoryItem> genres) {
        super(context, R.layout.layout_index_movie_bar, parent, adapter);
        this.genres = genres;
    }

    @Override public final void setup() {
        super.setup();
        // The try covers only attaching the listeners; code inside the click handlers runs later,
        // outside this catch.
        try {
            holder.obtainView(R.id.tv_juqing, TextView.class).setOnClickListener(new View.OnClickListener() {
                @Override public final void onClick(View v) {
                    //埋点 剧情
                    CategoryAction.addCategoryMovieFilmAllEvent(findGenreId("剧情") + "");
                    ActivityUtils.goCategoryMovieActivity(context, genres, 0, findGenreId("剧情") + "");
                }
            });
            holder.obtainView(R.id.tv_love, TextView.class).setOnClickListener(new View.OnClickListener() {
                @Override public final void onClick(View v) {
                    //埋点 爱情
                    CategoryAction.addCategoryMovieFilmAllEvent(findGenreId("爱情") + "");
                    ActivityUtils.goCategoryMovieActivity(context, genres, 0, findGenreId("爱情") + "");
                }
            });
            holder.obtainView(R.id.tv_action, TextView.class).setOnClickListener(new View.OnClickListener() {
                @Override public final void onClick(View v) {
                    //埋点 动作
                    CategoryAction.addCategoryMovieFilmAllEvent(findGenreId("动作") + "");
                    ActivityUtils.goCategoryMovieActivity(context, genres, 0, findGenreId("动作") + "");
                }
            });
            holder.obtainView(R.id.tv_xiju, TextView.class).setOnClickListener(new View.OnClickListener() {
                @Override public final void onClick(View v) {
                    //埋点 喜剧
                    CategoryAction.addCategoryMovieFilmAllEvent(findGenreId("喜剧") + "");
                    ActivityUtils.goCategoryMovieActivity(context, genres, 0, findGenreId("喜剧") + "");
                }
            });
            holder.obtainView(R.id.tv_all, TextView.class).setOnClickListener(new View.OnClickListener() {
                @Override public final void onClick(View v) {
                    //埋点
                    CategoryAction.addCategoryMovieFilmAllEvent("0");
                    ActivityUtils.goCategoryMovieActivity(context, genres, 0, "");
                }
            });
        } catch (Exception e) {
            ErrorReporter.reportError(e, "");
        }
    }

    /**
     * Left empty: everything this bar needs is set up once in setup.
     */
    @Override public final void bind(int position) {

    }

    /**
     * Scans genres in order and returns the id of the first entry whose name equals the argument.
     * It returns 0 for an empty name, a null or empty list, or no match. For example, with [(爱情,
     * 3), (剧情, 5)] and the name 剧情, index 0 does not match and index 1 does, so it returns 5.
     */
    private int findGenreId(String name) {
        int genreId = 0;
        if (TextUtils.isEmpty(name) || genres == null || genres.size() <= 0) {
            return genreId;
        }
        for (int j = 0; j < genres.size(); j++) {
            if (genres.get(j).getName().equals(name)) {
                // The id is cast to int, and break stops at the first match, so later duplicates
                // of the same name are never used.
                genreId = (int) genres.get(j).getId();
                break;
            }
        }
        return genreId;
    }
}

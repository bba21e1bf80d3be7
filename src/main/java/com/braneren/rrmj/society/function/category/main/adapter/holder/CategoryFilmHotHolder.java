/*
 * Binds the film row of the category page. It checks a global setting to collapse the whole row.
 * It then either hides the inner root when the first bean has no films, or hands the films to its
 * own CategoryMovieRenderAdapter and attaches that adapter to the nested RecyclerView. Any
 * exception during bind is reported through MobclickAgent, and the inner root is hidden.
 */
package com.braneren.rrmj.society.function.category.main.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.function.category.main.adapter.CategoryMovieRenderAdapter;
import com.braneren.rrmj.society.function.category.main.bean.CategoryBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Film row inside CategoryAdapter. It hosts a nested RecyclerView fed by the first bean's film
 * list, not by the bound position.
 */
public final class CategoryFilmHotHolder extends BaseItemRender<CategoryBean> {
    String TAG = "FilmHotRender";
    List<CategoryMovieBean> movieList;
    CategoryMovieRenderAdapter renderAdapter;
    RecyclerView recyclerView;

    public CategoryFilmHotHolder(Context context, BaseRecyclerViewAdapter adapter, RecyclerLayoutManager lm, List<CategoryMovieBean> movieList) {
        super(context, R.layout.layout_category_top, adapter);
        // The nested adapter starts empty and uses the two-column grid that CategoryAdapter passes
        // in; its data arrives in bind.
        renderAdapter = new CategoryMovieRenderAdapter<>(context, new ArrayList<>(), null, lm, movieList);
        this.movieList = movieList;
    }

    @Override
    public final void setup() {
        super.setup();
    }

    @Override
    public final void bind(int position) {
        // The list is read from the bound bean on every bind, so a refreshed bean shows its films.
        movieList = getItem(0).getFilmTelevsionList();
        // With movies turned off the item is shrunk to 0 by 0 and made gone, yet the code below
        // still runs and fills the hidden list.
        if (!AppSettings.getInstance().isShowMovie()) {
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            holder.itemView.setVisibility(View.GONE);
        }
        try {
            // A null or empty list hides llyt_root and leaves the nested RecyclerView as it was.
            if (movieList == null || movieList.size() == 0) {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            } else {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
                recyclerView = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
                // The same adapter instance is reused across binds: its data is swapped and it is
                // notified, then it is attached again together with its layout manager.
                renderAdapter.setData(movieList);
                renderAdapter.notifyDataSetChanged();
                recyclerView.setLayoutManager(renderAdapter.getLayoutManager());
                recyclerView.setAdapter(renderAdapter);
            }
        } catch (Exception e) {
            MobclickAgent.reportError(context, e);
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}

/*
 * Renders the top strip of the category screen. It passes the first adapter item's whole
 * CategoryDetailViewList to a nested RecyclerView through one adapter that the render owns. The
 * bound position is ignored, since the data always comes from item 0. The root is hidden when the
 * list is null or empty, and also after any error, which is reported along with the item's text.
 */
package com.braneren.rrmj.society.function.category.main.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollRecyclerView;
import com.braneren.rrmj.society.function.category.main.adapter.CategoryTopRenderAdapter;
import com.braneren.rrmj.society.function.category.main.bean.CategoryBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Render:专题推荐
 */
public final class CategoryTopRender extends BaseItemRender<CategoryBean> {

    String TAG = "FilmHotRender";
    RecyclerView recyclerView;
    CategoryTopRenderAdapter topRenderAdapter;
    /**
     * This holds the list reference read on the most recent bind.
     */
    List<CategoryDetailViewListBean> categoryDetails;

    public CategoryTopRender(Context context, BaseRecyclerViewAdapter adapter, RecyclerLayoutManager layoutManager) {
        super(context, R.layout.layout_category_top, adapter);
        // A single adapter is created empty here and refilled on each bind.
        topRenderAdapter = new CategoryTopRenderAdapter(context, new ArrayList<>(), null, layoutManager);
    }

    @Override
    public final void setup() {
        // Nothing is added beyond the base setup, so this strip sets no click listener of its own.
        super.setup();
    }

    @Override
    public final void bind(int position) {
        try {
            // The position is not used; the data always comes from item 0.
            categoryDetails = getItem(0).getCategoryDetailViewList();
            // An empty strip is only hidden by visibility, and its layout params are not changed.
            if (categoryDetails == null || categoryDetails.size() == 0) {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
                return;
            }
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
            recyclerView = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
            topRenderAdapter.setData(categoryDetails);
            topRenderAdapter.notifyDataSetChanged();
            // The layout manager and adapter are set again on each bind, so whichever holder was
            // bound last shows the shared adapter.
            recyclerView.setLayoutManager(topRenderAdapter.getLayoutManager());
            recyclerView.setAdapter(topRenderAdapter);
        } catch (Exception e) {
            // The report context is the item's toString text; after it, both the nested list and
            // the root are hidden.
            ErrorReporter.reportError(e, getItem(0).toString());
            holder.obtainView(R.id.rv_tvshow, NoScrollRecyclerView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}

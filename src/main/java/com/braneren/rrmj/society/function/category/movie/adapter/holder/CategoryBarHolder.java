/*
 * Renders the bar row with two tap targets: one opens the user's followed list, and the other
 * opens the full category screen for the JP listing or the non-JP listing. setup wires both click
 * handlers once, and each logs a region-specific analytics event before it navigates. bind only
 * toggles the update badge, using the new-episode flag on the first data item. The region string
 * given at construction decides every branch, so it must be non-null.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryMoviePracel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * “我的追剧”与“全部”入口栏
 */
public final class CategoryBarHolder
        extends BaseItemRender<CategoryMoviePracel> {

    /**
     * Compared with "JP" in both click handlers; any other value, including a different letter
     * case, takes the non-JP branch.
     */
    private String region;

    public CategoryBarHolder(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent,
                             String region) {
        super(context, R.layout.layout_index_drama_jt_bar, parent, adapter);
        this.region = region;
    }

    @Override
    public final void setup() {
        super.setup();
        holder.obtainView(R.id.tv_zhuiju, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (region.equals("JP")) {
                    CategoryAction.addCategoryMovieJPMyEvent();
                } else {
                    CategoryAction.addCategoryMovieTHMyEvent();
                }
                // With no stored token the user is sent to login instead, and the badge is left
                // untouched.
                if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    ActivityUtils.goLoginActivity(context);
                } else {
                    // Opening the followed list hides the badge at once; the next bind sets it
                    // again from the data flag.
                    ActivityUtils.goMeiJuMoreActivity(context, 1);
                    holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.GONE);
                }
            }
        });

        holder.obtainView(R.id.tv_all, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (region.equals("JP")) {
                    CategoryAction.addCategoryMovieJPAllEvent();
                    ActivityUtils.goCategoryJPActivity(context, 0, "");
                } else {
                    CategoryAction.addCategoryMovieTHAllEvent();
                    ActivityUtils.goCategoryTHActivity(context, 0, "");
                }

            }
        });
    }

    @Override
    public final void bind(int position) {
        try {
            // Ignores position and always reads item 0, so the badge reflects only the first
            // record in the adapter data.
            if (getItem(0).isMyFavoSeasonHasNew()) {
                holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.VISIBLE);
            } else {
                holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure is reported with the first item's text rather than rethrown, so the badge
            // keeps its previous visibility.
            ErrorReporter.reportError(e, getItem(0).toString());
        }
    }
}

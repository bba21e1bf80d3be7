/*
 * Renders a bar of three shortcut links on the drama index: followed shows, a ranking, and a full
 * category list. setup gives each link a click handler that first logs an analytics event and then
 * opens the matching screen. The followed-shows link sends a user without a token to login
 * instead. bind only shows or hides the update badge, based on the first item's flag.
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
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class IndexDramaBarRender extends BaseItemRender<CategoryMoviePracel> {
    public IndexDramaBarRender(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent) {
        super(context, R.layout.layout_index_drama_bar, parent, adapter);
    }

    @Override public final void setup() {
        super.setup();
        // A missing or empty token counts as logged out and leads to login. Otherwise the screen
        // opens and the badge is hidden at once, without waiting for the next bind.
        holder.obtainView(R.id.tv_zhuiju, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View v) {
                //埋点
                CategoryAction.addCategoryMovieDramaMyEvent();

                if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    //去做登录
                    ActivityUtils.goLoginActivity(context);
                } else {
                    ActivityUtils.goMeiJuMoreActivity(context, 1);
                    holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.GONE);
                }
            }
        });
        // Logs the ranking event, then opens the news-other screen with argument 2; no login check
        // applies here.
        holder.obtainView(R.id.tv_rank, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View v) {
                //埋点
                CategoryAction.addCategoryMovieDramaDateEvent();
                ActivityUtils.goNewsOtherActivity(context, 2);
            }
        });
        // Logs the all-dramas event, then opens the category screen with 0 and an empty string.
        holder.obtainView(R.id.tv_all, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View v) {
                //埋点
                CategoryAction.addCategoryMovieDramaAllEvent();
                ActivityUtils.goCategoryUSKActivity(context, 0, "");
            }
        });
    }

    @Override public final void bind(int position) {
        // The badge is set again on every bind from item 0, so a badge hidden by a click comes
        // back if item 0 still reports new content.
        try {
            if (getItem(0).isMyFavoSeasonHasNew()) {
                holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.VISIBLE);
            } else {
                holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // The report carries the bound position as context.
            ErrorReporter.reportError(e, "bind position " + position);
        }
    }

}

/*
 * Renders a row with a flipping text banner. bind reads the first item's info-banner list and
 * gives it to a TextSwitchView, which shows each entry for 3000 ms. The whole flip block is hidden
 * when that list is null or empty. A click on the switcher passes fixed page and banner codes,
 * plus the parcel showing at that moment, to TopImageClickListener.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryMoviePracel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.TextSwitchView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class FlipBannerRender extends BaseItemRender<CategoryMoviePracel> {
    public FlipBannerRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.layout_videoindex_flip, adapter);
    }

    @Override
    public final void setup() {
        super.setup();
    }

    @Override
    public final void bind(final int position) {
        try {
            // If getItem(0) returns null, the getInfoBanner call below throws, and the catch hides
            // the flip block.
            CategoryMoviePracel parcel = getItem(0);
            final LinearLayout llyt_flip = holder.obtainView(R.id.llyt_flip, LinearLayout.class);
            final TextSwitchView tv_title = holder.obtainView(R.id.tv_title, TextSwitchView.class);
            tv_title.setTextStillTime(3000L);
            if (parcel.getInfoBanner() == null || parcel.getInfoBanner().size() == 0) {
                llyt_flip.setVisibility(View.GONE);
            } else {
                tv_title.setResources(parcel.getInfoBanner());
                llyt_flip.setVisibility(View.VISIBLE);
                // The listener calls getCurrentParcel when the click happens, so it records
                // whichever banner entry is on screen at that moment rather than the first one.
                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Action:编码
                        String pageCode, bannerCode;
                        // Every click is tagged with the same fixed codes. createTime is not
                        // declared here, so it comes from the base render.
                        pageCode = "PAGE_MAIN_RECOMMEND";
                        bannerCode = "BANNER_INFO";
                        // 执行统计
                        new TopImageClickListener(context).setInfo(pageCode, bannerCode, createTime).setParcel(tv_title.getCurrentParcel());
                    }
                });
            }
        } catch (Exception e) {
            // Reports the error with the position and the outer adapter's data, then hides the
            // flip block.
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
            holder.obtainView(R.id.llyt_flip, LinearLayout.class).setVisibility(View.GONE);
        }
    }

    String tag = "BannerInfoRender";
}

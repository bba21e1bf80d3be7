/*
 * Renders the album section row: a heading, a "more" link to the album list and a cycling image
 * pager of albums. setup attaches the "more" click handler, and bind reads the albums from item 0.
 * If there are none, the row is hidden; otherwise one pager adapter is built or updated and
 * scrolling starts. The pager is stored in a package-visible field so the recommend adapter can
 * start or stop it.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AlbumParcel;
import com.braneren.rrmj.society.common.bean.CategoryMoviePracel;
import com.braneren.rrmj.society.common.statistics.StatisticsReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.RecommendImageView;
import com.braneren.rrmj.society.common.ui.widget.old.view.autoScrollViewPager.AutoScrollViewPager;
import com.braneren.rrmj.society.common.ui.widget.old.view.viewpagerIndicator.CirclePageIndicator;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;

import java.util.List;

/**
 * <Pre>
 *     富媒体栏目[精彩专辑]<br/>
 **/
public final class CategoryAlbumHolder extends BaseItemRender<CategoryMoviePracel> {
    /**
     * Package-visible so TVRecommendAdapter.setAutoController can start and stop it; null until
     * the first bind.
     */
    AutoScrollViewPager viewPager;


    /**
     * One pager adapter per holder, kept across rebinding. It is built
     * on the first bind with data, and later binds only pass it the new albums.
     */
    private ImagePagerAdapter pagerAdapter = null;

    /**
     * The list from the latest bind. The click listener reads it when a click happens, so after an
     * update the current page maps to the current albums.
     */
    private List<AlbumParcel> boundAlbums;

    protected CategoryAlbumHolder() {
        super(null, 0, null);
    }

    @Override
    public final void setup() {
        super.setup();
        holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goSpecialListActivity(context);
                // 统计更多专辑点击事件
                StatisticsReporter.report();
            }
        });
    }

    @Override
    public final void bind(int position) {
        // Always reads item 0, whatever the position, so this row shows the albums of the first
        // parcel in its data.
        final List<AlbumParcel> albums = getItem(0).getAlbumParcelList();
        holder.obtainView(R.id.imageView_video_index_type, RecommendImageView.class).setTypeImage("精彩专辑");
        LinearLayout llyt_root = holder.obtainView(R.id.llyt_root, LinearLayout.class);
        TextView tv_type = holder.obtainView(R.id.tv_type, TextView.class);
        TextView tv_more = holder.obtainView(R.id.tv_more, TextView.class);
        viewPager = holder.obtainView(R.id.viewpager_content, AutoScrollViewPager.class);
        CirclePageIndicator viewpager_indicator = holder.obtainView(R.id.viewpager_indicator, CirclePageIndicator.class);

        if (albums != null && albums.size() != 0) {
            // 显示出来
            llyt_root.setVisibility(View.VISIBLE);
            tv_type.setText("精彩专辑");
            tv_more.setText("更多");

            boundAlbums = albums;
            if (pagerAdapter == null) {
                pagerAdapter = new ImagePagerAdapter<>(context, albums).setImgRoundCorners(true).setOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index comes from the pager's current item, so a click opens
                        // whichever album is on screen at that moment.
                        long albumId = boundAlbums.get(viewPager.getCurrentItem()).getId();
                        String albumType = boundAlbums.get(viewPager.getCurrentItem()).getType();
                        ActivityUtils.goSpecialActivity(context, albumId, albumType);
                    }
                });
            } else {
                pagerAdapter.update(albums);
            }
            viewPager.setAdapter(pagerAdapter);
            // Cycling and an interval of 10000 are applied again on every bind, so the pager keeps
            // these settings even when the adapter is reused.
            viewPager.setCycle(true);
            viewPager.setInterval(10000);
            viewpager_indicator.setViewPager(viewPager);
            // A pager that is already scrolling is left as it is, so repeated binds don't call
            // start again.
            if (!viewPager.isAutoScroll()) {
                viewPager.startAutoScroll();
            }
        } else {
            // 如果没有精彩专辑 隐藏起来
            llyt_root.setVisibility(View.GONE);
        }
    }
}

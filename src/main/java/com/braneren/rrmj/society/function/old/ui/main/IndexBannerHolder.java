package com.braneren.rrmj.society.function.old.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.VideoIndexParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.ui.widget.old.view.autoScrollViewPager.AutoScrollViewPager;
import com.braneren.rrmj.society.function.old.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;

/**
 * 首页-顶部banner数据
 */
public class IndexBannerHolder extends BaseItemRender<VideoIndexParcel> {
    private static String TAG3 = IndexBannerHolder.class.getSimpleName();
    /**
     * One adapter per IndexBannerHolder. The first bind with banners
     * builds it with that bind's context and click listener, and every later bind only passes new
     * banner data through update.
     */
    private ImagePagerAdapter bannerAdapter = null;
    AutoScrollViewPager viewPager;

    protected IndexBannerHolder() {
        super(null, 0, null);
    }

    @Override
    public final void setup() {
        super.setup();
    }

    @Override
    public final void bind(int position) {
        VideoIndexParcel parcel = getItem(position);
        LinearLayout layout_top_banner_ll = holder.obtainView(R.id.llyt_root, LinearLayout.class);
        viewPager = holder.obtainView(R.id.viewpager_content, AutoScrollViewPager.class);
        // 根据是否有banner图来判断是否显示顶部的Banner图
        if (null == parcel.getBanner2() || parcel.getBanner2().size() == 0) {
            // Returning here leaves the pager's adapter and scrolling as they were; only the root
            // is hidden.
            layout_top_banner_ll.setVisibility(View.GONE);
            return;
        } else {
            layout_top_banner_ll.setVisibility(View.VISIBLE);
        }
        if (bannerAdapter == null) {
            bannerAdapter = new ImagePagerAdapter<>(context, parcel.getBanner2()).
                    setImgRoundCorners(true).setOnClick(new TopImageClickListener(context));
        } else {
            bannerAdapter.update(parcel.getBanner2());
        }
        // The pager is looked up again on each bind, so the shared adapter is set again on
        // whichever pager this row now holds.
        viewPager.setAdapter(bannerAdapter);
        viewPager.setCycle(true);
        viewPager.setInterval(10000);
        // 开始滚动
        if (!viewPager.isAutoScroll()) viewPager.startAutoScroll();
    }
}

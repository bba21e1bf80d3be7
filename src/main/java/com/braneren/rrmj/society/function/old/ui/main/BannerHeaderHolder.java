/*
 * Renders the banner row at the top of a recycler list. On bind it takes the banner list from a
 * VideoIndexParcel (getBanner1) or from a CategoryMoviePracel (getBannerTop), then either hides
 * the pager container or wires one ImagePagerAdapter, one page-change listener and a circle
 * indicator to an auto-scrolling pager. The adapter and listener are built on the first bind that
 * has data and are reused afterwards. Later binds hand the new items to update together with the
 * pullToRefresh flag, which the owner sets and the bind clears. setAutoScroll lets the owner pause
 * or resume the pager once a bind has stored it.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryMoviePracel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.bean.VideoIndexParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.autoScrollViewPager.AutoScrollViewPager;
import com.braneren.rrmj.society.common.ui.widget.old.view.viewpagerIndicator.CirclePageIndicator;
import com.braneren.rrmj.society.function.old.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public class BannerHeaderHolder extends BaseItemRender {

    private static String TAG = BannerHeaderHolder.class.getSimpleName();
    /**
     * Built on the first bind with a non-empty list and kept after that, so later binds update it
     * instead of replacing it.
     */
    private ImagePagerAdapter bannerAdapter = null;
    /**
     * Added to the pager only once, with the list from the bind that created it; later binds don't
     * rebuild it.
     */
    private MyOnPageChangeListener pageChangeListener = null;
    /**
     * Reassigned on every bind, so it stays null until the first bind; until then setAutoScroll
     * does nothing.
     */
    private AutoScrollViewPager viewPager = null;
    /**
     * Set from outside before a reload and read by the next bind that updates an existing adapter,
     * which then resets it to false, so it affects one update only.
     */
    public boolean pullToRefresh = false;

    public BannerHeaderHolder(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.layout_header_index, adapter);
    }

    /**
     * Checks the pager's current state before starting or stopping it, so calling twice with the
     * same value changes nothing the second time.
     */
    public final void setAutoScroll(boolean autoScroll) {
        if (viewPager != null) {
            if (autoScroll) {
                if (!viewPager.isAutoScroll()) {
                    viewPager.startAutoScroll();
                }
            } else {
                if (viewPager.isAutoScroll()) {
                    viewPager.stopAutoScroll();
                }
            }
        }
    }

    @Override
    public final void setup() {
        super.setup();
    }

    @Override
    public final void bind(int position) {
        try {
            // The runtime type of the item picks the data source: a VideoIndexParcel uses banner1
            // with the recommend page tag, and a CategoryMoviePracel uses bannerTop with the drama
            // page tag.
            if ((getItem(position) instanceof VideoIndexParcel)) {
                VideoIndexParcel parcel = (VideoIndexParcel) getItem(position);
                // Views are looked up again on each bind, so viewPager always points at the pager
                // of the most recently bound view.
                RelativeLayout rlyt_viewpager = holder.obtainView(R.id.rlyt_viewpager, RelativeLayout.class);
                viewPager = holder.obtainView(R.id.viewpager_content, AutoScrollViewPager.class);
                TextView tv_indicator_title = holder.obtainView(R.id.tv_indicator_title, TextView.class);
                CirclePageIndicator viewpager_indicator = holder.obtainView(R.id.viewpager_indicator, CirclePageIndicator.class);

                // A null or empty list hides the whole container (see the else branch) rather than
                // showing an empty pager.
                if (parcel.getBanner1() != null && parcel.getBanner1().size() != 0) {
                    rlyt_viewpager.setVisibility(View.VISIBLE);

                    if (bannerAdapter == null) {
                        // The click listener carries the page name, the banner slot and
                        // createTime, so clicks can be told apart by where they came from.
                        bannerAdapter = new ImagePagerAdapter<TopImageParcel>(context, parcel.getBanner1()).setActivity((Activity) context).setOnClick(new TopImageClickListener(context).setInfo("PAGE_MAIN_RECOMMEND", "TOP_BANNER", createTime));
                        if (context instanceof Activity) {
                            bannerAdapter.setActivity((Activity) context);
                        }
                    } else {
                        // The refresh flag goes along with the new items once and is then cleared,
                        // so the next plain rebind does a normal update.
                        bannerAdapter.update(parcel.getBanner1(), pullToRefresh);
                        pullToRefresh = false;
                        // On an update, the first banner's title is shown, and an empty title
                        // clears the text so an older title does not stay on screen.
                        if (!TextUtils.isEmpty(parcel.getBanner1().get(0).getTitle())) {
                            tv_indicator_title.setText(parcel.getBanner1().get(0).getTitle());
                        } else {
                            tv_indicator_title.setText("");
                        }
                    }

                    // The adapter is set again on every bind, including when it is reused, so the
                    // pager reads the updated items.
                    viewPager.setAdapter(bannerAdapter);
                    // This guard keeps a single listener on the pager; adding one on every bind
                    // would pile up duplicate callbacks.
                    if (pageChangeListener == null) {
                        pageChangeListener = new MyOnPageChangeListener(tv_indicator_title, parcel.getBanner1());
                        viewPager.addOnPageChangeListener(pageChangeListener);
                    }
                    viewpager_indicator.setViewPager(viewPager);
                    // The first title is shown and scrolling starts only if the pager is not
                    // already scrolling, so a rebind while it scrolls leaves the current page and
                    // title alone.
                    if (!viewPager.isAutoScroll()) {
                        if (!TextUtils.isEmpty(parcel.getBanner1().get(0).getTitle())) {
                            tv_indicator_title.setText(parcel.getBanner1().get(0).getTitle());
                        }
                        viewPager.startAutoScroll();
                    }
                } else {
                    rlyt_viewpager.setVisibility(View.GONE);
                }
            } else if (getItem(position) instanceof CategoryMoviePracel) {
                CategoryMoviePracel parcel = (CategoryMoviePracel) getItem(position);
                RelativeLayout rlyt_viewpager = holder.obtainView(R.id.rlyt_viewpager, RelativeLayout.class);
                viewPager = holder.obtainView(R.id.viewpager_content, AutoScrollViewPager.class);
                TextView tv_indicator_title = holder.obtainView(R.id.tv_indicator_title, TextView.class);
                CirclePageIndicator viewpager_indicator = holder.obtainView(R.id.viewpager_indicator, CirclePageIndicator.class);

                if (parcel.getBannerTop() != null && parcel.getBannerTop().size() != 0) {
                    rlyt_viewpager.setVisibility(View.VISIBLE);

                    if (bannerAdapter == null) {
                        // Same flow as the first branch, tagged with the drama page name; here the
                        // Activity is set only through the instanceof check below.
                        bannerAdapter = new ImagePagerAdapter<TopImageParcel>(context, parcel.getBannerTop()).setOnClick(new TopImageClickListener(context).setInfo("PAGE_MAIN_EUDRAMA", "TOP_BANNER", createTime));
                        if (context instanceof Activity) {
                            bannerAdapter.setActivity((Activity) context);
                        }
                    } else {
                        bannerAdapter.update(parcel.getBannerTop(), pullToRefresh);
                        pullToRefresh = false;
                        // Unlike the first branch, an empty title here leaves the previous text in
                        // place.
                        if (!TextUtils.isEmpty(parcel.getBannerTop().get(0).getTitle())) {
                            tv_indicator_title.setText(parcel.getBannerTop().get(0).getTitle());
                        }
                    }

                    viewPager.setAdapter(bannerAdapter);
                    if (pageChangeListener == null) {
                        pageChangeListener = new MyOnPageChangeListener(tv_indicator_title, parcel.getBannerTop());
                        viewPager.addOnPageChangeListener(pageChangeListener);
                    }
                    viewpager_indicator.setViewPager(viewPager);
                    if (!viewPager.isAutoScroll()) {
                        if (!TextUtils.isEmpty(parcel.getBannerTop().get(0).getTitle())) {
                            tv_indicator_title.setText(parcel.getBannerTop().get(0).getTitle());
                        }
                        viewPager.startAutoScroll();
                    }
                } else {
                    rlyt_viewpager.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure during binding is reported with the position and a dump of the adapter's
            // data, and then the container is hidden so a half-bound banner is not shown.
            ErrorReporter.reportError(e, "" + position + "-" + adapter.getData().toString());
            RelativeLayout rlyt_viewpager = holder.obtainView(R.id.rlyt_viewpager, RelativeLayout.class);
            rlyt_viewpager.setVisibility(View.GONE);
        }
    }
}

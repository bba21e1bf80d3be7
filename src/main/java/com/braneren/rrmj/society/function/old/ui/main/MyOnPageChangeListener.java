/*
 * Keeps a title TextView in step with the selected ViewPager page by reading the title at the same
 * index of the banner list.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.braneren.rrmj.society.common.bean.TopImageParcel;

import java.util.List;

public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    TextView tvIndicatorTitle;
    List<TopImageParcel> mTopImageList;

    public MyOnPageChangeListener(TextView tvIndicatorTitle, List<TopImageParcel> topImageList) {
        mTopImageList = topImageList;
        this.tvIndicatorTitle = tvIndicatorTitle;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions past the list's end leave the text unchanged, e.g. page index 3 with a 3-item
        // list.
        if (position < mTopImageList.size())
            tvIndicatorTitle.setText(mTopImageList.get(position).getTitle());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Swaps the list used by later selections; the title already shown is not refreshed.
     */
    public void setData(List<TopImageParcel> topImageList) {
        mTopImageList = topImageList;
    }
}

/*
 * Extends the tab strip with an extra view appended after the tabs; while all tabs fit, each
 * page-scroll callback stretches it to fill the width left over after mMeasuredAllTabWidth.
 */
package com.braneren.rrmj.society.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.braneren.rrmj.society.common.utils.LogUtils;

public class CustomWithBottomPagerIndicator extends CustomPagerIndicator {
    private static final String TAG = CustomWithBottomPagerIndicator.class.getSimpleName();

    private View mBottomView;

    public CustomWithBottomPagerIndicator(Context context) {
        super(context);
    }

    public CustomWithBottomPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWithBottomPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (mBottomView != null) {
            if (getIsTabFix()) {
                // A 400px strip with 260px of padded tabs gives a 140px bottom view.
                int width = (getWidth() - mMeasuredAllTabWidth);
                LogUtils.log();
                mBottomView.getLayoutParams().width = width;
                mBottomView.requestLayout();
            }
        }
    }



    public void setBottomView(View bottomView) {
        // The previous bottom view is removed first, so only one is attached and the new one
        // becomes the last child after the tabs.
        mRootView.removeView(mBottomView);
        mBottomView = bottomView;
        mRootView.addView(mBottomView);
    }

}

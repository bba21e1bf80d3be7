/*
 * Shows the post feed as one page. initDatas puts a recommended-type DynamicBaseFragment into the
 * base class page map at index 0, and initViews makes a double tap on the title scroll that list
 * back to the top. The add-follow button opens its activity, and activity results are passed on to
 * the UMeng share API.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic;

import android.content.Intent;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseViewGroupFragment;

/**
 * 动态主页
 */
public class DynamicMainFragment extends BaseViewGroupFragment {
    /**
     * Kept so the title's double-tap handler can reach the list.
     */
    private DynamicBaseFragment dynamicBaseFragment;
    private static final String TAG = DynamicMainFragment.class.getSimpleName();

    @Override
    public void initDatas() {
        dynamicBaseFragment = DynamicBaseFragment.newInstance(DynamicBaseFragment.TYPE_RECOMMENDED);
        mPageReferenceMap.put(0, dynamicBaseFragment);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_dynamic_main;
    }

    @Override
    protected void initViews() {
        super.initViews();

        findViewById(R.id.ibtn_back).setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        //双击回滚到顶部
        final GestureDetector gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Guards the case where initDatas has not created the list fragment yet.
                if (dynamicBaseFragment != null) {
                    dynamicBaseFragment.makeListScrollToTop();
                }
                return super.onDoubleTap(e);
            }
        });
        // A clickable title keeps receiving the rest of each touch sequence after the down event,
        // which the detector needs to see a second tap.
        tv_title.setClickable(true);
        tv_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ibtn_add_focus:
                // Handled before the base class runs its own click handling.
                ActivityUtils.goDynamicAddFollowActivity(mActivity);
                break;
        }
        super.btnClickEvent(v);
    }

    private void setFragment(int id) {
        switch (id) {
            case R.id.rbtn_left:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rbtn_middle:
                mViewPager.setCurrentItem(1);
                break;
        }
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share SDK results come back through onActivityResult and are passed on after the base
        // handling.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }
}

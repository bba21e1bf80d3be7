/*
 * Screen that hosts RecommendSubscribeFragment in the content frame and offers a search action in
 * its top bar. init sets the layout and initActionBar builds the bar; onCreate adds the fragment
 * only on a first start, and a tap on the right side of the bar logs a recommend search event and
 * opens the TV search screen.
 */
package com.braneren.rrmj.society.function.subscribe.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.activity.CommonBaseActivity;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeAction;
import com.braneren.rrmj.society.function.subscribe.main.fragment.RecommendSubscribeFragment;

public class RecommendSubscribeActivity extends CommonBaseActivity {

    @Override
    protected void init() {
        setContentView(R.layout.activity_recommend_subscribe);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        // The title is cleared here and set to the recommend string a few lines down.
        setTopTitleAndLeftAndRight("");

        mActionBarManager.setRightIcon(R.drawable.ic_search);
        mActionBarManager.setTitle(getString(R.string.title_recommend_for_you));

        // Taps on the right layout go to mClickListener; onViewClick below holds the ll_right case
        // for the search action.
        mActionBarManager.rightLayout.setOnClickListener(mClickListener);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored from saved state the fragment manager brings the fragment back itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showFragment();
        }
    }

    private void showFragment() {
        RecommendSubscribeFragment fragment = new RecommendSubscribeFragment();
        Bundle bundle = new Bundle();
        // The fragment receives extra_from_type 1 as its argument.
        bundle.putInt("extra_from_type", 1);
        fragment.setArguments(bundle);
        addFragment(fragment, R.id.fl_content);
    }

    protected void addFragment(Fragment fragment, int id) {
        FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
        beginTransaction.add(id, fragment);
        // commit schedules the add, so the fragment attaches after this call returns rather than
        // during it.
        beginTransaction.commit();
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object object) {
        super.onViewClick(v, holder, position, object);
        switch (v.getId()) {
            case R.id.ll_right: {
                // The event is logged before navigating to search.
                SubscribeAction.addRecommendSearchEvent();
                ActivityUtils.goTVSearchActivity(mActivity);
                break;
            }
        }
    }
}

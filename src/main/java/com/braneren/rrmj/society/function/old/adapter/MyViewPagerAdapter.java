/*
 * Pages through fragments supplied up front in a SparseArray: getItem looks a fragment up by
 * position and the count is the array's size, so the keys must run from 0 to size - 1 with no
 * gaps.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

public class MyViewPagerAdapter extends FragmentPagerAdapter {

    public SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();

    //=========================构造=========================

    public MyViewPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> referenceMap) {
        super(fm);
        // The given array replaces the default empty one and is held by reference, so fragments
        // the caller puts in later are seen by getItem and getCount.
        mPageReferenceMap = referenceMap;
    }

    //=========================功能方法=========================

    @Override
    public Fragment getItem(int position) {
        return mPageReferenceMap.get(position);
    }

    @Override
    public int getCount() {
        return mPageReferenceMap.size();
    }

    /**
     * Both overrides defer to FragmentPagerAdapter without adding behaviour.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }
}

/*
 * Serves pages straight from a shared SparseArray and counts its entries as pages, so the keys
 * should run from 0 to size - 1. A position with no entry gives null.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

/**
 * Pager over the fragments kept in a position-to-fragment map.
 *
 * @param <T> the fragment type
 */
public class RRViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    /**
     * Held by reference, so entries the caller adds show up after notifyDataSetChanged.
     */
    protected final SparseArray<T> mPageReferenceMap;

    public RRViewPagerAdapter(FragmentManager fragmentManager, SparseArray<T> pageReferenceMap) {
        super(fragmentManager);
        mPageReferenceMap = pageReferenceMap;
    }

    @Override
    public Fragment getItem(int position) {
        return mPageReferenceMap.get(position);
    }

    @Override
    public int getCount() {
        return mPageReferenceMap.size();
    }
}

/*
 * Serves fragments from a list by index. setData stores the caller's list itself rather than a
 * copy and notifies the pager, which then reads getCount and getItem from that list.
 */
package com.braneren.rrmj.society.function.up.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of an up account's main page: one fragment a tab.
 */
public class UpMainPageAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty, so the pager sees a count of 0 until setData is called.
     */
    private List<Fragment> data = new ArrayList<>();

    public UpMainPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }
}

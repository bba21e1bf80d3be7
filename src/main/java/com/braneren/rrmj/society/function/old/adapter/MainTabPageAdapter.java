/*
 * Supplies one ListVideoFragment per category to a fragment pager, passing the category as the
 * "key_parcel" argument and using its name as the tab title. Item ids stay stable by being keyed
 * on the category name in IdsMap. notifyDataSetChanged records the current titles in preIds so
 * that, on the next change, getItemPosition can tell whether a page kept its place, moved or was
 * dropped. Fragments are also cached by position as the pager creates them.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.db.CategorySecondParcel;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.main.newest.ListVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTabPageAdapter extends FragmentPagerAdapter {
    private List<CategorySecondParcel> data;
    /**
     * Next id to hand out; it starts at 1 and only grows, so a name keeps the same id once it has
     * been given one.
     */
    private int id = 1;
    private Map<String, Integer> IdsMap = new HashMap<>();
    private List<String> preIds = new ArrayList<>();

    /**
     * Filled in instantiateItem; nothing in this class removes entries, so
     * getBaseFragmentForposition returns whatever fragment was last created at that position.
     */
    private SparseArray<BaseFragment> baseFragmentSparseArray = new SparseArray<>();

    public MainTabPageAdapter(FragmentManager fm, List<CategorySecondParcel> data) {
        super(fm);
        // The caller's list is kept by reference, not copied, so edits to it take effect on the
        // next notifyDataSetChanged.
        this.data = data == null ? new ArrayList<CategorySecondParcel>() : data;
    }

    public List<CategorySecondParcel> getData() {
        return data;
    }

    public BaseFragment getBaseFragmentForposition(int position) {
        return baseFragmentSparseArray.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Fragment getItem(int position) {
        ListVideoFragment fragment = new ListVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcel", data.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment baseFragment = (BaseFragment) super.instantiateItem(container, position);
        baseFragmentSparseArray.put(position, baseFragment);
        return baseFragment;
    }

    @Override
    public long getItemId(int position) {
        // Because the id follows the category name rather than the position, FragmentPagerAdapter
        // finds the existing fragment for a category after the tabs are reordered.
        Integer itemId = IdsMap.get(this.getPageTitle(position));
        if (itemId == null) {
            itemId = id++;
            IdsMap.put(data.get(position).getName(), itemId);
        }
        return itemId;
    }

    @Override
    public int getItemPosition(Object object) {
        int newPosition = -1;
        ListVideoFragment viewPagerFragment = (ListVideoFragment) object;
        int oldPosition = preIds.indexOf(viewPagerFragment.getTitle());


        int newCount = this.getCount();
        for (int i = 0; i < newCount; i++) {
            String newFragmentTitle = (String) getPageTitle(i);

            if (newFragmentTitle.equals(viewPagerFragment.getTitle())) {
                newPosition = i;
                break;
            }
        }

        if (newPosition == -1) {
            return POSITION_NONE;
        } else {
            return (newPosition == oldPosition) ? POSITION_UNCHANGED : newPosition;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // 1、 首先插入新增
        for (CategorySecondParcel categorySecond : data) {
            if (!IdsMap.containsKey(categorySecond.getName())) {
                IdsMap.put(categorySecond.getName(), id++);
            }
        }
        super.notifyDataSetChanged();

        // 2、注意顺序，每次都更新一下List，用于做判断
        preIds.clear();
        int mCount = this.getCount();
        for (int i = 0; i < mCount; i++) {
            String fragmentTitle = (String) this.getPageTitle(i);
            preIds.add(fragmentTitle);
        }
    }
}

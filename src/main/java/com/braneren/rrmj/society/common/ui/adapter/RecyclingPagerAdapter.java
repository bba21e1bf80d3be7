/*
 * Builds each page by calling getView with a view taken from a stack of pages that have left the
 * pager. When the stack is empty it passes null, so getView must inflate when given null.
 * destroyItem pushes removed pages onto the stack, and the most recent one is reused first.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * PagerAdapter whose pages are plain views: a page that leaves the pager is kept and handed back
 * to getView as the view to reuse for the next page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final Deque<View> mRecycledViews = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, mRecycledViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mRecycledViews.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the
        // match.
        return view == object;
    }
}

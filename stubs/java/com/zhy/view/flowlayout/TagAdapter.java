// Stand-in for zhy's TagAdapter (com.zhy.view.flowlayout), with the members the app uses: tagDatas holds the
// tags, getView(parent, tag) makes a tag's view, and onDataChangedListener.onChanged() tells the layout the
// tags changed.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {

    /** Told when the tags change. */
    public interface OnDataChangedListener {
        void onChanged();
    }

    public List<T> tagDatas;
    public OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        tagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /**
     * Here getView receives no position, unlike zhy's TagAdapter, whose getView(parent, position,
     * t) is also given the tag's index.
     */
    public abstract View getView(FlowLayout parent, T t);
}

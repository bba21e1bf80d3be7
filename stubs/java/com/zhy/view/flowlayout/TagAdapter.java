// Stand-in for zhy's TagAdapter (com.zhy.view.flowlayout), with the member names the app uses: c holds the
// tags, a(parent, tag) makes a tag's view (getView in the library), and d.a() tells the layout the tags
// changed.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {

    /** Told when the tags change. */
    public interface OnDataChangedListener {
        void a();
    }

    public List<T> c;
    public OnDataChangedListener d;

    public TagAdapter(List<T> datas) {
        c = datas;
    }

    public TagAdapter(T[] datas) {
        c = new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return c == null ? 0 : c.size();
    }

    public T getItem(int position) {
        return c.get(position);
    }

    public abstract View a(FlowLayout parent, T t);
}

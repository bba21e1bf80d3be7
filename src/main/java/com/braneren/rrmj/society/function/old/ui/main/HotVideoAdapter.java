/*
 * Adapts hot videos for a RecyclerView, showing at most the first six with a single row type, and
 * renders every row through a HotVideoHolder.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * @annotation 描述: 热门视频列表，最多显示6项
 */
public class HotVideoAdapter extends BaseRecyclerViewAdapter<HotVideoParcel> {
    private String TAG = HotVideoAdapter.class.getSimpleName();
    public static final int TYPE_HOTVIDEO = 1;

    public HotVideoAdapter(Context context, List<HotVideoParcel> datas, FooterView footerView, RecyclerLayoutManager recyclerLayoutManager) {
        super(context, datas, null, footerView, recyclerLayoutManager);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Same cap as the drama adapter: 9 items show 6, 3 items show 3.
        return getData().size() < 6 ? getData().size() : 6;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return TYPE_HOTVIDEO;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // viewType is not passed on; each holder gets only the context and this adapter.
        return new HotVideoHolder(context, this);
    }

}

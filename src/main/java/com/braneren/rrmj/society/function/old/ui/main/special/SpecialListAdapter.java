/*
 * Shows every album in the shared list as a row of the single view type 0, each rendered by a
 * SpecialListItem. The row count follows the list size, so new rows appear once the owning
 * activity changes the list and calls notifyDataSetChanged.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.app.Activity;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.bean.SpecialListParcel;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

public class SpecialListAdapter extends BaseRecyclerViewAdapter<SpecialListParcel> {

    public SpecialListAdapter(Activity context, List<SpecialListParcel> list, FooterView footerView, RecyclerLayoutManager layoutManager) {
        super(context, list, null, footerView, layoutManager);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int location) {
        // A single view type, so the same renderer is used for every row.
        return 0;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new SpecialListItem(context, this);
    }
}

/*
 * Maps each SpecialDetailParcel to a row, each rendered by a SpecialDetailItem. Items whose
 * getType() is 1 use the header layout and all others use the season-entry layout. The row count
 * is the full size of the shared data list, with no cap.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.app.Activity;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SpecialDetailParcel;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

public class SpecialDetailAdapter extends BaseRecyclerViewAdapter<SpecialDetailParcel> {
    public static final int TYPE_HEAD   = 1;
    public static final int TYPE_SEASON = 2;
    public static final int TYPE_VIDEO  = 3;

    public SpecialDetailAdapter(Activity context, List<SpecialDetailParcel> list, FooterView footerView, RecyclerLayoutManager layoutManager) {
        super(context, list, null, footerView, layoutManager);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        return getData().size();
    }

    /**
     * Only 1 keeps its own type; any other value, 3 included, is shown as TYPE_SEASON. Example:
     * items typed [1, 2, 3] give view types [1, 2, 2].
     */
    @Override
    public int getItemViewTypeExcludeExtraView(int location) {
        int type = -1;
        switch (getData().get(location).getType()) {
            case TYPE_HEAD:
                type = TYPE_HEAD;
                break;
            default:
                type = TYPE_SEASON;
                break;
        }
        return type;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_HEAD falls through to the item_lv_meiju_search layout.
        SpecialDetailItem render;
        switch (viewType) {
            case TYPE_HEAD:
                render = new SpecialDetailItem(context, R.layout.item_special_headerview, this);
                break;
            default:
                render = new SpecialDetailItem(context, R.layout.item_lv_meiju_search, this);
                break;
        }
        return render;
    }
}

/*
 * Lays out a category page from the first CategoryBean in its data. The page has one row for a
 * four-column grid, one row for a two-column film list, then one row per entry in that bean's
 * detail view list. Each position is its own view type, so positions 0 and 1 get the header
 * renders and every later position gets a recommend render. Each render gets its own grid layout
 * manager.
 */
package com.braneren.rrmj.society.function.category.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.category.main.adapter.holder.CategoryFilmHotHolder;
import com.braneren.rrmj.society.function.category.main.adapter.holder.CategoryRecommendRender;
import com.braneren.rrmj.society.function.category.main.adapter.holder.CategoryTopRender;
import com.braneren.rrmj.society.function.category.main.bean.CategoryBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

public class CategoryAdapter extends BaseRecyclerViewAdapter<CategoryBean> {

    private String TAG = CategoryAdapter.class.getSimpleName();
    public CategoryAdapter(Context context, List<CategoryBean> data, FooterView footerView, RecyclerLayoutManager lm) {
        super(context, data, null, footerView, lm);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // With 3 detail entries the count is 2 + 3 = 5. Empty or null data gives 0 rows, which
        // also keeps the renders below from reading getData().get(0).
        if (getData() != null && getData().size() !=0){
            return 2 + getData().get(0).getCategoryDetailViewList().size();
        }
        return 0;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Returning the position as the type means no two rows share a type; the switch below maps
        // 0 and 1 to the headers and all other values to the default case.
        return position;
    }

    public final static int TYPE_HEADER_1 = 0;//头部1，即4列网格状的最上面
    public final static int TYPE_HEADER_2 = 1;//头部2
    public final static int TYPE_HEADER_3 = 2;

    @SuppressWarnings("unchecked")
    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup container, int viewType) {
        ItemRender render;
        switch (viewType) {
            case TYPE_HEADER_1:
                render = new CategoryTopRender(context, this, new BRVGridLayoutManager(context, 4));
                break;
            case TYPE_HEADER_2:
                // The film list of the first bean is handed over when this render is created; the
                // holder reads it again from the bean on each bind.
                render = new CategoryFilmHotHolder(context, this,
                        new BRVGridLayoutManager(context, 2),getData().get(0).getFilmTelevsionList()
                );
                break;
            // Positions 2 and up land here, TYPE_HEADER_3 included.
            default:
                render = new CategoryRecommendRender(context, this, new BRVGridLayoutManager(context, 2));
                break;
        }
        return render;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

}

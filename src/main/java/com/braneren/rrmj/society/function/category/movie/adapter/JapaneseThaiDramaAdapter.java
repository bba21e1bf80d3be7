/*
 * Builds a drama category page for one area as a RecyclerView list of six fixed rows, where each
 * row has its own view type and reads from the first CategoryMoviePracel in the adapter data. The
 * constructor reads the area key once from the CategoryMovieBean at itemList[position]. That key
 * then goes to the category bar, the hot and editor-recommend rows, the latest-update row, and the
 * rank click analytics. Banner header renders are kept in a shared list so that setAutoController
 * and setPullToRefresh can reach them.
 */
package com.braneren.rrmj.society.function.category.movie.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryMoviePracel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.category.movie.adapter.holder.CategoryBarHolder;
import com.braneren.rrmj.society.function.category.movie.adapter.holder.DramaLastUpdateRender;
import com.braneren.rrmj.society.function.category.movie.adapter.holder.DramaSeasonRender;
import com.braneren.rrmj.society.function.category.movie.adapter.holder.FlipBannerRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.main.BannerHeaderHolder;

import java.util.ArrayList;
import java.util.List;

public class JapaneseThaiDramaAdapter extends BaseRecyclerViewAdapter<CategoryMoviePracel> {
    private String TAG = JapaneseThaiDramaAdapter.class.getSimpleName();
    /**
     * These constants equal list positions, because getItemViewTypeExcludeExtraView returns the
     * position. The six types cover the six rows counted by getItemCountExcludeExtraView.
     */
    public static final int TYPE_HEADER_1 = 0;
    public static final int TYPE_HEADER_2 = 1;
    public static final int TYPE_HEADER_3 = 2;
    public static final int TYPE_HEADER_4 = 3;
    public static final int TYPE_HEADER_5 = 4;
    public static final int TYPE_HEADER_6 = 5;


    private List<CategoryMovieBean> itemList;
    List<ItemRender<ABRecyclerViewTypeExtraHolder>> renders;
    private CategoryMovieBean categoryMovieBean;
    private int mainPosition;
    /**
     * The area key comes from itemList.get(position).getKey(). It selects the rank analytics event
     * and is passed to the category bar, the drama renders and the more screen.
     */
    private String area;

    /**
     * position must be a valid index into itemList, because the constructor reads
     * itemList.get(position) and its key straight away.
     */
    public JapaneseThaiDramaAdapter(Context context, List<CategoryMoviePracel> data, FooterView footerView, RecyclerLayoutManager mLayoutManager, List<CategoryMovieBean> itemList, int position) {
        super(context, data, null, footerView, mLayoutManager);
        this.itemList = new ArrayList<>();
        renders = new ArrayList<>();
        categoryMovieBean = itemList.get(position);
        this.mainPosition = position;
        this.itemList = itemList;
        this.area = categoryMovieBean.getKey();
    }

    /***
     * 如果需要添加 extra header footer 请重写父类该方法  否则请去除。
     */

    @Override
    public int getItemCountExcludeExtraView() {
        // There are always six rows when data is present, however many items each section holds.
        // Null or empty data gives no rows.
        return (getData() == null || getData().size() == 0) ? 0 : 6;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Each position is its own view type, so standardType in the factory below equals the row
        // position, 0 to 5.
        return position;
    }


    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup viewGroup, int standardType) {

        ItemRender<ABRecyclerViewTypeExtraHolder> render = null;
        switch (standardType) {
            case TYPE_HEADER_1:
                BannerHeaderHolder headerHolder = new BannerHeaderHolder(context, this);
                render = headerHolder;
                // Only banner headers are recorded, because they are the renders that
                // setAutoController and setPullToRefresh act on.
                renders.add(headerHolder);

                break;
            case TYPE_HEADER_2:
                render = new FlipBannerRender(context, this);
                break;
            case TYPE_HEADER_3:
                render = new CategoryBarHolder(context, this, viewGroup, area);
                break;
            case TYPE_HEADER_4:
                BRVGridLayoutManager gridLayoutManager1 = new BRVGridLayoutManager(context, 3);
                DramaLastUpdateRender category_drama_hot = new DramaLastUpdateRender(context, this,
                        gridLayoutManager1, "", null,
                        context.getString(R.string.category_rank),
                        new View.OnClickListener() {
                            public void onClick(View view) {
                                // Only the exact key "JP" records the JP rank event. Any other
                                // area key records the TH event.
                                if (area.equals("JP")) {
                                    CategoryAction.addCategoryMovieJPRankEvent();
                                } else {
                                    CategoryAction.addCategoryMovieTHRankEvent();
                                }
                                // itemList is cast to ArrayList, so the list given to the
                                // constructor must be an ArrayList instance or this click throws
                                // ClassCastException.
                                ActivityUtils.goRankTopMainActivity(context, 1, (ArrayList) itemList, mainPosition, false);
                            }
                        }, context.getString(R.string.category_drama_hot), getData().get(0).getHot(), area);
                category_drama_hot.setMoreBackground(context.getResources().getDrawable(R.drawable.shape_page_indicator_line_blue))
                        .setMoreTextColor(context.getResources().getColor(R.color.white))
                        .setMoreDrawables(context.getResources().getDrawable(R.drawable.ic_paihangbang));
                render = category_drama_hot;
                break;
            case TYPE_HEADER_5:
                BRVGridLayoutManager gridLayoutManager2 = new BRVGridLayoutManager(context, 3);
                // This row puts the load-more label and its listener in the first label/listener
                // slot and leaves the second empty. That is the reverse of the hot row above,
                // which uses the second slot for the rank button.
                DramaLastUpdateRender category_editrecommend = new DramaLastUpdateRender(context, this,
                        gridLayoutManager2, context.getString(R.string.category_load_more),
                        new View.OnClickListener() {
                            public void onClick(View view) {
                                // The more screen opens for the current area key, so each area
                                // shows its own editor list.
                                ActivityUtils.goMeiJuMoreActivity(context, 0, area);
                            }
                        },
                        "",
                        null,
                        context.getString(R.string.category_editrecommend), getData().get(0).getEditorRecommend(), area);
                category_editrecommend.setMoreTextColor(context.getResources().getColor(R.color.color_555555));
                render = category_editrecommend;
                break;
            case TYPE_HEADER_6:
                BRVGridLayoutManager gridLayoutManager3 = new BRVGridLayoutManager(context, 3);
                // The latest-update row uses DramaSeasonRender with the getLastestUpdate list, and
                // it passes null where the other drama rows pass a listener.
                DramaSeasonRender category_lastupdate = new DramaSeasonRender(context, this,
                        gridLayoutManager3, "", "", null, context.getString(R.string.category_lastupdate), getData().get(0).getLastestUpdate(), area);
                render = category_lastupdate;
                break;
            // This branch is reached only for a type outside 0 to 5, which the six-row count never
            // produces. It builds the same latest-update row as type 5, so the method does not
            // return null.
            default:
                BRVGridLayoutManager gridLayoutManager4 = new BRVGridLayoutManager(context, 3);
                DramaSeasonRender category_lastupdate2 = new DramaSeasonRender(context, this,
                        gridLayoutManager4, "", "", null, context.getString(R.string.category_lastupdate), getData().get(0).getLastestUpdate(), area);
                render = category_lastupdate2;
                break;
        }
        return render;
    }


    /**
     * Passes the auto-scroll flag to each recorded banner header. It has no effect until the type
     * 0 render exists.
     */
    public void setAutoController(boolean auto) {
        for (ItemRender<ABRecyclerViewTypeExtraHolder> render : renders) {
            if (render != null && render instanceof BannerHeaderHolder) {
                ((BannerHeaderHolder) render).setAutoScroll(auto);
            }
        }
    }

    /**
     * Sets the pullToRefresh field directly on each recorded banner header, reaching the same
     * renders as setAutoController.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        for (ItemRender<ABRecyclerViewTypeExtraHolder> render : renders) {
            if (render != null && render instanceof BannerHeaderHolder) {
                ((BannerHeaderHolder) render).pullToRefresh = pullToRefresh;
            }
        }
    }

    public int getItemCount() {
        return super.getItemCount();
    }
}

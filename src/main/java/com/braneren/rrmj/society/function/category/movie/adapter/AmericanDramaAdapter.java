/*
 * Builds the USK category page as a fixed stack of seven sections, one per position, all fed from
 * the first element of the data list. Any non-empty data gives seven rows, and each row's view
 * type equals its position, so each section gets its own render: banner, flip banner, index bar,
 * latest update, new season, editor picks and hot ranking. Each section's "more" or rank button
 * logs an event and opens a related screen. Banner renders are kept in renderList, so the owning
 * page can switch their auto-scroll on and off and pass them the pull-to-refresh flag.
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
import com.braneren.rrmj.society.function.category.movie.adapter.holder.DramaLastUpdateRender;
import com.braneren.rrmj.society.function.category.movie.adapter.holder.DramaSeasonRender;
import com.braneren.rrmj.society.function.category.movie.adapter.holder.FlipBannerRender;
import com.braneren.rrmj.society.function.category.movie.adapter.holder.IndexDramaBarRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.main.BannerHeaderHolder;

import java.util.ArrayList;
import java.util.List;

public class AmericanDramaAdapter extends BaseRecyclerViewAdapter<CategoryMoviePracel> {
    private String TAG = AmericanDramaAdapter.class.getSimpleName();
    /**
     * View types 0 to 6 are also the row positions, since getItemViewTypeExcludeExtraView returns
     * the position unchanged.
     */
    public static final int TYPE_HEADER_1 = 0;
    public static final int TYPE_HEADER_2 = 1;
    public static final int TYPE_HEADER_3 = 2;
    public static final int TYPE_HEADER_4 = 3;
    public static final int TYPE_HEADER_5 = 4;
    public static final int TYPE_HEADER_6 = 5;
    public static final int TYPE_NORMAL = 6;

    /**
     * Bean of this category, taken from itemList at the given position and passed to the ranking
     * screen by the default branch.
     */
    private CategoryMovieBean categoryMovieBean;

    private List<CategoryMovieBean> itemList;
    /**
     * Index of this category in itemList, passed to the ranking screen.
     */
    private int mainPosition;
    /**
     * Always "USK" whatever the inputs; passed to every section render and to the more-list
     * screen.
     */
    private String area;

    /**
     * Only banner header renders are added, one each time a type 0 render is created, so the list
     * can hold more than one.
     */
    List<ItemRender<ABRecyclerViewTypeExtraHolder>> renderList = new ArrayList<>();


    /**
     * Throws if position is outside itemList.
     */
    public AmericanDramaAdapter(Context context, List<CategoryMoviePracel> objArray, FooterView footerView, RecyclerLayoutManager manager, int position, List<CategoryMovieBean> itemList) {
        super(context, objArray, null, footerView, manager);
        categoryMovieBean = itemList.get(position);
        this.mainPosition = position;
        this.area = "USK";
        this.itemList = itemList;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Null data gives 0, empty data gives 0, and any other size (1 or 20) gives 7, because
        // only element 0 is read.
        return getData() == null ? 0 : (getData().size() == 0 ? 0 : 7);
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return position;
    }

    /**
     * Every branch reads getData().get(0), which is safe here only because the item count is 0
     * whenever the data is empty.
     */
    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        BaseItemRender render = null;
        switch (viewType) {
            case TYPE_HEADER_1:
                render = new BannerHeaderHolder(context, this);
                renderList.add(render);
                break;
            case TYPE_HEADER_2:
                render = new FlipBannerRender(context, this);
                break;
            case TYPE_HEADER_3:
                render = new IndexDramaBarRender(context, this, parent);
                break;
            case TYPE_HEADER_4:
                // Latest-update section in a three-column grid; its more button opens the USK
                // category screen with 1.
                render = new DramaLastUpdateRender(context, this, new BRVGridLayoutManager(context, 3), context.getString(R.string.category_load_more), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CategoryAction.addCategoryMovieDramaUpdateEvent();
                        ActivityUtils.goCategoryUSKActivity(context, 1, "");
                    }
                }, "", null, context.getString(R.string.category_lastupdate), getData().get(0).getLastestUpdate(), area);
                break;
            case TYPE_HEADER_5:
                // New-season section, same layout; its more button opens the USK category screen
                // with 3.
                render = new DramaLastUpdateRender(context, this, new BRVGridLayoutManager(context, 3), context.getString(R.string.category_load_more), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CategoryAction.addCategoryMovieDramaNewEvent();
                        ActivityUtils.goCategoryUSKActivity(context, 3, "");
                    }
                }, "", null, context.getString(R.string.category_newseason), getData().get(0).getCurrentNewSeason(), area);
                break;
            case TYPE_HEADER_6:
                // Editor-picks section with a grey more text; its button opens the more-list
                // screen with 0 and area.
                render = new DramaLastUpdateRender(context, this, new BRVGridLayoutManager(context, 3), context.getString(R.string.category_load_more), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CategoryAction.addCategoryMovieDramaRecommendEvent();
                        ActivityUtils.goMeiJuMoreActivity(context, 0, area);
                    }
                }, "", null, context.getString(R.string.category_editrecommend), getData().get(0).getEditorRecommend(), area).setMoreTextColor(context.getResources().getColor(R.color.color_555555));
                break;
            case TYPE_NORMAL:
                // Hot section with a rank button styled with the blue background, white text and
                // the ranking icon; a click passes the whole itemList and mainPosition to the
                // ranking screen.
                render = new DramaSeasonRender(context, this, new BRVGridLayoutManager(context, 3), "", context.getString(R.string.category_rank), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CategoryAction.addCategoryMovieDramaRankEvent();
                        ActivityUtils.goRankTopMainActivity(context, 1, (ArrayList) itemList, mainPosition, false);
                    }
                }, context.getString(R.string.category_drama_hot), getData().get(0).getHot(), area).setMoreBackground(context.getResources().getDrawable(R.drawable.shape_page_indicator_line_blue)).setMoreTextColor(context.getResources().getColor(R.color.white)).setMoreDrawables(context.getResources().getDrawable(R.drawable.ic_paihangbang));
                break;
            default:
                // Types outside 0 to 6 get the same hot section, but the click passes only this
                // category's bean and the text color is left unchanged.
                render = new DramaSeasonRender(context, this, new BRVGridLayoutManager(context, 3), "", context.getString(R.string.category_rank), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CategoryAction.addCategoryMovieDramaRankEvent();
                        ActivityUtils.goRankTopMainActivity(context, 1, categoryMovieBean, mainPosition, false);
                    }
                }, context.getString(R.string.category_drama_hot), getData().get(0).getHot(), area).setMoreBackground(context.getResources().getDrawable(R.drawable.shape_page_indicator_line_blue)).setMoreDrawables(context.getResources().getDrawable(R.drawable.ic_paihangbang));
                break;

        }
        return render;
    }

    /**
     * Starts or stops auto-scroll on every banner render created so far; renders created later
     * keep their own default.
     */
    public void setAutoController(boolean start) {
        for (ItemRender render : renderList) {
            if (render != null && render instanceof BannerHeaderHolder) {
                ((BannerHeaderHolder) render).setAutoScroll(start);
            }
        }
    }

    /**
     * Copies the flag into each banner render's pullToRefresh field.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        for (ItemRender render : renderList) {
            if (render != null && render instanceof BannerHeaderHolder) {
                ((BannerHeaderHolder) render).pullToRefresh = pullToRefresh;
            }
        }
    }
}

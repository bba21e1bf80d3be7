/*
 * Builds the movie category page as a RecyclerView list where each position is its own view type,
 * and every row reads from the first CategoryMoviePracel in the adapter data.
 * getItemCountExcludeExtraView sizes the list as four fixed header rows, then one row per official
 * album, then one closing latest-update row. getAdapterTypeRenderExcludeExtraView maps each type
 * back to the render for that row. Banner header renders are kept in a shared list so that
 * setAutoController and setPullToRefresh can reach them after they are created.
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
import com.braneren.rrmj.society.function.category.movie.adapter.holder.FilmLastUpdateRender;
import com.braneren.rrmj.society.function.category.movie.adapter.holder.FlipBannerRender;
import com.braneren.rrmj.society.function.category.movie.adapter.holder.LastUpdateHolder;
import com.braneren.rrmj.society.function.category.movie.adapter.holder.MovieGenreBarRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.main.BannerHeaderHolder;

import java.util.ArrayList;
import java.util.List;

public class FilmAdapter extends BaseRecyclerViewAdapter<CategoryMoviePracel> {
    private String TAG = FilmAdapter.class.getSimpleName();
    /**
     * These constants equal list positions, because getItemViewTypeExcludeExtraView returns the
     * position itself. TYPE_HEADER_5 is the first position after the four fixed rows, and the
     * official album rows start there.
     */
    public static final int TYPE_HEADER_1 = 0;
    public static final int TYPE_HEADER_2 = 1;
    public static final int TYPE_HEADER_3 = 2;
    public static final int TYPE_HEADER_4 = 3;
    public static final int TYPE_HEADER_5 = 4;


    private List<CategoryMovieBean> itemList;
    /**
     * Holds only the BannerHeaderHolder renders created for type 0, which are the renders the
     * banner-control methods below act on.
     */
    List<ItemRender<ABRecyclerViewTypeExtraHolder>> renders;
    private CategoryMovieBean categoryMovieBean;
    private int mainPosition;

    /**
     * position must be a valid index into itemList, because the constructor reads
     * itemList.get(position) straight away.
     */
    public FilmAdapter(Context context, List<CategoryMoviePracel> data, FooterView footerView, RecyclerLayoutManager mLayoutManager, List<CategoryMovieBean> itemList, int position) {
        super(context, data, null, footerView, mLayoutManager);
        this.itemList = new ArrayList<>();
        renders = new ArrayList<>();
        categoryMovieBean = itemList.get(position);
        this.itemList = itemList;
        this.mainPosition = position;

    }

    /***
     * 如果需要添加 extra header footer 请重写父类该方法  否则请去除。
     */

    @Override
    public int getItemCountExcludeExtraView() {
        // There are no rows without data. Otherwise four fixed rows plus the latest-update row
        // make 5, and each official album adds one. For example, an album list of 3 gives 3 + 5 =
        // 8 rows at positions 0 to 7, and a null or empty album list gives 5.
        return (getData() == null || getData().size() == 0) ? 0 : (((getData().get(0).getOfficalAlbumList() == null || getData().get(0).getOfficalAlbumList().size() <= 0) ? 5 : getData().get(0).getOfficalAlbumList().size() + 5));
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Each position is its own view type, so standardType in the render factory below always
        // equals the row position and a render is built per position.
        return position;
    }


    /**
     * The switch builds fixed types 0 to 3. Types from 4 upward pass through it with render still
     * null, and the album and latest-update checks after it resolve them.
     */
    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup viewGroup, int standardType) {

        ItemRender<ABRecyclerViewTypeExtraHolder> render = null;
        switch (standardType) {
            case TYPE_HEADER_1:
                BannerHeaderHolder headerHolder = new BannerHeaderHolder(context, this);
                render = headerHolder;
                // Only this render type is recorded, because setAutoController and
                // setPullToRefresh act only on banner headers.
                renders.add(headerHolder);
                break;
            case TYPE_HEADER_2:
                render = new FlipBannerRender(context, this);
                break;
            case TYPE_HEADER_3:
                render = new MovieGenreBarRender(context, this, viewGroup, getData().get(0).getCategoryList());
                break;
            case TYPE_HEADER_4:
                BRVGridLayoutManager gridLayoutManager1 = new BRVGridLayoutManager(context, 3);
                FilmLastUpdateRender category_drama_hot = new FilmLastUpdateRender(context, this, gridLayoutManager1, "",
                        null,
                        context.getString(R.string.category_rank), new View.OnClickListener() {
                    public void onClick(View view) {
                        CategoryAction.addCategoryMovieFilmRankEvent();
                        // itemList is cast to ArrayList for the ranking screen, so the list given
                        // to the constructor must be an ArrayList instance or this click throws
                        // ClassCastException.
                        ActivityUtils.goRankTopMainActivity(context, 1, (ArrayList) itemList, mainPosition, false);
                    }
                }, context.getString(R.string.category_drama_hot), getData().get(0).getHotMovie(), "MOVIE");
                category_drama_hot.setMoreBackground(context.getResources().getDrawable(R.drawable.shape_page_indicator_line_blue))
                        .setMoreTextColor(context.getResources().getColor(R.color.white))
                        .setMoreDrawables(context.getResources().getDrawable(R.drawable.ic_paihangbang));
                render = category_drama_hot;
                break;
        }

        //官方专辑titel列表数据
        if (getData().get(0).getOfficalAlbumList() != null && getData().get(0).getOfficalAlbumList().size() > 0) {
            // Album rows take types 4 through 4 + size - 1. For example, with 3 albums, types 4, 5
            // and 6 are album rows and mun becomes 0, 1 and 2.
            if (standardType >= TYPE_HEADER_5 && standardType < getData().get(0).getOfficalAlbumList().size() + TYPE_HEADER_5) {
                final int mun = standardType - TYPE_HEADER_5;
                // An album with more than six results gets a load-more label whose click opens the
                // album detail by its id. An album with six or fewer results is built with empty
                // labels and null listeners in both slots.
                if (getData().get(0).getOfficalAlbumList().get(mun).getResultList().size() > 6) {
                    BRVGridLayoutManager gridLayoutManager2 = new BRVGridLayoutManager(context, 3);
                    FilmLastUpdateRender category_editrecommend = new FilmLastUpdateRender(context, this,
                            gridLayoutManager2, context.getString(R.string.category_load_more),
                            new View.OnClickListener() {
                                public void onClick(View view) {
                                    ActivityUtils.goOfficialAlbumDetailActivity(context, getData().get(0).getOfficalAlbumList().get(mun)
                                            .getId());
                                }
                            },
                            "",
                            null,
                            getData().get(0).getOfficalAlbumList().get(mun).getName(), getData().get(0).getOfficalAlbumList().get(mun).getResultList(), "MOVIE");
                    render = category_editrecommend;
                } else {
                    BRVGridLayoutManager gridLayoutManager3 = new BRVGridLayoutManager(context, 3);
                    FilmLastUpdateRender category_editrecommend = new FilmLastUpdateRender(context, this,
                            gridLayoutManager3, "", null,
                            "",
                            null,
                            getData().get(0).getOfficalAlbumList().get(mun).getName(), getData().get(0).getOfficalAlbumList().get(mun).getResultList(), "MOVIE");
                    render = category_editrecommend;
                }
            }

            // The first type past the album rows is the latest-update row. With 3 albums that is
            // type 7, the last position counted by getItemCountExcludeExtraView.
            if (standardType >= getData().get(0).getOfficalAlbumList().size() + TYPE_HEADER_5) {
                BRVGridLayoutManager gridLayoutManager4 = new BRVGridLayoutManager(context, 3);
                LastUpdateHolder category_lastupdate = new LastUpdateHolder(context, this,
                        gridLayoutManager4, "", "", context.getString(R.string.category_lastupdate), getData().get(0).getLastestMovie(), "MOVIE");
                render = category_lastupdate;
            }
        } else {
            // Without albums, the latest-update row sits right after the fixed rows at type 4,
            // which is the last of the 5 positions counted.
            if (standardType >= TYPE_HEADER_5) {
                BRVGridLayoutManager gridLayoutManager5 = new BRVGridLayoutManager(context, 3);
                LastUpdateHolder category_lastupdate = new LastUpdateHolder(context, this,
                        gridLayoutManager5, "", "", context.getString(R.string.category_lastupdate), getData().get(0).getLastestMovie(), "MOVIE");
                render = category_lastupdate;
            }
        }

        // Null is returned only for a negative standardType, which a position never is.
        return render;
    }


    /**
     * Passes the auto-scroll flag to each recorded banner header. It has no effect until the type
     * 0 render has been created.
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

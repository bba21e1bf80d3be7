package com.braneren.rrmj.society.function.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.detail.model2.CategoryDetailNetModel;
import com.braneren.rrmj.society.function.category.main.bean.CategoryBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.category.main.loader.CategoryLoader;
import com.braneren.rrmj.society.function.category.main.presenter.CategoryPresenter;
import com.braneren.rrmj.society.function.category.movie.activity.MovieCategoryActivity;
import com.braneren.rrmj.society.function.category.movie.fragment.AmericanDramaFragment;
import com.braneren.rrmj.society.function.category.movie.fragment.FilmFragment;
import com.braneren.rrmj.society.function.category.movie.fragment.JapaneseThaiDramaFragment;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category tab (kinds of series and films, then each channel with its videos), a kind's pages, and a
 * channel's video list paged by start and end, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class CategoryTest {
    @After
    public void backToTheStandIn() {
        RrmjApiURLConstant.URL = StandInApplication.serverUrl;
    }

    private CategoryBean loadCategoryTab() throws Exception {
        Result view = new Result();
        new CategoryPresenter(view, new CategoryLoader()).loadData(RuntimeEnvironment.getApplication(),
                RrmjApiURLConstant.getRrmjCategoryURL(), null, 1024);
        return (CategoryBean) view.await().items.get(0);
    }

    @Test
    public void categoryTabShowsTheKindsAndEachChannelsVideos() throws Exception {
        CategoryBean tab = loadCategoryTab();
        List<String> kinds = new ArrayList<>();
        for (CategoryMovieBean kind : tab.getFilmTelevsionList()) {
            kinds.add(kind.getKey() + ":" + kind.getName());
        }
        assertEquals("[USK:美剧, JP:日剧, TH:泰剧, MOVIE:电影]", kinds.toString());

        CategoryDetailViewListBean first = tab.getCategoryDetailViewList().get(0);
        assertEquals("美剧", first.getCategoryName());
        assertEquals("美剧", first.getLeafCategoryList().get(0).getName());
        assertEquals(2, first.getVideoList().size());
    }

    @Test
    public void channelVideosComeInPagesOfStartToEnd() throws Exception {
        CategoryDetailViewListBean channel = loadCategoryTab().getCategoryDetailViewList().get(0);

        Result page1 = new Result();
        new CategoryDetailNetModel().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getCategoryDetailURL(),
                RrmjApiParams.getCategoryDetailParam(channel.getId(), 0, 0), 1, page1);
        List<?> first = page1.await().items;
        assertEquals(1, first.size());

        Result page2 = new Result();
        new CategoryDetailNetModel().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getCategoryDetailURL(),
                RrmjApiParams.getCategoryDetailParam(channel.getId(), 1, 1), 1, page2);
        List<?> second = page2.await().items;
        assertEquals(1, second.size());
        assertTrue(((CategoryIndexListParcel) first.get(0)).getId() != ((CategoryIndexListParcel) second.get(0)).getId());

        Result page3 = new Result();
        new CategoryDetailNetModel().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getCategoryDetailURL(),
                RrmjApiParams.getCategoryDetailParam(channel.getId(), 2, 2), 1, page3);
        assertEquals(0, page3.await().items.size());
    }

    @Test
    public void aKindOpensTheSeriesAndFilmPagesEachWithItsOwnSeries() throws Exception {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goOtherCategoryActivity(tab, new ArrayList<>(loadCategoryTab().getFilmTelevsionList()), 1);
        MovieCategoryActivity kinds = Robolectric.buildActivity(MovieCategoryActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        ViewPager pages = (ViewPager) kinds.findViewById(R.id.view_dl_pager);
        List<Class<?>> shown = new ArrayList<>();
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            shown.add(((FragmentPagerAdapter) pages.getAdapter()).getItem(i).getClass());
        }
        assertEquals(Arrays.asList(AmericanDramaFragment.class, JapaneseThaiDramaFragment.class, JapaneseThaiDramaFragment.class, FilmFragment.class), shown);

        // The 日剧 page (opened first) lists the Japanese series; its row 0 is the banner header.
        RecyclerView rows = (RecyclerView) ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.recycler);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() > 2);
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(i));
            rows.getAdapter().bindViewHolder(row, i);
            collectTexts(row.itemView, titles);
        }
        assertTrue(titles.toString(), titles.contains("东京日记"));
    }

    private static void collectTexts(View view, List<String> into) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(row, i);
                collectTexts(row.itemView, into);
            }
        } else if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}

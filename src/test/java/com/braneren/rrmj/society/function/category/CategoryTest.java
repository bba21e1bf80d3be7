package com.braneren.rrmj.society.function.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.category.detail.model2.CategoryDetailNetModel;
import com.braneren.rrmj.society.function.category.main.bean.CategoryBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.category.main.loader.CategoryLoader;
import com.braneren.rrmj.society.function.category.main.presenter.CategoryPresenter;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tab (kinds of series and films, then each channel with its videos) and a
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
        assertEquals("[usk:美剧, jp:日剧, th:泰剧, movie:电影]", kinds.toString());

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
}

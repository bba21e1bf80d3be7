/*
 * Exercises the category features against the server at StandInApplication.serverUrl: the tab's
 * data through CategoryPresenter, a channel's pages through CategoryDetailNetModel, and the
 * screens ActivityUtils starts, each built from the intent a plain host activity recorded. Network
 * results arrive in a StandIn.Result that the test awaits. Screens are polled with StandIn.waitFor
 * and searched with texts for TextViews with a given id. The refresh test adds a season to the
 * server's store, drives a drag through pullDown and removes the season afterwards.
 */
package com.braneren.rrmj.society.function.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.bean.CategoryItem;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.category.detail.model.CategoryDetailNetModel;
import com.braneren.rrmj.society.function.category.main.bean.CategoryBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.category.main.fragment.CategoryFragment;
import com.braneren.rrmj.society.function.main.fragment.MainTabsTest;
import com.google.gson.JsonParser;
import com.braneren.rrmj.society.function.category.main.loader.CategoryLoader;
import com.braneren.rrmj.society.function.category.main.presenter.CategoryPresenter;
import com.braneren.rrmj.society.function.category.movie.activity.MovieCategoryActivity;
import com.braneren.rrmj.society.function.category.movie.fragment.AmericanDramaFragment;
import com.braneren.rrmj.society.function.category.movie.fragment.FilmFragment;
import com.braneren.rrmj.society.function.category.movie.fragment.JapaneseThaiDramaFragment;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.TV.category.CategoryTypeActivity;
import com.braneren.rrmj.society.function.old.ui.TV.detail.ViedoByTagListActivity;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The category tab (kinds of series and films, then each channel with its videos), a kind's pages, the genre
 * filters, and a channel's video list paged by start and end, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class CategoryTest {
    /**
     * Restores the base URL after every test, so a change made during one test does not carry into
     * the next.
     */
    @After
    public void backToTheStandIn() {
        RrmjApiURLConstant.URL = StandInApplication.serverUrl;
    }

    /**
     * Goes through the presenter; the awaited result's first item is the whole tab as one
     * CategoryBean.
     */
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
        // The kinds keep the server's order, each written as key, colon, name.
        assertEquals("[USK:美剧, JP:日剧, TH:泰剧, MOVIE:电影]", kinds.toString());

        CategoryDetailViewListBean first = tab.getCategoryDetailViewList().get(0);
        assertEquals("美剧", first.getCategoryName());
        assertEquals("美剧", first.getLeafCategoryList().get(0).getName());
        // The first channel carries exactly two videos in the tab, which the paging test below
        // relies on.
        assertEquals(2, first.getVideoList().size());
    }

    @Test
    public void channelVideosComeInPagesOfStartToEnd() throws Exception {
        CategoryDetailViewListBean channel = loadCategoryTab().getCategoryDetailViewList().get(0);

        // The start and end pairs (0,0), (1,1) and (2,2) each yield at most one video. The first
        // two pages hold different videos and the third is empty, so the channel has two in all.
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
        // Compared by id, so two pages returning the same video fail here.
        assertTrue(((CategoryIndexListParcel) first.get(0)).getId() != ((CategoryIndexListParcel) second.get(0)).getId());

        Result page3 = new Result();
        new CategoryDetailNetModel().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getCategoryDetailURL(),
                RrmjApiParams.getCategoryDetailParam(channel.getId(), 2, 2), 1, page3);
        assertEquals(0, page3.await().items.size());
    }

    /** The texts of the views with that id under the view, in screen order. */
    private static List<String> texts(View view, int id) {
        // Depth-first, a view before its children, so the texts come in the order the views are
        // laid out in the tree.
        List<String> found = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition also guards the cast, so leaf views visit no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    @Test
    public void pickingAGenreShowsThatGenresSeries() throws Exception {
        // The bare Activity only records the intent ActivityUtils starts; the screen under test is
        // then built from that intent.
        Activity category = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goCategoryUSKActivity(category, 0, "");
        CategoryTypeActivity filters = Robolectric.buildActivity(CategoryTypeActivity.class, shadowOf(category).getNextStartedActivity()).setup().get();
        // Once the first page is in, the bar above the list hides: the genres are the list's first row.
        StandIn.waitFor(() -> filters.findViewById(R.id.rv_content) != null && texts(filters.findViewById(R.id.rv_content), R.id.tv_item).contains("剧情"));
        // rv_2 is searched under rv_content, so only the genre row nested in the list is taken.
        RecyclerView genres = (RecyclerView) filters.findViewById(R.id.rv_content).findViewById(R.id.rv_2);

        // The click target is chosen by the index of 剧情 among the tv_item texts, which matches the
        // child index only while each child of rv_2 holds one tv_item.
        genres.getChildAt(texts(genres, R.id.tv_item).indexOf("剧情")).performClick();
        // The list takes the place of the empty view once the filtered page arrives.
        StandIn.waitFor(() -> filters.findViewById(R.id.rv_content) != null && texts(filters.findViewById(R.id.rv_content), R.id.tv_title).size() == 2);
        assertEquals("[Example Drama 第一季, Example Drama 第二季]", texts(filters.findViewById(R.id.rv_content), R.id.tv_title).toString());
    }

    /**
     * The tall screen lets the 电影 page lay out all its sections at once, since texts only sees
     * views that are attached.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aKindOpensTheSeriesAndFilmPagesEachWithItsOwnSeries() throws Exception {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // The kinds are copied into an ArrayList for the intent; index 1 picks the page shown
        // first.
        ActivityUtils.goOtherCategoryActivity(tab, new ArrayList<>(loadCategoryTab().getFilmTelevsionList()), 1);
        MovieCategoryActivity kinds = Robolectric.buildActivity(MovieCategoryActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        ViewPager pages = (ViewPager) kinds.findViewById(R.id.view_dl_pager);
        List<Class<?>> shown = new ArrayList<>();
        // Only classes are compared, so the 日剧 and 泰剧 pages both appear as
        // JapaneseThaiDramaFragment at their positions.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            shown.add(((FragmentPagerAdapter) pages.getAdapter()).getItem(i).getClass());
        }
        assertEquals(Arrays.asList(AmericanDramaFragment.class, JapaneseThaiDramaFragment.class, JapaneseThaiDramaFragment.class, FilmFragment.class), shown);
        // The 日剧 page, opened first, lists the Japanese series (its latest ones at the end of the page).
        StandIn.waitFor(() -> list(pages, 1) != null && list(pages, 1).getAdapter().getItemCount() > 2, "the 日剧 page lists nothing");
        // Scrolling to the last position makes the RecyclerView attach the final rows, which texts
        // can only read once attached.
        list(pages, 1).scrollToPosition(list(pages, 1).getAdapter().getItemCount() - 1);
        StandIn.waitFor(() -> list(pages, 1) != null && texts(list(pages, 1), R.id.tv_title).contains("东京日记"), "the 日剧 page lacks 东京日记");
        // The 美剧 page lists the American series (its hot list at the end of the page).
        StandIn.waitFor(() -> list(pages, 0) != null && list(pages, 0).getAdapter().getItemCount() > 2, "the 美剧 page lists nothing");
        list(pages, 0).scrollToPosition(list(pages, 0).getAdapter().getItemCount() - 1);
        StandIn.waitFor(() -> list(pages, 0) != null && texts(list(pages, 0), R.id.tv_title).containsAll(Arrays.asList("Example Drama 第一季", "Example Drama 第二季")),
                "the 美剧 page lacks its series");
        // The 电影 page, on a screen tall enough for all of it, shows the genre bar and under it 热播, the official
        // albums (官方精选) and 最近更新, each under its name with its videos.
        StandIn.waitFor(() -> list(pages, 3) != null && texts(list(pages, 3), R.id.tv_type).equals(Arrays.asList("热播", "官方精选", "最近更新")),
                "the 电影 page lacks 热播, 官方精选 or 最近更新");
    }

    /** A kind page's list, null while the loading view stands in its place. */
    private static RecyclerView list(ViewPager pages, int page) {
        // Expects getItem to return the fragment the pager shows; its view stays null until that
        // fragment is created.
        View view = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
        // Null both while the fragment has no view and, through the cast, when no recycler is
        // under it.
        return view == null ? null : (RecyclerView) view.findViewById(R.id.recycler);
    }

    @Test
    public void theFilmFilterSendsTheGenresIdAndShowsThatGenresFilms() throws Exception {
        Activity category = Robolectric.buildActivity(Activity.class).setup().get();
        // No genres handed over: the screen's own, with 科幻 as 209.
        ActivityUtils.goCategoryMovieActivity(category, new ArrayList<CategoryItem>(), 0, "209");
        CategoryTypeActivity films = Robolectric.buildActivity(CategoryTypeActivity.class, shadowOf(category).getNextStartedActivity()).setup().get();
        // Waits for any title, then asserts the exact list, so a slow load fails on the wait
        // rather than on the assert.
        StandIn.waitFor(() -> films.findViewById(R.id.rv_content) != null && !texts(films.findViewById(R.id.rv_content), R.id.tv_title).isEmpty());
        assertEquals("[Example Film]", texts(films.findViewById(R.id.rv_content), R.id.tv_title).toString());
    }

    @Test
    public void aVideosTagListsTheVideosOfThatTag() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        // key_long carries the video's id; the row tapped below is expected to open 3002 under the
        // same key.
        intent.putExtra("key_long", 3001L);
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The video's tags show side by side, each a laid-out chip.
        StandIn.waitFor(() -> video.findViewById(R.id.rv_video_detail_tags) != null
                && texts(video.findViewById(R.id.rv_video_detail_tags), R.id.tv_tag).equals(Arrays.asList("美剧", "解说")));
        View chip = ((RecyclerView) video.findViewById(R.id.rv_video_detail_tags)).getChildAt(0);
        // The chip must be laid out with a size, so the click is on a view a user could reach.
        assertTrue(chip.isShown() && chip.getWidth() > 0 && chip.getHeight() > 0);
        chip.performClick();

        ViedoByTagListActivity tagged = Robolectric.buildActivity(ViedoByTagListActivity.class, shadowOf(video).getNextStartedActivity()).setup().get();
        // Looked up each time: the loading view may stand in the list's place while it loads.
        StandIn.waitFor(() -> tagged.findViewById(R.id.areaward_list) != null && texts(tagged.findViewById(R.id.areaward_list), R.id.tv_title).size() == 2,
                "the tag's videos are not listed");
        ListView list = (ListView) tagged.findViewById(R.id.areaward_list);
        assertEquals("[Example Drama 第一季十分钟看完, Example Drama 名场面混剪]", texts(list, R.id.tv_title).toString());
        // A row opens its video where it is tapped.
        View row = StandIn.row(list, 1).findViewById(R.id.rl_view);
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
        // Reads the intent started from the tag list screen, not from the video screen.
        Intent opened = shadowOf(tagged).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3002L, opened.getLongExtra("key_long", 0));
    }

    @Test
    public void pullingTheCategoryTabDownShowsTheKindsAsTheyAreNow() throws Exception {
        // commitNow attaches the fragment synchronously, so its view can be polled straight away.
        ActivityController<MainTabsTest.Host> host = Robolectric.buildActivity(MainTabsTest.Host.class).setup();
        CategoryFragment tab = new CategoryFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Yields an empty list while the fragment has no view, so polling never fails on null.
        Callable<List<String>> kinds = () -> tab.getView() == null ? new ArrayList<>() : texts(tab.getView(), R.id.tv_category_movie_msg);
        StandIn.waitFor(() -> kinds.call().size() == 4, "the kinds are not shown");
        // The first kind's text is a count followed by 部; for example "2部" gives 2.
        int series = Integer.parseInt(kinds.call().get(0).replace("部", ""));

        // Adds one USK season to the server's store and keeps its id for removal in the finally
        // block.
        long added = StandInApplication.server.store().add("seasons", new JsonParser().parse("{title:'新剧',region:'USK',cover:''}").getAsJsonObject()).get("id").getAsLong();
        try {
            pullDown((SwipeRefreshLayout) tab.getView().findViewById(R.id.srl_content));
            // The count must rise by exactly one, for example from 2部 to 3部, after the refresh.
            StandIn.waitFor(() -> kinds.call().size() == 4 && kinds.call().get(0).equals((series + 1) + "部"), "the kinds still show the first load");
            // A tap on the refreshed kind opens the films as they are now.
            UserConfig.getInstance().token = "t";
            ((View) tab.getView().findViewById(R.id.tv_category_movie_msg).getParent().getParent()).performClick();
            // The opened screen receives the kinds as a parcel list, so its first count shows
            // whether the refreshed data was passed on.
            List<CategoryMovieBean> opened = shadowOf(host.get()).getNextStartedActivity().getParcelableArrayListExtra("key_parcel_list");
            assertEquals((series + 1) + "部", opened.get(0).getContent());
        } finally {
            // The token, the added season and the host activity are all undone even when an assert
            // fails, so later tests see the store and user as they were.
            UserConfig.getInstance().token = "";
            StandInApplication.server.store().remove("seasons", added);
            host.pause().stop().destroy();
        }
    }

    /**
     * A finger pulls the list down from its top. The spinner starts the refresh when its view animation
     * ends, which Robolectric does not run, so the listener it calls then is called here.
     */
    private static void pullDown(SwipeRefreshLayout view) throws Exception {
        // Every event shares the down time t and adds its own offset, so the gesture lasts 820 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Twenty moves in steps of 40, from y 40 to y 800, after the down at y 10.
        for (int y = 40; y <= 800; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 820, MotionEvent.ACTION_UP, 100, 800, 0));
        // Fails early if the drag did not put the layout into the refreshing state.
        assertTrue("the pull did not start a refresh", view.isRefreshing());
        // Reaches the layout's private mListener by reflection, so the test depends on that field
        // name in the support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }
}

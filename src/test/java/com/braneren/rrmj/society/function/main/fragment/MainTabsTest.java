/*
 * Shows each main tab alone inside Host, a subclass of the app's BaseActivity that each test
 * builds with an anonymous user. Tabs are added with commitNow. The tests then wait until the
 * tab's RecyclerView has rows. Taps go through tapOnScreen or tapTheRightIcon, which first require
 * the view to be laid out and visible, then check the class of the next started activity. The
 * controller is kept so the screen can be recreated within a test and torn down after it.
 */
package com.braneren.rrmj.society.function.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.function.category.main.fragment.CategoryFragment;
import com.braneren.rrmj.society.function.discovery.fragment.DiscoveryFragment;
import com.braneren.rrmj.society.function.old.ui.HtmlActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.community.CommunityActivity;
import com.braneren.rrmj.society.function.old.ui.dynamic.DynamicDiscoverActivity;
import com.braneren.rrmj.society.function.old.ui.main.search.TVSearchActivity;
import com.braneren.rrmj.society.function.old.ui.me.MeHtmlActivity;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsDetailOneActivity;
import com.braneren.rrmj.society.function.subscribe.main.activity.RecommendSubscribeActivity;
import com.braneren.rrmj.society.function.subscribe.main.fragment.PersonalSubscribeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The home, category and discovery tabs, each in a host screen, load from the backend
 * stand-in (saved as the server before the app starts) and show their lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class MainTabsTest {

    /** A screen of the app's old base, as MainActivity is, that holds one tab. */
    public static class Host extends BaseActivity {
        /**
         * The empty body drops every message routed to refreshUI.
         */
        @Override
        public void refreshUI(Message message) {
        }
    }

    private ActivityController<Host> controller;
    private Host host;

    @Before
    public void anonymousUser() {
        // A user signed in by an earlier test would send the subscribe tab down its signed-in path.
        UserConfig.getInstance().clear();
        // The anonymous token is set before setup, so the screen and its tabs start with it.
        UserConfig.getInstance().setAnonymousToken("anonymous");
        controller = Robolectric.buildActivity(Host.class).setup();
        host = controller.get();
    }

    /** The tabs' pages leave the event bus with their screen. */
    @After
    public void closeTheScreen() {
        // The screen is ended in the lifecycle order pause, stop, destroy; the token is cleared
        // afterwards so it does not carry into the next test.
        controller.pause().stop().destroy();
        UserConfig.getInstance().setAnonymousToken("");
    }

    private void show(Fragment tab) {
        // commitNow runs the transaction at once, so the tab's view exists when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        StandIn.waitFor(done, "the tab did not show its list");
    }

    private static int rows(Fragment page) {
        View view = page.getView();
        RecyclerView list = view == null ? null : (RecyclerView) view.findViewById(R.id.rv_content);
        // Returns 0 while there is no view, list or adapter, so callers can compare against a row
        // count.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static <T extends Fragment> T page(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // A fragment without a view yet is skipped, so callers only get a page they can read
            // rows from.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsTheChannelsTheRecommendFeedAndAChannelsVideos() throws Exception {
        final MainHelloFragment home = new MainHelloFragment();
        show(home);
        waitFor(() -> home.mainHelloViewpage.getAdapter() != null);
        // Four channel pages.
        assertEquals(4, home.mainHelloViewpage.getAdapter().getCount());
        assertTrue(home.getView().findViewById(R.id.iv_search).isShown() && home.getView().findViewById(R.id.iv_search).getHeight() > 0);

        waitFor(() -> page(home, RecommendChannelFragment.class) != null && rows(page(home, RecommendChannelFragment.class)) > 2);

        home.mainHelloViewpage.setCurrentItem(1);
        // Idling the main looper lets the pager create the page for item 1 before page() looks it
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        final OtherChannelFragment film = page(home, OtherChannelFragment.class);
        // Pulling down starts this page's load.
        film.onPullDownRefresh();
        waitFor(() -> rows(film) > 0);
    }

    @Test
    public void categoryAndDiscoveryTabsShowTheirLists() throws Exception {
        final CategoryFragment category = new CategoryFragment();
        show(category);
        waitFor(() -> rows(category) > 2);
        // The category tab is removed before discovery is added, so only one tab occupies
        // android.R.id.content.
        host.getSupportFragmentManager().beginTransaction().remove(category).commitNow();

        final DiscoveryFragment discovery = new DiscoveryFragment();
        show(discovery);
        waitFor(() -> rows(discovery) > 1);
        assertEquals(discovery.getString(R.string.title_discovery), ((android.widget.TextView) discovery.getView().findViewById(R.id.tv_title)).getText().toString());
        tapTheRightIcon(discovery.getView(), host, TVSearchActivity.class);

        // The four tiles and a news row (the first, whether or not a feed ad is before it), as laid out on the screen, each open their page.
        RecyclerView list = (RecyclerView) discovery.getView().findViewById(R.id.rv_content);
        // The wait requires the fourth tile (index 3) to be bound, because tiles, like rows, exist
        // only once laid out.
        waitFor(() -> StandIn.row(list, 0) != null && StandIn.row(list, 0).findViewById(R.id.rv_discovery_top) != null
                && StandIn.row((RecyclerView) StandIn.row(list, 0).findViewById(R.id.rv_discovery_top), 3) != null);
        RecyclerView tiles = (RecyclerView) StandIn.row(list, 0).findViewById(R.id.rv_discovery_top);
        Class<?>[] opens = {DynamicDiscoverActivity.class, HtmlActivity.class, MeHtmlActivity.class, CommunityActivity.class};
        for (int i = 0; i < opens.length; i++) {
            tapOnScreen(StandIn.row(tiles, i), host, opens[i]);
        }
        View news = null;
        // The search starts at 1 to skip the tile row, and it stops at the first row that has a
        // news title.
        for (int i = 1; news == null && i < list.getAdapter().getItemCount(); i++) {
            View row = StandIn.row(list, i);
            news = row != null && row.findViewById(R.id.tv_discovery_title) != null ? row : null;
        }
        tapOnScreen(news, host, NewsDetailOneActivity.class);
    }

    private static void tapOnScreen(View view, android.app.Activity from, Class<?> opens) {
        // performClick fires the listener even on a hidden view, so layout is checked first to
        // prove the user could tap it.
        assertTrue("not laid out on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap checks only the screen
        // it started.
        assertEquals(opens.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSubscribeTabsIconOpensTheManagerAndItsIconSearch() throws Exception {
        PersonalSubscribeFragment subscribe = new PersonalSubscribeFragment();
        show(subscribe);
        // Idling lets the tab lay out before its page area is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View pages = subscribe.getView().findViewById(R.id.fl_fragment);
        assertTrue("the subscription page gets no room", pages.isShown() && pages.getHeight() > 0);
        Intent manager = tapTheRightIcon(subscribe.getView(), host, RecommendSubscribeActivity.class);
        // The manager screen is built from the intent the icon started, and its own right icon is
        // then tapped.
        RecommendSubscribeActivity page = Robolectric.buildActivity(RecommendSubscribeActivity.class, manager).setup().get();
        tapTheRightIcon(page.getWindow().getDecorView(), page, TVSearchActivity.class);
    }

    @Test
    public void theSubscribeTabShowsOnePageAfterTheScreenTurns() throws Exception {
        show(new PersonalSubscribeFragment());
        List<Fragment> shown = new ArrayList<>();
        Callable<Boolean> onePageIsShown = () -> {
            shown.clear();
            // controller.get() is used rather than host because recreate() replaces the activity
            // instance.
            for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
                // Only the subscribe tab's child pages are counted; any other fragment contributes
                // an empty list.
                for (Fragment page : tab instanceof PersonalSubscribeFragment ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                    if (page.getView() != null && page.getView().isShown()) {
                        shown.add(page);
                    }
                }
            }
            // Exactly one visible page is required, and its list must have bound a row.
            return shown.size() == 1 && StandIn.row((RecyclerView) shown.get(0).getView().findViewById(R.id.rv_content), 0) != null;
        };
        waitFor(onePageIsShown);
        controller.recreate();
        // The tab hides all pages but one once it knows which to show; a stacked page stays shown.
        StandIn.waitFor(onePageIsShown, "pages stacked on the screen");
    }

    private static Intent tapTheRightIcon(View screen, android.app.Activity from, Class<?> opens) {
        View right = screen.findViewById(R.id.ll_right);
        // performClick alone would pass on a hidden icon, so visibility and size are checked
        // before it.
        assertTrue("the right icon is not shown", right.isShown() && right.getWidth() > 0 && right.getHeight() > 0);
        right.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }
}

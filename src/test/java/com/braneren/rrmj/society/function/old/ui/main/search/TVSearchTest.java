/*
 * Runs the TV search screen in Robolectric with `StandInApplication`. Keywords are typed and sent
 * with the IME search action, which swaps the search home fragment for the results fragment. Tab
 * counts are read from the `SearchCountEvent` posts on the default `EventBus`, and results from
 * the result fragment's child fragments. One test brings up its own `StubServer` and points
 * `RrmjApiURLConstant.URL` at it, so it can stop it mid-test, then restores the URL. History is
 * kept as a comma-ended string through `VideoSearchHistory`.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

import com.braneren.rrmj.society.common.config.VideoSearchHistory;
import com.braneren.rrmj.society.common.event.SearchCountEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.braneren.rrmj.society.function.old.ui.main.search.all.AllSearchFragment;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from TVSearchActivity against the backend stand-in (v3plus/search/composite).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class TVSearchTest {

    /** The result tabs' counts: the composite search and each tab's own search post theirs. */
    public static class Counts {
        /**
         * Each count stays 0 until an event reports a non-zero value, which is what the wait
         * checks.
         */
        int seasons;
        int videos;
        int albums;

        /**
         * Picked up by the default `EventBus` through its `onEvent` name. Taking the maximum keeps
         * the largest count seen: when the composite search reports 2 seasons and a tab's own
         * search later reports 0, `seasons` stays 2.
         */
        public void onEvent(SearchCountEvent event) {
            seasons = Math.max(seasons, event.getSeasonCount());
            videos = Math.max(videos, event.getVideoCount());
            albums = Math.max(albums, event.getSubjectCount());
        }
    }

    @Test
    public void aKeywordShowsTheCompositeResultsAndBackReturnsToTheSearchHome() throws Exception {
        Counts counts = new Counts();
        // Registration is undone in the finally block so a failed test does not leave this object
        // on the shared default bus.
        EventBus.getDefault().register(counts);
        try {
            TVSearchActivity activity = Robolectric.buildActivity(TVSearchActivity.class).setup().get();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tvSearchFragment"));

            activity.et_tv_search.setText("Example Drama");
            // The editor action is fired by hand, as the keyboard's search key would fire it.
            activity.et_tv_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(activity.backFlag);
            // Only the composite answer sets all three counts at once; the `albums` count comes
            // from the event's subject count.
            StandIn.waitFor(() -> counts.seasons != 0 && counts.videos != 0 && counts.albums != 0, "no composite search answer");
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tvSearchResultFragment"));
            // The seed has two seasons and two videos titled "Example Drama ...".
            assertEquals(2, counts.seasons);
            assertEquals(2, counts.videos);
            // The keyword is saved to history with a trailing comma, as the last entry.
            assertTrue(VideoSearchHistory.getHistory().endsWith("Example Drama,"));
            // Five result pages under the names the tab code matches, the found ones with their counts.
            TVSearchResultFragment results = (TVSearchResultFragment) activity.getSupportFragmentManager().findFragmentByTag("tvSearchResultFragment");
            LinearLayout tabs = ((CustomPagerIndicator) results.getView().findViewById(R.id.tl_indicator_category)).getRootView();
            String[] shown = new String[tabs.getChildCount()];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = ((TextView) tabs.getChildAt(i).findViewById(R.id.tab_text)).getText().toString();
            }
            // Tab titles carry counts only for kinds with results: 2 seasons, 2 videos, 1 album.
            // The 综合 and UP主 tabs show no number.
            assertArrayEquals(new String[]{"综合", "影视(2)", "视频(2)", "合辑(1)", "UP主"}, shown);
            assertEquals("UP主", results.mViewPager.getAdapter().getPageTitle(4));

            // With `backFlag` set, the back key is expected to return to the search home fragment
            // rather than close the activity.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // The back handling posts work to the main looper; idling it runs that work before the
            // fragment check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tvSearchFragment"));
        } finally {
            EventBus.getDefault().unregister(counts);
        }
    }

    @Test
    public void aHotWordSearchesAndTheAllTabListsEachKindWithItsCount() throws Exception {
        TVSearchActivity activity = Robolectric.buildActivity(TVSearchActivity.class).setup().get();
        // The hot words load from the server into the flow layout, so the wait holds until at
        // least one word is there.
        StandIn.waitFor(() -> activity.findViewById(R.id.flowlayout) != null && ((ViewGroup) activity.findViewById(R.id.flowlayout)).getChildCount() > 0);
        TextView hot = (TextView) ((ViewGroup) activity.findViewById(R.id.flowlayout)).getChildAt(0);
        assertEquals("Example Drama", hot.getText().toString());
        hot.performClick();
        // Tapping a hot word fills the box with it and runs the search.
        assertEquals("Example Drama", activity.et_tv_search.getText().toString());

        // The all-results tab: a group per kind, titled with its count, over its rows.
        StandIn.waitFor(() -> activity.findViewById(R.id.tv_tittle) != null);
        ViewGroup group = (ViewGroup) activity.findViewById(R.id.llyt_root);
        assertEquals("影视", ((TextView) group.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals("2个结果", ((TextView) group.findViewById(R.id.tv_result_count)).getText().toString());
        TextView first = (TextView) group.findViewById(R.id.tv_arpl_name);
        assertEquals("Example Drama 第一季", first.getText().toString());
        // A row of the video group opens that video.
        activity.findViewById(R.id.ll_tv_main).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The `key_long` extra carries the id of the video row that was tapped, as the seed gives
        // it.
        assertEquals(3001L, opened.getLongExtra("key_long", 0));
    }

    /** The all-results tab of the results page now shown, once it has its view. */
    private static AllSearchFragment allTab(TVSearchActivity activity) {
        Fragment results = activity.getSupportFragmentManager().findFragmentByTag("tvSearchResultFragment");
        if (results == null || results.getView() == null) {
            return null;
        }
        for (Fragment tab : results.getChildFragmentManager().getFragments()) {
            if (tab instanceof AllSearchFragment && tab.getView() != null) {
                return (AllSearchFragment) tab;
            }
        }
        return null;
    }

    @Test
    public void offlineAnotherKeywordDoesNotShowTheLastKeywordsResults() throws Exception {
        // A server of this test's own, so that it can go away.
        StubServer server = new StubServer(StubServer.loadStore(null));
        String saved = RrmjApiURLConstant.URL;
        // The base URL is swapped before the activity is built so every request goes to this
        // server.
        RrmjApiURLConstant.URL = server.start(0);
        try {
            TVSearchActivity activity = Robolectric.buildActivity(TVSearchActivity.class).setup().get();
            activity.et_tv_search.setText("Example Drama");
            activity.et_tv_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            StandIn.waitFor(() -> allTab(activity) != null && StandIn.shows(allTab(activity).getView(), "Example Drama 第一季"), "no results online");
            // The first tab is kept so the wait below can tell the next search's tab from this
            // one.
            final AllSearchFragment online = allTab(activity);

            // Offline: no network, and the server cannot be reached.
            server.stop();
            // Without an active network and with the server stopped, the second search can get no
            // answer.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            activity.et_tv_search.setText("Nothing Like It");
            activity.et_tv_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The tab ends on the network-error page, or on results.
            StandIn.waitFor(() -> allTab(activity) != null && allTab(activity) != online
                    && (allTab(activity).getView().findViewById(R.id.button1) != null || StandIn.shows(allTab(activity).getView(), "Example Drama 第一季")), "the offline search did not end");
            assertFalse(StandIn.shows(allTab(activity).getView(), "Example Drama 第一季"));
        } finally {
            server.stop();
            // The shared URL is put back even on failure, so later tests reach their own server.
            RrmjApiURLConstant.URL = saved;
        }
    }

    @Test
    public void historyKeepsTheSixNewestKeysAndMovesARepeatedKeyToTheEnd() {
        // History holds six keys, oldest first, each followed by a comma.
        VideoSearchHistory.setHistory("a,b,c,d,e,f,");
        TVSearchActivity.saveSearchHistory("g");
        // A seventh key drops the oldest: `a` leaves and `g` is added at the end.
        assertEquals("b,c,d,e,f,g,", VideoSearchHistory.getHistory());
        TVSearchActivity.saveSearchHistory("d");
        // A repeated key is moved, not doubled: `d` leaves the middle and goes last, keeping six
        // keys.
        assertEquals("b,c,e,f,g,d,", VideoSearchHistory.getHistory());
        TVSearchActivity.saveSearchHistory("");
        // An empty key leaves the history as it was.
        assertEquals("b,c,e,f,g,d,", VideoSearchHistory.getHistory());
    }
}

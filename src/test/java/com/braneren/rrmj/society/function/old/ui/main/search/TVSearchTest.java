package com.braneren.rrmj.society.function.old.ui.main.search;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.braneren.rrmj.society.common.config.VideoSearchHistory;
import com.braneren.rrmj.society.common.event.SearchCountEvent;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;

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
        int seasons;
        int videos;

        public void onEvent(SearchCountEvent event) {
            seasons = Math.max(seasons, event.getSeasonCount());
            videos = Math.max(videos, event.getVideoCount());
        }
    }

    @Test
    public void aKeywordShowsTheCompositeResultsAndBackReturnsToTheSearchHome() throws Exception {
        Counts counts = new Counts();
        EventBus.getDefault().register(counts);
        try {
            TVSearchActivity activity = Robolectric.buildActivity(TVSearchActivity.class).setup().get();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tvSearchFragment"));

            activity.et_tv_search.setText("Example Drama");
            activity.et_tv_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(activity.backFlag);
            StandIn.waitFor(() -> counts.seasons != 0 && counts.videos != 0, "no composite search answer");
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tvSearchResultFragment"));
            // The seed has two seasons and two videos titled "Example Drama ...".
            assertEquals(2, counts.seasons);
            assertEquals(2, counts.videos);
            assertTrue(VideoSearchHistory.getHistory().endsWith("Example Drama,"));

            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tvSearchFragment"));
        } finally {
            EventBus.getDefault().unregister(counts);
        }
    }

    @Test
    public void historyKeepsTheSixNewestKeysAndMovesARepeatedKeyToTheEnd() {
        VideoSearchHistory.setHistory("a,b,c,d,e,f,");
        TVSearchActivity.saveSearchHistory("g");
        assertEquals("b,c,d,e,f,g,", VideoSearchHistory.getHistory());
        TVSearchActivity.saveSearchHistory("d");
        assertEquals("b,c,e,f,g,d,", VideoSearchHistory.getHistory());
        TVSearchActivity.saveSearchHistory("");
        assertEquals("b,c,e,f,g,d,", VideoSearchHistory.getHistory());
    }
}

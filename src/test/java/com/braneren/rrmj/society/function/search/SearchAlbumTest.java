/*
 * Runs the album search through SearchAlbumPresenter and SearchAlbumLoader against the server
 * StandInApplication starts, with a Result passed as the view to collect what the presenter
 * delivers. search asks for page 1 with 10 per page and returns the first delivered item as a
 * SearchAlbumBean.
 */
package com.braneren.rrmj.society.function.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;
import com.braneren.rrmj.society.function.search.bean.SearchAlbumBean;
import com.braneren.rrmj.society.function.search.loader.SearchAlbumLoader;
import com.braneren.rrmj.society.function.search.presenter.SearchAlbumPresenter;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The album tab of a search, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class SearchAlbumTest {
    @After
    public void backToTheStandIn() {
        // RrmjApiURLConstant.URL is static and survives the test, so it is put back for the tests
        // that follow.
        RrmjApiURLConstant.URL = StandInApplication.serverUrl;
    }

    private SearchAlbumBean search(String keyword) throws Exception {
        Result view = new Result();
        new SearchAlbumPresenter(view, new SearchAlbumLoader()).loadData(RuntimeEnvironment.getApplication(),
                RrmjApiURLConstant.getSubjectURL(), RrmjApiParams.getSearchParam("", keyword, "1", "10"), 1);
        // await returns what the presenter delivered; its first item holds the album list and the
        // last-page flag.
        return (SearchAlbumBean) view.await().items.get(0);
    }

    @Test
    public void searchFindsTheAlbumsWhoseTitleHasTheKeyword() throws Exception {
        SearchAlbumBean found = search("美剧");
        assertEquals(1, found.getSubjectParcelList().size());
        assertEquals("阿狸的美剧解说", found.getSubjectParcelList().get(0).getTitle());
        // One match on a page of 10 leaves nothing further, so the page is the last.
        assertTrue(found.isEnd());
    }

    @Test
    public void aKeywordThatMatchesNothingGivesAnEmptyLastPage() throws Exception {
        SearchAlbumBean found = search("没有这个词");
        assertEquals(0, found.getSubjectParcelList().size());
        assertTrue(found.isEnd());
    }
}

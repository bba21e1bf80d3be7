/*
 * Checks the star feed in Robolectric against the seeded server that the `StandIn` rule provides.
 * It opens each screen through its `ActivityUtils` call on a bare activity and builds the started
 * intent into the real screen. It then polls until the list in the layout at that moment has rows.
 * The tests check the recommended feed's order and its like button, the star search screen's
 * buttons, and that a comment added to the store shows on the post's page.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.dynamic.detail.DynamicCommentFragment;
import com.braneren.rrmj.society.function.old.ui.dynamic.detail.DynamicDetailActivity;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The star feed's recommended list, most liked first, and the comments on a star's post.
 */
@RunWith(RobolectricTestRunner.class)
public class StarFeedTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Test
    public void theRecommendedFeedListsTheStarsPostsMostLikedFirst() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goDynamicDiscoverActivity(from);
        final Activity feed = Robolectric.buildActivity(DynamicDiscoverActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) feed.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Loaded means at least one item beyond headers and footers, and the first data row
        // already has a view.
        Callable<Boolean> loaded = () -> shown.call() != null && shown.call().getAdapter() != null
                && shown.call().getAdapter().getCount() > shown.call().getHeaderViewsCount() + shown.call().getFooterViewsCount()
                && StandIn.row(shown.call(), shown.call().getHeaderViewsCount()) != null;
        StandIn.waitFor(loaded, "the feed lists no posts");
        ListView list = shown.call();
        int first = list.getHeaderViewsCount();
        // The seed holds exactly two posts for the recommended feed, so nothing else may be
        // listed.
        assertEquals(2, list.getAdapter().getCount() - first - list.getFooterViewsCount());
        // The post with more likes is expected first, the other one second.
        assertEquals("第三季开拍了！", ((ActiveParcel) list.getAdapter().getItem(first)).getCnText());
        assertEquals("谢谢大家的支持。", ((ActiveParcel) list.getAdapter().getItem(first + 1)).getCnText());
        View like = StandIn.row(list, first).findViewById(R.id.llyt_item_show_like);
        assertTrue("the like button of a post is not laid out", like.isShown() && like.getHeight() > 0);
    }

    @Test
    public void theStarSearchShowsItsButtonsAndHistory() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goDynamicAddFollowActivity(from);
        Activity search = Robolectric.buildActivity(DynamicFollowActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The back button, the search button and the search frame must each be visible and laid
        // out.
        for (int id : new int[]{R.id.ibtn_tv_attention_back, R.id.ibtn_tv_attention_search, R.id.frame_search}) {
            View view = search.findViewById(id);
            assertTrue(view.isShown() && view.getHeight() > 0);
        }
    }

    @Test
    public void aCommentOnAStarsPostIsListedOnThePostsPage() throws Exception {
        // The comment is added to the store before the page opens, so the first load of comments
        // for post 7101 already includes it.
        standIn.server.store().add("comments", new JsonParser().parse("{objId:7101,authorId:2,parentId:0,content:'期待第三季'}").getAsJsonObject());
        // Only the id is set; the detail page is expected to load everything else by that id.
        ActiveParcel post = new ActiveParcel();
        post.setId(7101);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goDynamicDetailActivity(from, post);
        FragmentActivity page = (FragmentActivity) Robolectric.buildActivity(DynamicDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Looked up each time: the loading view stands in the list's place while it loads.
        Callable<RecyclerView> comments = () -> {
            RecyclerView found = null;
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof DynamicCommentFragment && f.getView() != null) {
                    found = (RecyclerView) f.getView().findViewById(R.id.rv_content);
                }
            }
            return found;
        };
        // The list asks for infoId=0&reportId=0&activeId=7101: the comments of the post.
        StandIn.waitFor(() -> comments.call() != null && StandIn.rowTexts(comments.call(), R.id.tv_item_show_content).contains("期待第三季"),
                "the post's comment is not listed");
        RecyclerView list = comments.call();
        // The comment is listed, and the list itself must be visible with a height, not just
        // filled.
        assertTrue("the comment list is not laid out", list.isShown() && list.getHeight() > 0);
    }
}

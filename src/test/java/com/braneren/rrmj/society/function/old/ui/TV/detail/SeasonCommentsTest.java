/*
 * Tests a season's comment page for one fixed season. The server state is seeded first through
 * standIn.post, then the page is opened through ActivityUtils. The tests then wait until the
 * list's rows show the expected texts. row re-reads the list on every call and returns null until
 * the requested position exists, so these waits can safely keep polling while the page loads. The
 * rows' state is checked again after actions such as reporting, sending and recreating the page.
 * Where possible, results are also confirmed on the server through its store or the getAllComment
 * call.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.main.dramaDetail.DramaCommentActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * A season's comment page (DramaCommentActivity holding CommentFragment) lists the season's
 * comments under their hot ones, reports one from its row's menu and sends a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonCommentsTest {
    /**
     * Used both for seeding comments on the server and for opening the page, so both refer to the
     * same season.
     */
    private static final long SEASON = 1001;
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so UserConfig already holds the signed-in user's token when the
        // seed posts below read it.
        standIn.signIn("13800000001");
    }

    /** The list's laid-out row at position (0 is the hot-comment header), null while it is not on the screen. */
    private static View row(DramaCommentActivity page, int position) {
        // Looked up each time: the list is swapped out for the loading view while a page loads.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_content);
        // Returns null when there is no list, no adapter or too few items; for example a count of
        // 1 with position 1 yields null rather than an index error.
        return list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= position ? null : StandIn.row(list, position);
    }

    /**
     * Writes straight into the page's own input field, the same one that the send button's handler
     * reads.
     */
    private static void type(DramaCommentActivity page, String text) {
        ((EditText) page.commentLayoutView.findViewById(R.id.et_input_content)).setText(text);
    }

    /**
     * A bare host activity lets goDramaDetailCommentActivity build its real intent; the page is
     * then created from the captured intent.
     */
    private static DramaCommentActivity openComments() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goDramaDetailCommentActivity(host, SEASON);
        return Robolectric.buildActivity(DramaCommentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSeasonsCommentsAreListedAndANewOneIsSent() throws Exception {
        // Another viewer's comment (the stand-in keeps one user from commenting twice within 30 s), liked, so hot.
        String other = standIn.post("user/mobileLogin", "mobile=13800000002&password=123456").getAsJsonObject("user").get("token").getAsString();
        // The id is kept to find this comment's report in the server store later.
        long comment = standIn.post("comment/create", "token=" + other + "&seasonId=" + SEASON + "&content=" + "慢热但好看").getAsJsonObject("comment").get("id").getAsLong();
        // The like comes from the signed-in user, and the existing comment above explains that the
        // like is what makes the comment hot.
        standIn.post("like/add", "token=" + UserConfig.getInstance().token + "&commentId=" + comment);
        final DramaCommentActivity page = openComments();
        // Both rows must show the text: row 1 as a plain comment and row 0, the header, as the hot
        // one.
        StandIn.waitFor(() -> StandIn.shows(row(page, 1), "慢热但好看") && StandIn.shows(row(page, 0), "慢热但好看"));
        // The header reads 热门评论 over the hot comment, without the page's controls; a comment row reads its comment.
        assertTrue(StandIn.shows(row(page, 0), "热门评论") && row(page, 0).findViewById(R.id.et_input_content) == null);
        assertFalse(StandIn.shows(row(page, 1), "热门评论") || StandIn.shows(row(page, 1), "查看更多"));
        // The row's menu control is laid out; a tap shows 回复 and 举报, and 举报 reports the comment.
        View menu = row(page, 1).findViewById(R.id.rl_item_top_right);
        // The size check fails on a menu control that is present but never measured, which a click
        // alone would not reveal.
        assertTrue("the menu control has no size", menu.isShown() && menu.getWidth() > 0 && menu.getHeight() > 0);
        menu.performClick();
        // Running the queued main-thread work lets the popup opened by the click appear before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup actions = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(actions.isShown() && StandIn.shows(actions.getChildAt(0), "回复") && StandIn.shows(actions.getChildAt(1), "举报"));
        actions.getChildAt(1).performClick();
        // The report reaches the server asynchronously, so the test waits for an accusation whose
        // targetId is this comment.
        StandIn.waitFor(() -> !standIn.server.store().where("accusations", a -> a.get("targetId").getAsLong() == comment).isEmpty());

        type(page, "第二季更好");
        // btnClickEvent is called directly with rl_send as the clicked view.
        page.btnClickEvent(page.commentLayoutView.findViewById(R.id.rl_send));
        // The new comment may be sorted before or after the liked one, so either row 1 or row 2
        // counts.
        StandIn.waitFor(() -> StandIn.shows(row(page, 1), "第二季更好") || StandIn.shows(row(page, 2), "第二季更好"));
        JsonArray stored = standIn.post("v3plus/comment/getAllComment", "seasonId=" + SEASON + "&page=1&rows=10").getAsJsonArray("results");
        // Exactly two comments are stored: the other user's comment and the one just sent, with
        // none duplicated.
        assertEquals(2, stored.size());
    }

    @Test
    public void withoutHotCommentsTheHeaderShowsNothing() throws Exception {
        // With no like, the comment cannot become hot, so the header should stay empty.
        standIn.post("comment/create", "token=" + UserConfig.getInstance().token + "&seasonId=" + SEASON + "&content=" + "还没人点赞");
        final DramaCommentActivity page = openComments();
        StandIn.waitFor(() -> StandIn.shows(row(page, 1), "还没人点赞"), "the comment is not listed");
        assertFalse(StandIn.shows(row(page, 0), "热门评论") || StandIn.shows(row(page, 0), "查看更多"));
    }

    @Test
    public void aRecreatedPageListsTheCommentsOnce() throws Exception {
        standIn.post("comment/create", "token=" + UserConfig.getInstance().token + "&seasonId=" + SEASON + "&content=" + "转屏之后");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goDramaDetailCommentActivity(host, SEASON);
        ActivityController<DramaCommentActivity> controller = Robolectric.buildActivity(DramaCommentActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        StandIn.waitFor(() -> StandIn.shows(row(controller.get(), 1), "转屏之后"), "the comment is not listed");
        // Turning the phone recreates the page; it still holds one comment list.
        controller.recreate();
        final DramaCommentActivity page = controller.get();
        StandIn.waitFor(() -> StandIn.shows(row(page, 1), "转屏之后"), "the comment is not listed again");
        // A single child in flyt_fragmet shows the comment fragment was not added a second time
        // after recreation.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.flyt_fragmet)).getChildCount());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        DramaCommentActivity page = openComments();
        type(page, "   ");
        page.btnClickEvent(page.commentLayoutView.findViewById(R.id.rl_send));
        // No state change is expected to wait for, so the test spins for a fixed time of about 20
        // × 10 ms while idling the looper, giving any send time to happen.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Zero results means the whitespace-only input never reached the server.
        assertEquals(0, standIn.post("v3plus/comment/getAllComment", "seasonId=" + SEASON + "&page=1&rows=10").getAsJsonArray("results").size());
    }
}

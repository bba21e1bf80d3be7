/*
 * Runs the video detail page and the news comments page under Robolectric against the server held
 * by the standIn rule, then checks both what the pages render and what the server's store records.
 * Each test seeds or signs in first, opens a page from an Intent, and then acts through
 * performClick. StandIn.waitFor polls until views are laid out or the store changes. The private
 * helpers return Callables rather than views, so each poll looks up the page's RecyclerView, its
 * rows and the comment-detail dialog again, and never holds a view the list has rebound. Page rows
 * are addressed by adapter position: hot comments are at row 6 and all comments at row 7.
 */
package com.braneren.rrmj.society.function.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.widget.VideoCommentView;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsCommentActivity;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.net.VideoDetailLoader;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A comment sent from the video detail page is kept and listed with the video's comments, and one is reported from
 * its row's menu; a comment's see-all link opens it with all its replies; a reply on the news comments page is listed
 * as a row of its own quoting the comment it answers. A video with no author still shows its title on its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    /**
     * JUnit makes a new test object, and so a new rule, for every test method. Tests seed its
     * server store (add, get, remove) before a page loads and query it (where, owners) afterwards.
     */
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Test
    public void sentCommentIsListedWithTheVideo() throws Exception {
        // The token goes straight into UserConfig, so the send and list calls below carry it
        // without a sign-in.
        String token = StandIn.anonymousUser().getUser().getToken();
        UserConfig.getInstance().token = token;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        // The video id travels under "key_long". The same id, 3001, is passed as the string "3001"
        // to the create and list params below, so the sent comment and the query are about one
        // video.
        intent.putExtra("key_long", 3001L);
        // setup() takes the activity through create, start and resume, so its views exist once
        // this returns. Their sizes are only known after layout, which the next poll waits for.
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        StandIn.waitFor(() -> page.findViewById(R.id.tv_view_comment_count) != null && page.findViewById(R.id.tv_view_comment_count).getWidth() > 0,
                "the see-comments control has no size");
        final boolean[] sent = new boolean[1];
        // The comment is sent through the task itself rather than through the page's comment bar.
        // The page only serves as the task's context.
        new SendCommentVolleyTask(page, new Handler(Looper.getMainLooper()), RrmjApiURLConstant.getCommentCreateURL(),
                new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object result) {
                        sent[0] = true;
                    }
                }, RrmjApiParams.getCommentVideoCreateParam(token, "3001", "第一条评论", "", "", "", "0")).exceute();
        // The callback is the only signal, so the test polls the flag instead of checking the
        // store.
        StandIn.waitFor(() -> sent[0], "the comment was not sent");

        // The loader reports to this Result. await() gives its items, and item 0 is read as the
        // VideoDetailParcel holding the main comment list.
        Result comments = new Result();
        new VideoDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getVideoDetailAllComment(),
                RrmjApiParams.getVideoCommentListParam("3001", "1", "10", token), 1025, comments);
        List<CommentParcel> listed = ((VideoDetailParcel) comments.await().items.get(0)).getMainCommentList();
        // Exactly one is expected. A seeded comment on video 3001 would make the size 2, so this
        // also checks that the seed has none there.
        assertEquals(1, listed.size());
        assertEquals("第一条评论", listed.get(0).getContent());
    }

    @Test
    public void aCommentWrittenAfterAReplyIsLeftWithBackIsNotSentAsAReply() throws Exception {
        // Signing in as this number makes the page's own comment bar send as that user.
        standIn.signIn("13800000001");
        VideoDetailActivity page = openTheVideoWithAComment();
        // The seed's comment on the video (row 7), scrolled to: a tap on its text starts a reply.
        Callable<View> row = pageRow(page, 7);
        // The row is resolved again through the row Callable on every poll, because the
        // RecyclerView can rebind row 7 between polls. The result stays null until the list is
        // that long.
        Callable<TextView> comment = () -> row.call() == null ? null : (TextView) row.call().findViewById(R.id.tv_item_show_content);
        // Matching the text checks that row 7 is bound to the seed's comment before it is tapped.
        StandIn.waitFor(() -> comment.call() != null && comment.call().isShown() && comment.call().getHeight() > 0
                && "这段混剪节奏很好。".contentEquals(comment.call().getText()), "the comment is not shown");
        comment.call().performClick();

        // Back leaves the reply; then a comment on the video is written and sent.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After Back, opening the bar must start a plain comment. If the reply target survived,
        // the text would go out carrying the seed comment's id as its parent.
        page.findViewById(R.id.ll_comment_bottom_null).performClick();
        ((VideoCommentView) page.findViewById(R.id.v_comment)).getEditTextContent().setText("整体剪得很流畅");
        page.findViewById(R.id.rl_send).performClick();
        // The store is polled until the text shows up, and then its parentId is read. A parentId
        // of 0 marks a top-level comment, as in the JSON this class seeds with parentId:0.
        StandIn.waitFor(() -> !standIn.server.store().where("comments", c -> c.has("content") && "整体剪得很流畅".equals(c.get("content").getAsString())).isEmpty(),
                "the comment was not sent");
        assertEquals("sent as a reply", 0, standIn.server.store().where("comments", c -> c.has("content") && "整体剪得很流畅".equals(c.get("content").getAsString()))
                .get(0).get("parentId").getAsLong());
    }

    @Test
    public void aVideoCommentIsReportedFromItsRowsMenu() throws Exception {
        // Adds a top-level comment on video 3001 by author 2. The store assigns its id, and the
        // report must carry that id as targetId.
        long comment = standIn.server.store().add("comments", new JsonParser().parse("{objId:3001,authorId:2,parentId:0,content:'剪得不错'}").getAsJsonObject()).get("id").getAsLong();
        standIn.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("key_long", 3001L);
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // Scrolled down to the comments, as a viewer does: the menu control of the laid-out comment row.
        Callable<View> menu = () -> {
            RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
            if (list == null || list.getAdapter() == null) {
                return null;
            }
            // The list scrolls to its last position on every poll, so the comment row near the end
            // gets laid out. Calling findViewById on the list returns the first bound child with
            // this id; with one comment on 3001, that child is its row's menu control.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.findViewById(R.id.rl_item_top_right);
        };
        StandIn.waitFor(() -> menu.call() != null && menu.call().isShown());
        View control = menu.call();
        // performClick works even on an unmeasured view, so the size is checked to make sure the
        // control was really laid out.
        assertTrue("the menu control has no size", control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
        // Running the main-looper tasks the click queued makes sure the popup is up before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The application shadow remembers the most recent PopupWindow. Its content view holds one
        // child per action.
        ViewGroup actions = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child 1 must be the report action (举报), and it is the one tapped next.
        assertTrue(actions.isShown() && "举报".equals(((TextView) actions.getChildAt(1).findViewById(R.id.tv_title)).getText().toString()));
        actions.getChildAt(1).performClick();
        // The test passes once an accusation whose targetId equals the added comment's id is
        // stored.
        StandIn.waitFor(() -> !standIn.server.store().where("accusations", a -> a.get("targetId").getAsLong() == comment).isEmpty());
    }

    @Test
    public void aVideoCommentsLikeIsUndoneByTappingItAgain() throws Exception {
        standIn.signIn("13800000001");
        VideoDetailActivity page = openTheVideoWithAComment();
        // The like count of the seed's comment, in the laid-out 全部评论 section (row 7).
        Callable<View> all = pageRow(page, 7);
        // Null until row 7 is bound. After that it is the count view of whichever row sits at 7,
        // which is the seed's comment.
        Callable<TextView> like = () -> all.call() == null ? null : (TextView) all.call().findViewById(R.id.textview_likecount);
        // The helper asserts through the store under id 3201, so both the like and the undo must
        // reach the server, not just the view.
        likesTheSeedsCommentAndUndoesIt(like);
    }

    @Test
    public void aLikedVideoCommentShowsUnderHotCommentsWhenThePageReloads() throws Exception {
        standIn.signIn("13800000001");
        VideoDetailActivity page = openTheVideoWithAComment();
        // No comment is hot yet: the 热门评论 section (row 6) is bound empty. The seed's comment is liked from
        // its row in the laid-out 全部评论 section (row 7).
        Callable<View> row = pageRow(page, 7);
        StandIn.waitFor(() -> row.call() != null && row.call().findViewById(R.id.textview_likecount) != null
                && row.call().findViewById(R.id.textview_likecount).isShown(), "the comment is not listed");
        row.call().findViewById(R.id.textview_likecount).performClick();
        // owners("like", 3201) lists who has liked id 3201, the record the seed comment's like is
        // stored under. One owner means this user's like arrived.
        StandIn.waitFor(() -> standIn.server.store().owners("like", 3201).size() == 1, "the like was not sent");

        // Sending a comment from the comment bar reloads the page.
        View bar = page.findViewById(R.id.v_comment);
        // Opening the bar, filling it and sending it triggers the reload. The test never reloads
        // the page by itself.
        bar.findViewById(R.id.ll_comment_bottom_null).performClick();
        ((EditText) bar.findViewById(R.id.et_input_content)).setText("又看了一遍");
        bar.findViewById(R.id.rl_send).performClick();
        // Row 6 is looked up fresh on every poll, since the reload rebinds it. The test passes
        // once the row's title reads 热门评论 and StandIn.shows finds the liked comment's text inside
        // it.
        StandIn.waitFor(() -> {
            View hot = pageRow(page, 6).call();
            TextView title = hot == null ? null : (TextView) hot.findViewById(R.id.tv_video_detail_commend_tittle);
            return title != null && title.isShown() && title.getHeight() > 0 && "热门评论".contentEquals(title.getText())
                    && StandIn.shows(hot, "这段混剪节奏很好。");
        }, "the liked comment is not shown under 热门评论");
    }

    @Test
    public void aVideoWithNoAuthorShowsItsTitleOnItsPage() throws Exception {
        // Dropping authorId from video 3006 before the page opens means the page loads a video
        // with no author.
        standIn.server.store().get("videos", 3006).remove("authorId");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("key_long", 3006L);
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        StandIn.waitFor(() -> {
            View title = video.findViewById(R.id.tv_video_detail_tittle);
            return title != null && title.isShown() && title.getHeight() > 0
                    && "片尾曲钢琴版".contentEquals(((TextView) title).getText());
        }, "the video's title is not shown");
    }

    @Test
    public void aCommentsSeeAllLinkOpensItWithAllItsReplies() throws Exception {
        // No sign-in is needed: the link and the dialog are read while signed out.
        VideoDetailActivity page = openTheVideoWithAComment();
        // The seed's comment on the video has four replies; the page lists its comments last (row 7), scrolled to.
        TextView link = seeAllLink(page);
        // The 4 in the label comes from the seed comment's four replies.
        assertEquals("查看全部4条回复", link.getText().toString());

        link.performClick();
        Callable<RecyclerView> rows = commentDetailRows(page);
        // 5 rows are expected: the comment plus its four replies.
        StandIn.waitFor(() -> rows.call() != null && rows.call().getAdapter().getItemCount() == 5);
        // The comment, then its replies, read down the dialog's list as it scrolls.
        List<String> shown = new ArrayList<>();
        // A RecyclerView lays out only rows near the viewport, and findViewByPosition gives null
        // for the others. So each position is scrolled to and waited for before its text is read.
        for (int i = 0; i < 5; i++) {
            final int at = i;
            rows.call().scrollToPosition(at);
            StandIn.waitFor(() -> {
                View row = rows.call().getLayoutManager().findViewByPosition(at);
                return row != null && row.isShown() && row.getHeight() > 0;
            });
            shown.add(((TextView) rows.call().getLayoutManager().findViewByPosition(at).findViewById(R.id.tv_item_show_content)).getText().toString());
        }
        // The order checks that the comment comes first and that the replies follow in the order
        // the seed gives them.
        assertEquals(Arrays.asList("这段混剪节奏很好。", "同意，配乐也选得好。", "第二段最好看。", "谢谢支持，还会更新。", "期待下一期。"), shown);
    }

    @Test
    public void aReplySentFromACommentsRepliesIsListedWithThem() throws Exception {
        standIn.signIn("13800000001");
        VideoDetailActivity page = openTheVideoWithAComment();
        // The dialog that the see-all link opens is then reached through the fragment manager.
        seeAllLink(page).performClick();
        Callable<Dialog> detail = commentDetail(page);
        Callable<RecyclerView> rows = commentDetailRows(page);
        // A tap on the comment's text, at the top of the dialog, starts a reply to it.
        StandIn.waitFor(() -> rows.call() != null && rows.call().getAdapter().getItemCount() == 5 && StandIn.row(rows.call(), 0) != null
                && StandIn.row(rows.call(), 0).findViewById(R.id.tv_item_show_content).isShown());
        // Row 0 of the dialog is the comment itself, so the reply is addressed to it.
        StandIn.row(rows.call(), 0).findViewById(R.id.tv_item_show_content).performClick();
        ((VideoCommentView) detail.call().findViewById(R.id.v_comment)).getEditTextContent().setText("开头那段最好");
        // The reply is sent with the dialog's own send control, not the page's. The wait below
        // then expects 6 rows (comment, four replies, new reply), with the new reply at position
        // 1, right under the comment.
        detail.call().findViewById(R.id.rl_send).performClick();

        // The newest reply is listed first, under the comment.
        StandIn.waitFor(() -> rows.call() != null && rows.call().getAdapter().getItemCount() == 6 && StandIn.row(rows.call(), 1) != null
                && "开头那段最好".equals(((TextView) StandIn.row(rows.call(), 1).findViewById(R.id.tv_item_show_content)).getText().toString()),
                "the reply is not listed");
    }

    @Test
    public void aLikeInACommentsRepliesIsUndoneByTappingItAgain() throws Exception {
        standIn.signIn("13800000001");
        VideoDetailActivity page = openTheVideoWithAComment();
        seeAllLink(page).performClick();
        // The like count of the comment, the first row of the dialog's list.
        Callable<RecyclerView> list = commentDetailRows(page);
        Callable<TextView> like = () -> {
            RecyclerView rows = list.call();
            // Row 0 of the dialog's list is the comment, so this resolves to its like count. It
            // stays null until the list has at least one row.
            View first = rows == null || rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0 ? null : StandIn.row(rows, 0);
            return first == null ? null : (TextView) first.findViewById(R.id.textview_likecount);
        };
        // The same store id, 3201, is checked as on the page, so a like from the dialog and one
        // from the page count on one record.
        likesTheSeedsCommentAndUndoesIt(like);
    }

    @Test
    public void aReplyOnTheNewsCommentsIsListedQuotingTheCommentItAnswers() throws Exception {
        // Seeds a top-level comment on news item 6001 by author 2. It becomes the page's only
        // listed row.
        standIn.server.store().add("comments", new JsonParser().parse("{objId:6001,authorId:2,parentId:0,content:'第三季好消息'}").getAsJsonObject());
        standIn.signIn("13800000001");
        InfoView4ListParcel news = new InfoView4ListParcel();
        news.setId(6001);
        // The plain Activity only launches. goNewsCommentsActivity starts an Intent from it, its
        // shadow records that Intent, and the Intent is then built into the real
        // NewsCommentActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goNewsCommentsActivity(from, news);
        NewsCommentActivity page = Robolectric.buildActivity(NewsCommentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Looked up each time: the loading view stands in the list's place while it loads.
        Callable<ListView> list = () -> (ListView) page.findViewById(R.id.list_view);
        // Only entries other than the footer are counted, so a list holding just a footer does not
        // pass.
        StandIn.waitFor(() -> list.call() != null && list.call().getAdapter() != null && list.call().getAdapter().getCount() > list.call().getFooterViewsCount()
                && StandIn.row(list.call(), 0) != null, "the comments are not listed");

        // A tap on the row's rl_item_comment starts a reply to the seeded comment.
        StandIn.row(list.call(), 0).findViewById(R.id.rl_item_comment).performClick();
        ((CommentLayoutView) page.findViewById(R.id.v_comment)).getEditTextContent().setText("我也同意");
        page.findViewById(R.id.rl_send).performClick();
        // Two entries are expected: the seeded comment and the reply. The reply is read from row
        // 0, so the newest entry lists first.
        StandIn.waitFor(() -> list.call() != null && list.call().getAdapter().getCount() - list.call().getFooterViewsCount() == 2
                && StandIn.row(list.call(), 0) != null, "the reply is not listed");
        View reply = StandIn.row(list.call(), 0);
        assertEquals("我也同意", ((TextView) reply.findViewById(R.id.tv_item_show_content)).getText().toString());
        // The parent text is only checked to contain the quoted comment, because the view can add
        // more text around it.
        assertTrue(((TextView) reply.findViewById(R.id.tv_item_show_parent_content)).getText().toString().contains("第三季好消息"));
    }

    @Test
    public void aVerifiedUserStillCommentsAfterTheAppStartsAgain() throws Exception {
        // The seed's user 2 is a verified UP主; the next start reads the signed-in user back from the settings.
        standIn.signIn("13800000002");
        // Calling init after signIn replays a start of the app, so the send below goes out as the
        // user read back from settings.
        UserConfig.init(RuntimeEnvironment.getApplication());
        InfoView4ListParcel news = new InfoView4ListParcel();
        news.setId(6001);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goNewsCommentsActivity(from, news);
        NewsCommentActivity page = Robolectric.buildActivity(NewsCommentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ((CommentLayoutView) page.findViewById(R.id.v_comment)).getEditTextContent().setText("认证用户的评论");
        // There is no wait for the list: the test only checks that the comment reaches the store.
        page.findViewById(R.id.rl_send).performClick();
        StandIn.waitFor(() -> !standIn.server.store().where("comments", c -> c.has("content") && "认证用户的评论".equals(c.get("content").getAsString())).isEmpty(),
                "the comment was not sent");
    }

    /** Opens video 3002 on its detail page; the seed's comment on it has four replies. */
    private static VideoDetailActivity openTheVideoWithAComment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        // The page opens signed out. Callers that need a user sign in before calling this.
        intent.putExtra("key_long", 3002L);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    /** The laid-out row at a position of the page's list, or null while the list is shorter. */
    private static Callable<View> pageRow(VideoDetailActivity page, int position) {
        return () -> {
            RecyclerView rows = (RecyclerView) page.findViewById(R.id.recyclerView);
            // The position is checked against the item count first, so StandIn.row is only asked
            // for positions the adapter has. For example, position 7 with 7 items gives null.
            return rows == null || rows.getAdapter() == null || rows.getAdapter().getItemCount() <= position ? null : StandIn.row(rows, position);
        };
    }

    /** Scrolls the page to its comments (row 7) and returns the seed comment's see-all link once it is laid out. */
    private static TextView seeAllLink(VideoDetailActivity page) throws Exception {
        // The scroll is repeated on every poll, because the adapter may only grow past 7 items
        // after the comments load. Scrolling once too early would not reach the comments.
        StandIn.waitFor(() -> {
            RecyclerView rows = (RecyclerView) page.findViewById(R.id.recyclerView);
            if (rows != null && rows.getAdapter().getItemCount() > 7) {
                rows.scrollToPosition(7);
            }
            // Looked up from the whole activity, findViewById returns the first laid-out view with
            // this id, which is the first comment's link.
            View link = page.findViewById(R.id.tv_video_detail_comment_more);
            return link != null && link.isShown() && link.getWidth() > 0 && link.getHeight() > 0;
        });
        return (TextView) page.findViewById(R.id.tv_video_detail_comment_more);
    }

    /** The comment-detail dialog that the see-all link opens, or null while it is not there. */
    private static Callable<Dialog> commentDetail(VideoDetailActivity page) {
        return () -> {
            // The fragment is found by the tag "COMMENT_DETAIL". getDialog() stays null until the
            // fragment has made its dialog, so null here means the dialog is not there yet.
            DialogFragment fragment = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("COMMENT_DETAIL");
            return fragment == null ? null : fragment.getDialog();
        };
    }

    /** The comment-detail dialog's list: the comment, then its replies. */
    private static Callable<RecyclerView> commentDetailRows(VideoDetailActivity page) {
        Callable<Dialog> detail = commentDetail(page);
        // The dialog is fetched again on every call, so the list is taken from whichever dialog is
        // current.
        return () -> detail.call() == null ? null : (RecyclerView) detail.call().findViewById(R.id.rv_content);
    }

    /** Taps the seed comment's like count once (the like is sent and counted) and again (the like is undone). */
    private void likesTheSeedsCommentAndUndoesIt(Callable<TextView> like) throws Exception {
        // A width above zero makes sure the count view was laid out before the first tap.
        StandIn.waitFor(() -> like.call() != null && like.call().isShown() && like.call().getWidth() > 0, "the comment's like count is not shown");
        like.call().performClick();
        StandIn.waitFor(() -> standIn.server.store().owners("like", 3201).size() == 1, "the like was not sent");
        // After one like the count reads "1", so the view updated along with the store.
        assertEquals("1", like.call().getText().toString());

        like.call().performClick();
        // After the undo the store has no owner left, and the count shows two spaces rather than
        // "0".
        StandIn.waitFor(() -> standIn.server.store().owners("like", 3201).isEmpty() && "  ".equals(like.call().getText().toString()),
                "the like was not undone");
    }
}

/*
 * Checks the message, notice and my-post screens against data that StandIn's server holds. Some of
 * it is created through the server's HTTP API as other users, and some is added straight to its
 * store. Tests switch the signed-in user with standIn.signIn, build a screen, wait for its list
 * through rowsOf or a similar poll, then read adapter items or row views. The notice tests also
 * page through results with the footer, and clear the list to check that it hides.
 */
package com.braneren.rrmj.society.function.old.ui.me.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.DynamicParcel;
import com.braneren.rrmj.society.common.bean.MyMessageParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.me.MyPostActivity;
import com.braneren.rrmj.society.function.old.ui.me.NoticeActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * A reply to my post reaches my comment messages and the notice list (which the user can clear); likes and rewards
 * as their rows print them; my posts; each message entry opens its list; the system notices.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    /**
     * rowsOf returns a list that holds at least one data row whose view can be built.
     */
    private static ListView rowsOf(final Activity activity) throws Exception {
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) activity.findViewById(R.id.list_view);
        // The list is looked up again on each poll because it is absent while loading. A count
        // above the footer count means real rows, not just the "load more" footer.
        Callable<Boolean> loaded = () -> shown.call() != null && shown.call().getAdapter() != null
                && shown.call().getAdapter().getCount() > shown.call().getFooterViewsCount() && StandIn.row(shown.call(), 0) != null;
        StandIn.waitFor(loaded, "the list shows no rows");
        return shown.call();
    }

    @Test
    public void aReplyToMyPostIsAmongMyCommentMessages() throws Exception {
        // User 2 replies to the rules post of user 1 (article 5101 in the seed).
        String other = standIn.signIn("13800000002");
        // User 2 signs in to reply, and then user 1 signs in, because the message screens show the
        // signed-in user's messages.
        standIn.post("article/createReply", "token=" + other + "&articleId=5101&content=" + URLEncoder.encode("同意楼主", "UTF-8"));
        standIn.signIn("13800000001");

        ListView list = rowsOf(Robolectric.buildActivity(MyCommentActivity.class).setup().get());
        // Footers are subtracted, so the reply must be the only comment message.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        DynamicParcel reply = (DynamicParcel) list.getAdapter().getItem(0);
        assertEquals("同意楼主", reply.getContent());
        // The author is the replying user 2, as the seed names them.
        assertEquals("UP主阿狸", reply.getAuthor().getNickName());
    }

    @Test
    public void aLikeOfMyCommentAndARewardReadAsTheRowsSayThem() throws Exception {
        String me = standIn.signIn("13800000001");
        // The id of the new comment, taken from the server's answer, is what user 2 likes next.
        String comment = standIn.post("comment/create", "token=" + me + "&videoId=3003&content=" + URLEncoder.encode("好猫", "UTF-8"))
                .getAsJsonObject("comment").get("id").getAsString();
        standIn.post("user/rewardUser", "token=" + me + "&videoId=3001&silver=20");
        String up = standIn.signIn("13800000002");
        standIn.post("like/add", "token=" + up + "&commentId=" + comment);

        // This list is read while user 2 is still signed in, so it shows the 20-silver reward that
        // user 1 gave on video 3001.
        ListView rewards = rowsOf(Robolectric.buildActivity(MyRewardActivity.class).setup().get());
        View reward = StandIn.row(rewards, 0);
        assertEquals("打赏了20银币", ((TextView) reward.findViewById(R.id.tv_content)).getText().toString());
        // User 1 signs in again to see user 2's like of their comment.
        standIn.signIn("13800000001");
        ListView likes = rowsOf(Robolectric.buildActivity(MyLikeActivity.class).setup().get());
        View like = StandIn.row(likes, 0);
        assertEquals("赞了你的评论", ((TextView) like.findViewById(R.id.tv_content_source)).getText().toString());
        assertEquals("好猫", ((TextView) like.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aMessageWhoseTargetOrSenderIsGoneOpensNothingWhenTapped() throws Exception {
        standIn.signIn("13800000001");
        // A message about something since deleted comes without a target; one from a fan whose account is gone, without an author.
        String[] kinds = {"at", "comment", "like", "reward", "fans"};
        for (String kind : kinds) {
            JsonObject message = new JsonObject();
            // Fans messages come from a user id with no account, so they have no author. All the
            // others come from user 2, and none of them has a target.
            message.addProperty("userId", kind.equals("fans") ? 987654 : 2);
            message.addProperty("toUserId", 1);
            message.addProperty("actionType", kind);
            message.addProperty("content", "20");
            standIn.server.store().add("dynamics", message);
        }
        Class<?>[] lists = {MyAtActivity.class, MyCommentActivity.class, MyLikeActivity.class, MyRewardActivity.class, MyFensiActivity.class};
        for (Class<?> screen : lists) {
            Activity page = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            ListView list = rowsOf(page);
            // The row's own view and id are passed, as a real tap would pass them. Idling lets any
            // activity start be queued before the check.
            list.performItemClick(StandIn.row(list, 0), 0, list.getAdapter().getItemId(0));
            shadowOf(Looper.getMainLooper()).idle();
            // The screen's name is the failure message, so a failure shows which list opened
            // something.
            assertNull(screen.getSimpleName(), shadowOf(page).getNextStartedActivity());
        }
    }

    @Test
    public void myPostsAreListedWithTheirDay() throws Exception {
        standIn.signIn("13800000001");
        MyPostActivity posts = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) posts.findViewById(R.id.listview);
        StandIn.waitFor(() -> shown.call() != null && shown.call().getAdapter() != null && shown.call().getAdapter().getCount() > shown.call().getFooterViewsCount()
                && StandIn.row(shown.call(), 0) != null, "no posts");
        View row = StandIn.row(shown.call(), 0);
        assertEquals("本吧规则", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The expected day is derived from the stored createTime rather than written out. The
        // check therefore holds whatever time the seed gives the post.
        long created = standIn.server.store().get("articles", 5101).get("createTime").getAsLong();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(created)), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void eachMessageEntryIsLaidOutWithItsWordAndOpensItsList() throws Exception {
        standIn.signIn("13800000001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The messages screen is started with the intent that goMyMessageActivity builds, so it
        // gets the extras the app's own entry point passes.
        ActivityUtils.goMyMessageActivity(from, 1, 1, 1, 1, 1, 1);
        Activity messages = Robolectric.buildActivity(MyMessageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The two arrays pair by index, so each entry must sit at the same position as the list it
        // opens.
        int[] entries = {R.id.rl_my_pen, R.id.rl_my_zan, R.id.rl_my_dashang, R.id.rl_my_comment, R.id.rl_my_favour, R.id.rl_my_system};
        Class<?>[] lists = {MyCommentActivity.class, MyLikeActivity.class, MyRewardActivity.class, MyAtActivity.class, MyFensiActivity.class, SystemMessageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            ViewGroup entry = (ViewGroup) messages.findViewById(entries[i]);
            assertTrue(entry.isShown() && entry.getHeight() > 0);
            // The entry's first child is its label, which must not be empty.
            assertFalse(((TextView) entry.getChildAt(0)).getText().toString().isEmpty());
            entry.performClick();
            // getNextStartedActivity takes the intent out of the queue, so each pass sees only the
            // start caused by its own click.
            assertEquals(lists[i].getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theSystemNoticesAreListed() throws Exception {
        standIn.signIn("13800000001");
        ListView list = rowsOf(Robolectric.buildActivity(SystemMessageActivity.class).setup().get());
        assertEquals("欢迎使用，签到可得银币。", ((DynamicParcel) list.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void tappingTheAvatarOfANoticeWithoutATargetOpensNothing() throws Exception {
        standIn.signIn("13800000001");
        JsonObject notice = new JsonObject();
        // This notice has no target and no sender, unlike the seed's notices.
        notice.addProperty("actionType", "system");
        notice.addProperty("content", "今晚系统维护");
        standIn.server.store().add("dynamics", notice);
        Activity page = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        View row = StandIn.row(rowsOf(page), 0);
        assertEquals("今晚系统维护", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.findViewById(R.id.iv_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the avatar of a targetless notice must start nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void fourPagesOfNoticesShowEachOnceAndThenNoMore() throws Exception {
        standIn.signIn("13800000001");
        // With the seed's welcome notice, 36 notices: pages of 10, 10, 10 and 6.
        for (int i = 1; i <= 35; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("actionType", "system");
            notice.addProperty("content", "通知" + i);
            // Each notice gets an empty target object, unlike the targetless notice in the test
            // above.
            notice.add("target", new JsonObject());
            standIn.server.store().add("dynamics", notice);
        }
        Activity page = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        ListView list = rowsOf(page);
        // The footer is the adapter's last item, so its view is fetched once and its text changes
        // as pages load.
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // The loop stops once the footer no longer offers "load more". Six taps is the cap, so a
        // footer that never changes cannot loop forever.
        for (int taps = 0; taps < 6 && page.getString(R.string.state_load_more).contentEquals(footer.getText()); taps++) {
            footer.performClick();
            // Each tap shows the loading text until the page arrives; the wait is for that text to
            // go.
            StandIn.waitFor(() -> !page.getString(R.string.state_loading).contentEquals(footer.getText()));
        }
        assertEquals(page.getString(R.string.state_load_end), footer.getText().toString());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            shown.add(((DynamicParcel) list.getAdapter().getItem(i)).getContent());
        }
        assertEquals(36, list.getAdapter().getCount() - list.getFooterViewsCount());
        // All contents are distinct, so 36 rows with 36 distinct contents means no page repeated
        // or skipped a notice.
        assertEquals(36, shown.size());
    }

    @Test
    public void theNoticeListShowsTheReplyToMyPostAndClearingEmptiesIt() throws Exception {
        String other = standIn.signIn("13800000002");
        standIn.post("article/createReply", "token=" + other + "&articleId=5101&content=" + URLEncoder.encode("同意楼主", "UTF-8"));
        standIn.signIn("13800000001");

        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) notices.findViewById(R.id.listview);
        StandIn.waitFor(() -> shown.call() != null && shown.call().getAdapter() != null && shown.call().getAdapter().getCount() > shown.call().getFooterViewsCount(), "no notices");
        ListView list = shown.call();
        assertEquals("同意楼主", ((MyMessageParcel) list.getAdapter().getItem(0)).getContent());

        // Cleared: the reload comes back empty and the screen hides the list.
        notices.findViewById(R.id.btn_right).performClick();
        // The list must be exactly INVISIBLE, the state the screen sets when the reload is empty.
        StandIn.waitFor(() -> list.getVisibility() == View.INVISIBLE, "the list stays");
    }
}

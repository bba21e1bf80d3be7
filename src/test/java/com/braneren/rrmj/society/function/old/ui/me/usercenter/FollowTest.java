/*
 * Drives the follow list, fans list and user page activities under Robolectric and checks both
 * what their lists show and what the backend reports afterwards. Each test signs in, builds an
 * activity whose "key_long" extra names the user whose data is shown, and then waits for rows
 * through the list and tab helpers, which poll because rows arrive only after loading.
 * StandIn.post changes or reads server state directly, so a test can alter it behind the screen's
 * back, as the refused-unfollow test does.
 */
package com.braneren.rrmj.society.function.old.ui.me.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ZimuzuParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.me.myinfo.UserIndexActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The people a user follows and their fans; unfollowing from the list; a user page's tabs of their activity.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Before
    public void signIn() throws Exception {
        // The follow request on the next line sends the token that UserConfig holds after this
        // sign-in, so the order of these two calls matters.
        standIn.signIn("13800000001");
        // The seed has user 1 following user 2 already; this keeps the test independent of that.
        standIn.post("user/addFocusUser", "token=" + UserConfig.getInstance().token + "&userId=2");
    }

    /**
     * Counts data rows only: once a ListView has header or footer views, its adapter's count
     * includes them. For example, a count of 4 with one header and one footer gives 2 rows.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static ListView list(final android.app.Activity activity) throws Exception {
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) activity.findViewById(R.id.listview);
        // The ListView is found again on every poll because it does not exist while the loading
        // view stands in its place. The wait passes only when the list exists, has an adapter and
        // at least one data row, and its first data row, which comes just after the headers, has
        // been rendered.
        StandIn.waitFor(() -> shown.call() != null && shown.call().getAdapter() != null && rows(shown.call()) > 0
                && StandIn.row(shown.call(), shown.call().getHeaderViewsCount()) != null, "the list shows no rows");
        return shown.call();
    }

    @Test
    public void myFollowListShowsTheFollowedUserAndUnfollowingReachesTheServer() throws Exception {
        // The signed-in user's own id, so the screen shows whom user 1 follows.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), FocusActivity.class).putExtra("key_long", UserConfig.getInstance().id);
        FocusActivity activity = Robolectric.buildActivity(FocusActivity.class, mine).setup().get();
        ListView list = list(activity);
        // Exactly one row: the follow that signIn set up.
        assertEquals(1, rows(list));
        // The wait below polls this same object. The test therefore passes only if the click
        // handler updates the item in place rather than replacing it.
        final ZimuzuParcel followed = (ZimuzuParcel) list.getAdapter().getItem(0);
        assertEquals("UP主阿狸", followed.getNickName());
        assertTrue(followed.isFocus());

        StandIn.row(list, 0).findViewById(R.id.rlyt_operate).performClick();
        StandIn.waitFor(() -> !followed.isFocus(), "the row stays followed");
        // The count is read straight from the server, so the check does not rest on what the row
        // shows.
        assertEquals(0, standIn.post("user/myFocus", "token=" + UserConfig.getInstance().token + "&page=1&rows=10").get("total").getAsInt());
    }

    @Test
    public void anUnfollowTheServerRefusesGivesTheRowItsButtonBack() throws Exception {
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), FocusActivity.class).putExtra("key_long", UserConfig.getInstance().id);
        FocusActivity activity = Robolectric.buildActivity(FocusActivity.class, mine).setup().get();
        // The list is loaded before the server-side unfollow, so the row still shows user 2 as
        // followed when it is clicked.
        ListView list = list(activity);
        // Unfollowed meanwhile on another device: the server answers the row's unfollow with "not followed".
        standIn.post("user/delFocusUser", "token=" + UserConfig.getInstance().token + "&userId=2");

        StandIn.row(list, 0).findViewById(R.id.rlyt_operate).performClick();
        // The row is looked up again on each poll in case the list re-renders. The test passes
        // once the spinner is hidden and the row shows "已关注" again, meaning the failed request
        // restored the row's state.
        StandIn.waitFor(() -> {
            View row = StandIn.row(list, 0);
            return row != null && !row.findViewById(R.id.pbar_loading).isShown() && StandIn.shows(row, "已关注");
        }, "the row keeps its spinner");
    }

    @Test
    public void theFollowedUsersFansIncludeTheFollower() throws Exception {
        // Signed in as the followed user, so this user's own fans list should hold user 1 from
        // setup.
        standIn.signIn("13800000002");
        Intent myFans = new Intent(RuntimeEnvironment.getApplication(), FansActivity.class).putExtra("key_long", UserConfig.getInstance().id);
        FansActivity activity = Robolectric.buildActivity(FansActivity.class, myFans).setup().get();
        ListView list = list(activity);
        // One fan only: user 1's follow, added before each test.
        assertEquals(1, rows(list));
        assertEquals(1L, ((ZimuzuParcel) list.getAdapter().getItem(0)).getId());
    }

    @Test
    public void anotherUsersFollowsAndFansAreTheirs() throws Exception {
        // Signed in as user 2, who follows no one: user 1's lists, as opened from user 1's page.
        standIn.signIn("13800000002");
        Intent hisFollows = new Intent(RuntimeEnvironment.getApplication(), FocusActivity.class).putExtra("key_long", 1L);
        ListView follows = list(Robolectric.buildActivity(FocusActivity.class, hisFollows).setup().get());
        assertEquals(2L, ((ZimuzuParcel) follows.getAdapter().getItem(0)).getId());
        // Signed in again as user 1 before opening user 2's fans, so the second list is also
        // someone else's.
        standIn.signIn("13800000001");
        Intent hisFans = new Intent(RuntimeEnvironment.getApplication(), FansActivity.class).putExtra("key_long", 2L);
        ListView fans = list(Robolectric.buildActivity(FansActivity.class, hisFans).setup().get());
        assertEquals(1L, ((ZimuzuParcel) fans.getAdapter().getItem(0)).getId());
    }

    /** The content and source line of each row of a user page tab. */
    private static List<String> tab(FragmentPagerAdapter tabs, int position) throws Exception {
        // Looked up each time: the tab's page is made by the pager, and the loading view stands in the list's place.
        Callable<ListView> shown = () -> tabs.getItem(position).getView() == null ? null
                : (ListView) tabs.getItem(position).getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        // The texts are rebuilt on every poll, so a partly rendered earlier pass leaves no stale
        // entries.
        List<String> texts = new ArrayList<>();
        StandIn.waitFor(() -> {
            texts.clear();
            // Each loop test checks the view again, because the page may not be built yet or the
            // loading view may still stand in the list's place.
            for (int i = 0; shown.call() != null && shown.call().getAdapter() != null && i < rows(shown.call()); i++) {
                View row = StandIn.row(shown.call(), shown.call().getHeaderViewsCount() + i);
                // A row that is not rendered yet adds "", which keeps the wait going. A rendered
                // row joins tv_from and tv_content, for example "评论视频:" and "猫太可爱" give
                // "评论视频:猫太可爱".
                texts.add(row == null ? "" : ((TextView) row.findViewById(R.id.tv_from)).getText() + "" + ((TextView) row.findViewById(R.id.tv_content)).getText());
            }
            // The wait ends only when there is at least one row and every row was rendered.
            return !texts.isEmpty() && !texts.contains("");
        }, "the tab shows no rows");
        // The list from the last, successful poll.
        return texts;
    }

    @Test
    public void aUsersPageSortsTheirCommentsAndPostsIntoItsTabs() throws Exception {
        String token = UserConfig.getInstance().token;
        // Content is URL-encoded because it travels in a form body, and both posts are made before
        // the page opens so its tabs load them.
        standIn.post("comment/create", "token=" + token + "&videoId=3003&content=" + URLEncoder.encode("猫太可爱", "UTF-8"));
        standIn.post("article/createReply", "token=" + token + "&articleId=5102&content=" + URLEncoder.encode("结局很好", "UTF-8"));
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), UserIndexActivity.class).putExtra("key_long", UserConfig.getInstance().id);
        UserIndexActivity page = Robolectric.buildActivity(UserIndexActivity.class, mine).setup().get();
        ViewPager pager = (ViewPager) page.findViewById(R.id.view_tab_pager);
        // The check on the next line then shows that the fans area is still laid out, with a
        // height, while the third tab is selected.
        pager.setCurrentItem(2);
        assertTrue(page.findViewById(R.id.ll_user_fans).isShown() && page.findViewById(R.id.ll_user_fans).getHeight() > 0);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // The first tab takes both of the user's entries, while the next two tabs each take only
        // their own kind.
        assertEquals(2, tab(tabs, 0).size());
        assertEquals(Arrays.asList("评论视频:猫太可爱"), tab(tabs, 1));
        assertEquals(Arrays.asList("评论帖子:结局很好"), tab(tabs, 2));
    }
}

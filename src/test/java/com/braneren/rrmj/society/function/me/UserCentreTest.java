/*
 * Exercises the user-centre loaders and screens against a StandIn rule that each test gets from
 * savedForEachTest. Before every test, an anonymous user's token and id are written into the
 * UserConfig singleton. Loader tests hand a Result to a loader and block on await() for the parsed
 * items. Screen tests build activities with Robolectric and poll with StandIn.waitFor until views
 * are laid out. The favourites-tab tests first add a favourite directly on the server with
 * standIn.post, then read the tab's first row through firstRowOfFavouritesTab, so the order is
 * sign in, add, open the page, wait, assert.
 */
package com.braneren.rrmj.society.function.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.function.main.net.AnonymousUserResponse;
import com.braneren.rrmj.society.function.me.favorite.activity.MyFavoriteActivity;
import com.braneren.rrmj.society.function.me.favorite.loader.FavoriteListLoader;
import com.braneren.rrmj.society.function.me.main.activity.VipActivity;
import com.braneren.rrmj.society.function.me.main.bean.SilverRecordBean;
import com.braneren.rrmj.society.function.me.main.model.MeDataLoader;
import com.braneren.rrmj.society.function.me.main.model.SilverRecordLoader;
import com.braneren.rrmj.society.function.me.main.net.SilverRecordResponse;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The user centre (sign-in coins and their log, VIP purchase) and favourites, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();
    /**
     * The anonymous user's token, kept so each test can build token-carrying request parameters
     * and form-encoded bodies.
     */
    private String token;

    /**
     * Runs before every test because the token and id must be in UserConfig before any loader or
     * activity is built. The VIP level request, for one, is built from UserConfig's id.
     */
    @Before
    public void anonymousUserSignedIn() throws Exception {
        AnonymousUserResponse.Response user = StandIn.anonymousUser();
        token = user.getUser().getToken();
        UserConfig.getInstance().token = token;
        UserConfig.getInstance().id = user.getUser().getId();
    }

    @Test
    public void signingInAddsCoinsThatShowInTheLog() throws Exception {
        // A Result collects what the loader delivers, and await() blocks until it arrives. The
        // sign request must yield exactly one item.
        Result sign = new Result();
        new MeDataLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getUserSignURL(),
                RrmjApiParams.getCommonWithTokenParam(token), 1024, sign);
        assertEquals(1, sign.await().items.size());

        // The log is asked for page "1" with size "10". Its single item is a
        // SilverRecordResponse.Response whose results are the rows, so one sign-in must give one
        // 签到 row of 5 coins with a non-empty time.
        Result log = new Result();
        new SilverRecordLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getUserSilverLogURL(),
                RrmjApiParams.getCommonWithTokenAndPRParam(token, "1", "10"), 10, log);
        List<SilverRecordBean> rows = ((SilverRecordResponse.Response) log.await().items.get(0)).getResults();
        assertEquals(1, rows.size());
        assertEquals("签到", rows.get(0).getContent());
        assertEquals(5, rows.get(0).getSilverCount());
        assertFalse(rows.get(0).getCreateTimeStr().isEmpty());
    }

    @Test
    public void unpaidVipPurchaseLeavesTheLevelAlone() throws Exception {
        // Checking ckbox3 and tapping tv_pay without any payment completing must neither close the
        // screen nor change the level, which a separate level request checks.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        vip.findViewById(R.id.ckbox3).performClick();
        vip.findViewById(R.id.tv_pay).performClick();
        // Idling the main looper runs whatever the taps posted before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vip.isFinishing());

        Result level = new Result();
        new MeDataLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getVipLevelURL(),
                RrmjApiParams.getVipParam(UserConfig.getInstance().id), 1027, level);
        // The level request's first item is an Integer, and it must still read 0 after the unpaid
        // purchase.
        assertEquals(0, ((Integer) level.await().items.get(0)).intValue());
    }

    @Test
    public void favouriteVideoIsListedAmongMyFavourites() throws Exception {
        // A one-element array, because the anonymous callback can only write through an
        // effectively final reference. waitFor then polls the flag until the callback sets it.
        final boolean[] added = new boolean[1];
        new FavoriteVideoTask("test", new IVolleyCallBackImp() {
            @Override
            public void onResponseSuccess(Object response) {
                added[0] = true;
            }
        }, RrmjApiParams.getAddCommonWithTokenAndVideoIDParam(token, "3001"))
                .setUrl(RrmjApiURLConstant.getUserAddFavoVideoURL()).exceute();
        // The task answers asynchronously, so the list is only requested once the add has been
        // acknowledged. Asking earlier could return the list without the favourite.
        StandIn.waitFor(() -> added[0], "the favourite was not added");

        Result list = new Result();
        new FavoriteListLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getMyFavoVideoURL(),
                RrmjApiParams.getCommonWithTokenAndPRParam(token, "1", "10"), 1025, list);
        // This loader gives the videos themselves as items, here one HotVideoParcel whose id must
        // be 3001.
        List<?> videos = list.await().items;
        assertEquals(1, videos.size());
        assertEquals(3001, ((HotVideoParcel) videos.get(0)).getId());
    }

    /** Opens My Favourites on the tab and gives its first laid-out row once the tab has loaded. */
    private static View firstRowOfFavouritesTab(int tab, String failure) throws Exception {
        MyFavoriteActivity page = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the fragment of the chosen tab.
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
        // While the page loads, the list's place is taken by the loading view.
        Callable<RecyclerView> list = () -> (RecyclerView) fragment.getView().findViewById(R.id.rv_content);
        // The list is fetched again on every poll because it is null while loading. A list holding
        // only a single adapter item still counts as not loaded, since more than one is required
        // along with a laid-out row 0.
        StandIn.waitFor(() -> list.call() != null && list.call().getAdapter().getItemCount() > 1 && StandIn.row(list.call(), 0) != null, failure);
        return StandIn.row(list.call(), 0);
    }

    @Test
    public void aFavouriteAlbumIsListedWithItsVideosAndLastUpdate() throws Exception {
        // The album is favourited directly on the server with a form-encoded body before the page
        // opens, so the tab's first load already contains it.
        standIn.post("user/addFavoSubject", "token=" + token + "&subjectId=4002");
        View row = firstRowOfFavouritesTab(2, "no album is listed");
        assertEquals("2个视频", ((TextView) row.findViewById(R.id.tv_video_count)).getText().toString());
        // The update time must be 更新于 immediately followed by a yyyy-MM-dd HH:mm stamp, with no
        // space after 更新于.
        assertTrue(((TextView) row.findViewById(R.id.tv_update_time)).getText().toString().matches("更新于\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void aLongPressOnAFavouriteAlbumAsksToDeleteItAndOpensNothingElse() throws Exception {
        standIn.post("user/addFavoSubject", "token=" + token + "&subjectId=4002");
        View row = firstRowOfFavouritesTab(2, "no album is listed");
        // getNextStartedActivity removes each intent it returns, so looping until it gives null
        // empties the recorded starts. The assertNull at the end then sees only what the long
        // press starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the press are not what it opens
        }
        // A finger held on the row past the long-press time, then lifted.
        long down = SystemClock.uptimeMillis();
        // Both events use the same down time and the row's centre, so the view treats them as one
        // gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        // Advancing the looper clock by twice the long-press timeout lets the posted long-press
        // check run while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        // Runs what the up event posted, so any dialog or activity start is recorded before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the delete question is not shown", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The press must only ask about deletion, so no activity start may have been recorded.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFavouriteNewsIsListedWithItsDate() throws Exception {
        // The news item is favourited on the server before the tab is opened.
        standIn.post("user/addFavoInfo", "token=" + token + "&infoId=6001");
        View row = firstRowOfFavouritesTab(3, "no news is listed");
        assertEquals("Example Drama 第三季确定制作", ((TextView) row.findViewById(R.id.tv_discovery_title)).getText().toString());
        // The expected date is derived from the stored createTime in milliseconds, formatted as
        // yyyy-MM-dd in the default time zone. The row must show exactly that text.
        long created = standIn.server.store().get("infos", 6001).get("createTime").getAsLong();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(created)),
                ((TextView) row.findViewById(R.id.tv_discovery_date)).getText().toString());
    }
}

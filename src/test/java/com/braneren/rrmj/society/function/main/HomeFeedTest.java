/*
 * Tests the home tab's data through its loaders: HelloTabLoadCallback with MainHelloChannelLoader
 * fetches the channels, HiRecommendLoader fetches the top feed, and BaseResponseTask posts a
 * user's channel order. Each loader reports into a StandIn.Result that the test awaits.
 * serverIsDown points RrmjApiURLConstant.URL at a closed loopback port to drive the offline copy
 * and the failure path, and the After hook restores the base URL. The last test drives
 * ChannelManagerActivity itself, checking that back waits for the order to be saved before the
 * screen closes.
 */
package com.braneren.rrmj.society.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.function.main.activity.ChannelManagerActivity;

import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.main.bean.ChannelItemBean;
import com.braneren.rrmj.society.function.main.bean.HiRecommendBean;
import com.braneren.rrmj.society.function.main.bean.MainHelloChannelBean;
import com.braneren.rrmj.society.function.main.bean.RecommendVideoBean;
import com.braneren.rrmj.society.function.main.presenter.HelloTabLoadCallback;
import com.braneren.rrmj.society.function.main.recommend.HiRecommendLoader;
import com.braneren.rrmj.society.function.main.recommend.MainHelloChannelLoader;
import com.braneren.rrmj.society.function.main.task.BaseResponseTask;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;


/**
 * The home tab's channels (with the offline copy), the recommended feed, and the channel
 * manager's saved order, against the backend stand-in saved as the server before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class HomeFeedTest {
    /**
     * Undoes serverIsDown after each test, so the next test talks to the server again.
     */
    @After
    public void backToTheStandIn() {
        RrmjApiURLConstant.URL = StandInApplication.serverUrl;
    }

    /** Points the app at a loopback port where nothing listens. */
    private static void serverIsDown() throws IOException {
        // Port 0 lets the system pick a free port; closing the socket right away leaves that port
        // with no listener, so connections to it are refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = socket.getLocalPort();
        socket.close();
        RrmjApiURLConstant.URL = "http://127.0.0.1:" + port;
    }

    /**
     * A blank token asks for the default channels; a user's token asks for that user's saved
     * order.
     */
    private MainHelloChannelBean loadChannels(String token) throws Exception {
        Result view = new Result();
        new HelloTabLoadCallback(view, new MainHelloChannelLoader()).loadData(RuntimeEnvironment.getApplication(),
                RrmjApiURLConstant.getRrmjMainCategoryURL(), RrmjApiParams.getRrmjMainCategoryParam(token));
        view.await();
        return (MainHelloChannelBean) view.items.get(0);
    }

    private static List<String> names(List<ChannelItemBean> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelItemBean c : channels) {
            names.add(c.getName());
        }
        return names;
    }

    @Test
    public void homeTabShowsTheServersChannelsAndKeepsThemForOffline() throws Exception {
        MainHelloChannelBean channels = loadChannels("");
        assertEquals("[美剧, 电影, 搞笑, 游戏]", names(channels.getCategoryList()).toString());
        assertEquals("[音乐]", names(channels.getHideList()).toString());
        // The first channel's id is 101, one of the ids the order test below posts.
        assertEquals(101, channels.getCategoryList().get(0).getId());

        // The first load in this test succeeded, so the load below can only pass from the copy
        // kept then.
        serverIsDown();
        MainHelloChannelBean offline = loadChannels("");
        assertEquals("[美剧, 电影, 搞笑, 游戏]", names(offline.getCategoryList()).toString());
    }

    @Test
    public void channelsFailWhenServerIsDownAndNothingIsKept() throws Exception {
        // The server is down before any load in this test, so the callback has no earlier copy to
        // fall back on.
        serverIsDown();
        Result view = new Result();
        new HelloTabLoadCallback(view, new MainHelloChannelLoader()).loadData(RuntimeEnvironment.getApplication(),
                RrmjApiURLConstant.getRrmjMainCategoryURL(), RrmjApiParams.getRrmjMainCategoryParam(""));
        view.await();
        // A failure leaves items null and reports code 12.
        assertEquals(null, view.items);
        assertEquals(12, view.code);
    }

    @Test
    public void topFeedPutsTheNoticeFirstAndTheStickAside() throws Exception {
        Result listener = new Result();
        new HiRecommendLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getRrmjMainCategoryTopFeedURL(),
                RrmjApiParams.getRrmjMainCategoryTopFeedParam("0", ""), 1, listener);
        HiRecommendBean feed = (HiRecommendBean) listener.await().items.get(0);

        List<RecommendVideoBean> rows = feed.getInterestingList();
        // The notice row leads the list, and every row after it must be a video.
        assertEquals("NOTICE", rows.get(0).getAdapterType());
        assertEquals("官方精选", rows.get(0).getNotices().get(0).getTitle());
        for (RecommendVideoBean row : rows.subList(1, rows.size())) {
            assertEquals("VIDEO", row.getAdapterType());
        }
        assertEquals("TOP", feed.getTop().getAdapterType());
        assertFalse(feed.getFeedFlowId().isEmpty());
        // The server gives seconds, the bean keeps milliseconds.
        assertEquals(60 * 1000L, feed.getMinExistTime());
    }

    @Test
    public void channelManagerSavesTheOrderForTheUser() throws Exception {
        // The anonymous user's token ties the saved order to that user.
        String token = StandIn.anonymousUser().getUser().getToken();

        Result saved = new Result();
        // The ids come comma-separated in the wanted order; the asserts below show that the listed
        // ids 104 and 101 become 游戏 and 美剧, and every unlisted channel moves to the hidden list.
        new BaseResponseTask(saved).postAsync(RrmjApiURLConstant.getUpdateMyChannelURL(),
                RrmjApiParams.getUpdateMyChannelParam(token, "104,101"));
        saved.await();
        // A successful save reports one item.
        assertEquals(1, saved.items.size());

        MainHelloChannelBean channels = loadChannels(token);
        assertEquals("[游戏, 美剧]", names(channels.getCategoryList()).toString());
        assertEquals("[电影, 搞笑, 音乐]", names(channels.getHideList()).toString());
    }

    @Test
    public void backAfterHidingAChannelClosesTheManagerOnceTheOrderIsSaved() throws Exception {
        // A user signed in by an earlier test would send the update with that user's token.
        UserConfig.getInstance().clear();
        // UserConfig was cleared just above, so the anonymous token becomes the active one.
        UserConfig.getInstance().setAnonymousToken(StandIn.anonymousUser().getUser().getToken());
        // Filled before the activity is built, so the manager starts from this user's current
        // channels.
        CApplication.getInstance().helloChannel = loadChannels(UserConfig.getInstance().getActiveToken());
        ChannelManagerActivity manager = Robolectric.buildActivity(ChannelManagerActivity.class).setup().get();
        TextView film = channel(manager.findViewById(R.id.rv_channel_manager), "电影");
        assertTrue(film.isShown() && film.getHeight() > 0);
        film.performClick();
        StandIn.waitFor(() -> channel(manager.findViewById(R.id.rv_channel_manager), "电影") == null, "the channel was not hidden");

        manager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Right after back the screen stays open, because it finishes only once the save has
        // answered.
        assertFalse("closed before the order was saved", manager.isFinishing());
        StandIn.waitFor(manager::isFinishing, "the manager did not close");
        // Reloading from the server shows 电影 gone, which proves the hide was saved and not only
        // shown.
        assertEquals("[美剧, 搞笑, 游戏]", names(loadChannels(UserConfig.getInstance().getActiveToken()).getCategoryList()).toString());

        // With nothing changed, back just closes it.
        ChannelManagerActivity again = Robolectric.buildActivity(ChannelManagerActivity.class).setup().get();
        // With no change there is nothing to save, so back finishes at once.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        // Cleared so later tests do not send this anonymous token.
        UserConfig.getInstance().setAnonymousToken("");
    }

    /** The shown channel with that name under the view. */
    private static TextView channel(View v, String name) {
        // The cast happens only after the id matches, so the id is assumed to belong to a
        // TextView.
        if (v.getId() == R.id.tv_channel_show_item && name.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = channel(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

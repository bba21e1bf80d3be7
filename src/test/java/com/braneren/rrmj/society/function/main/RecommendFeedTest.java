/*
 * Runs the home tab's first channel feed inside a real MainActivity. Videos are added to the
 * server's store, a user signs in, and the screen is built. The test then finds the
 * RecommendChannelFragment and calls its load-more and refresh handlers directly, counting adapter
 * rows after each step. It ends by opening a row's menu dialog and using it to drop that row.
 */
package com.braneren.rrmj.society.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.function.main.fragment.MainHelloFragment;
import com.braneren.rrmj.society.function.main.fragment.RecommendChannelFragment;
import com.braneren.rrmj.society.function.old.ui.MainActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The home tab's first channel pages its feed as the app asks: a first page, more on load-more, and on
 * pull-to-refresh only what came since (or "暂无推荐内容"); a row's menu takes it out of the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    private void addVideo(String title) {
        JsonObject video = new JsonObject();
        video.addProperty("title", title);
        video.addProperty("authorId", 3);
        // Category 101 is the first channel, so every added video lands in the feed under test.
        video.addProperty("categoryId", 101);
        standIn.server.store().add("videos", video);
    }

    @Test
    public void theFeedLoadsMoreAndARefreshBringsOnlyTheNewVideos() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Twelve videos are added to the two already there, giving the fourteen counted below.
            addVideo("新视频" + i);
        }
        UserSettings.getInstance().putInt("app_version_code", Integer.MAX_VALUE);
        standIn.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-slot array lets the lambda store the fragment it finds, since a captured local
        // must stay effectively final.
        final RecommendChannelFragment[] feed = new RecommendChannelFragment[1];
        StandIn.waitFor(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof MainHelloFragment && tab.getChildFragmentManager().getFragments() != null) {
                    for (Fragment channel : tab.getChildFragmentManager().getFragments()) {
                        // The last RecommendChannelFragment seen wins; other child fragments leave
                        // the slot as it was.
                        feed[0] = channel instanceof RecommendChannelFragment ? (RecommendChannelFragment) channel : feed[0];
                    }
                }
            }
            return feed[0] != null;
        }, "the home tab's first channel is not made");
        // Looked up each time: the loading view stands in the list's place while it loads.
        Callable<Integer> rows = () -> {
            RecyclerView list = feed[0].getView() == null ? null : (RecyclerView) feed[0].getView().findViewById(R.id.rv_content);
            // Returns -1 while the list or its adapter is missing, so "not shown yet" is never
            // confused with an empty list.
            return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
        };
        // The first channel (美剧) has 14 videos: a page of 10, the notice and the stick, and the footer.
        StandIn.waitFor(() -> rows.call() == 13, "the first page is not listed");

        feed[0].onPullUpLoadMore();
        // Load-more brings the remaining 4 of 14 videos: 13 + 4 = 17.
        StandIn.waitFor(() -> rows.call() == 17, "the next page is not listed");

        addVideo("最新一条");
        feed[0].onPullDownRefresh();
        // Only the one video added since the last load comes in: 17 + 1 = 18.
        StandIn.waitFor(() -> rows.call() == 18, "the new video is not listed");

        // A second refresh finds nothing new, so the count must stay at 18 while the notice shows.
        feed[0].onPullDownRefresh();
        StandIn.waitFor(() -> feed[0].getView().findViewById(R.id.tv_update_notify) != null
                && "暂无推荐内容".contentEquals(((TextView) feed[0].getView().findViewById(R.id.tv_update_notify)).getText()), "no notice that nothing is new");
        assertEquals(18, (int) rows.call());

        // A laid-out row's menu opens the row menu; its 不感兴趣 takes the row out of the feed.
        Callable<View> menuRow = () -> StandIn.rowWith((RecyclerView) feed[0].getView().findViewById(R.id.rv_content), R.id.img_btn_menu,
                button -> button.isShown() && button.getHeight() > 0);
        StandIn.waitFor(() -> menuRow.call() != null, "no row shows its menu");
        menuRow.call().findViewById(R.id.img_btn_menu).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the row menu does not open");
        // Idling the main looper lets the dialog finish its layout before its sizes are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String[] words = {"取消", "不感兴趣", "分享"};
        int[] ids = {R.id.ll_menu_cancel, R.id.ll_menu_interests, R.id.ll_menu_share};
        // words and ids are paired by index; each menu item's first child is its label.
        for (int i = 0; i < ids.length; i++) {
            ViewGroup row = (ViewGroup) dialog.findViewById(ids[i]);
            assertTrue(words[i] + " is not shown", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
            assertEquals(words[i], ((TextView) row.getChildAt(0)).getText().toString());
        }
        dialog.findViewById(R.id.ll_menu_interests).performClick();
        // 不感兴趣 both closes the dialog and removes exactly one row: 18 − 1 = 17.
        StandIn.waitFor(() -> !dialog.isShowing() && rows.call() == 17, "the row stays in the feed");
    }
}

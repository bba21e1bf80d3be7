/*
 * Drives the subscription screens against StandInApplication's server, seeding and reading its
 * store directly. @Before registers a fresh user with a new token; tests act through the UI, then
 * check the store's interest and subscribeUp relations for that user's id. Lists are read through
 * StandIn.row and shown/collect, which gather every TextView text under the laid-out rows, nested
 * lists included, so a test can wait for content without knowing the row layout. Every UI check
 * polls through waitFor because server answers arrive after the tap that asked for them.
 */
package com.braneren.rrmj.society.function.subscribe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.SubscribeUpUtil;
import com.braneren.rrmj.society.function.old.ui.MainActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.braneren.rrmj.society.function.old.ui.TV.detail.ZiMuZuIndexActivity;
import com.braneren.rrmj.society.function.subscribe.interest.activity.InterestChooseActivity;
import com.braneren.rrmj.society.function.subscribe.main.activity.RecommendSubscribeActivity;
import com.braneren.rrmj.society.function.subscribe.manager.activity.SubscribeManagerActivity;
import com.braneren.rrmj.society.function.up.main.activity.UpMainPageActivity;
import com.braneren.rrmj.society.function.up.main.fragment.UpHottestPageFragment;
import com.braneren.rrmj.society.function.up.main.fragment.UpNewestPageFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interest picker, the up accounts recommended for subscribing, an up page's newest and hottest tabs, and
 * subscribing to an up account, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class SubscribeTest {
    /**
     * Each test adds a new user, so relations left in the store by earlier tests sit under other
     * ids.
     */
    private long userId;

    @Before
    public void signedIn() {
        JsonObject user = new JsonObject();
        user.addProperty("nickName", "viewer");
        user.addProperty("token", StandInApplication.server.store().newToken());
        // add returns the stored object with the id the store assigned to it.
        userId = StandInApplication.server.store().add("users", user).get("id").getAsLong();
        // The token is set only after the store holds it, so every request the screens make is for
        // this user.
        UserConfig.setToken(user.get("token").getAsString());
    }

    /**
     * One shared failure message; these waits need none of their own.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        StandIn.waitFor(done, "timed out");
    }

    @Test
    public void theInterestPickerSendsTheChosenInterestAndOpensMain() throws Exception {
        InterestChooseActivity picker = Robolectric.buildActivity(InterestChooseActivity.class).setup().get();
        // The loading view stands in front of the page until the interests are in.
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_interest);
        waitFor(() -> list.isShown() && list.getAdapter() != null && StandIn.row(list, 0) != null);
        assertTrue(picker.findViewById(R.id.iv_man).isShown() && picker.findViewById(R.id.iv_man).getHeight() > 0);
        TextView first = (TextView) StandIn.row(list, 0).findViewById(R.id.tv_item);

        // Finish is tapped before anything is chosen; the store must still hold no interest for
        // the user.
        picker.findViewById(R.id.tv_choose_finish).performClick();
        assertTrue("nothing is sent before an interest is chosen", StandInApplication.server.store().rel("interest", userId).isEmpty());

        // The first row is expected to be interest 101, which the final check looks for.
        first.performClick();
        picker.findViewById(R.id.tv_choose_finish).performClick();
        // isFinishing signals that the picker handled the answer and moved on; the relation is
        // read only after that.
        waitFor(() -> picker.isFinishing());
        Set<Long> chosen = StandInApplication.server.store().rel("interest", userId);
        assertTrue(chosen.contains(101L));
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theUpPageSubscribesAndUnsubscribesThroughTheServer() throws Exception {
        Intent intent = new Intent().putExtra("extra_up_id", 2L);
        UpMainPageActivity page = Robolectric.buildActivity(UpMainPageActivity.class, intent).setup().get();
        final TextView name = (TextView) page.findViewById(R.id.tv_name);
        waitFor(() -> "UP主阿狸".contentEquals(name.getText()));
        // The name can be filled in while the page is still hidden, so being shown is checked
        // separately.
        assertTrue("the loaded page stays hidden", name.isShown());
        View tabs = page.findViewById(R.id.cpi_tab_title);
        assertTrue("the newest, hottest and album tabs are not laid out", tabs.isShown() && tabs.getHeight() > 0);
        final View subscribe = page.findViewById(R.id.iv_subscribe);
        // Not selected at first because the user is new and subscribes to nothing.
        assertFalse(subscribe.isSelected());

        subscribe.performClick();
        waitFor(() -> subscribe.isSelected());
        // The selected state alone could turn at the tap; the store shows the server received the
        // subscription.
        assertTrue(StandInApplication.server.store().has("subscribeUp", userId, 2L));

        subscribe.performClick();
        waitFor(() -> !subscribe.isSelected());
        assertFalse(StandInApplication.server.store().has("subscribeUp", userId, 2L));

        // A fresh page has to read the state from the server, not from the page that made the
        // change.
        UpMainPageActivity again = Robolectric.buildActivity(UpMainPageActivity.class, intent).setup().get();
        waitFor(() -> "UP主阿狸".contentEquals(((TextView) again.findViewById(R.id.tv_name)).getText()));
        assertFalse("an unsubscribed up shows as subscribed", again.findViewById(R.id.iv_subscribe).isSelected());
    }

    private static ZiMuZuIndexActivity oldUpPage() throws Exception {
        // The page reads the up's id as an int under key_long.
        ZiMuZuIndexActivity page = Robolectric.buildActivity(ZiMuZuIndexActivity.class, new Intent().putExtra("key_long", 2)).setup().get();
        waitFor(() -> page.findViewById(R.id.tv_name) != null && "UP主阿狸".contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()));
        return page;
    }

    private static String state(ZiMuZuIndexActivity page) {
        return ((TextView) page.findViewById(R.id.tv_subscribe)).getText().toString();
    }

    @Test
    public void theOldUpPageShowsTheSubscriptionItMadeAndUndoesIt() throws Exception {
        ZiMuZuIndexActivity page = oldUpPage();
        assertEquals("订阅", state(page));
        page.findViewById(R.id.llyt_to_focus).performClick();
        // The label turns at the tap; the page records the subscription only when the server's answer arrives.
        waitFor(() -> StandInApplication.server.store().has("subscribeUp", userId, 2L) && "已订阅".equals(state(page))
                && SubscribeUpUtil.isSubscribed("2"));

        // A newly built page must show 已订阅, taken from the recorded subscription rather than from
        // the first page.
        ZiMuZuIndexActivity again = oldUpPage();
        assertEquals("已订阅", state(again));
        again.findViewById(R.id.llyt_to_focus).performClick();
        waitFor(() -> !StandInApplication.server.store().has("subscribeUp", userId, 2L) && "订阅".equals(state(again)));
    }

    @Test
    public void theManagerKeepsACancelledSubscriptionCancelledWhenItsRowComesBack() throws Exception {
        // More subscriptions than the screen holds.
        List<Long> ups = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            JsonObject up = new JsonObject();
            up.addProperty("nickName", "订阅的UP" + i);
            ups.add(StandInApplication.server.store().add("users", up).get("id").getAsLong());
        }
        // Subscriptions are seeded by adding to the set rel returns, which works only if that set
        // is the store's own.
        StandInApplication.server.store().rel("subscribeUp", userId).addAll(ups);
        long up1 = ups.get(0);
        SubscribeManagerActivity page = Robolectric.buildActivity(SubscribeManagerActivity.class).setup().get();
        // Looked up on each call because UP1's row view can change as the list scrolls; null while
        // no laid-out row shows that name.
        Callable<View> button = () -> {
            View row = StandIn.rowWith((RecyclerView) page.findViewById(R.id.rv_content), R.id.tv_author, v -> "订阅的UP1".contentEquals(((TextView) v).getText()));
            return row == null ? null : row.findViewById(R.id.iv_subscribe);
        };
        waitFor(() -> button.call() != null && button.call().isShown() && button.call().isSelected());
        button.call().performClick();
        waitFor(() -> !StandInApplication.server.store().has("subscribeUp", userId, up1) && !button.call().isSelected());

        // Scrolled to the end of the list and back.
        waitFor(() -> {
            RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_content);
            return StandIn.row(list, list.getAdapter().getItemCount() - 1) != null;
        });
        // After the last row is reached, UP1's row is looked for again; its button must keep the
        // cancelled state when the row is bound anew.
        waitFor(() -> button.call() != null);
        assertFalse("the cancelled up shows as subscribed again", button.call().isSelected());
        // Subscribing again from the returned row must reach the store and select the button.
        button.call().performClick();
        waitFor(() -> StandInApplication.server.store().has("subscribeUp", userId, up1) && button.call().isSelected());
    }

    /** The texts of a list's rows, as shown (rows holding lists of their own included); none while it is not there. */
    private static List<String> shown(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // The null checks let this be polled before the list or its adapter exists; positions with
        // no laid-out row are skipped.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = StandIn.row(list, i);
            if (row != null) {
                collect(row, texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Any TextView adds its text, and ViewGroups are walked depth-first, so texts come in
        // layout order; the hottest-tab test relies on that order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theRecommendationsShowTheUpAccountsWithTheirVideos() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(RecommendSubscribeActivity.class).setup().get();
        // Looked up each time: the loading view stands in the list's place while it loads.
        Callable<RecyclerView> shownList = () -> (RecyclerView) page.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView().findViewById(R.id.rv_content);
        waitFor(() -> shown(shownList.call()).contains("UP主大熊"));
        final RecyclerView list = shownList.call();
        assertTrue(shown(list).contains("独立游戏实况 第1期"));

        // The list takes the screen, and a hot up account's row, as laid out there, opens its UP page.
        waitFor(() -> StandIn.row(list, 0) != null && StandIn.row(list, 0).findViewById(R.id.rv_hot_up) != null
                && StandIn.row((RecyclerView) StandIn.row(list, 0).findViewById(R.id.rv_hot_up), 0) != null);
        View up = StandIn.row((RecyclerView) StandIn.row(list, 0).findViewById(R.id.rv_hot_up), 0);
        assertTrue(list.isShown() && list.getHeight() > 0 && up.isShown() && up.getHeight() > 0);
        up.performClick();
        assertEquals(UpMainPageActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRecommendationsShowOneListAfterTheScreenTurns() throws Exception {
        ActivityController<RecommendSubscribeActivity> controller = Robolectric.buildActivity(RecommendSubscribeActivity.class).setup();
        waitFor(() -> shown((RecyclerView) controller.get().findViewById(R.id.rv_content)).contains("UP主大熊"));
        // recreate destroys and rebuilds the activity as on a rotation; restored and new fragments
        // could both show a list, so every fragment's shown list is counted.
        controller.recreate();
        List<RecyclerView> lists = new ArrayList<>();
        waitFor(() -> {
            // Cleared on every poll because the fragment set changes while the new activity
            // settles.
            lists.clear();
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                RecyclerView list = fragment.getView() == null ? null : (RecyclerView) fragment.getView().findViewById(R.id.rv_content);
                if (list != null && list.isShown()) {
                    lists.add(list);
                }
            }
            return !lists.isEmpty() && shown(lists.get(0)).contains("UP主大熊");
        });
        // Exactly one list shown; two would be lists stacked on top of each other.
        assertEquals("lists stacked on the screen", 1, lists.size());
    }

    @Test
    public void theUpPagesHottestTabPutsTheMostPlayedVideoFirst() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(UpMainPageActivity.class, new Intent().putExtra("extra_up_id", 3L)).setup().get();
        // The tabs come with the up's answer, and their lists with their own.
        List<String> byDate = new ArrayList<>();
        List<String> byPlays = new ArrayList<>();
        waitFor(() -> {
            byDate.clear();
            byPlays.clear();
            List<Fragment> tabs = page.getSupportFragmentManager().getFragments();
            // getFragments may return null before anything is added, and entries may be null,
            // hence the guards.
            for (Fragment tab : tabs == null ? new ArrayList<Fragment>() : tabs) {
                RecyclerView list = tab == null || tab.getView() == null ? null : (RecyclerView) tab.getView().findViewById(R.id.rv_content);
                if (tab instanceof UpNewestPageFragment) {
                    byDate.addAll(shown(list));
                }
                if (tab instanceof UpHottestPageFragment) {
                    byPlays.addAll(shown(list));
                }
            }
            // Both tabs must hold both titles before comparing, since indexOf returns -1 for a
            // missing title and would skew the order checks.
            return byDate.contains("猫和键盘") && byDate.contains("独立游戏实况 第1期") && byPlays.contains("猫和键盘") && byPlays.contains("独立游戏实况 第1期");
        });
        // 猫和键盘 is the newer, 独立游戏实况 the more played.
        assertTrue(byDate.indexOf("猫和键盘") < byDate.indexOf("独立游戏实况 第1期"));
        // With byDate [猫和键盘, 独立游戏实况 第1期] and byPlays in the reverse order, the indexes compare 0 <
        // 1 in both lists.
        assertTrue(byPlays.indexOf("独立游戏实况 第1期") < byPlays.indexOf("猫和键盘"));
    }
}

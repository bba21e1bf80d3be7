package com.braneren.rrmj.society.function.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.function.old.ui.MainActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.braneren.rrmj.society.function.old.ui.TV.detail.ZiMuZuIndexActivity;
import com.braneren.rrmj.society.function.subscribe.interest.activity.InterestChooseActivity;
import com.braneren.rrmj.society.function.up.main.activity.UpMainPageActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interest picker and subscribing to an up account, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class SubscribeTest {
    private long userId;

    @Before
    public void signedIn() {
        JsonObject user = new JsonObject();
        user.addProperty("nickName", "viewer");
        user.addProperty("token", StandInApplication.server.store().newToken());
        userId = StandInApplication.server.store().add("users", user).get("id").getAsLong();
        UserConfig.setToken(user.get("token").getAsString());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        StandIn.waitFor(done, "timed out");
    }

    @Test
    public void theInterestPickerSendsTheChosenInterestAndOpensMain() throws Exception {
        InterestChooseActivity picker = Robolectric.buildActivity(InterestChooseActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_interest);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView first = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item);

        picker.findViewById(R.id.tv_choose_finish).performClick();
        assertTrue("nothing is sent before an interest is chosen", StandInApplication.server.store().rel("interest", userId).isEmpty());

        first.performClick();
        picker.findViewById(R.id.tv_choose_finish).performClick();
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
        final View subscribe = page.findViewById(R.id.iv_subscribe);
        assertFalse(subscribe.isSelected());

        subscribe.performClick();
        waitFor(() -> subscribe.isSelected());
        assertTrue(StandInApplication.server.store().has("subscribeUp", userId, 2L));

        subscribe.performClick();
        waitFor(() -> !subscribe.isSelected());
        assertFalse(StandInApplication.server.store().has("subscribeUp", userId, 2L));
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
        waitFor(() -> StandInApplication.server.store().has("subscribeUp", userId, 2L) && "已订阅".equals(state(page)));

        ZiMuZuIndexActivity again = oldUpPage();
        assertEquals("已订阅", state(again));
        again.findViewById(R.id.llyt_to_focus).performClick();
        waitFor(() -> !StandInApplication.server.store().has("subscribeUp", userId, 2L) && "订阅".equals(state(again)));
    }
}

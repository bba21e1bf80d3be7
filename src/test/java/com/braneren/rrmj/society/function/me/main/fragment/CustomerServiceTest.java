/*
 * Opens the customer-service chat the way a user would: it starts MainActivity, finds MeFragment's
 * view, taps its feedback entry and builds SobotChatActivity from the intent that tap recorded.
 * Each test types into inputView, presses the button beside it and takes the first item of the
 * chat's ListView. StandIn.idleUntil waits until sendSuccessState leaves 2, and the asserts then
 * expect 0 with retryCount 1. One test checks that the row's retry mark is on screen with a size
 * and opens a ReSendDialog; the other taps 重发 in that dialog and expects retryCount 2 for the same
 * message.
 */
package com.braneren.rrmj.society.function.me.main.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.ui.MainActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.ChatMessage;
import com.sobot.chat.widget.ReSendDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab's feedback entry opens the customer-service chat with the app key from the
 * manifest; with no chat server a sent message ends in the failed (retry) state, its row showing
 * the retry mark, which asks whether to send again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class CustomerServiceTest {

    /** The Me tab's feedback entry tapped on the main screen, and the chat screen it opens. */
    private static SobotChatActivity chatFromTheMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's pending work so the fragments have their views before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        View me = null;
        // If no MeFragment is found, me stays null and the findViewById call below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = f.getView();
            }
        }
        me.findViewById(R.id.tv_user_me_feedback).performClick();
        Intent chat = null;
        // Drains every recorded start, keeping the last one aimed at SobotChatActivity; any other
        // intent is skipped.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(SobotChatActivity.class.getName())) {
                chat = next;
            }
        }
        assertNotNull("the chat opens", chat);
        return Robolectric.buildActivity(SobotChatActivity.class, chat).setup().get();
    }

    @Test
    public void feedbackOpensTheChatAndASentMessageWaitsForARetry() throws Exception {
        SobotChatActivity screen = chatFromTheMeTab();
        screen.inputView.setText("视频打不开");
        ((Button) ((LinearLayout) screen.inputView.getParent()).getChildAt(1)).performClick();
        // The chat list is the second child of the input row's grandparent, so this depends on the
        // chat layout's structure.
        ListView list = (ListView) ((ViewGroup) screen.inputView.getParent().getParent()).getChildAt(1);
        ChatMessage sent = (ChatMessage) list.getAdapter().getItem(0);
        // The message is only checked once its state has left 2.
        StandIn.idleUntil(() -> sent.sendSuccessState != 2);
        assertEquals("视频打不开", sent.messageContent.content);
        assertEquals(0, sent.sendSuccessState);
        assertEquals(1, sent.retryCount);
        View[] mark = new View[1];
        StandIn.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // getFirstVisiblePosition plus i turns a child index into an adapter position,
                // because ListView reuses its child views for whichever rows are visible.
                if (list.getItemAtPosition(list.getFirstVisiblePosition() + i) == sent) {
                    mark[0] = list.getChildAt(i).findViewById(R.id.sobot_msgStatus);
                }
            }
            // getGlobalVisibleRect is true only when some part of the mark lies within the visible
            // screen.
            return mark[0] != null && mark[0].isShown() && mark[0].getGlobalVisibleRect(new Rect())
                    && mark[0].getWidth() > 0 && mark[0].getHeight() > 0;
        }, "the failed message's row shows no retry mark with size on the screen");
        mark[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tapping the retry mark asks whether to send again",
                ShadowDialog.getLatestDialog() instanceof ReSendDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedMessageWithQuotesIsSentAgainForItsRow() throws Exception {
        SobotChatActivity screen = chatFromTheMeTab();
        screen.inputView.setText("提示\"无法播放\"");
        ((Button) ((LinearLayout) screen.inputView.getParent()).getChildAt(1)).performClick();
        ListView list = (ListView) ((ViewGroup) screen.inputView.getParent().getParent()).getChildAt(1);
        ChatMessage sent = (ChatMessage) list.getAdapter().getItem(0);
        StandIn.idleUntil(() -> sent.sendSuccessState != 2);
        assertEquals(1, sent.retryCount);
        View[] mark = new View[1];
        // The assignment inside the lambda keeps the mark for the click that follows.
        StandIn.waitFor(() -> (mark[0] = StandIn.row(list, 0).findViewById(R.id.sobot_msgStatus)).isShown(), "no retry mark");
        mark[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The 重发 button is found by its text inside the dialog's decor view.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重发").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going from 1 to 2 shows that the resend was counted for this message and not for another
        // row's.
        assertEquals("the resend is answered for the message's own row", 2, sent.retryCount);
    }

    /**
     * Depth-first search that returns the first TextView with exactly that text, or null when none
     * matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * Drives ShareClickListener for season 1001 through its dialog twice and checks the results
 * against the server store held by StandInApplication. A user and token are added to that store
 * first, so the share report can be tied to the user id. The first dialog's QQ button must close
 * it without any callback. The second dialog's custom button must close it, report COPY, fill the
 * clipboard and add one callbacks record. The @After method clears the token so later tests start
 * signed out.
 */
package com.braneren.rrmj.society.common.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A season's share button as the drama detail sets it up. The share dialog opens; a social
 * channel only closes it (the code hands nothing to the share SDK); copying the link puts the
 * season's share page on the clipboard, tells the caller "COPY" and reports the share to the
 * stand-in's seasonShareCallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class ShareTest {

    @After
    public void signOut() {
        UserConfig.setToken("");
    }

    /**
     * Configures the listener as a share of season 1001 and opens the dialog with onClick(null);
     * each channel the listener reports is appended to the given list.
     */
    private static ShareClickListener seasonShare(Activity activity, List<String> channels) {
        ShareClickListener share = new ShareClickListener(activity, "我正在人人视频看Example Drama", "",
                RrmjApiURLConstant.getMovieShareURL(1001), "");
        share.shareStyle = 2;
        share.targetId = "1001";
        share.callback = channels::add;
        share.onClick(null);
        return share;
    }

    @Test
    public void copyingTheLinkOfASeasonReportsTheShareAndAChannelOnlyClosesTheDialog() throws Exception {
        JsonObject user = new JsonObject();
        // The token is issued by the store so the server accepts it; the id that add returns is
        // what the report's userId must equal.
        user.addProperty("token", StandInApplication.server.store().newToken());
        long userId = StandInApplication.server.store().add("users", user).get("id").getAsLong();
        UserConfig.setToken(user.get("token").getAsString());
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> channels = new ArrayList<>();

        seasonShare(detail, channels);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling the main looper runs the pending layout pass, so the QQ button has a height
        // before it is checked and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.findViewById(R.id.tv_share_QQ).isShown() && dialog.findViewById(R.id.tv_share_QQ).getHeight() > 0);
        dialog.findViewById(R.id.tv_share_QQ).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(channels.isEmpty());

        // A fresh dialog is opened, so getLatestDialog must be read again.
        seasonShare(detail, channels);
        dialog = ShadowDialog.getLatestDialog();
        // The count taken before the click lets waitFor detect the report, and lets get(before)
        // pick the first record added after the click.
        int before = StandInApplication.server.store().all("callbacks").size();
        dialog.findViewById(R.id.tv_share_custom).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[COPY]", channels.toString());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(RrmjApiURLConstant.getMovieShareURL(1001), clipboard.getText().toString());

        // The report arrives asynchronously, so the test waits for the callbacks count to change
        // before reading it.
        StandIn.waitFor(() -> StandInApplication.server.store().all("callbacks").size() != before, "the share was not reported");
        List<JsonObject> callbacks = StandInApplication.server.store().all("callbacks");
        JsonObject report = callbacks.get(before);
        assertEquals("constant/seasonShareCallback", report.get("path").getAsString());
        assertEquals(userId, report.get("userId").getAsLong());
        assertEquals("1001", report.getAsJsonObject("fields").get("seasonId").getAsString());
        assertEquals("COPY", report.getAsJsonObject("fields").get("comeFrom").getAsString());
    }
}

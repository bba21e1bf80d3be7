package com.braneren.rrmj.society.function.old.ui.TV.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.main.dramaDetail.DramaCommentActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * A season's comment page (DramaCommentActivity holding CommentFragment) lists the season's
 * comments and sends a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonCommentsTest {
    private static final long SEASON = 1001;
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Before
    public void signIn() throws Exception {
        standIn.signIn("13800000001");
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list's laid-out row at position (0 is the hot-comment header), null while it is not on the screen. */
    private static View row(DramaCommentActivity page, int position) {
        // Looked up each time: the list is swapped out for the loading view while a page loads.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_content);
        RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    private static void type(DramaCommentActivity page, String text) {
        ((EditText) page.commentLayoutView.findViewById(R.id.et_input_content)).setText(text);
    }

    private static DramaCommentActivity openComments() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goDramaDetailCommentActivity(host, SEASON);
        return Robolectric.buildActivity(DramaCommentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSeasonsCommentsAreListedAndANewOneIsSent() throws Exception {
        // Another viewer's comment (the stand-in keeps one user from commenting twice within 30 s).
        String other = standIn.post("user/mobileLogin", "mobile=13800000002&password=123456").getAsJsonObject("user").get("token").getAsString();
        standIn.post("comment/create", "token=" + other + "&seasonId=" + SEASON + "&content=" + "慢热但好看");
        final DramaCommentActivity page = openComments();
        StandIn.waitFor(() -> shows(row(page, 1), "慢热但好看"));
        // A comment row reads its comment, not the hot-comment header's words.
        assertFalse(shows(row(page, 1), "热门评论") || shows(row(page, 1), "查看更多"));

        type(page, "第二季更好");
        page.btnClickEvent(page.commentLayoutView.findViewById(R.id.rl_send));
        StandIn.waitFor(() -> shows(row(page, 1), "第二季更好") || shows(row(page, 2), "第二季更好"));
        JsonArray stored = standIn.post("v3plus/comment/getAllComment", "seasonId=" + SEASON + "&page=1&rows=10").getAsJsonArray("results");
        assertEquals(2, stored.size());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        DramaCommentActivity page = openComments();
        type(page, "   ");
        page.btnClickEvent(page.commentLayoutView.findViewById(R.id.rl_send));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, standIn.post("v3plus/comment/getAllComment", "seasonId=" + SEASON + "&page=1&rows=10").getAsJsonArray("results").size());
    }
}

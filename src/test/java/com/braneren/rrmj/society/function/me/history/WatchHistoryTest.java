/*
 * Watches video 3005 in VideoDetailActivity until a PlayingRecord is saved. It then checks that
 * WatchHistoryActivity lists it, reopens it with the same id, and deletes it through edit mode.
 * The history is LitePal's PlayingRecord table, so the test empties that table first and ends by
 * checking it is empty again. Views are polled with StandIn.waitFor because the list fills and
 * empties asynchronously.
 */
package com.braneren.rrmj.society.function.me.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.function.me.history.activity.WatchHistoryActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Watch history: a watched video is listed; tapping it opens the video again; 编辑, select all
 * and delete empty the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class WatchHistoryTest {

    @Test
    public void aWatchedVideoIsListedOpensAgainAndIsDeletedInEditMode() throws Exception {
        // Records left by earlier tests in this run would add rows, and the single-id lookups
        // below would then find the wrong one.
        DataSupport.deleteAll(PlayingRecord.class);
        // Video 3005 needs level 1.
        UserConfig.getInstance().level = 1;
        Intent watch = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        watch.putExtra("key_long", 3005L);
        // The controller is kept so the page can be paused, stopped and destroyed once its record
        // exists.
        ActivityController<VideoDetailActivity> video = Robolectric.buildActivity(VideoDetailActivity.class, watch).setup();
        StandIn.waitFor(() -> !DataSupport.findAll(PlayingRecord.class).isEmpty());
        video.pause().stop().destroy();

        WatchHistoryActivity history = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        // findViewById returns the first matching view, so with a single record this is that
        // record's title.
        StandIn.waitFor(() -> history.findViewById(R.id.history_lv_item_title01) != null);
        assertEquals("Example Film 幕后花絮", ((TextView) history.findViewById(R.id.history_lv_item_title01)).getText().toString());

        history.findViewById(R.id.history_lv_item_record).performClick();
        StandIn.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null, "the video did not open");
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The reopened intent must carry key_long 3005. The default of 0 would mean the extra is
        // missing.
        assertEquals(3005L, opened.getLongExtra("key_long", 0));

        // ibtn_sure switches the list into edit mode, which the ll_footview footer becoming
        // visible confirms.
        history.findViewById(R.id.ibtn_sure).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_footview).getVisibility());
        history.findViewById(R.id.tv_footview_all).performClick();
        StandIn.waitFor(() -> history.findViewById(R.id.ckbox_choose_one_image) != null
                && ((CheckBox) history.findViewById(R.id.ckbox_choose_one_image)).isChecked(), "select all leaves the video unchecked");
        history.findViewById(R.id.tv_footview_delete).performClick();
        // Once the only row is deleted no title view remains, and the table must be empty as well.
        StandIn.waitFor(() -> history.findViewById(R.id.history_lv_item_title01) == null);
        assertTrue(DataSupport.findAll(PlayingRecord.class).isEmpty());
    }
}

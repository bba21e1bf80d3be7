/*
 * Plays episodes and videos under Robolectric against the backend reached through StandIn, and
 * checks the watch history that LitePal keeps as PlayingRecord rows. The play address comes from
 * VideoFindPlayUrlTask, whose result parcel is handed to TVIJKPlayActivity. The detail-page tests
 * instead open VideoDetailActivity for video 3005, with UserConfig's level set below or at the
 * level that video needs. Playing time is simulated by idling the main looper for a set duration.
 * The tests then pause the activity controller and read the record right after, expecting the
 * position to be saved by then.
 */
package com.braneren.rrmj.society.function.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;
import com.braneren.rrmj.society.function.player.ijk.IjkVideoView;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Playback (play address, resume point, watch-level gate, the player's menu) and watch history, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Before
    public void noRoleAndNoHistory() throws Exception {
        // UserConfig is a single shared instance, so a role left by an earlier test would
        // otherwise carry over.
        UserConfig.getInstance().roleInfo = "";
        // The play history is kept in one database for the whole run.
        DataSupport.deleteAll(PlayingRecord.class);
    }

    /**
     * Videos are recorded under their id as text (for example "3005"), and episodes under their
     * episode sid.
     */
    private static List<PlayingRecord> records(String episodeSid) {
        return DataSupport.where("episodeSid = ? ", episodeSid).find(PlayingRecord.class);
    }

    @Test
    public void episodePlaysFullScreenFromWhereHistoryLeftOff() throws Exception {
        // A one-slot array, because the anonymous callback can only write through an effectively
        // final local.
        final TvPlayParcelUpdate[] found = new TvPlayParcelUpdate[1];
        TvPlayParcelUpdate request = new TvPlayParcelUpdate();
        request.setSeasonId("1001");
        request.setEpisodeSid("1001-1");
        request.setEpisode(1);
        request.setTitle("Example Drama 第一季");
        // The callback is delivered through a Handler on the main looper. The wait below ends once
        // the callback has stored the result.
        new VideoFindPlayUrlTask(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), "test",
                new IVolleyCallBackImp<TvPlayParcelUpdate>() {
                    @Override
                    public void onResponseSuccess(TvPlayParcelUpdate data) {
                        found[0] = data;
                    }
                }, RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam("1001-1", "1001", "super", ""))
                .setTvPlayParcelUpdate(request).exceute();
        StandIn.waitFor(() -> found[0] != null);
        // The check uses contains because the address starts with the server's base URL and ends
        // with a quality parameter.
        assertTrue(found[0].getM3u8ParcelUpdate().getUrl().contains("/stub/media/1001-1.m3u8"));

        // Watched before up to one minute in.
        PlayRecordUtil.saveOrUpdatePlayingRecord(60 * 1000L, found[0], "");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVIJKPlayActivity.class);
        intent.putExtra("key_integer", 1);
        // The parcel found above, which now carries the play address, is what the player opens.
        intent.putExtra("key_parcel", found[0]);
        ActivityController<TVIJKPlayActivity> controller =
                Robolectric.buildActivity(TVIJKPlayActivity.class, intent).setup();
        final IjkVideoView video = (IjkVideoView) controller.get().findViewById(R.id.surface_view);
        StandIn.waitFor(video::isPlaying);
        // At least 60 000 ms means playback resumed from the saved minute instead of starting at
        // 0.
        assertTrue(video.getCurrentPosition() >= 60 * 1000L);

        // Five seconds of playing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        controller.pause();
        // The resume point was 60 s and the looper idled 5 s, so the saved position should be at
        // least 65 000 ms.
        long saved = records("1001-1").get(0).getSeekToPosition();
        assertTrue("history keeps the new position", saved >= 65 * 1000L);
        // Pausing the activity also stops the player.
        assertFalse(video.isPlaying());
    }

    @Test
    public void userBelowTheWatchLevelIsStopped() throws Exception {
        // Video 3005 needs level 1.
        UserConfig.getInstance().level = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("key_long", 3005L);
        final VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        final View level = activity.findViewById(R.id.ll_level);
        // The level panel turning visible is the sign that the gate was applied.
        StandIn.waitFor(() -> level.getVisibility() == View.VISIBLE);
        // The sleep gives background work time to post its results, and idling then runs them. A
        // late start of playback would therefore have written a record before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("nothing was started", records("3005").isEmpty());
    }

    @Test
    public void userAtTheWatchLevelPlaysAndTheVideoEntersHistory() throws Exception {
        standIn.signIn("13800000001");
        // Level 1 equals the level video 3005 needs, so the gate should open.
        UserConfig.getInstance().level = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("key_long", 3005L);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        StandIn.waitFor(() -> !records("3005").isEmpty());
        // Once playing has begun, the level panel is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_level).getVisibility());
        assertEquals("video", records("3005").get(0).getType());
        assertNotNull(records("3005").get(0).getTitle());

        // The player's menu button opens the row menu; its 不感兴趣 is sent, and the menu closes with the answer.
        StandIn.waitFor(() -> activity.findViewById(R.id.video__menu) != null && activity.findViewById(R.id.video__menu).isShown()
                && activity.findViewById(R.id.video__menu).getHeight() > 0);
        activity.findViewById(R.id.video__menu).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Idling lets the dialog lay out before its child's size is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        View notInterested = menu.findViewById(R.id.ll_menu_interests);
        // Non-zero width and height show the item is really laid out, not just flagged visible.
        assertTrue("不感兴趣 is not shown", notInterested.isShown() && notInterested.getWidth() > 0 && notInterested.getHeight() > 0);
        notInterested.performClick();
        // The menu closing is the sign that the server's answer came back.
        StandIn.waitFor(() -> !menu.isShowing());
        assertEquals("将减少此类内容的推荐", ShadowToast.getTextOfLatestToast());
    }

    /** Video 3005's page for a signed-in user, playing once the mobile data prompt's 继续播放 is tapped. */
    private ActivityController<VideoDetailActivity> playing() throws Exception {
        standIn.signIn("13800000001");
        UserConfig.getInstance().level = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("key_long", 3005L);
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        // On mobile data the player asks first; 继续播放 plays.
        StandIn.waitFor(() -> {
            View play = controller.get().findViewById(R.id.tv_continue);
            return play != null && play.isShown() && "继续播放".contentEquals(((TextView) play).getText());
        }, "the mobile data prompt is not shown");
        // Tapping the prompt is what starts playback, and the wait below confirms it.
        controller.get().findViewById(R.id.tv_continue).performClick();
        StandIn.waitFor(() -> ((IjkVideoView) controller.get().findViewById(R.id.surface_view)).isPlaying(), "the video does not play");
        return controller;
    }

    @Test
    public void aVideoLeftWhilePlayingKeepsItsPlaceInHistory() throws Exception {
        ActivityController<VideoDetailActivity> controller = playing();

        // Five seconds of playing, then the screen is left.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        controller.pause();
        // History was emptied before the test, so playback began at 0. After 5 s of idling the
        // record should hold at least 5 000 ms.
        assertTrue("history keeps where the video was left", records("3005").get(0).getSeekToPosition() >= 5 * 1000L);
    }

    @Test
    public void aSeekDragLiftedJustBelowThePlayerStillSeeks() throws Exception {
        ActivityController<VideoDetailActivity> controller = playing();
        IjkVideoView video = (IjkVideoView) controller.get().findViewById(R.id.surface_view);

        // The danmaku layer above takes the window's touches, so the drag goes to the small player's controller:
        // 200 px to the right (10 of 1000 steps, 27 s of the 45 min stand-in), lifted just below the player.
        View bar = (View) controller.get().findViewById(R.id.mediacontroller_seekbar).getParent();
        // The walk climbs from the seek bar to the enclosing VideoControllerView, so the events
        // reach the controller and not the bar itself.
        while (!(bar instanceof VideoControllerView)) {
            bar = (View) bar.getParent();
        }
        long t = SystemClock.uptimeMillis();
        // Vertically in the middle of the video view, so the press starts inside the player.
        float y = video.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        // Ten moves, at x = 40, 60, …, 220, each timed x ms after the press.
        for (int x = 40; x <= 220; x += 20) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at x 220, 200 px from where it started, but 10 px below the player's
        // bottom edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 220, video.getHeight() + 10, 0));
        // Idling runs whatever seek the controller posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The 20 s threshold leaves room below the expected 27 s.
        assertTrue("the drag did not seek", video.getCurrentPosition() >= 20 * 1000L);
    }
}

/*
 * Runs one long download flow end to end. It sets up Wi-Fi, turns animations off and binds the
 * downloader library's service inside Robolectric, then opens two DialogDownload dialogs on a bare
 * FragmentActivity and starts three downloads from them. Progress is observed both through My
 * Downloads' 缓存中 and 已完成 pages and through DownloadManager2's activeTasks and finishedTasks, which
 * are polled with StandIn.waitFor. Order matters: My Downloads is opened before the taps so its
 * rows can be counted, the pause comes before the episodes finish, and deletion follows offline
 * play so the played file can be checked as gone. The @After step clears the state that outlives
 * the test.
 */
package com.braneren.rrmj.society.function.me.download;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ToVideoDownloadParcel;
import com.braneren.rrmj.society.common.bean.ToVideoDownloadParcelList;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.download.DownloadManager2;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.movie.activity.FilmDetailActivity;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.detail.DramaDetailLoader;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.player.TVIJKPlayActivity;
import com.braneren.rrmj.society.function.video.dialog.DialogDownload;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two episodes and a video tapped in the detail pages' download dialog download to the end
 * against the stand-in, a Wi-Fi announcement on the way notwithstanding, listed under My
 * Downloads as downloading (one paused and resumed from its
 * row), then downloaded; a finished episode plays offline; then both are deleted. A film's download button lists
 * the film and downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Each test gets the StandIn from savedForEachTest, from which the season, video and film ids
     * used here are loaded.
     */
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Test
    public void tappedDownloadsFinishShowUnderMyDownloadsAndPlayOffline() throws Exception {
        // The device's side: Wi-Fi, animations off, the downloader library's own service answers the bind.
        Application app = RuntimeEnvironment.getApplication();
        // Reports an active TYPE_WIFI network in state CONNECTED. The CONNECTIVITY_ACTION
        // broadcast later re-announces this same network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A duration scale of 0 makes ValueAnimators end at once, so idling the looper leaves no
        // view halfway through an animation.
        ValueAnimator.setDurationScale(0);
        // The service is created and bound inside Robolectric, and its binder is registered for
        // that ComponentName. A bindService call for that component then receives this binder.
        IBinder binder = Robolectric.setupService(FileDownloadService.SeparateProcessService.class)
                .onBind(new Intent(app, FileDownloadService.SeparateProcessService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);

        // The dialogs as the series and video detail pages open them.
        StandIn.Result season = new StandIn.Result();
        // The episode dialog needs season 1001's parsed DramaDetailBean, so it is loaded and
        // awaited before the dialog is built.
        new DramaDetailLoader().load(app, RrmjApiURLConstant.getSeasonDetailURL(),
                RrmjApiParams.getSeasonDetailParam("", "1001"), 1024, season);
        // The video dialog takes a ToVideoDownloadParcelList, built here by hand with a single
        // entry for video 3001.
        ToVideoDownloadParcel video = new ToVideoDownloadParcel();
        video.setVideoId("3001");
        video.setNum(1);
        video.setTitle("Example Drama 第一季十分钟看完");
        ToVideoDownloadParcelList videos = new ToVideoDownloadParcelList();
        videos.setToVideoDownloadParcelList(new ArrayList<>(Collections.singletonList(video)));
        // A bare FragmentActivity hosts both dialogs, and the activity starts they make are read
        // back from its shadow.
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogDownload episodes = new DialogDownload().setDramaResource("", (DramaDetailBean) season.await().items.get(0));
        episodes.show(detail.getSupportFragmentManager(), "download");
        DialogDownload videoDialog = new DialogDownload().setVideoResource(videos);
        videoDialog.show(detail.getSupportFragmentManager(), "download");
        idle();

        // 查看下载 opens My Downloads; its 缓存中 page is empty.
        episodes.getDialog().findViewById(R.id.rl_check_download).performClick();
        // rl_check_download starts an activity from the detail activity. Its recorded intent is
        // passed to buildActivity so My Downloads runs with the same extras.
        MyDownloadActivity myDownloads = Robolectric.buildActivity(MyDownloadActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The tab layout's first child is its strip of tabs. Child 1 of the strip is 缓存中 and child
        // 0 is 已完成, matching pages 1 and 0 of the pager.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) myDownloads.findViewById(R.id.tl_down_tablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idle();
        ViewGroup pages = (ViewGroup) myDownloads.findViewById(R.id.view_dl_pager);
        // Both pages name their list mydownloading, so each list is looked up under its own page
        // view.
        RecyclerView downloading = pages.getChildAt(1).findViewById(R.id.mydownloading);
        assertEquals(View.VISIBLE, pages.getChildAt(1).findViewById(R.id.tv_null).getVisibility());

        RecyclerView episodeRows = episodes.getDialog().findViewById(R.id.rv_content);
        // Rows 0 and 1 are season 1001's first two episodes, and the video dialog's single row
        // adds a third download.
        episodeRows.getChildAt(0).findViewById(R.id.btn_item_show_episode).performClick();
        episodeRows.getChildAt(1).findViewById(R.id.btn_item_show_episode).performClick();
        ((RecyclerView) videoDialog.getDialog().findViewById(R.id.rv_content)).getChildAt(0)
                .findViewById(R.id.btn_item_show_episode).performClick();
        idle();
        // The system announces the Wi-Fi connection again (as on reconnecting); the downloads go on.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // After the broadcast the first episode's row still shows iv_downloading, and all three
        // tasks are listed, the first 下载中 and the third 等待中.
        assertEquals(View.VISIBLE, episodeRows.getChildAt(0).findViewById(R.id.iv_downloading).getVisibility());
        assertEquals(3, downloading.getChildCount());
        assertEquals("下载中", state(downloading, 0));
        assertEquals("等待中", state(downloading, 2));

        // The waiting video is paused from its row and stays so while the episodes finish; then resumed.
        downloading.getChildAt(2).findViewById(R.id.ibtn_dl_right).performClick();
        assertEquals("已暂停", state(downloading, 2));
        // Polls every 50 ms for up to 30000 ms until finishedTasks holds two tasks. The paused
        // video is not among them, so these are the two episodes.
        StandIn.waitFor(() -> DownloadManager2.getInstance().finishedTasks.size() == 2, 30000, Duration.ofMillis(50), "episodes not downloaded");
        idle();
        // Finished rows leave 缓存中, so the paused video is now the only row, at position 0, and
        // still paused.
        assertEquals(1, downloading.getChildCount());
        assertEquals("已暂停", state(downloading, 0));
        Thread.sleep(1000); // the row ignores a second tap within a second
        downloading.getChildAt(0).findViewById(R.id.ibtn_dl_right).performClick();
        // An empty activeTasks means the resumed video has ended too, and 缓存中 then shows its
        // tv_null view again.
        StandIn.waitFor(() -> DownloadManager2.getInstance().activeTasks.isEmpty(), 30000, Duration.ofMillis(50), "video not downloaded");
        idle();
        assertEquals(View.VISIBLE, pages.getChildAt(1).findViewById(R.id.tv_null).getVisibility());

        // 已完成 lists the season (two episodes) and the video.
        tabs.getChildAt(0).performClick();
        idle();
        RecyclerView downloaded = pages.getChildAt(0).findViewById(R.id.mydownloading);
        // Two rows are expected: one for the season holding both episodes and one for the video.
        assertEquals(2, downloaded.getChildCount());
        // Rows are found by their tv_dl_size text rather than by position.
        View seasonRow = row(downloaded, "2个视频");

        // The season's episodes play offline from the downloaded files.
        seasonRow.performClick();
        // The season row starts OneSeasonTVNewActivity from My Downloads, and its list must show
        // one row per downloaded episode.
        OneSeasonTVNewActivity oneSeason = Robolectric.buildActivity(OneSeasonTVNewActivity.class,
                shadowOf(myDownloads).getNextStartedActivity()).setup().get();
        RecyclerView episodeList = (RecyclerView) oneSeason.findViewById(R.id.lv_arpl);
        assertEquals(2, episodeList.getChildCount());
        episodeList.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent in place, so the following
        // getNextStartedActivity still returns it.
        StandIn.waitFor(() -> shadowOf(oneSeason).peekNextStartedActivity() != null, "nothing played");
        Intent play = shadowOf(oneSeason).getNextStartedActivity();
        assertEquals(TVIJKPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player's parcel carries the episode's path as its m3u8 url, and it must name an
        // existing file.
        String file = ((TvPlayParcelUpdate) play.getParcelableExtra("key_parcel")).getM3u8ParcelUpdate().getUrl();
        assertTrue(file, new File(file).isFile());

        // Both are deleted from 已完成 with a long press, files and records.
        for (String size : new String[]{"1个视频", "2个视频"}) {
            // Deletes the video row first, then the season. Each long press shows an AlertDialog
            // whose positive button is tapped, then idling applies the deletion.
            row(downloaded, size).performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertEquals(0, downloaded.getChildCount());
        assertEquals(View.VISIBLE, pages.getChildAt(0).findViewById(R.id.tv_null).getVisibility());
        // The episode file that played is gone, so deleting a row removes the file as well as the
        // record.
        assertFalse(new File(file).exists());

        // A film's download button lists the film; tapped, the film downloads.
        FilmDetailActivity film = Robolectric.buildActivity(FilmDetailActivity.class,
                new Intent(app, FilmDetailActivity.class).putExtra("key_long", 2001L)).setup().get();
        // Looked up each time: the loading view stands in the list's place while it loads.
        Callable<View> downloadRow = () -> StandIn.rowWith((RecyclerView) film.findViewById(R.id.rv_content), R.id.ll_download, button -> true);
        // The predicate accepts any button, so the first row holding an ll_download view is taken
        // once it is laid out.
        StandIn.waitFor(() -> downloadRow.call() != null, "the film's download button is not listed");
        downloadRow.call().findViewById(R.id.ll_download).performClick();
        idle();
        // The film page shows its DialogDownload under the tag "download", and that dialog's first
        // row is the film.
        RecyclerView listed = ((DialogDownload) film.getSupportFragmentManager().findFragmentByTag("download")).getDialog().findViewById(R.id.rv_content);
        TextView theFilm = (TextView) listed.getChildAt(0).findViewById(R.id.btn_item_show_episode);
        assertEquals("Example Film", theFilm.getText().toString());
        theFilm.performClick();
        // A size of exactly 1 holds only if the deletions above emptied finishedTasks. The one
        // entry's tvkey must be the film id as the string "2001".
        StandIn.waitFor(() -> DownloadManager2.getInstance().finishedTasks.size() == 1, 30000, Duration.ofMillis(50), "film not downloaded");
        assertEquals("2001", DownloadManager2.getInstance().finishedTasks.get(0).getTvkey());
    }

    @After
    public void noDownloadsLeft() {
        // The database and the manager's finished list outlive the test in this run; other tests look up play urls of the same episodes.
        DataSupport.deleteAll(DownloadTaskModle.class);
        DownloadManager2.getInstance().finishedTasks.clear();
    }

    /**
     * Runs every task queued on the main looper, including those posted by clicks, before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a row's tv_dl_type text, for example 下载中, 等待中 or 已暂停. The index is a child position,
     * so only laid-out rows count.
     */
    private static String state(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_dl_type)).getText().toString();
    }

    /**
     * Searches the laid-out children for a tv_dl_size text such as 2个视频. It throws AssertionError
     * instead of returning null, so a missing row fails the test with the size named.
     */
    private static View row(RecyclerView list, String size) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (size.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_dl_size)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + size);
    }
}

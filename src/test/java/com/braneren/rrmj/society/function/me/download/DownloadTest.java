package com.braneren.rrmj.society.function.me.download;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.common.download.DownloadTaskUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video queued for download as the detail page's download dialog queues it is stored as a
 * task record and listed on the download screen's downloading page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class DownloadTest {

    @Test
    public void aQueuedVideoIsStoredAndListedAsDownloading() throws Exception {
        // The device's side: the downloader library's own service answers the manager's bind.
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.setupService(FileDownloadService.SeparateProcessService.class)
                .onBind(new Intent(app, FileDownloadService.SeparateProcessService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);

        ArrayList<DownloadTaskModle> list = new ArrayList<>();
        // As DialogDownload builds a UGC video's task: the play url is looked up when it starts.
        list.add(new DownloadTaskModle("3001", "3001", "Example Drama 第一季十分钟看完", "", "", 1,
                "RRMJ0", 170, "RRMJ0", AppSettings.getInstance().getDownloadChose()));
        DownloadTaskUtils.addTasks(list);

        List<DownloadTaskModle> stored = new ArrayList<>();
        for (int i = 0; i < 500 && stored.isEmpty(); i++) {
            Thread.sleep(10);
            stored = DataSupport.where("localKey = ?", "3001.1").find(DownloadTaskModle.class);
        }
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).getLocalPath().endsWith("/RRMJ/download/3001/3001.1/"));

        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goDownloadActivity(me, 1);
        MyDownloadActivity screen = Robolectric.buildActivity(MyDownloadActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView downloading = null;
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof DownloadingFragment2) {
                downloading = (RecyclerView) page.getView().findViewById(R.id.mydownloading);
            }
        }
        assertEquals(1, downloading.getAdapter().getItemCount());
    }
}

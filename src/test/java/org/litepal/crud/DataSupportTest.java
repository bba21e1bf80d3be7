package org.litepal.crud;

import android.content.ContentValues;

import com.braneren.rrmj.society.common.download.DownloadTaskModle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Download tasks kept through DataSupport, queried the way DownloadManager2 and DownloadDataUtils do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class DataSupportTest {

    private static DownloadTaskModle task(String localKey, int action) {
        DownloadTaskModle task = new DownloadTaskModle();
        task.setTvkey("tv1");
        task.setSeasonId("12");
        task.setLocalKey(localKey);
        task.setName("Season one");
        task.setEpisode(Integer.parseInt(localKey.substring(localKey.indexOf('.') + 1)));
        task.setAction(action);
        return task;
    }

    @Test
    public void saveFindUpdateDelete() {
        DownloadTaskModle first = task("tv1.1", 172);
        assertTrue(first.save());
        assertTrue(task("tv1.2", 174).save());
        assertTrue(first.getBaseObjId() > 0);

        List<DownloadTaskModle> active = DataSupport.where("action <> ?", String.valueOf(174)).find(DownloadTaskModle.class);
        assertEquals(1, active.size());
        assertEquals("tv1.1", active.get(0).getLocalKey());
        assertEquals(1, active.get(0).getEpisode());
        assertEquals("Season one", active.get(0).getName());

        ContentValues values = new ContentValues();
        values.put("action", 174);
        assertEquals(1, DataSupport.updateAll(DownloadTaskModle.class, values, "localKey = ?", "tv1.1"));
        assertEquals(2, DataSupport.where("action = ?", "174").count(DownloadTaskModle.class));

        // a value with a quote stays a value, not SQL
        assertEquals(0, DataSupport.where("localKey = ?", "x' or '1'='1").count(DownloadTaskModle.class));

        assertEquals(1, active.get(0).delete());
        List<DownloadTaskModle> left = DataSupport.where("tvkey = ?", "tv1").find(DownloadTaskModle.class);
        assertEquals(1, left.size());
        assertEquals("tv1.2", left.get(0).getLocalKey());

        assertEquals(1, DataSupport.deleteAll(DownloadTaskModle.class, "seasonId = ?", "12"));
        assertEquals(0, DataSupport.findAll(DownloadTaskModle.class).size());
    }
}

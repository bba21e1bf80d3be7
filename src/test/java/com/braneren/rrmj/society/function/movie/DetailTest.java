package com.braneren.rrmj.society.function.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.detail.DramaDetailLoader;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.net.VideoDetailLoader;
import com.braneren.rrmj.society.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J07 series detail and J08 UGC video detail, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private StubServer server;

    static final class Result implements DataLoader.LoadDataListener {
        List<?> items;
        int code;
        boolean done;

        @Override
        public void onLoadSuccess(List<?> items, int what) {
            this.items = items;
            done = true;
        }

        @Override
        public void onLoadFailure(String msg, int code, int what, Exception e) {
            this.code = code;
            done = true;
        }

        Result await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer(StubServer.loadStore(null));
        AppSettings.setDebugUrl(server.start(0));
        RrmjApiURLConstant.URL = AppSettings.getInstance().debugUrl;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void seasonDetailCarriesTitleAndEpisodes() throws Exception {
        Result r = new Result();
        new DramaDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getSeasonDetailURL(),
                RrmjApiParams.getSeasonDetailParam("", "1001"), 1024, r);
        DramaDetailBean season = (DramaDetailBean) r.await().items.get(0);
        assertEquals("Example Drama 第一季", season.getTitle());
        assertFalse(season.getPlayUrlList().isEmpty());
    }

    @Test
    public void videoDetailCarriesItsWatchLevel() throws Exception {
        Result r = new Result();
        new VideoDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getUserVideoDetailURLV5(),
                RrmjApiParams.getUserVideoDetailParam("3005", ""), 1024, r);
        VideoDetailParcel video = (VideoDetailParcel) r.await().items.get(0);
        assertEquals(3005, video.getVideoDetailView().getId());
        assertEquals(1, video.getVideoDetailView().getWatchLevel());
        assertEquals("Example Film 幕后花絮", video.getVideoDetailView().getTitle());
    }

    @Test
    public void unknownSeasonIsAFailure() throws Exception {
        Result r = new Result();
        new DramaDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getSeasonDetailURL(),
                RrmjApiParams.getSeasonDetailParam("", "999999"), 1024, r);
        assertEquals(null, r.await().items);
    }
}

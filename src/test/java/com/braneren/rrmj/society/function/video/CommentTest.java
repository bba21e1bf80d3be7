package com.braneren.rrmj.society.function.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.function.main.net.AnonymousUserResponse;
import com.braneren.rrmj.society.function.main.task.AnonymousUserTask;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.net.VideoDetailLoader;
import com.braneren.rrmj.society.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J17: a comment sent from the video detail page is kept and listed with the video's comments.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    private StubServer server;

    static final class Result implements DataLoader.LoadDataListener {
        List<?> items;
        boolean done;

        @Override
        public void onLoadSuccess(List<?> items, int what) {
            this.items = items;
            done = true;
        }

        @Override
        public void onLoadFailure(String msg, int code, int what, Exception e) {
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
    public void sentCommentIsListedWithTheVideo() throws Exception {
        Result anonymous = new Result();
        new AnonymousUserTask(anonymous).postAsync(RrmjApiURLConstant.getRrmjCreatAnonymousUser(), RrmjApiParams.getAnonymousToken());
        String token = ((AnonymousUserResponse.Response) anonymous.await().items.get(0)).getUser().getToken();
        UserConfig.getInstance().token = token;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("key_long", 3001L);
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        final boolean[] sent = new boolean[1];
        new SendCommentVolleyTask(page, new Handler(Looper.getMainLooper()), RrmjApiURLConstant.getCommentCreateURL(),
                new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object result) {
                        sent[0] = true;
                    }
                }, RrmjApiParams.getCommentVideoCreateParam(token, "3001", "第一条评论", "", "", "", "0")).exceute();
        for (int i = 0; i < 500 && !sent[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(sent[0]);

        Result comments = new Result();
        new VideoDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getVideoDetailAllComment(),
                RrmjApiParams.getVideoCommentListParam("3001", "1", "10", token), 1025, comments);
        List<CommentParcel> listed = ((VideoDetailParcel) comments.await().items.get(0)).getMainCommentList();
        assertEquals(1, listed.size());
        assertEquals("第一条评论", listed.get(0).getContent());
    }
}

package com.braneren.rrmj.society.function.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.net.VideoDetailLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A comment sent from the video detail page is kept and listed with the video's comments.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Test
    public void sentCommentIsListedWithTheVideo() throws Exception {
        String token = StandIn.anonymousUser().getUser().getToken();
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
        StandIn.idleUntil(() -> sent[0]);
        assertTrue(sent[0]);

        Result comments = new Result();
        new VideoDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getVideoDetailAllComment(),
                RrmjApiParams.getVideoCommentListParam("3001", "1", "10", token), 1025, comments);
        List<CommentParcel> listed = ((VideoDetailParcel) comments.await().items.get(0)).getMainCommentList();
        assertEquals(1, listed.size());
        assertEquals("第一条评论", listed.get(0).getContent());
    }
}

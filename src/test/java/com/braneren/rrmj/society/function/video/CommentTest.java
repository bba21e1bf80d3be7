package com.braneren.rrmj.society.function.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsCommentActivity;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.net.VideoDetailLoader;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * A comment sent from the video detail page is kept and listed with the video's comments; a reply on the news
 * comments page is listed as a row of its own quoting the comment it answers.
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
        StandIn.waitFor(() -> page.findViewById(R.id.tv_view_comment_count) != null && page.findViewById(R.id.tv_view_comment_count).getWidth() > 0,
                "the see-comments control has no size");
        final boolean[] sent = new boolean[1];
        new SendCommentVolleyTask(page, new Handler(Looper.getMainLooper()), RrmjApiURLConstant.getCommentCreateURL(),
                new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object result) {
                        sent[0] = true;
                    }
                }, RrmjApiParams.getCommentVideoCreateParam(token, "3001", "第一条评论", "", "", "", "0")).exceute();
        StandIn.waitFor(() -> sent[0], "the comment was not sent");

        Result comments = new Result();
        new VideoDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getVideoDetailAllComment(),
                RrmjApiParams.getVideoCommentListParam("3001", "1", "10", token), 1025, comments);
        List<CommentParcel> listed = ((VideoDetailParcel) comments.await().items.get(0)).getMainCommentList();
        assertEquals(1, listed.size());
        assertEquals("第一条评论", listed.get(0).getContent());
    }

    @Test
    public void aReplyOnTheNewsCommentsIsListedQuotingTheCommentItAnswers() throws Exception {
        standIn.server.store().add("comments", new JsonParser().parse("{objId:6001,authorId:2,parentId:0,content:'第三季好消息'}").getAsJsonObject());
        standIn.signIn("13800000001");
        InfoView4ListParcel news = new InfoView4ListParcel();
        news.setId(6001);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goNewsCommentsActivity(from, news);
        NewsCommentActivity page = Robolectric.buildActivity(NewsCommentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Looked up each time: the loading view stands in the list's place while it loads.
        Callable<ListView> list = () -> (ListView) page.findViewById(R.id.list_view);
        StandIn.waitFor(() -> list.call() != null && list.call().getAdapter() != null && list.call().getAdapter().getCount() > list.call().getFooterViewsCount()
                && StandIn.row(list.call(), 0) != null, "the comments are not listed");

        StandIn.row(list.call(), 0).findViewById(R.id.rl_item_comment).performClick();
        ((CommentLayoutView) page.findViewById(R.id.v_comment)).getEditTextContent().setText("我也同意");
        page.findViewById(R.id.rl_send).performClick();
        StandIn.waitFor(() -> list.call() != null && list.call().getAdapter().getCount() - list.call().getFooterViewsCount() == 2
                && StandIn.row(list.call(), 0) != null, "the reply is not listed");
        View reply = StandIn.row(list.call(), 0);
        assertEquals("我也同意", ((TextView) reply.findViewById(R.id.tv_item_show_content)).getText().toString());
        assertTrue(((TextView) reply.findViewById(R.id.tv_item_show_parent_content)).getText().toString().contains("第三季好消息"));
    }
}

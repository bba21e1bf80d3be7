package com.braneren.rrmj.society.function.old.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ReplyParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutViewLight;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.picture.MUploadActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

/**
 * An article's replies, and a reply sent through the upload screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Before
    public void signIn() throws Exception {
        standIn.signIn("13800000001");
    }

    private static ListView loaded(final Activity activity, final int rows) throws Exception {
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) activity.findViewById(R.id.list_view);
        StandIn.idleUntil(() -> shown.call() != null && shown.call().getAdapter() != null
                && shown.call().getAdapter().getCount() - shown.call().getHeaderViewsCount() - shown.call().getFooterViewsCount() >= rows);
        return shown.call();
    }

    @Test
    public void aReplyGoesThroughTheUploadScreenAndShowsInTheArticle() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goCommunityArticleDetailActivity(from, 5102L);
        CommunityArticleDetailsActivity article = Robolectric.buildActivity(CommunityArticleDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        loaded(article, 1);

        CommentLayoutViewLight bar = (CommentLayoutViewLight) article.findViewById(R.id.rlv_reply);
        bar.getEditTextContent().setText("最后一集拍得很好");
        bar.findViewById(R.id.rl_send).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(article).getNextStartedActivityForResult();
        // Starts are recorded for the whole app: skip the one that opened the article.
        while (upload != null && !MUploadActivity.class.getName().equals(upload.intent.getComponent().getClassName())) {
            upload = shadowOf(article).getNextStartedActivityForResult();
        }
        assertEquals(MUploadActivity.class.getName(), upload.intent.getComponent().getClassName());

        final MUploadActivity uploading = Robolectric.buildActivity(MUploadActivity.class, upload.intent).setup().get();
        StandIn.idleUntil(uploading::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());
        shadowOf(article).receiveResult(upload.intent, Activity.RESULT_OK, shadowOf(uploading).getResultIntent());

        JsonArray replies = standIn.post("article/replyList", "articleId=5102&page=1&rows=10&token=" + UserConfig.getInstance().token).getAsJsonArray("results");
        assertEquals("最后一集拍得很好", replies.get(replies.size() - 1).getAsJsonObject().get("content").getAsString());
        ListView list = loaded(article, replies.size());
        boolean shown = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            shown |= row instanceof ReplyParcel && "最后一集拍得很好".equals(((ReplyParcel) row).getContent());
        }
        assertTrue("the new reply is listed", shown);
    }
}

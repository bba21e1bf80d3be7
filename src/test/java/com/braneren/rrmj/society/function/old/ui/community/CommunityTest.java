package com.braneren.rrmj.society.function.old.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ReplyParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutViewLight;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.picture.MUploadActivity;
import com.braneren.rrmj.society.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * J18: an article's replies, and a reply sent through the upload screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private StubServer server;
    private String base;

    @Before
    public void signIn() throws Exception {
        server = new StubServer(StubServer.loadStore(null));
        base = server.start(0);
        // What MyServerActivity does when a server is picked.
        AppSettings.setDebugUrl(base);
        RrmjApiURLConstant.URL = AppSettings.getInstance().debugUrl;
        JsonObject user = post("user/mobileLogin", "mobile=13800000001&password=123456").getAsJsonObject("user");
        // What LoginActivity keeps of a login.
        UserConfig.getInstance().updateFrom(new Gson().fromJson(user, UserInfoParcel.class));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(body.next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static ListView loaded(final Activity activity, final int rows) throws Exception {
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) activity.findViewById(R.id.list_view);
        await(() -> shown.call() != null && shown.call().getAdapter() != null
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
        await(uploading::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());
        shadowOf(article).receiveResult(upload.intent, Activity.RESULT_OK, shadowOf(uploading).getResultIntent());

        JsonArray replies = post("article/replyList", "articleId=5102&page=1&rows=10&token=" + UserConfig.getInstance().token).getAsJsonArray("results");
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

package com.braneren.rrmj.society.function.old.ui.me.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.DynamicParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * J16: a reply to my post reaches my comment messages; the system notices.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private StubServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(StubServer.loadStore(null));
        base = server.start(0);
        // What MyServerActivity does when a server is picked.
        AppSettings.setDebugUrl(base);
        RrmjApiURLConstant.URL = AppSettings.getInstance().debugUrl;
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

    private String signIn(String mobile) throws Exception {
        JsonObject user = post("user/mobileLogin", "mobile=" + mobile + "&password=123456").getAsJsonObject("user");
        // What LoginActivity keeps of a login.
        UserConfig.getInstance().updateFrom(new Gson().fromJson(user, UserInfoParcel.class));
        return UserConfig.getInstance().token;
    }

    private static ListView rowsOf(final Activity activity) throws Exception {
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) activity.findViewById(R.id.list_view);
        Callable<Boolean> loaded = () -> shown.call() != null && shown.call().getAdapter() != null
                && shown.call().getAdapter().getCount() > shown.call().getFooterViewsCount();
        for (int i = 0; i < 500 && !loaded.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return shown.call();
    }

    @Test
    public void aReplyToMyPostIsAmongMyCommentMessages() throws Exception {
        // User 2 replies to the rules post of user 1 (article 5101 in the seed).
        String other = signIn("13800000002");
        post("article/createReply", "token=" + other + "&articleId=5101&content=" + URLEncoder.encode("同意楼主", "UTF-8"));
        signIn("13800000001");

        ListView list = rowsOf(Robolectric.buildActivity(MyCommentActivity.class).setup().get());
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        DynamicParcel reply = (DynamicParcel) list.getAdapter().getItem(0);
        assertEquals("同意楼主", reply.getContent());
        assertEquals("UP主阿狸", reply.getAuthor().getNickName());
    }

    @Test
    public void theSystemNoticesAreListed() throws Exception {
        signIn("13800000001");
        ListView list = rowsOf(Robolectric.buildActivity(SystemMessageActivity.class).setup().get());
        assertEquals("欢迎使用，签到可得银币。", ((DynamicParcel) list.getAdapter().getItem(0)).getContent());
    }
}

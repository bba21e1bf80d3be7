package com.braneren.rrmj.society.function.old.ui.me.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.bean.ZimuzuParcel;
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
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * J15: the people a user follows and their fans; unfollowing from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    private StubServer server;
    private String base;

    @Before
    public void signIn() throws Exception {
        server = new StubServer(StubServer.loadStore(null));
        base = server.start(0);
        // What MyServerActivity does when a server is picked.
        AppSettings.setDebugUrl(base);
        RrmjApiURLConstant.URL = AppSettings.getInstance().debugUrl;
        signIn("13800000001");
        // The seed has user 1 following user 2 already; this keeps the test independent of that.
        post("user/addFocusUser", "token=" + UserConfig.getInstance().token + "&userId=2");
    }

    private void signIn(String mobile) throws Exception {
        JsonObject user = post("user/mobileLogin", "mobile=" + mobile + "&password=123456").getAsJsonObject("user");
        // What LoginActivity keeps of a login.
        UserConfig.getInstance().updateFrom(new Gson().fromJson(user, UserInfoParcel.class));
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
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

    private static ListView list(final android.app.Activity activity) throws Exception {
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) activity.findViewById(R.id.listview);
        await(() -> shown.call() != null && shown.call().getAdapter() != null && rows(shown.call()) > 0);
        return shown.call();
    }

    @Test
    public void myFollowListShowsTheFollowedUserAndUnfollowingReachesTheServer() throws Exception {
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), FocusActivity.class).putExtra("key_long", UserConfig.getInstance().id);
        FocusActivity activity = Robolectric.buildActivity(FocusActivity.class, mine).setup().get();
        ListView list = list(activity);
        assertEquals(1, rows(list));
        final ZimuzuParcel followed = (ZimuzuParcel) list.getAdapter().getItem(0);
        assertEquals("UP主阿狸", followed.getNickName());
        assertTrue(followed.isFocus());

        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.rlyt_operate).performClick();
        await(() -> !followed.isFocus());
        assertFalse(followed.isFocus());
        assertEquals(0, post("user/myFocus", "token=" + UserConfig.getInstance().token + "&page=1&rows=10").get("total").getAsInt());
    }

    @Test
    public void theFollowedUsersFansIncludeTheFollower() throws Exception {
        signIn("13800000002");
        Intent myFans = new Intent(RuntimeEnvironment.getApplication(), FansActivity.class).putExtra("key_long", UserConfig.getInstance().id);
        FansActivity activity = Robolectric.buildActivity(FansActivity.class, myFans).setup().get();
        ListView list = list(activity);
        assertEquals(1, rows(list));
        assertEquals(1L, ((ZimuzuParcel) list.getAdapter().getItem(0)).getId());
    }
}

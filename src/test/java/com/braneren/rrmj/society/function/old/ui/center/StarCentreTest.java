package com.braneren.rrmj.society.function.old.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.LoginActivity;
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
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * J19: a star's page (CenterStarActivity), as the series detail's actor row opens it; following the star.
 */
@RunWith(RobolectricTestRunner.class)
public class StarCentreTest {
    private static final long ACTOR = 7001;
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

    private void signIn() throws Exception {
        JsonObject user = post("user/mobileLogin", "mobile=13800000001&password=123456").getAsJsonObject("user");
        // What LoginActivity keeps of a login.
        UserConfig.getInstance().updateFrom(new Gson().fromJson(user, UserInfoParcel.class));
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
        assertTrue("no answer", done.call());
    }

    private static CenterStarActivity openStar() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goStarCenterActivity(host, ACTOR);
        final CenterStarActivity star = Robolectric.buildActivity(CenterStarActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final TextView title = (TextView) star.findViewById(R.id.tv_header_title);
        await(() -> "Alex Example".equals(title.getText().toString()));
        return star;
    }

    private static boolean followed(CenterStarActivity star) {
        return star.getString(R.string.discovery_tv_add_focus2).equals(((TextView) star.findViewById(R.id.tv_add_focus)).getText().toString());
    }

    @Test
    public void theStarsPageShowsTheStarAndTheirPostsAndFollowingReachesTheServer() throws Exception {
        signIn();
        final CenterStarActivity star = openStar();
        ListView list = (ListView) star.findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("第三季开拍了！", ((ActiveParcel) list.getItemAtPosition(list.getHeaderViewsCount())).getCnText());
        assertFalse(followed(star));

        star.btnClickEvent(star.findViewById(R.id.llyt_add_focus));
        await(() -> followed(star));
        String token = UserConfig.getInstance().token;
        assertTrue(post("actor/index", "token=" + token + "&actorId=" + ACTOR).getAsJsonObject("actorIndex").get("isFocus").getAsBoolean());

        // A second tap on the followed star unfollows.
        star.btnClickEvent(star.findViewById(R.id.llyt_add_focus));
        await(() -> !followed(star));
        assertFalse(post("actor/index", "token=" + token + "&actorId=" + ACTOR).getAsJsonObject("actorIndex").get("isFocus").getAsBoolean());
    }

    @Test
    public void followingWithoutSigningInOpensTheLogin() throws Exception {
        UserConfig.getInstance().token = "";
        CenterStarActivity star = openStar();
        assertFalse(followed(star));
        star.btnClickEvent(star.findViewById(R.id.llyt_add_focus));
        Intent next = shadowOf(star).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Sends real requests through Volley to the StandInApplication server and checks what reaches the
 * listeners. A MyVolleyRequest with a VolleyResponseListener must pass a successful login to
 * getResult with the user data. A logout answer must instead clear the saved token and start
 * LoginActivity without calling getResult. AnonymousTask, a BaseHttpTask subclass, must parse into
 * its declared response type and send a refused login to onLoadFailure. Answers arrive
 * asynchronously, so each test polls with waitFor before asserting. Callbacks write into final
 * arrays because anonymous classes and lambdas can only capture effectively final locals.
 */
package com.braneren.rrmj.society.common.net;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request path against the backend stand-in, which the app reaches through the server saved
 * by MyServerActivity (setting_debug_url).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class RequestPathTest {

    /**
     * The one polling helper of this class, so every wait shares the same limit and failure
     * message.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        StandIn.waitFor(done, 10000, Duration.ZERO, "no answer from the stand-in");
    }

    @Test
    public void savedServerIsCalledAndASuccessEnvelopeReachesTheListener() throws Exception {
        // Requests must go to the StandInApplication server. If the URL constant named another
        // host, the rest of the test would check something else.
        assertEquals(StandInApplication.serverUrl, RrmjApiURLConstant.URL);

        // Slots 0 to 2 receive success, msg and data. Slot 0 stays null until getResult runs,
        // which is what the wait below looks for.
        final Object[] result = new Object[3];
        Context context = RuntimeEnvironment.getApplication();
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST,
                RrmjApiURLConstant.getUserMobileLoginURL(),
                RrmjApiParams.getAppUserAppLoginMobileParam("13911112222", "secret"),
                new VolleyResponseListener(context) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject data) {
                        result[0] = success;
                        result[1] = msg;
                        result[2] = data;
                    }
                }, new VolleyErrorListener(context));
        RRVolley.getInstance().addToRequestQueue(request, "test");
        waitFor(() -> result[0] != null);

        assertEquals(true, result[0]);
        // The user object sits under "user" in data. A non-empty token shows the login was
        // accepted, not just answered.
        JsonObject user = ((JsonObject) result[2]).getAsJsonObject("user");
        assertEquals("13911112222", user.get("mobile").getAsString());
        assertFalse(user.get("token").getAsString().isEmpty());
    }

    @Test
    public void aLogoutCodeClearsTheSessionAndOpensLoginWithoutCallingBack() throws Exception {
        // A token is set first so the wait below can see it cleared.
        UserConfig.setToken("expired-token");
        final boolean[] called = {false};
        Context context = RuntimeEnvironment.getApplication();
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST,
                RrmjApiURLConstant.getUserConfigURL(),
                RrmjApiParams.getCommonWithTokenParam("expired-token"),
                new VolleyResponseListener(context) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject data) {
                        called[0] = true;
                    }
                }, new VolleyErrorListener(context));
        RRVolley.getInstance().addToRequestQueue(request, "test");
        // The emptied token is the sign the logout answer was handled. By then getResult must not
        // have run.
        waitFor(() -> UserConfig.getInstance().token.isEmpty());

        // Robolectric's shadow of the application records startActivity calls, so the login screen
        // can be checked without opening it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(called[0]);
    }

    /**
     * The anonymous user as a task names it: its response type carries the user.
     */
    public static class AnonymousResponse extends BaseResponse<AnonymousResponse.Data> {
        /**
         * Field names match the JSON keys, so the parser fills user from the "user" object.
         */
        public static class Data {
            User user;
        }

        public static class User {
            long id;
            String token;
        }
    }

    /**
     * Its type argument decides what each answer is parsed into. onTrueMsg then hands that result
     * on as a one-item list.
     */
    public static class AnonymousTask extends BaseHttpTask<AnonymousResponse> {
        public AnonymousTask(com.braneren.rrmj.society.common.mvp.DataLoader.LoadDataListener listener) {
            super(listener);
        }

        @Override
        public void onTrueMsg(Object response) {
            java.util.List<Object> list = new java.util.ArrayList<>();
            // getData is the Data object. The first half of the test shows it arrives unchanged in
            // BaseLoadDataListener's onProcessData.
            list.add(((AnonymousResponse) response).getData());
            // The what code -1 is fixed; no caller of this task passes one.
            getLoadDataListener().onLoadSuccess(list, -1);
        }
    }

    @Test
    public void aTaskGetsItsResponseTypeAndAFailureReachesOnLoadFailure() throws Exception {
        final Object[] data = new Object[1];
        // The listener's type parameter must match what onTrueMsg puts in the list. Here that is
        // AnonymousResponse.Data, read back as data[0].
        new AnonymousTask(new BaseLoadDataListener<AnonymousResponse.Data>() {
            @Override
            protected void onProcessData(AnonymousResponse.Data value, int what) {
                data[0] = value;
            }
        }).postAsync(RrmjApiURLConstant.getRrmjCreatAnonymousUser(), RrmjApiParams.getAnonymousToken());
        waitFor(() -> data[0] != null);
        assertFalse(((AnonymousResponse.Data) data[0]).user.token.isEmpty());

        final String[] failure = new String[1];
        // This login must be refused. onProcessData fails the test if it is treated as success,
        // and the overridden onLoadFailure keeps the message.
        new AnonymousTask(new BaseLoadDataListener<Object>() {
            @Override
            protected void onProcessData(Object value, int what) {
                fail("a refused login is no success");
            }

            @Override
            public void onLoadFailure(String msg, int code, int what, Exception e) {
                failure[0] = msg;
            }
        }).postAsync(RrmjApiURLConstant.getUserMobileLoginURL(),
                RrmjApiParams.getAppUserAppLoginMobileParam("13911112222", ""));
        waitFor(() -> failure[0] != null);
        // Any non-empty message passes; its text comes from the server's answer.
        assertTrue(failure[0].length() > 0);
    }
}

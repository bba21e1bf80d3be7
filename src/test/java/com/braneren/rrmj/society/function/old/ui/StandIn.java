package com.braneren.rrmj.society.function.old.ui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.main.net.AnonymousUserResponse;
import com.braneren.rrmj.society.function.main.task.AnonymousUserTask;
import com.braneren.rrmj.society.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/**
 * What the tests against the backend stand-in share. As a rule: a fresh stand-in (the seed data as
 * loaded) for each test, stopped after it; signing in on it; idling the main looper until something is done.
 */
public final class StandIn extends ExternalResource {
    private final boolean savedAsTheServer;
    public StubServer server;
    public String base;

    private StandIn(boolean savedAsTheServer) {
        this.savedAsTheServer = savedAsTheServer;
    }

    /** A fresh stand-in for each test, saved as the server as MyServerActivity saves a picked one. */
    public static StandIn savedForEachTest() {
        return new StandIn(true);
    }

    /** A fresh stand-in for each test, not saved as the server. */
    public static StandIn forEachTest() {
        return new StandIn(false);
    }

    @Override
    protected void before() throws IOException {
        server = new StubServer(StubServer.loadStore(null));
        base = server.start(0);
        if (savedAsTheServer) {
            AppSettings.setDebugUrl(base);
            RrmjApiURLConstant.URL = AppSettings.getInstance().debugUrl;
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Posts the form to the stand-in and gives the answer's data. */
    public JsonObject post(String path, String form) throws Exception {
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

    /** Signs the seed user of that phone in (password 123456) and keeps what LoginActivity keeps of a login; gives the token. */
    public String signIn(String mobile) throws Exception {
        JsonObject user = post("user/mobileLogin", "mobile=" + mobile + "&password=123456").getAsJsonObject("user");
        UserConfig.getInstance().updateFrom(new Gson().fromJson(user, UserInfoParcel.class));
        return UserConfig.getInstance().token;
    }

    /** Has the app's server make an anonymous user, through the app's own task. */
    public static AnonymousUserResponse.Response anonymousUser() throws Exception {
        Result anonymous = new Result();
        new AnonymousUserTask(anonymous).postAsync(RrmjApiURLConstant.getRrmjCreatAnonymousUser(), RrmjApiParams.getAnonymousToken());
        return (AnonymousUserResponse.Response) anonymous.await().items.get(0);
    }

    /** Whether v, or a view in it, is on the screen with the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row at the position as the list shows it: scrolled to, the list measured and laid out at its size; null while it is not on screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    /** As row, for a ListView or GridView (position counts its header rows). */
    public static View row(AbsListView list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
        }
        layOut(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The first laid-out row of the list holding a view id that passes the test; null while there is none (or no list). */
    public static View rowWith(RecyclerView list, int id, Predicate<View> test) {
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            View view = row == null ? null : row.findViewById(id);
            if (view != null && test.test(view)) {
                return row;
            }
        }
        return null;
    }

    /** The text of the view id in each row of the list as shown, "" for a row without it. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView text = row == null ? null : (TextView) row.findViewById(id);
            texts.add(text == null ? "" : text.getText().toString());
        }
        return texts;
    }

    /** Idles the main looper until done, for 15 seconds at the most; what follows checks the outcome. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper's tasks one at a time until done (15 s at most); a screen that finishes is destroyed at once, as the system does. */
    public static void destroyedOnFinishUntil(ActivityController<?> screen, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            } else if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                Thread.sleep(10);
            }
        }
    }

    /** As idleUntil, and fails with "no answer" if it did not get there. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        idleUntil(done);
        assertTrue("no answer", done.call());
    }

    /** Idles the main looper until done, for 15 seconds at the most, then fails with the failure. */
    public static void waitFor(Callable<Boolean> done, String failure) throws Exception {
        waitFor(done, 15000, Duration.ZERO, failure);
    }

    /** Idles the main looper until done, for the millis at the most; a step above zero also moves its clock on (delayed messages). */
    public static void waitFor(Callable<Boolean> done, long millis, Duration step, String failure) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail(failure);
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
    }

    /** What a DataLoadView or LoadDataListener was told. */
    public static final class Result implements DataLoadView, DataLoader.LoadDataListener {
        public List<?> items;
        public int code;
        public boolean done;

        @Override public void onShowProgress(int what) {}
        @Override public void onHideProgress(int what) {}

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

        public Result await() throws Exception {
            waitFor(() -> done);
            return this;
        }
    }
}

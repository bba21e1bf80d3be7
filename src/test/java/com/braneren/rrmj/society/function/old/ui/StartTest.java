package com.braneren.rrmj.society.function.old.ui;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.manager.AdListManager;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.category.main.fragment.CategoryFragment;
import com.braneren.rrmj.society.function.discovery.fragment.DiscoveryFragment;
import com.braneren.rrmj.society.function.main.fragment.MainHelloFragment;
import com.braneren.rrmj.society.function.me.main.fragment.MeFragment;
import com.braneren.rrmj.society.function.subscribe.interest.activity.InterestChooseActivity;
import com.braneren.rrmj.society.function.subscribe.main.fragment.PersonalSubscribeFragment;
import com.braneren.rrmj.society.function.up.album.activity.OfficialAlbumDetailActivity;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher against the backend stand-in. The splash has the stand-in create the anonymous
 * user, shows the app's own splash ad from ad/getAll (a tap opens what it advertises and reports the ad), and goes on to
 * MainActivity and its five tabs, where its own ad shows; on a first install it opens the interest picker instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class StartTest {

    /** No user before a start, and none left behind for the next test class (the user settings outlive each app). */
    @Before
    @After
    public void noUserYet() {
        UserConfig.setToken("");
        UserConfig.getInstance().setAnonymousToken("");
    }

    /** Each start is a new process: the ad manager reads the ads the splash kept at its first use, not an earlier test's. */
    @Before
    public void theAdManagerIsNew() throws Exception {
        Field instance = AdListManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(done, Duration.ZERO);
    }

    /** Idles the main looper until done; a step above zero also moves its clock on (delayed messages). */
    private static void waitFor(Callable<Boolean> done, Duration step) throws Exception {
        StandIn.waitFor(done, 15000, step, "the start did not get there");
    }

    private static void anonymousUserIsKeptByTheStandIn() {
        String token = UserConfig.getInstance().anonymousToken;
        JsonObject user = StandInApplication.server.store().userByToken(token);
        assertNotNull("the stand-in knows the anonymous token " + token, user);
        assertTrue(user.has("anonymous"));
        assertEquals(user.get("id").getAsLong(), UserConfig.getInstance().anonymousId);
    }

    @Test
    public void theSplashCreatesTheAnonymousUserShowsItsAdAndOpensMainWithItsFiveTabs() throws Exception {
        assertEquals(StandInApplication.serverUrl, RrmjApiURLConstant.URL);
        // Not a first start: the version seen last is not older than the installed one.
        UserSettings.getInstance().putInt("app_version_code", Integer.MAX_VALUE);

        final AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        waitFor(() -> !UserConfig.getInstance().anonymousToken.isEmpty());
        anonymousUserIsKeptByTheStandIn();

        // The seed's splash ad (position 8) is the app's own: its skip button shows and counts down; a tap opens main.
        waitFor(() -> splash.findViewById(R.id.skipBtn).isShown() && splash.findViewById(R.id.skipBtn).getHeight() > 0
                && ((android.widget.TextView) splash.findViewById(R.id.skipBtn)).getText().toString().matches("跳过\\d"));
        splash.findViewById(R.id.skipBtn).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager_main);
        assertEquals(5, pager.getAdapter().getCount());
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && f.getView() != null) {
                shown.add(f.getClass());
            }
        }
        for (Class<?> tab : new Class<?>[]{MainHelloFragment.class, CategoryFragment.class, DiscoveryFragment.class,
                PersonalSubscribeFragment.class, MeFragment.class}) {
            assertTrue(tab.getSimpleName() + " is shown", shown.contains(tab));
        }
        int[] tabs = {R.id.rbtn_video_selector, R.id.rbtn_news_selector, R.id.rbtn_series_selector, R.id.rbtn_subscribe_selector, R.id.rbtn_my_selector};
        String[] words = {"首页", "分类", "发现", "订阅", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(words[i], ((android.widget.TextView) main.findViewById(tabs[i])).getText().toString());
        }
        // The anonymous user stays on main: none of the tabs' first loads sends it to sign in.
        List<String> opened = new ArrayList<>();
        StandIn.idleUntil(() -> {
            for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
                opened.add(String.valueOf(started.getComponent()));
            }
            return opened.toString().contains("LoginActivity");
        });
        assertFalse(opened.toString(), opened.toString().contains("LoginActivity"));
        main.findViewById(R.id.rbtn_my_selector).performClick();
        assertEquals(4, pager.getCurrentItem());
        // The tab bar and the Me tab's entries take room on the screen, not only a place in the tree.
        for (int id : new int[]{R.id.rbtn_my_selector, R.id.ll_me_history, R.id.ll_me_download}) {
            assertTrue(main.findViewById(id).isShown() && main.findViewById(id).getHeight() > 0);
        }
        main.findViewById(R.id.rbtn_news_selector).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The 发现 tab lays out its first feed ad (position 11) with its picture and the news after it on the first
        // screen; a tap on the ad opens what it advertises, and scrolling on shows the second ad and the other news.
        main.findViewById(R.id.rbtn_series_selector).performClick();
        Fragment discovery = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DiscoveryFragment).findFirst().get();
        Set<String> titles = new LinkedHashSet<>();
        waitFor(() -> discoveryTitles(discovery, titles).size() == 3);
        assertEquals("[官方精选, Example Drama 第三季确定制作]", new ArrayList<>(titles).subList(1, 3).toString());
        RecyclerView list = (RecyclerView) discovery.getView().findViewById(R.id.rv_content);
        View picture = list.getChildAt(1).findViewById(R.id.iv_ad);
        assertTrue("the ad's picture takes no room", picture.isShown() && picture.getHeight() > list.getChildAt(1).findViewById(R.id.tv_title_ad).getHeight());
        ((View) picture.getParent()).performClick();
        assertEquals(OfficialAlbumDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> {
            list.scrollBy(0, list.getHeight() / 2);
            return discoveryTitles(discovery, titles).containsAll(Arrays.asList("东京日记 独家首播", "本周新剧一览"));
        });
    }

    /** Adds the titles the discovery list's laid-out rows show (its tiles as "", an ad's title, a news title) to those seen. */
    private static Set<String> discoveryTitles(Fragment discovery, Set<String> seen) {
        RecyclerView list = (RecyclerView) discovery.getView().findViewById(R.id.rv_content);
        // None while the loading view stands in the list's place.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View title = row.findViewById(row.findViewById(R.id.iv_ad) != null ? R.id.tv_title_ad : R.id.tv_discovery_title);
            seen.add(title == null || !title.isShown() ? "" : ((android.widget.TextView) title).getText().toString());
        }
        return seen;
    }

    @Test
    public void tappingTheSplashAdOpensMainAndTheAdsVideoAndMainShowsItsOwnAd() throws Exception {
        UserSettings.getInstance().putInt("app_version_code", Integer.MAX_VALUE);
        // A phone has its id; the ad report is sent only with one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        final AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.startImageView).hasOnClickListeners());
        splash.findViewById(R.id.startImageView).performClick();
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName() + ":" + next.getLongExtra("key_long", 0));
        }
        // The seed's splash ad points at video 3005.
        assertTrue(started.toString(), started.contains(VideoDetailActivity.class.getName() + ":3005"));
        assertTrue(started.toString(), started.contains(MainActivity.class.getName() + ":0"));
        // The tap reports the ad at once, with this device's address as the splash found it.
        String[] ip = new String[1];
        StandIn.waitFor(() -> {
            for (JsonObject sent : StandInApplication.server.store().all("stats")) {
                JsonElement form = new JsonParser().parse(sent.get("body").getAsString());
                ip[0] = form.isJsonObject() && form.getAsJsonObject().has("adId") ? form.getAsJsonObject().get("ip").getAsString() : ip[0];
            }
            return ip[0] != null;
        }, "the ad report was not sent");
        assertTrue(ip[0], ip[0].matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));

        // Past the guide, main shows its own ad (position 9) in a dialog with the ad's picture.
        UserSettings.markFirstGoDynamicShown();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.startImageView));
    }

    @Test
    public void mainOpenedAgainForAPageShowsThatPage() throws Exception {
        UserSettings.getInstance().putInt("app_version_code", Integer.MAX_VALUE);
        UserSettings.markFirstGoDynamicShown();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Drops what main started on its own.
        }
        // Main is already open, so the new start reaches it as a new intent.
        ActivityUtils.goMainActivity(main, 1);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager_main)).getCurrentItem());
    }

    @Test
    public void aSplashAdOfTheAdSdkThatServesNoAdStillLeadsToMain() throws Exception {
        UserSettings.getInstance().putInt("app_version_code", Integer.MAX_VALUE);
        JsonObject ad = StandInApplication.server.store().get("ads", 8001);
        String type = ad.get("sdktype").getAsString();
        String target = ad.get("targetUrl").getAsString();
        // An EAD splash ad: the target is the ad SDK's slot, and the SDK's hosts have no ad.
        ad.addProperty("sdktype", "EAD");
        ad.addProperty("targetUrl", "splash-slot");
        try {
            final AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, Duration.ofMillis(200));
            assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_container_r).getVisibility());
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ad.addProperty("sdktype", type);
            ad.addProperty("targetUrl", target);
        }
    }

    @Test
    public void aFirstInstallSkipsTheAdsAndOpensTheInterestPickerOnceTheAnonymousUserIsMade() throws Exception {
        UserSettings.getInstance().putInt("app_version_code", 0);

        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        anonymousUserIsKeptByTheStandIn();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InterestChooseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_new).getVisibility());
        // No ad, so no skip button.
        assertFalse("the skip button shows with no ad", splash.findViewById(R.id.skipBtn).isShown());
    }

    @Test
    public void anUpdateWithAUserKeptFromBeforeOpensTheInterestPicker() throws Exception {
        // The version seen last is older than the installed one (1); the user of the last start is kept.
        UserSettings.getInstance().putInt("app_version_code", -1);
        UserConfig.getInstance().setAnonymousToken(StandIn.anonymousUser().getUser().getToken());

        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(InterestChooseActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFirstInstallWhoseAnonymousUserIsNotAnsweredStillLeadsToMain() throws Exception {
        UserSettings.getInstance().putInt("app_version_code", 0);
        // No server answers at the saved address (a port nothing listens on).
        RrmjApiURLConstant.URL = "http://127.0.0.1:1";
        try {
            AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, Duration.ofMillis(200));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            RrmjApiURLConstant.URL = StandInApplication.serverUrl;
        }
    }

    @Test
    public void aFirstInstallWhoseServerMakesNoAnonymousUserStillLeadsToMain() throws Exception {
        UserSettings.getInstance().putInt("app_version_code", 0);
        // The server answers, but with no user in its answer.
        HttpServer server = answering("{}", new CountDownLatch(0));
        try {
            AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, Duration.ofMillis(200));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
            RrmjApiURLConstant.URL = StandInApplication.serverUrl;
        }
    }

    @Test
    public void aSplashAdOfTheSdkTheAppLeavesAsideStillLeadsToMain() throws Exception {
        UserSettings.getInstance().putInt("app_version_code", Integer.MAX_VALUE);
        JsonObject ad = StandInApplication.server.store().get("ads", 8001);
        String type = ad.get("sdktype").getAsString();
        ad.addProperty("sdktype", "WYYD");
        try {
            final AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, Duration.ofMillis(200));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ad.addProperty("sdktype", type);
        }
    }

    @Test
    public void anAdListNotAnsweredWithNoneKeptOpensMainOnce() throws Exception {
        UserSettings.getInstance().putInt("app_version_code", Integer.MAX_VALUE);
        // No start before has kept an ad list.
        CApplication.setAdViewString("");
        AppSettings.getInstance().putString("setting_adViewString", "");
        RrmjApiURLConstant.URL = "http://127.0.0.1:1";
        try {
            AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, Duration.ofMillis(200));
            assertEquals(Collections.singletonList(MainActivity.class.getName()), started(splash));
        } finally {
            RrmjApiURLConstant.URL = StandInApplication.serverUrl;
        }
    }

    @Test
    public void aSplashLeftWhileItsAdListIsOnItsWayOpensMainOnce() throws Exception {
        UserSettings.getInstance().putInt("app_version_code", Integer.MAX_VALUE);
        CountDownLatch adList = new CountDownLatch(1);
        HttpServer server = answering("{\"adList\":[]}", adList);
        try {
            ActivityController<AppSplashActivity> controller = Robolectric.buildActivity(AppSplashActivity.class).setup();
            // The user steps out and comes back before the ad list is answered: the splash goes on to main.
            controller.pause().resume();
            assertTrue(controller.get().isFinishing());
            controller.pause().stop().destroy();
            adList.countDown();
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);
            }
            assertEquals(Collections.singletonList(MainActivity.class.getName()), started(controller.get()));
        } finally {
            adList.countDown();
            server.stop(0);
            RrmjApiURLConstant.URL = StandInApplication.serverUrl;
        }
    }

    /** The screens the splash started, in order. */
    private static List<String> started(AppSplashActivity splash) {
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    /** A server saved in the stand-in's place that answers each request with the data, the ad list only once let go. */
    private static HttpServer answering(String data, CountDownLatch adList) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            try {
                if (exchange.getRequestURI().getPath().contains("ad/getAll")) {
                    adList.await();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = ("{\"code\":0,\"msg\":\"\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RrmjApiURLConstant.URL = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        return server;
    }
}

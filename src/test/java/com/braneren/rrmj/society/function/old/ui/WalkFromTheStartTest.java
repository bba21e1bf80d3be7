/*
 * Walks a new user's first path through the app under Robolectric on a 360 by 740 dp screen, with
 * native graphics so views get real sizes and positions. The path goes from the splash to the main
 * tabs, a channel row's menu, the category and discovery tabs, then the me tab and login. open
 * taps a control and builds whichever activity that tap started, tap and frames drive touches and
 * animation by advancing the main looper, and fits checks each control can be scrolled fully into
 * view. fits writes its findings to faults rather than failing at once, so the final assertion
 * reports every misplaced control together.
 */
package com.braneren.rrmj.society.function.old.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.function.category.detail.activity.CategoryDetailActivity;
import com.braneren.rrmj.society.function.me.history.activity.WatchHistoryActivity;
import com.braneren.rrmj.society.function.old.ui.community.CommunityActivity;
import com.braneren.rrmj.society.function.old.ui.main.search.TVSearchActivity;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the start on a phone of 360 by 740 dp, drawn as on a device: each control the code sets up takes
 * room on the screen, and a touch at its middle reaches it (the screen it opens follows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkFromTheStartTest {
    /**
     * Filled by fits and printed by open and the last assertion; JUnit makes a fresh instance per
     * test method, so it starts empty each run.
     */
    private final List<String> faults = new ArrayList<>();

    /**
     * Running both before and after means the walk starts with empty tokens and leaves none set
     * for later tests in the same process.
     */
    @Before
    @After
    public void noUserYet() {
        UserConfig.setToken("");
        UserConfig.getInstance().setAnonymousToken("");
    }

    @Test
    public void eachScreenWithinThreeTouchesShowsItsControlsWhereATouchReachesThem() throws Exception {
        UserSettings.getInstance().putInt("app_version_code", Integer.MAX_VALUE);
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before fits measures them.
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        StandIn.waitFor(() -> splash.findViewById(R.id.skipBtn).isShown(), "the splash ad did not show");
        fits(splash.getWindow().getDecorView(), R.id.startImageView, R.id.skipBtn);
        // main is the activity built from the intent the skip tap started, so every later tap on
        // main goes to that instance.
        MainActivity main = open(MainActivity.class, splash, splash.findViewById(R.id.skipBtn));
        View screen = main.getWindow().getDecorView();

        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager_main);
        int[] tabs = {R.id.rbtn_video_selector, R.id.rbtn_news_selector, R.id.rbtn_series_selector, R.id.rbtn_subscribe_selector, R.id.rbtn_my_selector};
        // Going from the last tab back to the first, each assert checks the pager followed the
        // tap: with five tabs i runs 4, 3, 2, 1, 0, and the order of ids in tabs must match the
        // pager's page order.
        for (int i = tabs.length - 1; i >= 0; i--) {
            fits(screen, tabs[i]);
            tap(main.findViewById(tabs[i]));
            assertEquals("a touch on tab " + i + " reaches it", i, pager.getCurrentItem());
        }
        fits(screen, R.id.iv_search, R.id.tl_main_hello_tablayout);
        open(TVSearchActivity.class, main, main.findViewById(R.id.iv_search));
        // A channel's row opens its share-or-cancel menu from the bottom; cancel closes it.
        tap(shown(main, "搞笑"));
        // The row list fills only after the channel tap, and onScreen picks the row that is
        // visible, since many rows share the id.
        StandIn.waitFor(() -> onScreen(screen, R.id.iv_more) != null, "the 搞笑 channel lists no videos");
        tap(onScreen(screen, R.id.iv_more));
        // This is the most recent popup shown in the app, so the check relies on the more tap
        // being what showed it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a touch on a row's more opens its menu", menu != null && menu.isShowing());
        fits(menu.getContentView().getRootView(), R.id.ll_more_share, R.id.ll_more_cancel);
        tap(menu.getContentView().findViewById(R.id.ll_more_cancel));
        assertFalse("a touch on cancel closes the menu", menu.isShowing());

        tap(main.findViewById(R.id.rbtn_news_selector));
        // Entries are found by their exact visible text once the tab's content has loaded; open
        // then requires the tap to start the named activity.
        StandIn.waitFor(() -> shown(main, "美剧") != null, "the category tab lists no kinds");
        open(CategoryDetailActivity.class, main, shown(main, "美剧"));
        tap(main.findViewById(R.id.rbtn_series_selector));
        StandIn.waitFor(() -> shown(main, "社区") != null, "the discovery tab shows no entries");
        open(CommunityActivity.class, main, shown(main, "社区"));

        tap(main.findViewById(R.id.rbtn_my_selector));
        fits(screen, R.id.btn_me_login, R.id.iv_me_setting, R.id.ll_me_history, R.id.ll_me_download, R.id.ll_me_favorite);
        // The history screen is built and then left aside; main stays the screen the next tap goes
        // to.
        open(WatchHistoryActivity.class, main, main.findViewById(R.id.ll_me_history));
        LoginActivity login = open(LoginActivity.class, main, main.findViewById(R.id.btn_me_login));
        fits(login.getWindow().getDecorView(), R.id.et_login_phone, R.id.et_login_password, R.id.btn_login_login, R.id.tv_login_forget, R.id.tv_login_register);
        // Every fits finding from the whole walk is joined here, one per line.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Notes each view that is not on the screen whole once scrolled to, as a user scrolls to it. */
    private void fits(View root, int... ids) {
        for (int id : ids) {
            View v = root.findViewById(id);
            String name = root.getResources().getResourceEntryName(id);
            // A missing or hidden view is noted and skipped, since its size and place cannot be
            // measured.
            if (v == null || !v.isShown()) {
                faults.add(name + " is not shown");
                continue;
            }
            // Passing true asks for the scroll at once, without animation; idling the looper lets
            // the scroll and any relayout finish before measuring.
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            Rect seen = new Rect();
            // The seen part is clipped to the window, so a view off the screen shows less than its size.
            if (v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(seen) || seen.width() < v.getWidth() || seen.height() < v.getHeight()) {
                // For example, a 300x120 px button whose lower half is off the bottom edge is seen
                // as 60 px tall and is noted here.
                faults.add(name + " is " + v.getWidth() + "x" + v.getHeight() + " px, seen " + seen.toShortString() + " on " + root.getWidth() + "x" + root.getHeight());
            }
        }
    }

    /** The view of the id that is on the screen (a list's rows and a pager's pages hold many of an id). */
    private static View onScreen(View v, int id) {
        // The search is depth first in child order, so the first visible match wins; a row outside
        // its list's window fails getGlobalVisibleRect and is passed over.
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        // The instanceof test sits in the loop condition, so a plain view ends the loop at once
        // and the method returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view on the screen that shows the text. */
    private static View shown(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // loop below keeps only an exact match that is visible.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        Rect seen = new Rect();
        for (View v : found) {
            if (v.isShown() && v.getGlobalVisibleRect(seen) && ((android.widget.TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        return null;
    }

    /** A touch at the middle of the view, down and up, as a finger gives it to the window. */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The middle is the window position plus half the size: a 100x48 px view at (40, 600) is
        // touched at (90, 624).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 120 ms after the down, at the same point, so the pair reads as a short
        // press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y, 0));
        // Drawing frames afterwards lets what the tap set moving, such as a page change, finish
        // before the caller checks it.
        frames(v.getRootView());
    }

    /** A second of frames drawn, as a screen draws them: what moves on by its drawing (a pager's scroll) gets there. */
    private static void frames(View root) {
        // The bitmap is sized from the root, so the root must already be laid out;
        // Bitmap.createBitmap throws on a width or height of zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 17 ms advance about 1.02 seconds, drawing once after each step as a
        // screen does.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            root.draw(canvas);
        }
    }

    /** Taps the view and opens the screen the tap starts, which must be the one given. */
    private <T extends Activity> T open(Class<T> screen, Activity from, View control) throws Exception {
        tap(control);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Started intents queue on the source activity; those without a component or for another
        // class are dropped until the wanted one is found or the queue is empty.
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()))) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertTrue("a touch on " + control + " opens " + screen.getSimpleName() + "\n" + String.join("\n", faults),
                next != null);
        // Robolectric only records the started intent, so the target is built here from that
        // intent and then given frames to settle.
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        frames(opened.getWindow().getDecorView());
        return opened;
    }
}

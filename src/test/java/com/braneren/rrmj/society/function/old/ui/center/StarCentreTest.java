/*
 * Tests a star's page, following a star, and paged series reviews. openStar starts
 * CenterStarActivity for one actor through ActivityUtils. It waits for the header title to show
 * the server's answer. followed reads the follow state from the focus button's text. Every follow
 * change is checked both on screen and through actor/index on the server. The last test seeds
 * reviews into the server store and waits until more than one page has been listed. It then counts
 * review items and distinct titles to show that the next page came instead of the first one again.
 */
package com.braneren.rrmj.society.function.old.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * A star's page (CenterStarActivity), as the series detail's actor row opens it; following the star.
 */
@RunWith(RobolectricTestRunner.class)
public class StarCentreTest {
    /**
     * The same actor id opens the page and is sent in the actor/index checks.
     */
    private static final long ACTOR = 7001;
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    private static CenterStarActivity openStar() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goStarCenterActivity(host, ACTOR);
        final CenterStarActivity star = Robolectric.buildActivity(CenterStarActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The page is returned only after the title shows the star's name, so every test starts
        // with the actor's data answered.
        final TextView title = (TextView) star.findViewById(R.id.tv_header_title);
        StandIn.waitFor(() -> "Alex Example".equals(title.getText().toString()));
        return star;
    }

    private static boolean followed(CenterStarActivity star) {
        // The button reads discovery_tv_add_focus2 exactly when the star is followed; any other
        // text counts as not followed.
        return star.getString(R.string.discovery_tv_add_focus2).equals(((TextView) star.findViewById(R.id.tv_add_focus)).getText().toString());
    }

    @Test
    public void theStarsPageShowsTheStarAndTheirPostsAndFollowingReachesTheServer() throws Exception {
        standIn.signIn("13800000001");
        final CenterStarActivity star = openStar();
        // The posts come with their own answer; the loading view stands in the list's place until then.
        Callable<ListView> shown = () -> (ListView) star.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Headers and footers are in getCount too, so the wait needs at least one item beyond
        // them.
        StandIn.waitFor(() -> shown.call() != null && shown.call().getCount() > shown.call().getHeaderViewsCount() + shown.call().getFooterViewsCount(),
                "the star's posts are not listed");
        ListView list = shown.call();
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first post sits right after the headers, at position getHeaderViewsCount().
        assertEquals("第三季开拍了！", ((ActiveParcel) list.getItemAtPosition(list.getHeaderViewsCount())).getCnText());
        assertFalse(followed(star));

        // btnClickEvent is called directly with llyt_add_focus as the clicked view.
        star.btnClickEvent(star.findViewById(R.id.llyt_add_focus));
        StandIn.waitFor(() -> followed(star));
        String token = UserConfig.getInstance().token;
        // The server's isFocus must agree with the button, showing the follow was sent and not
        // only drawn.
        assertTrue(standIn.post("actor/index", "token=" + token + "&actorId=" + ACTOR).getAsJsonObject("actorIndex").get("isFocus").getAsBoolean());

        // A second tap on the followed star unfollows.
        star.btnClickEvent(star.findViewById(R.id.llyt_add_focus));
        StandIn.waitFor(() -> !followed(star));
        assertFalse(standIn.post("actor/index", "token=" + token + "&actorId=" + ACTOR).getAsJsonObject("actorIndex").get("isFocus").getAsBoolean());
    }

    @Test
    public void followingWithoutSigningInOpensTheLogin() throws Exception {
        // An empty token makes the page act as signed out.
        UserConfig.getInstance().token = "";
        CenterStarActivity star = openStar();
        assertFalse(followed(star));
        star.btnClickEvent(star.findViewById(R.id.llyt_add_focus));
        // Instead of sending a follow, the tap must start LoginActivity.
        Intent next = shadowOf(star).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scrollingDownTheSeriesReviewsLoadsTheNextPageNotTheFirstAgain() throws Exception {
        // Twelve reviews of the series: a page of ten and a page of two.
        for (int i = 1; i <= 11; i++) {
            JsonObject review = new JsonObject();
            review.addProperty("type", "review");
            review.addProperty("title", "剧评" + i);
            review.addProperty("seriesId", 1001);
            review.addProperty("seriesName", "Example Drama");
            review.addProperty("authorId", 1);
            standIn.server.store().add("reports", review);
        }
        // key_long carries the series id the seeded reviews were filed under.
        Intent series = new Intent(RuntimeEnvironment.getApplication(), CenterAllReviewListActivity.class).putExtra("key_long", 1001L);
        final CenterAllReviewListActivity reviews = Robolectric.buildActivity(CenterAllReviewListActivity.class, series).setup().get();
        final Callable<ListView> list = () -> (ListView) reviews.findViewById(R.id.list_view);
        // Only ReportView4ListParcel items are counted, so header, footer and other items don't
        // change the number.
        final Callable<Integer> rows = () -> {
            int n = 0;
            for (int i = 0; i < list.call().getCount(); i++) {
                if (list.call().getItemAtPosition(i) instanceof ReportView4ListParcel) n++;
            }
            return n;
        };
        // First wait: the first page of ten is listed.
        StandIn.waitFor(() -> list.call() != null && list.call().getAdapter() != null && rows.call() >= 10);
        // Second wait: a row exists at the last position and more than ten reviews are listed,
        // which needs the second page.
        StandIn.waitFor(() -> StandIn.row(list.call(), list.call().getCount() - 1) != null && rows.call() > 10, "no more reviews came");
        // A LinkedHashSet drops repeated titles; a first page loaded again would add ten more
        // items but no new titles.
        Set<String> titles = new LinkedHashSet<>();
        for (int i = 0; i < list.call().getCount(); i++) {
            if (list.call().getItemAtPosition(i) instanceof ReportView4ListParcel) {
                titles.add(((ReportView4ListParcel) list.call().getItemAtPosition(i)).getTitle());
            }
        }
        assertEquals(12, (int) rows.call());
        // Twelve items with twelve different titles rules out both a missing page and a repeated
        // one.
        assertEquals(12, titles.size());
    }
}

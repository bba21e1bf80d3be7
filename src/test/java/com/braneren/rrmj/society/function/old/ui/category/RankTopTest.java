/*
 * Tests the rankings page opened from a category page. Two kinds are parsed into
 * CategoryMovieBeans and passed through ActivityUtils, and the captured intent builds
 * RankTopMainActivity. Its ViewPager gets one tab per kind. The test then checks the movie tab's
 * first page against the server store, and the series tab's name and progress pairs. Finally it
 * picks a time range in the dialog and waits until the first row re-ranks. rowText reads the first
 * row through a Callable, because the list view may be replaced while loading.
 */
package com.braneren.rrmj.society.function.old.ui.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.recyclerview.HFRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A category page opens the rankings with its kinds as tabs; each tab's page lists the
 * stand-in's seasons of that kind from v3plus/season/topList.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class RankTopTest {

    @Test
    public void theRankingsShowATabPerKindAndTheSelectedKindsTopSeasons() throws Exception {
        // Gson's fromJson on a string reads leniently, so the unquoted keys and single quotes
        // parse.
        ArrayList<CategoryMovieBean> kinds = new Gson().fromJson("[{key:'USK',name:'美剧'},{key:'MOVIE',name:'电影'}]",
                new TypeToken<ArrayList<CategoryMovieBean>>() {}.getType());
        Activity category = Robolectric.buildActivity(Activity.class).setup().get();
        // The 1 passed here matches the current item the pager is asserted to show below.
        ActivityUtils.goRankTopMainActivity(category, RankTopMainActivity.TYPE_Drama, kinds, 1, false);
        Intent intent = shadowOf(category).getNextStartedActivity();

        RankTopMainActivity rank = Robolectric.buildActivity(RankTopMainActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) rank.findViewById(R.id.view_pager);
        // One tab for each of the two kinds parsed above.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("电影", pager.getAdapter().getPageTitle(1));
        assertEquals(1, pager.getCurrentItem());

        // Index 1 of the fragment manager's list is taken to be the movie tab, the pager's current
        // item.
        RankTopFragment movies = (RankTopFragment) rank.getSupportFragmentManager().getFragments().get(1);
        // While a page loads, the list's place is taken by the loading view.
        Callable<RecyclerView> list = () -> movies.getView() == null ? null : (RecyclerView) movies.getView().findViewById(R.id.rv_content);
        // getItemCountHF counts data rows only, leaving out the header and load-more footer.
        StandIn.waitFor(() -> list.call() != null && ((HFRecyclerAdapter) list.call().getAdapter()).getItemCountHF() != 0, "the films are not listed");
        // The number of seasons flagged as movies in the server store is what the first page is
        // compared with.
        int movieCount = StandInApplication.server.store().where("seasons", o -> o.has("movie") && o.get("movie").getAsBoolean()).size();
        assertTrue(movieCount > 0);
        // The rows under the load-more footer.
        assertEquals(Math.min(10, movieCount), ((HFRecyclerAdapter) list.call().getAdapter()).getItemCountHF());

        // The series tab: a season still airing shows how far it has come.
        RankTopFragment series = (RankTopFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // While a page loads, the list's place is taken by the loading view.
        Callable<RecyclerView> shownSeasons = () -> series.getView() == null ? null : (RecyclerView) series.getView().findViewById(R.id.rv_content);
        // Cleared on every poll so pairs from an earlier, partly loaded list don't satisfy the
        // check.
        List<String> shown = new ArrayList<>();
        StandIn.waitFor(() -> {
            shown.clear();
            List<String> names = shownSeasons.call() == null ? new ArrayList<>() : StandIn.rowTexts(shownSeasons.call(), R.id.tv_arpl_name);
            List<String> progress = shownSeasons.call() == null ? new ArrayList<>() : StandIn.rowTexts(shownSeasons.call(), R.id.tv_arpl_enname);
            // Names and progress texts are paired by index, stopping at the shorter list.
            for (int i = 0; i < names.size() && i < progress.size(); i++) {
                shown.add(names.get(i) + ":" + progress.get(i));
            }
            return shown.contains("Example Drama 第二季:更新至第2集");
        }, "the series tab does not show how far the airing season has come");

        // A time range picked in the range dialog ranks the rows by their plays within it: the film played most
        // yesterday leads, then the one played most in the week.
        assertTrue(rowText(list, R.id.tv_arpl_cnname).startsWith("昨天　"));
        assertEquals("海边的夜晚", rowText(list, R.id.tv_arpl_name));
        rank.findViewById(R.id.ibtn_rank_time).performClick();
        // The dialog opened by ibtn_rank_time is taken as the most recent one shown.
        Dialog ranges = ShadowDialog.getLatestDialog();
        String[] words = {"昨天", "近7天", "近30天", "全部"};
        int[] ids = {R.id.tv_title, R.id.tv_title02, R.id.tv_title03, R.id.tv_title04};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(words[i], ((TextView) ranges.findViewById(ids[i])).getText().toString());
        }
        // The expected prefix is read from the dialog itself, the same text the row is expected to
        // show afterwards.
        String week = ((TextView) ranges.findViewById(R.id.tv_title02)).getText().toString();
        ranges.findViewById(R.id.tv_title02).performClick();
        // A pick must close the dialog at once, before the list has reloaded.
        assertFalse(ranges.isShowing());
        StandIn.waitFor(() -> rowText(list, R.id.tv_arpl_cnname).startsWith(week + "　") && rowText(list, R.id.tv_arpl_name).equals("Example Film"));
    }

    /** The text of the view id in the list's first row, as shown. */
    private static String rowText(Callable<RecyclerView> list, int id) throws Exception {
        // Each lookup falls back to null and the result to "", so string checks inside waits never
        // throw while the list is missing or empty.
        View row = list.call() == null ? null : StandIn.row(list.call(), 0);
        TextView text = row == null ? null : (TextView) row.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }
}

/*
 * Runs the app's detail loaders and detail screens under Robolectric against a StubServer that the
 * StandIn rule seeds afresh for each test and sets as the app's API base URL. Loader tests pass a
 * Result as the listener, and await idles the main looper until onLoadSuccess or onLoadFailure
 * marks it done. Screen tests build an activity from an intent with "key_long", then poll with
 * StandIn.waitFor, finding views again on each round and acting only once a view is shown with a
 * nonzero height. Some tests change shared state, namely stored videos, the app's ad string,
 * playing records and the signed-in user, and the ad setting is cleared in finally blocks.
 */
package com.braneren.rrmj.society.function.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.widget.old.view.flowlayout.TagFlowLayout;
import com.braneren.rrmj.society.function.movie.activity.DramaDetailActivity;
import com.braneren.rrmj.society.function.movie.activity.FilmDetailActivity;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.detail.DramaDetailLoader;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandIn.Result;
import com.braneren.rrmj.society.function.player.TVIJKPlayActivity;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.net.VideoDetailLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * The series detail, the UGC video detail and a film's play button, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Before each test the rule builds a StubServer from the seed store, starts it on a free port
     * and writes its address to AppSettings and RrmjApiURLConstant.URL; after each test it stops
     * the server, so writes from one test never reach the next.
     */
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Test
    public void seasonDetailCarriesTitleAndEpisodes() throws Exception {
        // Result serves as both DataLoadView and LoadDataListener; await idles the main looper for
        // up to 15 seconds and fails with "no answer" if no callback set done.
        Result r = new Result();
        new DramaDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getSeasonDetailURL(),
                RrmjApiParams.getSeasonDetailParam("", "1001"), 1024, r);
        // Season 1001 is in the seed data, and the cast expects the success list to start with a
        // DramaDetailBean.
        DramaDetailBean season = (DramaDetailBean) r.await().items.get(0);
        assertEquals("Example Drama 第一季", season.getTitle());
        assertFalse(season.getPlayUrlList().isEmpty());
    }

    @Test
    public void videoDetailCarriesItsWatchLevel() throws Exception {
        Result r = new Result();
        // Here the id 3005 is the first argument and the second is empty, the opposite order to
        // getSeasonDetailParam, where the id comes second.
        new VideoDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getUserVideoDetailURLV5(),
                RrmjApiParams.getUserVideoDetailParam("3005", ""), 1024, r);
        VideoDetailParcel video = (VideoDetailParcel) r.await().items.get(0);
        assertEquals(3005, video.getVideoDetailView().getId());
        assertEquals(1, video.getVideoDetailView().getWatchLevel());
        assertEquals("Example Film 幕后花絮", video.getVideoDetailView().getTitle());
    }

    @Test
    public void unknownSeasonIsAFailure() throws Exception {
        Result r = new Result();
        new DramaDetailLoader().load(RuntimeEnvironment.getApplication(), RrmjApiURLConstant.getSeasonDetailURL(),
                RrmjApiParams.getSeasonDetailParam("", "999999"), 1024, r);
        // onLoadFailure sets only code and done, so items keeps its initial null, while done still
        // lets await return for the unknown season 999999.
        assertEquals(null, r.await().items);
    }

    @Test
    public void aFilmsPlayButtonOpensThePlayer() throws Exception {
        // signIn posts user/mobileLogin with the seed password and copies the returned user into
        // UserConfig before the screen is built, so the page opens signed in.
        standIn.signIn("13800000001");
        Intent film = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class).putExtra("key_long", 2001L);
        FilmDetailActivity page = Robolectric.buildActivity(FilmDetailActivity.class, film).setup().get();
        // Checks that setup left the back button laid out on screen, not just present in the view
        // tree.
        assertTrue(page.findViewById(R.id.ibtn_back).isShown() && page.findViewById(R.id.ibtn_back).getHeight() > 0);
        // Looked up each time: the loading view stands in the list's place while it loads. The play row's button
        // is the one with a click listener (other rows reuse the id).
        Callable<View> playRow = () -> StandIn.rowWith((RecyclerView) page.findViewById(R.id.rv_content), R.id.btn_item_show_episode, View::hasOnClickListeners);
        // rowWith scrolls to each adapter position and lays the list out, so a play row below the
        // fold is still found; this waitFor fails with its message after 15 seconds.
        StandIn.waitFor(() -> playRow.call() != null, "the film's play button is not listed");
        playRow.call().findViewById(R.id.btn_item_show_episode).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line still returns it.
        StandIn.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(TVIJKPlayActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the detail screen, waits for its function row to be laid out, and taps share there. */
    private static void shareFromTheListOf(Class<? extends Activity> screen, long id, int share) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("key_long", id);
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        // The null check comes first because the button may not be inflated while the page loads,
        // and the height check keeps the click from landing on a view that has not been laid out.
        StandIn.waitFor(() -> page.findViewById(share) != null && page.findViewById(share).getHeight() > 0);
        page.findViewById(share).performClick();
        // No idling happens between the click and this check, so the share dialog has to be
        // created and shown during the click itself.
        assertTrue("the share choice did not open", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSeriesPageListsItsRowsAndItsShareButtonWorks() throws Exception {
        shareFromTheListOf(DramaDetailActivity.class, 1001L, R.id.ll_share);
    }

    /** Opens the detail screen, waits for the laid-out 更多 link of its recommendations in its list, and taps it. */
    private static void moreRecommendationsFromTheListOf(Class<? extends FragmentActivity> screen, long id, int listId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_long", id);
        FragmentActivity page = Robolectric.buildActivity(screen, intent).setup().get();
        Callable<View> more = () -> {
            // The recommendations row is picked by its section title's text, because other
            // sections use the same tv_video_detail_commend_tittle id, such as the 全部评论 row that
            // allComments looks for.
            View row = StandIn.rowWith((RecyclerView) page.findViewById(listId), R.id.tv_video_detail_commend_tittle,
                    title -> page.getString(R.string.video_detail_recommend).contentEquals(((TextView) title).getText()));
            View link = row == null ? null : row.findViewById(R.id.tv_video_detail_commend_more);
            // Returns null until the link is shown with a height, which keeps waitFor idling
            // rather than clicking a hidden view.
            return link != null && link.isShown() && link.getHeight() > 0 ? link : null;
        };
        StandIn.waitFor(() -> more.call() != null, "the recommendations' more link is not shown");
        more.call().performClick();
        // The screen registers the recommendations under the fragment tag "MORE_RECOM", so the
        // test waits on the fragment manager rather than on the latest dialog.
        StandIn.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("MORE_RECOM") != null,
                "the more link did not open the list of recommendations");
    }

    @Test
    public void theMoreLinkOfASeriesPagesRecommendationsOpensTheirList() throws Exception {
        moreRecommendationsFromTheListOf(DramaDetailActivity.class, 1001L, R.id.rv_content);
    }

    @Test
    public void theMoreLinkOfAFilmPagesRecommendationsOpensTheirList() throws Exception {
        // The film page lists its rows in rv_content like the series page, while the video page's
        // list is recyclerView.
        moreRecommendationsFromTheListOf(FilmDetailActivity.class, 2001L, R.id.rv_content);
    }

    @Test
    public void aSeasonPickedFromTheSeriesPagesSeasonButtonIsShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity.class).putExtra("key_long", 1001L);
        DramaDetailActivity page = Robolectric.buildActivity(DramaDetailActivity.class, intent).setup().get();
        // Waits for both the season label and the choose button, and checks the button's height
        // because the click comes next.
        StandIn.waitFor(() -> page.findViewById(R.id.tv_show_season) != null && page.findViewById(R.id.tv_show_season).isShown()
                && page.findViewById(R.id.btn_season_choose).getHeight() > 0);
        page.findViewById(R.id.btn_season_choose).performClick();
        // Each season is a laid-out row of the picker, tall enough for the words it shows.
        RecyclerView seasons = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        // Season 1001's picker should hold two rows, and the second row's bottom at or above the
        // list's height means that row is not clipped.
        StandIn.waitFor(() -> seasons.getChildCount() == 2 && seasons.getChildAt(1).getBottom() <= seasons.getHeight());
        TextView second = (TextView) seasons.getChildAt(1).findViewById(R.id.tv_drams_detail_season);
        assertEquals("第二季", second.getText().toString());
        assertTrue(second.isShown() && second.getHeight() > 0);
        // Picking the second season should change the page's tv_show_season text to 第二季, and the
        // page is queried again on each poll.
        second.performClick();
        StandIn.waitFor(() -> page.findViewById(R.id.tv_show_season) != null
                && "第二季".equals(((TextView) page.findViewById(R.id.tv_show_season)).getText().toString()));
    }

    @Test
    public void aVideoPageListsItsRowsUnderThePlayerAndItsShareButtonWorks() throws Exception {
        // The video page's share button has its own id, ll_video_detail_share, which is passed to
        // the same helper.
        shareFromTheListOf(VideoDetailActivity.class, 3001L, R.id.ll_video_detail_share);
    }

    @Test
    public void theMoreLinkOfAVideoPagesRecommendationsOpensTheirList() throws Exception {
        // Three more videos of the category make four recommendations, one more than the page lists.
        for (String title : new String[] {"混剪 第二期", "混剪 第三期", "混剪 第四期"}) {
            // Gson's JsonParser.parse reads lenient JSON, so unquoted keys and single-quoted
            // values parse; the title is pasted in as text, so for example 混剪 第二期 becomes
            // title:'混剪 第二期'.
            standIn.server.store().add("videos", new JsonParser().parse("{authorId:2,categoryId:101,duration:'04:00',viewCount:10,title:'" + title + "'}").getAsJsonObject());
        }
        // With the seed's video, the three added ones make four in category 101, one more than the
        // page lists, so the more link should appear.
        moreRecommendationsFromTheListOf(VideoDetailActivity.class, 3001L, R.id.recyclerView);
    }

    @Test
    public void aTipPickedInTheVideoPageIsSentToTheUploader() throws Exception {
        // The final check expects 90 silver after a 10-silver tip, which means this seed user
        // holds 100 before it.
        standIn.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("key_long", 3001L);
        Activity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        StandIn.waitFor(() -> page.findViewById(R.id.ll_video_detail_pay) != null && page.findViewById(R.id.ll_video_detail_pay).getHeight() > 0);
        page.findViewById(R.id.ll_video_detail_pay).performClick();

        Dialog tip = ShadowDialog.getLatestDialog();
        // The first choice, 10, is checked when the dialog opens, and the fourth reads 100, so
        // sending without a pick tips 10.
        RadioButton first = (RadioButton) tip.findViewById(R.id.radio_yinbi1);
        assertTrue(first.isChecked());
        assertEquals("10", first.getText().toString());
        assertEquals("100", ((TextView) tip.findViewById(R.id.radio_yinbi4)).getText().toString());
        tip.findViewById(R.id.button_areward).performClick();

        // Polls the server's rewards for one with videoId 3001, since the app sends the tip
        // asynchronously after the click.
        StandIn.waitFor(() -> !standIn.server.store().where("rewards", w -> w.get("videoId").getAsLong() == 3001).isEmpty());
        // get(0) over all rewards assumes the fresh seed store holds no reward besides this tip.
        assertEquals(10, standIn.server.store().where("rewards", w -> true).get(0).get("silver").getAsLong());
        // 100 − 10 = 90, once the app has updated UserConfig from the server's answer.
        StandIn.waitFor(() -> UserConfig.getInstance().silverCount == 90);
    }

    /**
     * The season page of the older detail screen, for season 1001. Its header's views lie above its list, which gets
     * the room they leave: enough on a tall screen (h1600dp).
     */
    private static Activity openTheSeasonPage() {
        // The class name is written out in full because this older DramaDetailActivity has the
        // same simple name as the imported one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.braneren.rrmj.society.function.old.ui.main.dramaDetail.DramaDetailActivity.class).putExtra("key_long", 1001L);
        return Robolectric.buildActivity(com.braneren.rrmj.society.function.old.ui.main.dramaDetail.DramaDetailActivity.class, intent).setup().get();
    }

    /** The laid-out row of that page's list at the position (1 the episodes, 2 the recommendations), null while it is not shown. */
    private static View seasonRow(Activity page, int position) {
        // Looked up each time: the loading view stands in the list's place while it loads.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_content);
        // The count check returns null rather than scrolling past the end, so position 2 needs at
        // least three items; row then scrolls, lays out and gives null while the holder is
        // unbound.
        return list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= position ? null : StandIn.row(list, position);
    }

    /** Keeps the app's ad setting as the start keeps the server's ad list: own ads in a season page's recommendations at these places. */
    private static void recommendationAdsAt(int... sequences) {
        // Each ad gets the given positionId 16, sdktype RRMJ and a season target of 1002, and the
        // sequence is copied into its title, so 广告2 marks the ad at sequence 2.
        JsonArray ads = new JsonArray();
        for (int sequence : sequences) {
            ads.add(new JsonParser().parse("{positionId:16,sdktype:'RRMJ',title:'广告" + sequence + "',imageUrl:'',targetType:'season',targetUrl:'1002',sequence:" + sequence + "}"));
        }
        // The array's JSON text goes to CApplication.setAdViewString; noAds clears both that value
        // and the AppSettings key setting_adViewString.
        CApplication.setAdViewString(ads.toString());
    }

    private static void noAds() {
        CApplication.setAdViewString("");
        AppSettings.getInstance().putString("setting_adViewString", "");
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aSeasonPageWithoutRecommendationsShowsItsAdsInTheirPlace() throws Exception {
        // No videos yet, so the season has no recommendations, and each ad's place lies past the end of those before it.
        for (JsonObject video : standIn.server.store().all("videos")) {
            standIn.server.store().remove("videos", video.get("id").getAsLong());
        }
        recommendationAdsAt(2, 5);
        try {
            Activity page = openTheSeasonPage();
            // seasonRow(page, 2) is the recommendations row, and shows walks its views for a shown
            // TextView whose text matches exactly.
            StandIn.waitFor(() -> StandIn.shows(seasonRow(page, 2), "广告2") && StandIn.shows(seasonRow(page, 2), "广告5"),
                    "the recommendations row does not show the two ads");
        } finally {
            // In finally, so the ad setting is cleared even when waitFor fails, and later tests
            // start without these ads.
            noAds();
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void checkMoreOnASeasonPageListsTheRecommendationsEachTime() throws Exception {
        List<String> titles = new ArrayList<>();
        // Reads the server's recommendations directly; post returns the answer's "data" object,
        // and the titles keep the server's order.
        for (JsonElement video : standIn.post("v3plus/season/detail", "seasonId=1001").getAsJsonArray("recommendVideoList")) {
            titles.add(video.getAsJsonObject().get("title").getAsString());
        }
        recommendationAdsAt(2, 5);
        try {
            FragmentActivity page = (FragmentActivity) openTheSeasonPage();
            Callable<View> checkMore = () -> {
                View more = seasonRow(page, 2) == null ? null : seasonRow(page, 2).findViewById(R.id.tv_check_more);
                return more != null && more.isShown() && more.getHeight() > 0 ? more : null;
            };
            // Two rounds check that the list is built correctly each time it is opened, not only
            // on the first.
            for (int tap = 1; tap <= 2; tap++) {
                StandIn.waitFor(() -> checkMore.call() != null, "the recommendations' 查看更多 link is not shown");
                checkMore.call().performClick();
                StandIn.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("MORE_RECOM") != null, "查看更多 did not open the recommendations");
                DialogFragment more = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("MORE_RECOM");
                // The list shows five at the most: the first five recommendations, no ad between them.
                assertEquals("tap " + tap, titles.subList(0, 5), StandIn.rowTexts((RecyclerView) more.getDialog().findViewById(R.id.rv_content), R.id.tv_title));
                more.getDialog().findViewById(R.id.ibtn_back).performClick();
                // Waiting until the tag is gone ensures that the lookup in the next round finds
                // the newly opened fragment, not the one being closed.
                StandIn.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("MORE_RECOM") == null, "the recommendations did not close");
            }
        } finally {
            noAds();
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theLastWatchedEpisodeIsMarkedOnASeasonPage() throws Exception {
        // The record the player keeps of episode 2.
        DataSupport.deleteAll(PlayingRecord.class);
        PlayingRecord watched = new PlayingRecord();
        watched.setSeasonId("1001");
        watched.setEpisode(2);
        // A close time of now makes this the season's most recent record.
        watched.setCloseTime(System.currentTimeMillis());
        watched.save();
        Activity page = openTheSeasonPage();
        Callable<TagFlowLayout> episodes = () -> {
            TagFlowLayout buttons = seasonRow(page, 1) == null ? null : (TagFlowLayout) seasonRow(page, 1).findViewById(R.id.tfl_item_tv_episode_less);
            // Returns null until the episode row shows exactly three buttons, so the loop below
            // can index children 0 to 2.
            return buttons != null && buttons.isShown() && buttons.getChildCount() == 3 ? buttons : null;
        };
        StandIn.waitFor(() -> episodes.call() != null, "the season page does not show its three episodes");
        int marked = page.getResources().getColor(R.color.color_ff_35_bc_fe);
        for (int i = 0; i < 3; i++) {
            TextView episode = (TextView) episodes.call().getChildAt(i).findViewById(R.id.btn_item_show_episode);
            // Only i == 1, which is episode 2, should carry the marked color; for example, i = 0
            // expects false, and the message names the episode that failed.
            assertEquals("episode " + (i + 1) + (i == 1 ? " is not" : " is") + " marked as the last watched", i == 1, episode.getCurrentTextColor() == marked);
        }
    }

    /** The page's laid-out 全部评论 section, null while it is not on the screen. */
    private static View allComments(Activity page) {
        // Looked up each time: the loading view stands in the list's place while it loads.
        return StandIn.rowWith((RecyclerView) page.findViewById(R.id.rv_content), R.id.tv_video_detail_commend_tittle,
                title -> title.isShown() && "全部评论".contentEquals(((TextView) title).getText()));
    }

    /**
     * Sends the first comment on a page that had none from its comment bar, and reads it in the laid-out 全部评论
     * section, which had been bound empty.
     */
    private void theFirstCommentShowsUnderAllComments(Class<? extends Activity> screen, long id) throws Exception {
        standIn.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_long", id);
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        // Looked up once, unlike the list, because the comment bar sits outside rv_content.
        View bar = page.findViewById(R.id.v_comment);
        // rl_empty being shown is the precondition: the seed item has no comments, so the section
        // was bound empty.
        StandIn.waitFor(() -> bar.isShown() && allComments(page) != null && allComments(page).findViewById(R.id.rl_empty).isShown(),
                "the page did not show that it has no comments");
        bar.findViewById(R.id.ll_comment_bottom_null).performClick();
        ((EditText) bar.findViewById(R.id.et_input_content)).setText("第一条评论");
        // The text is set directly on the EditText, and then send is tapped.
        bar.findViewById(R.id.rl_send).performClick();
        StandIn.waitFor(() -> {
            View section = allComments(page);
            RecyclerView all = section == null ? null : (RecyclerView) section.findViewById(R.id.rv_video_detail_commend);
            // row lays out the nested comment list and binds its first row, but only once that
            // list has a height, so an unmeasured list is not read.
            View first = all != null && all.isShown() && all.getHeight() > 0 ? StandIn.row(all, 0) : null;
            TextView content = first == null ? null : (TextView) first.findViewById(R.id.tv_item_show_content);
            return content != null && content.isShown() && "第一条评论".contentEquals(content.getText());
        }, "the first comment is not shown under 全部评论");
    }

    @Test
    public void theFirstCommentOnASeasonShowsUnderAllComments() throws Exception {
        theFirstCommentShowsUnderAllComments(DramaDetailActivity.class, 1001L);
    }

    @Test
    public void theFirstCommentOnAFilmShowsUnderAllComments() throws Exception {
        theFirstCommentShowsUnderAllComments(FilmDetailActivity.class, 2001L);
    }
}

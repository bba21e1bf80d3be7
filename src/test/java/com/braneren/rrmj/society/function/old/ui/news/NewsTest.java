/*
 * Opens the news list, tabs 0 and 1 of NewsBaseActivity, the ratings ranking and the news detail
 * pages under Robolectric, seeding or changing the server's store through the StandIn rule. The
 * tests check laid-out views and the comments, likes and favourites stored on the server. Screens
 * are chained by building each activity from the intent the previous one started, read from its
 * shadow. Helpers find views again inside wait conditions, because lists and pages appear only
 * after loading. openFromTheNewsList and theirCommentOnTheNews set up state and likes and
 * commented read it, while loaded hands followReplyLink a WebView whose page-finished callback has
 * already been called.
 */
package com.braneren.rrmj.society.function.old.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.base.BaseHtmlActivity;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsCommentActivity;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsDetailMultiActivity;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsDetailOneActivity;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsRatingRankedActivity;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The news list, the reviews tab and the ratings ranking, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    private static ListView rowsOf(final Activity activity, final int listId) throws Exception {
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) activity.findViewById(listId);
        // A loaded list has more adapter items than header and footer views together, so it holds
        // at least one data row; with one header and one footer, it needs a count of 3.
        Callable<Boolean> loaded = () -> shown.call() != null && shown.call().getAdapter() != null
                && shown.call().getAdapter().getCount() > shown.call().getHeaderViewsCount() + shown.call().getFooterViewsCount();
        StandIn.waitFor(loaded, "the list shows no rows");
        // Looked up again, so the caller gets the list that passed the check.
        return shown.call();
    }

    @Test
    public void theNewsListShowsTheInfosAndOpensOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list screen is reached the way the app opens it: ActivityUtils starts it from a bare
        // activity, and the test builds it from the intent it recorded.
        ActivityUtils.goNewsListActivity(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, started).setup().get();
        ListView list = rowsOf(news, R.id.list_view);
        // Only footers are subtracted, because item 0 is read as a news item below, so the list
        // has no header ahead of the news rows.
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
        InfoView4ListParcel first = (InfoView4ListParcel) list.getAdapter().getItem(0);

        // A null view at position 0 clicks the first item, and the detail's intent must carry that
        // item's parcel under key_parcel, matched by id.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(first.getId(), ((InfoView4ListParcel) detail.getParcelableExtra("key_parcel")).getId());
    }

    @Test
    public void theReviewsTabListsOnlyReviews() throws Exception {
        Intent reviews = new Intent(RuntimeEnvironment.getApplication(), NewsBaseActivity.class).putExtra("key_integer", 0);
        NewsBaseActivity activity = Robolectric.buildActivity(NewsBaseActivity.class, reviews).setup().get();
        ListView list = rowsOf(activity, R.id.id_stickynavlayout_innerscrollview);
        // There is one data row, and item 0 is the report whose title is compared next.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("第一季：慢热但值得", ((ReportView4ListParcel) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void aReviewWithNoAuthorShowsItsRowWithTheSeriesName() throws Exception {
        // The author field is taken off report 6101 in the server's store before the screen loads,
        // so the list receives that report without an author.
        standIn.server.store().get("reports", 6101).remove("authorId");
        Intent reviews = new Intent(RuntimeEnvironment.getApplication(), NewsBaseActivity.class).putExtra("key_integer", 0);
        NewsBaseActivity activity = Robolectric.buildActivity(NewsBaseActivity.class, reviews).setup().get();
        ListView list = rowsOf(activity, R.id.id_stickynavlayout_innerscrollview);
        // A one-slot array lets the lambda hand out the view it found, since a lambda can capture
        // only effectively final locals.
        TextView[] title = new TextView[1];
        StandIn.waitFor(() -> {
            // Child 0 is the first row laid out on screen, and the wait passes only once its title
            // view is shown with a height.
            title[0] = list.getChildCount() == 0 ? null : (TextView) list.getChildAt(0).findViewById(R.id.tv_item_show_title);
            return title[0] != null && title[0].isShown() && title[0].getHeight() > 0;
        }, "the review's row is not laid out");
        assertEquals("第一季：慢热但值得", title[0].getText().toString());
        // startsWith leaves room for further text after the series name in the same view.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_item_show_series_name)).getText().toString().startsWith(" 评 Example Drama"));
    }

    /** Taps the ratings ranking's tab; gives its page's rows laid out on the screen (name and rating) once they have loaded. */
    private static List<String> ratingsOnTab(Activity ranking, int tab) throws Exception {
        // The tab strip's first child holds one tab view per page, so its child at index tab is
        // the tab for that page.
        Callable<View> tabView = () -> ((ViewGroup) ((ViewGroup) ranking.findViewById(R.id.tl_indicator)).getChildAt(0)).getChildAt(tab);
        // The tab is clicked only once it is laid out, so the click reaches a view that is on
        // screen.
        StandIn.waitFor(() -> tabView.call().isShown() && tabView.call().getHeight() > 0, "the tab is not laid out");
        tabView.call().performClick();
        List<String> rows = new ArrayList<>();
        StandIn.waitFor(() -> {
            rows.clear();
            ViewPager pages = (ViewPager) ranking.findViewById(R.id.view_pager);
            // The page is read only once the pager has moved to the clicked tab, so rows of the
            // previous tab are never taken.
            View page = pages.getCurrentItem() == tab ? ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab).getView() : null;
            ListView list = page == null ? null : (ListView) page.findViewById(R.id.id_stickynavlayout_innerscrollview);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView name = (TextView) row.findViewById(R.id.tv_item_show_series_name);
                // A row counts only when it is laid out with a height and holds a series name
                // view, which skips rows without that view.
                if (name != null && row.isShown() && row.getHeight() > 0) {
                    // Each entry is the name, a space and the rating, as in the expected lists
                    // such as "Example Drama 2.1".
                    rows.add(name.getText() + " " + ((TextView) row.findViewById(R.id.tv_item_show_series_rating_point)).getText());
                }
            }
            // The wait ends once any row has been read, and this overload is given no failure
            // message.
            return !rows.isEmpty();
        });
        return rows;
    }

    @Test
    public void theRatingsCarouselOpensTheRatingsRankingUnderItsOwnTitleAndItsWeekTabs() throws Exception {
        Intent ratings = new Intent(RuntimeEnvironment.getApplication(), NewsBaseActivity.class).putExtra("key_integer", 1);
        NewsBaseActivity activity = Robolectric.buildActivity(NewsBaseActivity.class, ratings).setup().get();
        View[] picture = new View[1];
        StandIn.waitFor(() -> {
            ViewGroup pager = (ViewGroup) activity.findViewById(R.id.viewpager_content);
            // The carousel's first picture lives in the pager's first child, and the wait needs it
            // shown with both a width and a height before it is clicked.
            picture[0] = pager == null || pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.imageview);
            return picture[0] != null && picture[0].isShown() && picture[0].getWidth() > 0 && picture[0].getHeight() > 0;
        }, "the ratings carousel shows no picture");
        picture[0].performClick();
        // The ranking is built from the intent that the picture's click started, and idling the
        // main looper then runs the work that was posted before the title is checked.
        Activity ranking = Robolectric.buildActivity(NewsRatingRankedActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) ranking.findViewById(R.id.tv_header_title);
        assertTrue("the ranking's title is not shown", title.isShown() && title.getHeight() > 0);
        assertEquals("收视排行榜", title.getText().toString());
        // Each week's tab lists that week's ratings.
        assertEquals(Arrays.asList("Example Drama 2.1", "东京日记 1.5"), ratingsOnTab(ranking, 0));
        // The second tab lists the other week in a different order, so reading it shows that the
        // page changed along with the tab.
        assertEquals(Arrays.asList("东京日记 1.9", "Example Drama 1.7"), ratingsOnTab(ranking, 1));
    }

    @Test
    public void aTapOnTheRatingsCarouselsTitleOpensNoReport() throws Exception {
        Intent ratings = new Intent(RuntimeEnvironment.getApplication(), NewsBaseActivity.class).putExtra("key_integer", 1);
        NewsBaseActivity activity = Robolectric.buildActivity(NewsBaseActivity.class, ratings).setup().get();
        // The carousel's title under its pictures is in the list's header row, not in a report's row.
        View[] header = new View[1];
        StandIn.waitFor(() -> {
            ListView list = (ListView) activity.findViewById(R.id.id_stickynavlayout_innerscrollview);
            // StandIn.row at position 0 gives the list's first position, the header row holding
            // the carousel's title.
            header[0] = list == null || list.getChildCount() == 0 ? null : StandIn.row(list, 0);
            TextView title = header[0] == null ? null : (TextView) header[0].findViewById(R.id.tv_indicator_title);
            return title != null && title.isShown() && title.getHeight() > 0 && title.getText().length() > 0;
        }, "the carousel's title is not laid out");
        ListView list = (ListView) activity.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // The click goes through the list's item click listener with the header's own view and id,
        // as a real tap would, and it must start no activity.
        list.performItemClick(header[0], 0, list.getItemIdAtPosition(0));
        assertNull("the header row opened a page", shadowOf(activity).getNextStartedActivity());
    }

    /** Opens the row of the news list with that title; gives the screen it starts. */
    private static Intent openFromTheNewsList(String title) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goNewsListActivity(activity);
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = rowsOf(news, R.id.list_view);
        // Each row's title is compared and the matching row is clicked; when none matches nothing
        // is started and null is returned, and when several match, the first started intent is
        // returned.
        for (int row = 0; row < list.getAdapter().getCount() - list.getFooterViewsCount(); row++) {
            if (title.equals(((InfoView4ListParcel) list.getAdapter().getItem(row)).getTitle())) {
                list.performItemClick(null, row, 0);
            }
        }
        return shadowOf(news).getNextStartedActivity();
    }

    /** The like count the page's comment bar shows, "" while it is not there. */
    private static String likes(Activity page) {
        View bar = page.findViewById(R.id.v_comment);
        // The bar or its count view may be missing while the page loads, and either case gives an
        // empty string rather than a null.
        android.widget.TextView count = bar == null ? null : (android.widget.TextView) bar.findViewById(R.id.tv_like_count);
        return count == null ? "" : count.getText().toString();
    }

    /** Types into the comment bar and sends it. */
    private static void comment(View bar, String text) {
        // The write area is tapped before the text goes in and before send is tapped.
        bar.findViewById(R.id.ll_write_comment).performClick();
        ((EditText) bar.findViewById(R.id.et_input_content)).setText(text);
        bar.findViewById(R.id.tv_show_send).performClick();
    }

    /** User 2's comment on news 6001; gives its id. */
    private long theirCommentOnTheNews() throws Exception {
        // Signs in as user 2 and keeps its token; user 2 stays signed in, so callers sign back in
        // as user 1 afterwards.
        String other = standIn.signIn("13800000002");
        JsonObject theirs = standIn.post("comment/create", "token=" + other + "&infoId=6001&content=" + URLEncoder.encode("第三季终于来了", "UTF-8"));
        // The id is read from the comment object in the create response.
        return theirs.getAsJsonObject("comment").get("id").getAsLong();
    }

    /** The page's WebView, told that its page has finished loading. */
    private static WebView loaded(NewsDetailOneActivity page) throws Exception {
        // mWebView is a private field declared on BaseHtmlActivity, so reflection goes through
        // that class and not through the page's own class.
        Field field = BaseHtmlActivity.class.getDeclaredField("mWebView");
        field.setAccessible(true);
        WebView web = (WebView) field.get(page);
        // The page's own WebViewClient is called with the last loaded URL, because Robolectric's
        // WebView loads nothing and would not report the finish on its own.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    /** Follows the page's reply link of a comment in its WebView. */
    private static void followReplyLink(WebView web, long commentId) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "comment://" + commentId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean commented(long on, String text, long parent) {
        // True when any stored comment has objId equal to on, this content and parentId equal to
        // parent; the tests pass 0 for a comment on the item itself and a comment's id for a
        // reply.
        return !standIn.server.store().where("comments", c -> c.get("objId").getAsLong() == on
                && text.equals(c.get("content").getAsString()) && c.get("parentId").getAsLong() == parent).isEmpty();
    }

    @Test
    public void aMultiImageNewsOpensFromTheListAndItsBarLikesCollectsSendsSharesAndListsComments() throws Exception {
        standIn.signIn("13800000001");
        // The seed's news with two pictures opens on its picture page: the first picture, captioned 1/2.
        long id = 6003;
        // The news with this title is 6003, the id the store checks below use, and it must open
        // the multi-picture screen.
        Intent started = openFromTheNewsList("片场探班图集");
        assertEquals(NewsDetailMultiActivity.class.getName(), started.getComponent().getClassName());
        NewsDetailMultiActivity page = Robolectric.buildActivity(NewsDetailMultiActivity.class, started).setup().get();
        // Waits until the total count view reads 2, the number of pictures in this news.
        StandIn.waitFor(() -> page.findViewById(R.id.tv_detail_count_number) != null
                && "2".contentEquals(((TextView) page.findViewById(R.id.tv_detail_count_number)).getText()), 15000, Duration.ofMillis(100), "no caption");
        Callable<View> picture = () -> ((ViewPager) page.findViewById(R.id.gViewPager)).getChildAt(0);
        // The picture counts as loaded only once Glide has set a GlideBitmapDrawable on the
        // pager's first child.
        StandIn.waitFor(() -> picture.call() != null && ((ImageView) picture.call()).getDrawable() instanceof GlideBitmapDrawable, 15000, Duration.ofMillis(100), "no picture");
        assertTrue("the picture is not laid out", picture.call().isShown() && picture.call().getHeight() > 0);
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_detail_number)).getText().toString());
        assertEquals("片场探班图集", ((TextView) page.findViewById(R.id.tv_detail_title)).getText().toString());
        assertEquals("导演在片场讲戏。", ((TextView) page.findViewById(R.id.tv_detail_content)).getText().toString());
        // A like count of 0 shows that the detail has arrived before the bar is used.
        StandIn.waitFor(() -> likes(page).equals("0"), "the like count does not show");
        View bar = page.findViewById(R.id.v_comment);
        assertTrue("the like button is not laid out", bar.findViewById(R.id.ll_like_count).isShown() && bar.findViewById(R.id.ll_like_count).getHeight() > 0);

        bar.findViewById(R.id.ll_like_count).performClick();
        // Each tap is checked in the server's store: the like and the favourite must each have one
        // owner for this news, and the comment must be stored with parent 0.
        StandIn.waitFor(() -> standIn.server.store().owners("like", id).size() == 1);
        bar.findViewById(R.id.iv_collect).performClick();
        StandIn.waitFor(() -> standIn.server.store().owners("favInfo", id).size() == 1);
        comment(bar, "花絮很有意思");
        StandIn.waitFor(() -> commented(id, "花絮很有意思", 0));
        bar.findViewById(R.id.iv_share).performClick();
        // Share opens a dialog rather than a screen, so the latest dialog is the one checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        bar.findViewById(R.id.tv_comment).performClick();
        // The comment button starts the comment list screen, and only the started intent's class
        // is checked.
        assertEquals(NewsCommentActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The tip ranking's back button is laid out and closes the ranking.
        page.findViewById(R.id.llyt_reward_list).performClick();
        NewsRankingActivity ranking = Robolectric.buildActivity(NewsRankingActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The order of the && steps matters: performClick runs only once the back button has a
        // height, and isFinishing is read after the click.
        assertTrue(ranking.findViewById(R.id.ibtn_back).getHeight() > 0 && ranking.findViewById(R.id.ibtn_back).performClick() && ranking.isFinishing());
    }

    @Test
    public void aMultiImageNewsWhoseDetailDoesNotLoadStaysOpenOnRewardAndLikeTaps() throws Exception {
        standIn.signIn("13800000001");
        Intent started = openFromTheNewsList("片场探班图集");
        // The news is taken down before its page loads, so its detail never comes.
        standIn.server.store().remove("infos", 6003);
        NewsDetailMultiActivity page = Robolectric.buildActivity(NewsDetailMultiActivity.class, started).setup().get();
        // Both buttons must be laid out even though the detail never came, so the taps below reach
        // views that are on screen.
        StandIn.waitFor(() -> page.findViewById(R.id.iv_go_reward).isShown() && page.findViewById(R.id.iv_go_reward).getHeight() > 0
                && page.findViewById(R.id.ll_like_count).isShown() && page.findViewById(R.id.ll_like_count).getHeight() > 0, "the reward and like buttons are not laid out");
        page.findViewById(R.id.iv_go_reward).performClick();
        page.findViewById(R.id.ll_like_count).performClick();
        // Idling runs whatever the taps posted, and the page must still be open afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
    }

    @Test
    public void aReviewOpensFromItsListAndTakesAComment() throws Exception {
        standIn.signIn("13800000001");
        Intent reviews = new Intent(RuntimeEnvironment.getApplication(), NewsBaseActivity.class).putExtra("key_integer", 0);
        NewsBaseActivity activity = Robolectric.buildActivity(NewsBaseActivity.class, reviews).setup().get();
        // The first row, report 6101, opens its detail page, whose comment bar must store the
        // comment against that id with parent 0.
        rowsOf(activity, R.id.id_stickynavlayout_innerscrollview).performItemClick(null, 0, 0);
        NewsDetailOneActivity page = Robolectric.buildActivity(NewsDetailOneActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        comment(page.findViewById(R.id.v_comment), "人物塑造确实扎实");
        StandIn.waitFor(() -> commented(6101, "人物塑造确实扎实", 0));
    }

    @Test
    public void aReplyOnANewsDetailIsStoredAsAReply() throws Exception {
        // User 2's comment is made first, then user 1 signs back in to reply to it.
        long commentId = theirCommentOnTheNews();
        standIn.signIn("13800000001");
        NewsDetailOneActivity page = Robolectric.buildActivity(NewsDetailOneActivity.class, openFromTheNewsList("Example Drama 第三季确定制作")).setup().get();
        // Waiting for the like count makes sure the page has loaded before its WebView is used.
        StandIn.waitFor(() -> likes(page).equals("0"), "the like count does not show");
        // The page's reply link of that comment, followed in its WebView once the page has loaded.
        WebView web = loaded(page);
        followReplyLink(web, commentId);
        // Following the link must show the separate reply box, whose input and send ids end in an
        // underscore, rather than the comment bar.
        assertTrue(page.findViewById(R.id.llyt_comment_).isShown() && page.findViewById(R.id.llyt_comment_).getHeight() > 0);
        ((EditText) page.findViewById(R.id.et_input_content_)).setText("同感");
        page.findViewById(R.id.tv_show_send_).performClick();
        // The reply must be stored on news 6001 with the followed comment as its parent.
        StandIn.waitFor(() -> commented(6001, "同感", commentId));
    }

    @Test
    public void backClosesANewsPagesReplyBoxWhichThenTakesAReplyAgainAndThenLeavesThePage() throws Exception {
        long commentId = theirCommentOnTheNews();
        standIn.signIn("13800000001");
        NewsDetailOneActivity page = Robolectric.buildActivity(NewsDetailOneActivity.class, openFromTheNewsList("Example Drama 第三季确定制作")).setup().get();
        StandIn.waitFor(() -> likes(page).equals("0"), "the like count does not show");
        WebView web = loaded(page);
        followReplyLink(web, commentId);
        // Back closes the reply box and keeps the page.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // Back closed only the reply box and did not finish the page.
        assertFalse(page.findViewById(R.id.llyt_comment_).isShown());
        // Following the same link again must reopen the box with its input enabled.
        followReplyLink(web, commentId);
        EditText input = (EditText) page.findViewById(R.id.et_input_content_);
        assertTrue("the reply box does not take text", input.isShown() && input.isEnabled());
        input.setText("同感");
        page.findViewById(R.id.tv_show_send_).performClick();
        // Sending stores the reply and closes the box, so the next back is not taken up by the
        // box.
        StandIn.waitFor(() -> commented(6001, "同感", commentId) && !page.findViewById(R.id.llyt_comment_).isShown());
        // With the reply box closed, one back leaves the page.
        page.onBackPressed();
        // With nothing left open, back now finishes the page.
        assertTrue(page.isFinishing());
    }
}

/*
 * Robolectric tests drive the community screens against the local server held by the StandIn rule,
 * and each test starts signed in as one phone-number user. Screens are opened the way the app
 * opens them: a bare Activity calls an ActivityUtils helper, the intent it started is read back
 * from that activity's shadow, and the target activity is built from that intent. Because pages
 * load in the background, every check first polls with StandIn.waitFor until the views are laid
 * out. Results are then checked both on screen and in the server's store or API replies, and some
 * tests edit stored records before they open a screen.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ReplyParcel;
import com.braneren.rrmj.society.common.bean.TopicParcel;
import com.braneren.rrmj.society.common.bean.UploadParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutViewLight;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.dynamic.Publish.PublishActivity;
import com.braneren.rrmj.society.function.old.ui.picture.MUploadActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * Community articles: an article's page (the post itself, then its replies), a reply sent through the upload
 * screen, an article published with a picture into the community list, and the list's 最新回复 and 最新发布 tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * The tests read and edit the server's records through standIn.server.store(), and they call
     * its API with standIn.post.
     */
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Before
    public void signIn() throws Exception {
        // The tests that change the user's role sign in again afterwards, so that the session
        // picks up the new value.
        standIn.signIn("13800000001");
    }

    /** The article's page, as ActivityUtils opens it. */
    private static CommunityArticleDetailsActivity opened(long articleId) {
        // This plain activity only gives ActivityUtils something to start from, and its shadow
        // records what it starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goCommunityArticleDetailActivity(from, articleId);
        // Building from the recorded intent keeps the extras the helper put on it, such as the
        // article id.
        return Robolectric.buildActivity(CommunityArticleDetailsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Waits until the list holds at least the given number of data rows, not counting header and
     * footer views, and until the first data row has a view. For example, 4 adapter items with 1
     * header and 1 footer count as 2 rows, which is enough when rows is 2.
     */
    private static ListView loaded(final Activity activity, final int rows) throws Exception {
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) activity.findViewById(R.id.list_view);
        // Every term calls the lookup again, so a list that replaces the loading view partway
        // through the wait is still found.
        StandIn.waitFor(() -> shown.call() != null && shown.call().getAdapter() != null
                && shown.call().getAdapter().getCount() - shown.call().getHeaderViewsCount() - shown.call().getFooterViewsCount() >= rows
                && StandIn.row(shown.call(), shown.call().getHeaderViewsCount()) != null, "the page lists too few rows");
        // Looked up once more, so the caller gets the list that is currently on screen.
        return shown.call();
    }

    @Test
    public void aReplyGoesThroughTheUploadScreenAndShowsInTheArticle() throws Exception {
        CommunityArticleDetailsActivity article = opened(5102L);
        // Two rows are needed: the post itself and the one reply it already has.
        ListView page = loaded(article, 2);
        // The first row is the post itself (floor 0): its body, then the seed's reply.
        ReplyParcel post = (ReplyParcel) page.getAdapter().getItem(page.getHeaderViewsCount());
        assertEquals(0, post.getFloorIndex());
        assertEquals("你们怎么看最后一集？", post.getContent());

        CommentLayoutViewLight bar = (CommentLayoutViewLight) article.findViewById(R.id.rlv_reply);
        // A click on a bar that isn't shown or has no height would not show the app's real
        // behaviour.
        assertTrue("the reply bar is not laid out", bar.isShown() && bar.getHeight() > 0);
        bar.getEditTextContent().setText("最后一集拍得很好");
        // Sending does not post the reply at once. It starts the upload screen for a result.
        bar.findViewById(R.id.rl_send).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(article).getNextStartedActivityForResult();
        // Starts are recorded for the whole app: skip the one that opened the article.
        while (upload != null && !MUploadActivity.class.getName().equals(upload.intent.getComponent().getClassName())) {
            upload = shadowOf(article).getNextStartedActivityForResult();
        }
        assertEquals(MUploadActivity.class.getName(), upload.intent.getComponent().getClassName());

        // Built from the recorded intent, so the upload screen gets the parcel that the article
        // put on it.
        final MUploadActivity uploading = Robolectric.buildActivity(MUploadActivity.class, upload.intent).setup().get();
        // The upload screen finishes by itself once the server has answered.
        StandIn.waitFor(uploading::isFinishing, "the upload screen stays open");
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());
        // Hands the upload screen's result back to the article, as the system would on return. The
        // cleared box and the reloaded list checked below both depend on this step.
        shadowOf(article).receiveResult(upload.intent, Activity.RESULT_OK, shadowOf(uploading).getResultIntent());
        assertEquals("the sent reply stays in the box", "", bar.getContentText());

        // Reads the first page of 10 replies straight from the server with the user's token, and
        // expects the new reply to be last.
        JsonArray replies = standIn.post("article/replyList", "articleId=5102&page=1&rows=10&token=" + UserConfig.getInstance().token).getAsJsonArray("results");
        assertEquals("最后一集拍得很好", replies.get(replies.size() - 1).getAsJsonObject().get("content").getAsString());
        // Waits until the page lists at least as many rows as the server returned, so the new
        // reply has had time to load.
        ListView list = loaded(article, replies.size());
        boolean shown = false;
        // Scans every adapter item. The instanceof check skips header and footer items, which are
        // not ReplyParcel.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            shown |= row instanceof ReplyParcel && "最后一集拍得很好".equals(((ReplyParcel) row).getContent());
        }
        assertTrue("the new reply is listed", shown);
    }

    @Test
    public void aReplyPictureWhoseSizeIsUnknownStillShowsInTheArticle() throws Exception {
        // The stand-in gives an uploaded picture it cannot read width and height 0.
        JsonArray pictures = new JsonArray();
        JsonObject picture = new JsonObject();
        // The URL points at the local server, so the picture is served from there.
        picture.addProperty("url", standIn.base + "/stub/art/reply.png");
        picture.addProperty("width", 0);
        picture.addProperty("height", 0);
        pictures.add(picture);
        // Gives reply 5201 one picture. It has to be the reply on article 5102's second data row,
        // which is checked below.
        standIn.server.store().get("replies", 5201).add("imgList", pictures);
        CommunityArticleDetailsActivity article = opened(5102L);
        ListView page = loaded(article, 2);
        // The second data row, the one after the post, is the reply.
        View reply = StandIn.row(page, page.getHeaderViewsCount() + 1);
        // Exactly one picture view should be added, even though its size is unknown.
        assertEquals(1, ((ViewGroup) reply.findViewById(R.id.ll_item_show_picture)).getChildCount());
        View shown = reply.findViewById(R.id.iv_show_image);
        // A width or height of 0 here would mean the view got no space from the zero sizes.
        assertTrue("the picture has no room", shown.getWidth() > 0 && shown.getHeight() > 0);
    }

    @Test
    public void anOfficialUserDeletesAReplyFromItsFloorsMenu() throws Exception {
        // User 1 is the one that signIn logs in.
        JsonObject user = standIn.server.store().get("users", 1);
        user.addProperty("roleInfo", "official");
        standIn.signIn("13800000001");
        // The finally block restores the role even when the deletion fails.
        try {
            deleteTheReplyFromItsFloorsMenu();
        } finally {
            // The signed-in user's role outlives the app; the next tests' user is no moderator.
            user.addProperty("roleInfo", "");
            standIn.signIn("13800000001");
        }
    }

    /**
     * Deletes reply 5201 through its floor page. It opens the floor, taps the top-right item of
     * the first row, picks the delete entry from the popup menu and answers the dialog. It then
     * expects the floor page to close and the reply to be gone from the server.
     */
    private void deleteTheReplyFromItsFloorsMenu() throws Exception {
        CommunityArticleDetailsActivity article = opened(5102L);
        ListView page = loaded(article, 2);
        View reply = StandIn.row(page, page.getHeaderViewsCount() + 1);
        reply.findViewById(R.id.tv_article_go_reply_detail).performClick();
        Intent started = shadowOf(article).getNextStartedActivity();
        // Starts are recorded for the whole app, so earlier intents are skipped until the floor
        // page's intent comes up.
        while (!CommunityArticleReplyActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(article).getNextStartedActivity();
        }
        CommunityArticleReplyActivity floor = Robolectric.buildActivity(CommunityArticleReplyActivity.class, started).setup().get();
        ListView rows = (ListView) floor.findViewById(R.id.list_view);
        // The floor loads in the background, and there is nothing to click until its first row has
        // a view.
        StandIn.waitFor(() -> StandIn.row(rows, rows.getHeaderViewsCount()) != null, "the floor is not laid out");
        StandIn.row(rows, rows.getHeaderViewsCount()).findViewById(R.id.rl_item_top_right).performClick();
        // The menu is the latest popup window recorded for the application.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Menu entries are matched by the text in their title view, not by position.
            if ("删除".contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.tv_title)).getText())) {
                menu.getChildAt(i).performClick();
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.waitFor(floor::isFinishing, "the floor stays open");
        // The store gives null for an id it no longer holds.
        assertNull(standIn.server.store().get("replies", 5201));
    }

    /** Taps the community's tab; gives the titles of the rows laid out on its page once it shows that many. */
    private static List<String> titlesOnTab(CommunityActivity community, int tab, int rows) throws Exception {
        // The tab strip's first child holds one view per tab. It is looked up on every call
        // because the strip can be rebuilt.
        Callable<View> tabView = () -> ((ViewGroup) community.tlIndicator.getChildAt(0)).getChildAt(tab);
        // The tab is clicked only once it is laid out, so the tap reaches a real view.
        StandIn.waitFor(() -> tabView.call().isShown() && tabView.call().getHeight() > 0, "the tab is not laid out");
        tabView.call().performClick();
        List<String> titles = new ArrayList<>();
        // The list is refilled on each poll, so titles from an earlier, partly loaded pass don't
        // pile up.
        StandIn.waitFor(() -> {
            titles.clear();
            // The page is read only after the pager has switched to this tab. Until then the poll
            // finds no titles and keeps waiting.
            View page = community.viewPager.getCurrentItem() != tab ? null : ((MyViewPagerAdapter) community.viewPager.getAdapter()).getItem(tab).getView();
            RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.recycler);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View title = list.getChildAt(i).findViewById(R.id.tv_title);
                // Only titles that are shown and have height count, so recycled or hidden rows are
                // left out.
                if (title != null && title.isShown() && title.getHeight() > 0) {
                    titles.add(((TextView) title).getText().toString());
                }
            }
            // The wait ends once at least the given number of titles is found.
            return titles.size() >= rows;
        });
        return titles;
    }

    @Test
    public void theLatestReplyTabPutsTheArticleRepliedToLastFirst() throws Exception {
        // The seed's newer article has no reply; a reply now to the older one.
        standIn.post("article/createReply", "token=" + UserConfig.getInstance().token + "&articleId=5102&content=" + URLEncoder.encode("结局我也没想到", "UTF-8"));
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        // Tab 1 lists by publish time. Only the last two titles are compared, so earlier rows
        // don't affect the check: with 3 titles, that means titles 2 and 3.
        List<String> newest = titlesOnTab(community, 1, 3);
        assertEquals("最新发布 " + newest, Arrays.asList("有没有人一起重温第一季？", "第二季结局讨论"), newest.subList(newest.size() - 2, newest.size()));
        // Tab 0 orders by latest reply, so the same two articles appear in the opposite order to
        // tab 1.
        List<String> replied = titlesOnTab(community, 0, 3);
        assertEquals("最新回复 " + replied, Arrays.asList("第二季结局讨论", "有没有人一起重温第一季？"), replied.subList(replied.size() - 2, replied.size()));
    }

    @Test
    public void aForumPageListsItsPostsUnderItsBar() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goCommunityComprehensiveActivity(from);
        Activity forum = Robolectric.buildActivity(CommunityDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Waiting for one post makes sure the list has loaded before the bar's views are checked.
        ListView posts = loaded(forum, 1);
        for (View view : new View[]{posts, forum.findViewById(R.id.ibtn_forum_detail_back), forum.findViewById(R.id.tv_change_sort_type)}) {
            // Each view must be shown and have height: the list of posts, the back button and the
            // sort switch.
            assertTrue(view.isShown() && view.getHeight() > 0);
        }
    }

    @Test
    public void theNewArticleScreenShowsItsFieldsAndPictureButton() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goPublishArticleActivity(from);
        Activity publish = Robolectric.buildActivity(PublishActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // These are the title field, the text field, the add-picture button and the confirm
        // button.
        for (int id : new int[]{R.id.et_publish_article_title, R.id.et_publish_article_content, R.id.ibtn_add_default, R.id.ibtn_ok}) {
            View view = publish.findViewById(id);
            assertTrue(view.isShown() && view.getHeight() > 0);
        }
    }

    @Test
    public void aReplyToATopicLongerThanSixCharactersGoesToTheUploadScreen() throws Exception {
        // The topic's title (10 characters) is longer than the reply (9), and is not part of it.
        TopicParcel topic = new Gson().fromJson(standIn.server.store().get("topics", 5301), TopicParcel.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goPublishTopicActivity(from, topic);
        Activity publish = Robolectric.buildActivity(PublishActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.et_reply_topic)).setText("我最喜欢的是小恶魔");
        publish.findViewById(R.id.ibtn_ok).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(publish).getNextStartedActivityForResult();
        assertTrue("the reply was refused", upload != null);
        assertEquals(MUploadActivity.class.getName(), upload.intent.getComponent().getClassName());
        // The parcel under key_parcel must carry the reply text unchanged.
        assertEquals("我最喜欢的是小恶魔", ((UploadParcel) upload.intent.getParcelableExtra("key_parcel")).getContent());
    }

    @Test
    public void anArticlePublishedWithAPictureIsListedInItsCommunityAndShowsThePicture() throws Exception {
        // A temporary file, so that the upload has a real picture on disk to read.
        File picture = File.createTempFile("picture", ".jpg");
        // Writes a 300 by 200 RGB image as a JPEG.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // What PublishActivity hands the upload screen for a new article: community 1, title, text, picture.
        UploadParcel post = new UploadParcel();
        // The id is the community the article goes into.
        post.setId(1L);
        post.setTitle("截图分享");
        post.setContent("第二季的海报");
        // The single path is wrapped in a new ArrayList before it is handed to the parcel.
        post.setImgs(new ArrayList<>(Collections.singletonList(picture.getAbsolutePath())));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goUploadActivityFromAriticle(from, post, 1);
        MUploadActivity uploading = Robolectric.buildActivity(MUploadActivity.class, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        StandIn.waitFor(uploading::isFinishing, "the upload screen stays open");
        // RESULT_OK means the upload screen finished after a successful publish.
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());

        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        // Looked up each time: the loading view stands in the list's place while it loads.
        Callable<RecyclerView> list = () -> (RecyclerView) community.findViewById(R.id.recycler);
        // Waits until some laid-out row's title view shows the new article's title.
        StandIn.waitFor(() -> list.call() != null && StandIn.rowTexts(list.call(), R.id.tv_title).contains("截图分享"), "the new article is not listed");

        // Finds the new article's id in the store by its title and takes the first match.
        ActivityUtils.goCommunityArticleDetailActivity(from, standIn.server.store().where("articles", a -> a.get("title").getAsString().equals("截图分享")).get(0).get("id").getAsLong());
        CommunityArticleDetailsActivity article = Robolectric.buildActivity(CommunityArticleDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ListView page = loaded(article, 1);
        // The first data row is the post itself.
        View postRow = StandIn.row(page, page.getHeaderViewsCount());
        // The post row must show exactly one picture view.
        assertEquals(1, ((ViewGroup) postRow.findViewById(R.id.ll_item_show_picture)).getChildCount());
    }
}

/*
 * Checks that in-app web pages load the address they are opened with, on StandIn's server, and
 * that the server answers with the expected page. Each test opens a page the way the app does:
 * through an ActivityUtils helper, a push click, or a link handed to a WebView client. It then
 * builds the started activity through open(), reads the address its WebView last loaded, and for
 * some pages fetches that address over HTTP to check the title. pickServer points both API
 * constants at StandIn's base before every test, so any address built from RrmjApiURLConstant
 * lands on the same server.
 */
package com.braneren.rrmj.society.function.old.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.HtmlActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.TTDBHtmlActivity;
import com.braneren.rrmj.society.function.old.ui.WeiMaoHtmlActivity;
import com.braneren.rrmj.society.function.old.ui.news.details.NewsDetailOneActivity;
import com.braneren.rrmj.society.function.old.ui.me.mysilvercoinlevel.MySilverCoinLevelActivity;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Scanner;

/**
 * In-app web pages open the page they are given, on the saved server, and the server answers the page they name.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * A new StandIn for each test; pickServer reads its base address.
     */
    @Rule
    public final StandIn standIn = StandIn.forEachTest();
    /**
     * Every expected address is built from this field, so the checks hold whatever address StandIn
     * gives.
     */
    private String BASE;

    @Before
    public void pickServer() {
        // What MyServerActivity and the start do with a saved server: the API and the web pages go there.
        BASE = standIn.base;
        // setDebugUrl runs first so that URL and SHARE_URL both get the value as AppSettings
        // stores it.
        AppSettings.setDebugUrl(BASE);
        RrmjApiURLConstant.URL = RrmjApiURLConstant.SHARE_URL = AppSettings.getInstance().debugUrl;
    }

    /**
     * Robolectric builds type whatever component the intent names, so without this check a wrong
     * target would go unnoticed.
     */
    private <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static String loaded(Activity page) {
        // This is the address passed to the WebView; Robolectric's WebView fetches nothing, which
        // is why html() asks the server itself.
        return shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
    }

    /** The page the server answers at that address. */
    private static String html(String url) throws Exception {
        // \A matches only at the start of input, so next() returns the whole body as one token; on
        // an empty body next() throws NoSuchElementException.
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return page.next();
        }
    }

    @Test
    public void aPlainPageLoadsItsUrlWithItsTitleAndNoShareButton() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goHtmlActivity(from, BASE + "/page/reviewDetail?reportId=6101", "剧评", false);
        HtmlActivity page = open(HtmlActivity.class, shadowOf(from).getNextStartedActivity());
        assertEquals(BASE + "/page/reviewDetail?reportId=6101", loaded(page));
        assertEquals("剧评", ((android.widget.TextView) page.findViewById(R.id.tv_header_title)).getText().toString());
        // GONE rather than INVISIBLE: the share button takes no space in the header.
        assertEquals(View.GONE, page.findViewById(R.id.ibtn_sure).getVisibility());
    }

    @Test
    public void aPushWithAWebTargetLoadsItsPageWithItsTitleAndTheShareButton() {
        UMessage push = new UMessage();
        // type selects how the push is handled; with "html", targetUrl and title fill an
        // HtmlActivity that shows the share button.
        push.extra.put("type", "html");
        push.extra.put("targetUrl", BASE + "/activity/weekend.html");
        push.extra.put("title", "周末观影活动");
        // The handler is called directly with the application as context, so the started activity
        // is queued on the application's shadow, not on an activity's.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler()
                .dealWithCustomAction(RuntimeEnvironment.getApplication(), push);
        HtmlActivity page = open(HtmlActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(BASE + "/activity/weekend.html", loaded(page));
        assertEquals("周末观影活动", ((android.widget.TextView) page.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ibtn_sure).getVisibility());
    }

    @Test
    public void aPagesDailyQuestionLinkLoadsTheQuestionPage() {
        UserConfig.getInstance().updateFrom(new Gson().fromJson("{\"id\":1,\"token\":\"t1\"}", UserInfoParcel.class));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goHtmlActivity(from, BASE + "/app/task/index.html", "任务", false);
        HtmlActivity tasks = open(HtmlActivity.class, shadowOf(from).getNextStartedActivity());
        WebView web = (WebView) tasks.findViewById(R.id.wv_content);
        // The WebView hands a followed link to its client.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mobile://quickQuestions");
        HtmlActivity question = open(HtmlActivity.class, shadowOf(tasks).getNextStartedActivity());
        // Compared against the app's own builder, so the test holds whatever path that method
        // returns.
        assertEquals(RrmjApiURLConstant.getUserPageQuestionURL(), loaded(question));
        assertEquals("每日一题", ((android.widget.TextView) question.findViewById(R.id.tv_header_title)).getText().toString());
    }

    @Test
    public void aPagesReviewLinkOpensThatReview() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goHtmlActivity(from, BASE + "/page/reviewDetail?reportId=6101", "剧评", false);
        HtmlActivity page = open(HtmlActivity.class, shadowOf(from).getNextStartedActivity());
        WebView web = (WebView) page.findViewById(R.id.wv_content);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "review://6101");
        Intent review = shadowOf(page).getNextStartedActivity();
        assertEquals(NewsDetailOneActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(6101L, ((ReportView4ListParcel) review.getParcelableExtra("key_parcel")).getId());
    }

    @Test
    public void theWelfarePageCarriesTheSignedInUsersSignBeforeItsAnchor() throws Exception {
        // What LoginActivity keeps of a login whose user carries a welfare-shop sign.
        UserConfig.getInstance().updateFrom(new Gson().fromJson("{\"id\":1,\"token\":\"t1\",\"wmSign\":\"s1\"}", UserInfoParcel.class));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goNewsWelfareHtmlActivity((android.content.Context) from);
        WeiMaoHtmlActivity page = open(WeiMaoHtmlActivity.class, shadowOf(from).getNextStartedActivity());
        String url = loaded(page);
        // With id 1 and sign s1, BASE + /app/welfare/ gains &appId=…&userId=1&sign=s1 before the
        // #welfare anchor, which stays last; the appId value is not checked.
        assertTrue(url, url.startsWith(BASE + "/app/welfare/&appId="));
        assertTrue(url, url.endsWith("&userId=1&sign=s1#welfare"));
        // The added parameters must not change what the server answers: it must still be the
        // welfare page.
        assertTrue(html(url).contains("<title>福利</title>"));
    }

    @Test
    public void aWeimaoPushOpensItsTargetWithTheSignedInUsersSignBeforeItsAnchor() {
        UserConfig.getInstance().updateFrom(new Gson().fromJson("{\"id\":1,\"token\":\"t1\",\"wmSign\":\"s1\"}", UserInfoParcel.class));
        UMessage push = new UMessage();
        push.extra.put("type", "weimao");
        // This target already has a query (item=7) and its own anchor: the result keeps item=7,
        // appends &appId=… after it and keeps #item at the end.
        push.extra.put("targetUrl", BASE + "/app/welfare/?item=7#item");
        // The clear sits in finally, so it runs even when an assertion fails.
        try {
            PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler()
                    .dealWithCustomAction(RuntimeEnvironment.getApplication(), push);
            HtmlActivity page = open(HtmlActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            String url = loaded(page);
            assertTrue(url, url.startsWith(BASE + "/app/welfare/?item=7&appId="));
            assertTrue(url, url.endsWith("&userId=1&sign=s1#item"));
        } finally {
            // The user settings outlive the test: sign out again.
            UserConfig.getInstance().clear();
        }
    }

    @Test
    public void withoutASignTheWelfarePageOpensPlain() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goNewsWelfareHtmlActivity((android.content.Context) from);
        WeiMaoHtmlActivity page = open(WeiMaoHtmlActivity.class, shadowOf(from).getNextStartedActivity());
        // The exact match requires that UserConfig holds no wmSign when the test starts: with no
        // sign, nothing is added before the anchor.
        assertEquals(BASE + "/app/welfare/#welfare", loaded(page));
        assertTrue(html(loaded(page)).contains("<title>福利</title>"));
    }

    @Test
    public void theLevelPagesExplanationLinkLoadsTheLevelExplanation() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goMyLevelActivity(from);
        MySilverCoinLevelActivity level = open(MySilverCoinLevelActivity.class, shadowOf(from).getNextStartedActivity());
        WebView web = (WebView) level.findViewById(R.id.wv_content);
        // The WebView hands a followed link to its client: the level page's link to the explanation.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, RrmjApiURLConstant.getlevelExplainURL());
        HtmlActivity explanation = open(HtmlActivity.class, shadowOf(level).getNextStartedActivity());
        // A literal address, so this also fixes where getlevelExplainURL points.
        assertEquals(BASE + "/app/RankExplain/index.html", loaded(explanation));
        String page = html(loaded(explanation));
        // The page body is the assertion message, so a failure prints what the server sent.
        assertTrue(page, page.contains("<title>等级说明</title>") && page.contains("每观看一分钟得1经验"));
    }

    @Test
    public void theTreasurePageLoadsTheServersOwnPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goTTDBHtmlActivity(from);
        TTDBHtmlActivity page = open(TTDBHtmlActivity.class, shadowOf(from).getNextStartedActivity());
        // The loaded address is exactly BASE with no path, so this page is the server root.
        assertEquals(BASE, loaded(page));
        assertTrue(html(loaded(page)).contains("<title>天天夺宝</title>"));
    }
}

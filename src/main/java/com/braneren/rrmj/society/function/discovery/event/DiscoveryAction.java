/*
 * Reports discovery-page analytics. Each public method builds an ActionEventV2 from one of the
 * fixed event ids below, in some cases with an extra string or a detail map, and passes it to
 * StatsReporter.addEvent. The methods keep no state of their own, so they can be called in any
 * order.
 */
package com.braneren.rrmj.society.function.discovery.event;

import android.support.v4.util.ArrayMap;

import com.braneren.rrmj.society.common.statistics.StatsReporter;
import com.braneren.rrmj.society.common.statistics.bean.ActionEventV2;

import java.util.Map;

public class DiscoveryAction {

    // 发现页面
    public static final String DISCOVERY_TAB = "10029";
    // 美剧动态
    public static final String AMERICAN_DRAMA = "10030";
    // Shop
    public static final String RR_SHOP = "10031";
    // 游戏中心
    public static final String GAME_CENTER = "10032";
    // 社区
    public static final String COMMUNITY = "10033";
    // 资讯聚合
    public static final String MOVIE_INFORMATION = "10034";
    // 社区话题点切换
    public static final String CHANGE_PAGE = "10036";
    // 社区评论列表评论项点击
    public static final String COMMENT_DETAIL = "10039";
    // 资讯点赞
    public static final String LIKE_NEWS = "10042";
    // 资讯分享
    public static final String SHARE_NEWS = "10043";


    public static void addDiscoveryTabEvent() {
        StatsReporter.addEvent(new ActionEventV2(DISCOVERY_TAB));
    }

    public static void addAmericanDramaEvent() {
        StatsReporter.addEvent(new ActionEventV2(AMERICAN_DRAMA));
    }

    public static void addRRShopEvent() {
        StatsReporter.addEvent(new ActionEventV2(RR_SHOP));
    }

    public static void addGameCenterEvent() {
        StatsReporter.addEvent(new ActionEventV2(GAME_CENTER));
    }

    public static void addCommunityEvent() {
        StatsReporter.addEvent(new ActionEventV2(COMMUNITY));
    }

    /**
     * The extra string is passed along unchanged next to the event id, and callers decide what it
     * holds; for example, the presenter passes an article id to addMovieInformationEvent.
     */
    public static void addCommunityChangePageEvent(String extra) {
        StatsReporter.addEvent(new ActionEventV2(CHANGE_PAGE, extra));
    }

    public static void addCommunityCommentDetailEvent(String extra) {
        StatsReporter.addEvent(new ActionEventV2(COMMENT_DETAIL, extra));
    }

    public static void addMovieInformationEvent(String extra) {
        StatsReporter.addEvent(new ActionEventV2(MOVIE_INFORMATION, extra));
    }

    public static void addLikeNewsEvent(String extra) {
        StatsReporter.addEvent(new ActionEventV2(LIKE_NEWS, extra));
    }

    public static void AddShareNewsEvent(String extra, String extraType, String extraStatus) {
        // The share target and result are sent as a two-entry map keyed shareTo and shareResult,
        // next to the extra string. ArrayMap accepts null values, so a null extraType or
        // extraStatus is stored as a null entry.
        Map<String, String> mapTypeCount = new ArrayMap<>();
        mapTypeCount.put("shareTo", extraType);
        mapTypeCount.put("shareResult", extraStatus);
        StatsReporter.addEvent(new ActionEventV2(SHARE_NEWS, extra, mapTypeCount));
    }
}

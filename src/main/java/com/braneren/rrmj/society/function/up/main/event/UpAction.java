/*
 * Builds statistics events for actions on the UP pages and queues them with StatsReporter. Each
 * static helper pairs one fixed event code with the caller's current page. Some helpers also put a
 * few named string fields into a map. The result is wrapped in an ActionEventV2 and passed to
 * StatsReporter.addEvent. The class holds no state, so the helpers have no required call order.
 */
package com.braneren.rrmj.society.function.up.main.event;

import android.support.v4.util.ArrayMap;

import com.braneren.rrmj.society.common.statistics.bean.ActionEventV2;
import com.braneren.rrmj.society.common.statistics.StatsReporter;

import java.util.Map;

/**
 * The string constants below are the event ids sent as the first ActionEventV2 argument. The share
 * helpers come as overload pairs: one adds a share channel and result, the other leaves them out.
 */
public class UpAction {
    /** 进入视频播放页 */
    public static final String VIDEO_DETAIL = "10188";
    /** 专辑点赞 */
    public static final String ALBUM_LIKE = "10189";
    /** 专辑取消点赞 */
    public static final String ALBUM_UNLIKE = "10190";
    /** 分享专辑 */
    public static final String ALBUM_SHARE = "10191";
    /** 专辑视频播放 */
    public static final String ALBUM_VIDEO_PLAY = "10193";
    /** 取消签约up */
    public static final String CANCEL_SUBSCRIBE_UP = "10184";
    /** 分享up */
    public static final String SHARE_UP = "10185";
    /** UP子导航切换：最新，最热，专辑 */
    public static final String CHANGE_PAGE = "10186";
    /** 签约up */
    public static final String SUBSCRIBE_UP = "10183";

    // 签约up
    public static void addSubscribeUpEvent(String currentPage) {
        StatsReporter.addEvent(new ActionEventV2(SUBSCRIBE_UP, currentPage));
    }

    // 取消签约up
    public static void addCancelSubscribeUpEvent(String currentPage) {
        StatsReporter.addEvent(new ActionEventV2(CANCEL_SUBSCRIBE_UP, currentPage));
    }

    // 分享Up,分享渠道与结果
    public static void addShareUpEvent(String currentPage, String shareTo, String shareResult) {
        // Field names put in this map are passed unchanged with the event. addAlbumShareEvent
        // reuses the keys shareTo and shareResult, so both share events carry the same two field
        // names.
        Map<String, String> params = new ArrayMap<>();
        params.put("shareTo", shareTo);
        params.put("shareResult", shareResult);
        StatsReporter.addEvent(new ActionEventV2(SHARE_UP, currentPage, params));
    }

    // 分享Up
    public static void addShareUpEvent(String currentPage) {
        // This uses the two-argument ActionEventV2 constructor, so no field map at all goes with
        // the event, not even an empty one.
        StatsReporter.addEvent(new ActionEventV2(SHARE_UP, currentPage));
    }

    // UP子导航切换：最新，最热，专辑
    public static void addChangePageEvent(String currentPage, String upPageType) {
        Map<String, String> params = new ArrayMap<>();
        params.put("upPageType", upPageType);
        StatsReporter.addEvent(new ActionEventV2(CHANGE_PAGE, currentPage, params));
    }

    // 进入视频播放页
    public static void addVideoDetailEvent(String currentPage, String upId, String upPageType) {
        Map<String, String> params = new ArrayMap<>();
        // The upPageType key matches the one addChangePageEvent sends, so both events describe the
        // page type under the same field name.
        params.put("upId", upId);            //UP主Id
        params.put("upPageType", upPageType);//UP页面类型
        StatsReporter.addEvent(new ActionEventV2(VIDEO_DETAIL, currentPage, params));
    }

    // 专辑点赞
    public static void addAlbumLikeEvent(String currentPage, String albumType) {
        Map<String, String> params = new ArrayMap<>();
        params.put("albumType", albumType);  //专辑类型
        StatsReporter.addEvent(new ActionEventV2(ALBUM_LIKE, currentPage, params));
    }

    // 专辑取消点赞
    public static void addAlbumUnlikeEvent(String currentPage, String albumType) {
        Map<String, String> params = new ArrayMap<>();
        params.put("albumType", albumType);  //专辑类型
        StatsReporter.addEvent(new ActionEventV2(ALBUM_UNLIKE, currentPage, params));
    }

    // 分享专辑
    public static void addAlbumShareEvent(String currentPage, String albumType, String shareTo, String shareResult) {
        Map<String, String> params = new ArrayMap<>();
        params.put("albumType", albumType);  //专辑类型
        params.put("shareTo", shareTo);      //分享渠道
        params.put("shareResult", shareResult);//分享结果
        StatsReporter.addEvent(new ActionEventV2(ALBUM_SHARE, currentPage, params));
    }

    // 分享专辑
    public static void addAlbumShareEvent(String currentPage, String albumType) {
        Map<String, String> params = new ArrayMap<>();
        params.put("albumType", albumType);  //专辑类型
        // Unlike the four-argument overload, only albumType goes into the map. shareTo and
        // shareResult are left out, not sent as empty values.
        StatsReporter.addEvent(new ActionEventV2(ALBUM_SHARE, currentPage, params));
    }

    // 专辑视频播放
    public static void addAlbumVideoPlayEvent(String currentPage, String albumId, String albumType) {
        // This is the only album event that also sends albumId. The like, unlike and share events
        // send only albumType.
        Map<String, String> params = new ArrayMap<>();
        params.put("albumId", albumId);      //专辑id
        params.put("albumType", albumType);  //专辑类型
        StatsReporter.addEvent(new ActionEventV2(ALBUM_VIDEO_PLAY, currentPage, params));
    }
}

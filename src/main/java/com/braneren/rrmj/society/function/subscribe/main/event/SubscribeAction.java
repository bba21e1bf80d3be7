/*
 * Static helpers that each build one ActionEventV2 from a fixed event code and hand it to
 * StatsReporter.addEvent; nothing is kept between calls. Callers' followType strings pass
 * unchanged as the event's second constructor argument. Some helpers also attach a small ArrayMap
 * of extra fields (upId, or shareTo and shareResult) as a third argument. The codes are plain
 * string constants, so two helpers can share one: the share click and share result helpers both
 * report SHARE_VIDEO and differ only in whether a field map is attached.
 */
package com.braneren.rrmj.society.function.subscribe.main.event;

import android.support.v4.util.ArrayMap;

import com.braneren.rrmj.society.common.statistics.StatsReporter;
import com.braneren.rrmj.society.common.statistics.bean.ActionEventV2;

import java.util.Map;

/**
 * 上报订阅相关的统计事件
 *
 */
public class SubscribeAction {


    /**
     * Each code is the only identifier given to ActionEventV2, and each helper below reports under
     * exactly one of them.
     */
    public static final String SUBSCRIBE_TAB = "10044";
    public static final String REFRESH_LIST = "10045";
    public static final String SUBSCRIBE_MANAGER = "10047";
    public static final String UP_LIST_HEAD = "10048";
    public static final String VIDEO_LIST_HEAD = "10049";
    public static final String SUBSCRIBE_UP = "10050";
    public static final String CANCEL_SUBSCRIBE_UP = "10051";
    public static final String VIDEO_PLAY = "10052";
    public static final String RECOMMEND_SUBSCRIBE = "10053";
    public static final String MORE = "10055";
    public static final String SHARE_VIDEO = "10056";
    public static final String MANAGER_CANCEL_SUBSCRIBE_UP = "10057";
    public static final String RECOMMEND_SUBSCRIBE_UP = "10058";
    public static final String RECOMMEND_CANCEL_SUBSCRIBE_UP = "10059";
    public static final String RECOMMEND_SEARCH = "10060";
    public static final String RECOMMEND_VIDEO_PLAY = "10061";

    /**
     * A separate group of codes whose helpers mirror the video play, subscribe, cancel and up list
     * head helpers above in argument shape but report under these values.
     */
    public static final String NOT_VIDEO_PLAY = "10218";
    public static final String NOT_SUBSCRIBE_UP = "10219";
    public static final String NOT_CANCEL_SUBSCRIBE_UP = "10220";
    public static final String NOT_UP_LIST_HEAD = "10221";


    /**
     * Reports the code alone, with no followType and no field map, like the other no-argument
     * helpers.
     */
    public static void addSubscribeTabEvent() {
        ActionEventV2 v2 = new ActionEventV2(SUBSCRIBE_TAB);
        StatsReporter.addEvent(v2);
    }

    public static void addRefreshListEvent() {
        ActionEventV2 v2 = new ActionEventV2(REFRESH_LIST);
        StatsReporter.addEvent(v2);
    }

    public static void addSubscribeManagerEvent() {
        ActionEventV2 v2 = new ActionEventV2(SUBSCRIBE_MANAGER);
        StatsReporter.addEvent(v2);
    }

    public static void addUpListHeadEvent(String followType) {
        ActionEventV2 v2 = new ActionEventV2(UP_LIST_HEAD, followType);
        StatsReporter.addEvent(v2);
    }

    /**
     * The up id goes into a fresh ArrayMap under the key "upId", so the event carries it next to
     * the followType; ArrayMap accepts a null value, which is stored as is.
     */
    public static void addVideoListHeadEvent(String followType, String upId) {
        Map<String, String> fieldMap = new ArrayMap<>();
        fieldMap.put("upId", upId);
        ActionEventV2 v2 = new ActionEventV2(VIDEO_LIST_HEAD, followType, fieldMap);
        StatsReporter.addEvent(v2);
    }

    public static void addSubscribeUpEvent(String followType) {
        ActionEventV2 v2 = new ActionEventV2(SUBSCRIBE_UP, followType);
        StatsReporter.addEvent(v2);
    }

    public static void addCancelSubscribeUpEvent(String followType) {
        ActionEventV2 v2 = new ActionEventV2(CANCEL_SUBSCRIBE_UP, followType);
        StatsReporter.addEvent(v2);
    }

    /**
     * Same shape as addVideoListHeadEvent, reported under VIDEO_PLAY.
     */
    public static void addVideoPlayEvent(String followType, String upId) {
        Map<String, String> fieldMap = new ArrayMap<>();
        fieldMap.put("upId", upId);
        ActionEventV2 v2 = new ActionEventV2(VIDEO_PLAY, followType, fieldMap);
        StatsReporter.addEvent(v2);
    }

    public static void addRecommendSubscribeEvent() {
        ActionEventV2 v2 = new ActionEventV2(RECOMMEND_SUBSCRIBE);
        StatsReporter.addEvent(v2);
    }

    public static void addMoreEvent(String followType) {
        ActionEventV2 v2 = new ActionEventV2(MORE, followType);
        StatsReporter.addEvent(v2);
    }

    /**
     * Reports SHARE_VIDEO with no field map; addShareVideoEvent reports the same code with share
     * target and result, so the two are told apart only by those fields.
     */
    public static void addShareClickEvent(String followType) {
        ActionEventV2 v2 = new ActionEventV2(SHARE_VIDEO, followType);
        StatsReporter.addEvent(v2);
    }

    /**
     * Both values are put under the keys shareTo and shareResult; the caller chooses their string
     * forms.
     */
    public static void addShareVideoEvent(String followType, String shareTo, String shareResult) {
        Map<String, String> fieldMap = new ArrayMap<>();
        fieldMap.put("shareTo", shareTo);
        fieldMap.put("shareResult", shareResult);
        ActionEventV2 v2 = new ActionEventV2(SHARE_VIDEO, followType, fieldMap);
        StatsReporter.addEvent(v2);
    }

    /**
     * Same single-argument shape as addCancelSubscribeUpEvent, but under its own code, so these
     * cancellations are counted separately.
     */
    public static void addManagerCancelSubscribeUpEvent(String followType) {
        ActionEventV2 v2 = new ActionEventV2(MANAGER_CANCEL_SUBSCRIBE_UP, followType);
        StatsReporter.addEvent(v2);
    }

    public static void addRecommendSubscribeUpEvent(String followType) {
        ActionEventV2 v2 = new ActionEventV2(RECOMMEND_SUBSCRIBE_UP, followType);
        StatsReporter.addEvent(v2);
    }

    public static void addRecommendCancelSubscribeUpEvent(String followType) {
        ActionEventV2 v2 = new ActionEventV2(RECOMMEND_CANCEL_SUBSCRIBE_UP, followType);
        StatsReporter.addEvent(v2);
    }

    public static void addRecommendSearchEvent() {
        ActionEventV2 v2 = new ActionEventV2(RECOMMEND_SEARCH);
        StatsReporter.addEvent(v2);
    }

    /**
     * Built like addVideoPlayEvent, with upId in a field map, but reported under
     * RECOMMEND_VIDEO_PLAY.
     */
    public static void addRecommendVideoPlay(String followType, String upId) {
        Map<String, String> fieldMap = new ArrayMap<>();
        fieldMap.put("upId", upId);
        ActionEventV2 v2 = new ActionEventV2(RECOMMEND_VIDEO_PLAY, followType, fieldMap);
        StatsReporter.addEvent(v2);
    }

    /**
     * Mirrors addVideoPlayEvent under NOT_VIDEO_PLAY, carrying the same upId field.
     */
    public static void addNotVideoPlay(String followType, String upId) {
        Map<String, String> fieldMap = new ArrayMap<>();
        fieldMap.put("upId", upId);
        ActionEventV2 v2 = new ActionEventV2(NOT_VIDEO_PLAY, followType, fieldMap);
        StatsReporter.addEvent(v2);
    }

    public static void addNotSubscribeUp(String followType) {
        ActionEventV2 v2 = new ActionEventV2(NOT_SUBSCRIBE_UP, followType);
        StatsReporter.addEvent(v2);
    }

    public static void addNotCancelSubscribeUp(String followType) {
        ActionEventV2 v2 = new ActionEventV2(NOT_CANCEL_SUBSCRIBE_UP, followType);
        StatsReporter.addEvent(v2);
    }

    public static void addNotUpListHead(String followType) {
        ActionEventV2 v2 = new ActionEventV2(NOT_UP_LIST_HEAD, followType);
        StatsReporter.addEvent(v2);
    }
}

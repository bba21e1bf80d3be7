/*
 * Records user and app actions as statistics events. Each public method picks one of the string
 * event keys below. It can add an interest tag, which holds a channel, an id or a search keyword,
 * and a map of extra fields. It then calls one of the private addActionEvent overloads, which wrap
 * these in an ActionEventV2 and pass it to StatsReporter.addEvent. The class keeps no fields
 * besides these constants. The list-item methods share one objType mapping: VIDEO becomes
 * resultType "1", SIMPLE_ALBUM and DETAIL_ALBUM become "2", and any other value becomes an empty
 * string.
 */
package com.braneren.rrmj.society.function.main.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.braneren.rrmj.society.common.statistics.bean.ActionEventV2;
import com.braneren.rrmj.society.common.statistics.StatsReporter;
import com.braneren.rrmj.society.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MainAction {
    /**
     * App-level event keys. Each value is passed unchanged as the ActionEventV2 key, so every
     * constant must keep a distinct value or two actions would produce identical events.
     */
    public static final String APP_LAUNCH = "1";
    public static final String APP_BACKGROUND = "2";
    public static final String APP_FOREGROUND = "3";
    public static final String PLAY_DURATION = "4";
    public static final String SHOW_AD = "5";
    public static final String APP_LOGIN = "6";
    public static final String SCAN_QR_CODE = "7";
    public static final String APP_DOWNLOAD_FROM_APP_STORE = "8";

    public static final String APP_EXIT = "9";

    /**
     * Keys for actions on the main page and its channel list, in the 10001 range.
     */
    public static final String EVT_TAB_MAIN = "10001";
    public static final String EVT_MAIN_CHANNEL = "10002";
    public static final String EVT_MAIN_REFRESH = "10003";
    public static final String EVT_MAIN_SEARCH = "10004";
    public static final String EVT_MAIN_CHANNEL_MANAGER = "10005";
    public static final String EVT_MAIN_ENTRY_VIDEO_DETAIL = "10006";
    public static final String EVT_MAIN_ENTRY_UPPER_DETAIL = "10007";
    public static final String EVT_MAIN_ITEM_MENU = "10008";
    public static final String EVT_MAIN_CLICK_NOTICE = "10010";
    public static final String EVT_MAIN_CLOSE_NOTICE = "10011";
    public static final String EVT_MAIN_CHANNEL_DEL = "10012";
    public static final String EVT_MAIN_CHANNEL_ADD = "10013";
    public static final String EVT_MAIN_CHANNEL_SORT = "10014";
    public static final String EVT_MAIN_NO_INTERESTING = "10015";
    public static final String EVT_MAIN_SHARE = "10016";
    public static final String EVT_MAIN_CANCEL = "10017";
    /**
     * Keys for actions on the search page and its results, in the 10174 range.
     */
    public static final String EVT_SEARCH_CLICK_SEARCH_BUTTON = "10174";
    public static final String EVT_SEARCH_CLICK_CANCEL_BUTTON = "10175";
    public static final String EVT_SEARCH_HISTORY_SEARCH = "10176";
    public static final String EVT_SEARCH_DEL_HISTORY_SEARCH = "10177";
    public static final String EVT_SEARCH_HOT_SEARCH = "10178";
    public static final String EVT_SEARCH_CLICK_PLAY = "10179";
    public static final String EVT_SEARCH_RESULT_CHANNEL = "10181";
    public static final String EVT_SEARCH__RESULT_CLICK_PLAY = "10182";

    /**
     * 添加一个行为事件
     *
     * @param eventKey 事件key
     */
    private static void addActionEvent(@NonNull String eventKey) {
        // Key-only form, used by events that carry neither a tag nor extra fields.
        ActionEventV2 event = new ActionEventV2(eventKey);
        StatsReporter.addEvent(event);
    }

    /**
     * The second argument fills the interest-tag slot of ActionEventV2. Callers put a channel, a
     * keyword or an object id there, depending on the event.
     */
    private static void addActionEvent(@NonNull String eventKey, @Nullable String interestTag) {
        ActionEventV2 event = new ActionEventV2(eventKey, interestTag);
        StatsReporter.addEvent(event);
    }

    /**
     * Fullest form: key, interest tag and a map of extra fields, all handed to the ActionEventV2
     * constructor in one call.
     */
    private static void addActionEvent(@NonNull String eventKey, @Nullable String interestTag, @Nullable Map<String, String> iopSetMap) {
        ActionEventV2 event = new ActionEventV2(eventKey, interestTag, iopSetMap);
        StatsReporter.addEvent(event);
    }

    /**
     * 启动App
     */
    public static void launchAppEvent() {
        // Sends only the APP_LAUNCH key, with no tag or fields.
        addActionEvent(APP_LAUNCH);
    }

    /**
     * 展示广告统计
     *
     * @param requestId  广告请求id
     * @param positionId 广告位id
     */
    public static void adStatsEvent(@NonNull String requestId, long positionId) {
        // positionId is a long, so it is stored as its decimal text: positionId 1024 becomes
        // "1024". The requestId travels in the interest-tag slot, not in the map.
        Map<String, String> iopSetMap = new HashMap<>();
        iopSetMap.put("positionId", String.valueOf(positionId));
        addActionEvent(SHOW_AD, requestId, iopSetMap);
    }

    /**
     * 刷新事件
     *
     * @param channel 对应的频道
     */
    public static void refresh(@NonNull String channel) {
        // The channel itself is the interest tag here, unlike the detail and menu events, which
        // put the channel in the map under "interest".
        addActionEvent(EVT_MAIN_REFRESH, channel);
    }

    /**
     * 从前台进入后台
     */
    public static void entryBackgroundEvent() {
        addActionEvent(APP_BACKGROUND);
    }

    /**
     * 从后台进入前台事件
     */
    public static void entryForegroundEvent() {
        addActionEvent(APP_FOREGROUND);
    }


    /**
     * 点击“Tab主页”事件
     */
    public static void clickTabMainEvent() {
        addActionEvent(EVT_TAB_MAIN);
    }

    /**
     * 切换频道事件
     *
     * @param channelTag 频道标签
     */
    public static void changeChannelEvent(@NonNull String channelTag) {
        addActionEvent(EVT_MAIN_CHANNEL, channelTag);
    }

    /**
     * 首页搜索事件
     *
     * @param channelTag 频道标签
     */
    public static void mainSearchEvent(String channelTag) {
        addActionEvent(EVT_MAIN_SEARCH, channelTag);
    }

    /**
     * 频道管理事件
     */
    public static void channelManageEvent() {
        addActionEvent(EVT_MAIN_CHANNEL_MANAGER);
    }

    /**
     * 进入剧集/专辑/视频详情事件
     *
     * @param objId      剧集/专辑/视频id
     * @param channel    频道
     * @param resultType 检索结果类型
     */
    public static void entryVideoDetailEvent(@NonNull String objId, @NonNull String channel, @NonNull String resultType) {
        // objId takes the interest-tag slot, so the channel goes into the map under the key
        // "interest".
        Map<String, String> iopSetMap = new HashMap<>();
        iopSetMap.put("interest", channel);//频道
        iopSetMap.put("resultType", resultType);//检索结果类型
        addActionEvent(EVT_MAIN_ENTRY_VIDEO_DETAIL, objId, iopSetMap);
    }

    /**
     * 进入剧集/专辑/视频详情事件
     *
     * @param objId      剧集/专辑/视频id
     * @param channel    频道
     * @param resultType 检索结果类型
     * @param albumId    专辑id
     */
    public static void entryVideoDetailEvent(@NonNull String objId, @NonNull String channel, @NonNull String resultType, String albumId) {
        Map<String, String> iopSetMap = new HashMap<>();
        iopSetMap.put("interest", channel);//频道
        iopSetMap.put("resultType", resultType);//检索结果类型
        // albumId is stored even when null or empty. HashMap accepts null values, so the key is
        // then present with no usable value.
        iopSetMap.put("albumId", albumId);
        addActionEvent(EVT_MAIN_ENTRY_VIDEO_DETAIL, objId, iopSetMap);
    }
    /**
     * 进入UP详情事件
     *
     * @param objId      视频id
     * @param channel    频道
     * @param upId       UPID
     * @param resultType 检索结果类型
     */
    public static void entryUpperDetailEvent(@NonNull String objId, @NonNull String channel, @NonNull String upId, String resultType) {
        // The capacity of 3 matches the three keys stored below. The caller's resultType is stored
        // as given, not mapped from an objType.
        Map<String, String> iopSetMap = new HashMap<>(3);
        iopSetMap.put("interest", channel);
        iopSetMap.put("upId", upId);
        iopSetMap.put("resultType", resultType);
        addActionEvent(EVT_MAIN_ENTRY_UPPER_DETAIL, objId, iopSetMap);
    }

    /**
     * 列表项更多按钮点击事件
     *
     * @param objId   剧集或视频id
     * @param channel 频道
     * @param objType 项目类型，VIDEO 记为 1，SIMPLE_ALBUM/DETAIL_ALBUM 记为 2
     * @param albumId 专辑id
     */
    public static void itemMenuEvent(@NonNull String objId, @NonNull String channel, @NonNull String objType, String albumId) {
        // The ArrayMap starts with capacity 2 but can hold three keys once albumId is added, and
        // it grows to fit.
        Map<String, String> iopSetMap = new ArrayMap<>(2);
        iopSetMap.put("interest", channel);

        String rs = "";
        // objType must be non-null, because a switch on a null String throws NullPointerException.
        // Example: "DETAIL_ALBUM" gives rs "2". An unlisted type leaves rs as the empty string it
        // was given above.
        switch (objType) {
            case "VIDEO":
                rs = "1";
                break;
            case "SIMPLE_ALBUM":
                rs = "2";
                break;
            case "DETAIL_ALBUM":
                rs = "2";
                break;
        }
        iopSetMap.put("resultType", rs);
        // The albumId key is left out entirely when StringUtils.isEmpty reports it empty, so the
        // event never carries a blank albumId.
        if (!StringUtils.isEmpty(albumId)) {
            iopSetMap.put("albumId", albumId);//专辑id非必传
        }
        addActionEvent(EVT_MAIN_ITEM_MENU, objId, iopSetMap);
    }

    /**
     * 点击红点/公告事件
     */
    public static void clickNoticeEvent() {
        addActionEvent(EVT_MAIN_CLICK_NOTICE);
    }

    /**
     * 点击关闭/隐藏事件
     */
    public static void closeNoticeEvent() {
        addActionEvent(EVT_MAIN_CLOSE_NOTICE);
    }

    /**
     * 频道删除事件
     *
     * @param channel 删除的频道
     */
    public static void delChannelEvent(@NonNull String channel) {
        addActionEvent(EVT_MAIN_CHANNEL_DEL, channel);
    }

    /**
     * 频道新增事件
     *
     * @param channel 新增的频道
     */
    public static void addChannelEvent(@NonNull String channel) {
        addActionEvent(EVT_MAIN_CHANNEL_ADD, channel);
    }

    /**
     * 频道排序修改事件
     */
    public static void channelSortEvent() {
        addActionEvent(EVT_MAIN_CHANNEL_SORT);
    }

    /**
     * 首页/频道 列表项"不感兴趣"事件
     *
     * @param objId   剧集或视频id
     * @param channel 频道
     * @param objType 项目类型
     */
    public static void noInterestingEvent(@NonNull String objId, @NonNull String channel, @NonNull String objType) {
        // This form has no albumId key, only "interest" and the mapped "resultType".
        Map<String, String> iopSetMap = new HashMap<>(2);
        iopSetMap.put("interest", channel);
        String rs = "";
        switch (objType) {
            case "VIDEO":
                rs = "1";
                break;
            case "SIMPLE_ALBUM":
                rs = "2";
                break;
            case "DETAIL_ALBUM":
                rs = "2";
                break;
        }
        iopSetMap.put("resultType", rs);
        addActionEvent(EVT_MAIN_NO_INTERESTING, objId, iopSetMap);
    }

    /**
     * 首页/频道 列表项"不感兴趣"事件
     *
     * @param objId   剧集或视频id
     * @param channel 频道
     * @param objType 项目类型
     * @param albumId 专辑id
     */
    public static void noInterestingEvent(@NonNull String objId, @NonNull String channel, @NonNull String objType, String albumId) {
        Map<String, String> iopSetMap = new HashMap<>(2);
        iopSetMap.put("interest", channel);
        String rs = "";
        switch (objType) {
            case "VIDEO":
                rs = "1";
                break;
            case "SIMPLE_ALBUM":
                rs = "2";
                break;
            case "DETAIL_ALBUM":
                rs = "2";
                break;
        }
        iopSetMap.put("resultType", rs);
        // Unlike itemMenuEvent and shareEvent, albumId is added without an emptiness check.
        iopSetMap.put("albumId", albumId);
        addActionEvent(EVT_MAIN_NO_INTERESTING, objId, iopSetMap);
    }

    /**
     * 首页/频道 列表项"分享"事件
     *
     * @param objId   剧集或视频id
     * @param channel 频道
     * @param objType 项目类型
     * @param albumId 专辑id
     * @param shareTo 分享平台
     */
    public static void shareEvent(@NonNull String objId, String channel,
                                  String objType, String albumId, String shareTo) {
        // Only objId is required. Each map key is added only when its input is non-empty. Example:
        // channel null, objType "VIDEO", albumId "" and shareTo set give the map {resultType "1",
        // shareTo, shareResult "1"}.
        Map<String, String> iopSetMap = new HashMap<>();
        if (!StringUtils.isEmpty(channel))
            iopSetMap.put("interest", channel);
        // The switch runs only when objType passes the isEmpty check. An empty objType leaves out
        // resultType altogether instead of storing "".
        if (!StringUtils.isEmpty(objType)) {
            String rs = "";
            switch (objType) {
                case "VIDEO":
                    rs = "1";
                    break;
                case "SIMPLE_ALBUM":
                    rs = "2";
                    break;
                case "DETAIL_ALBUM":
                    rs = "2";
                    break;
            }
            iopSetMap.put("resultType", rs);
        }
        if (!StringUtils.isEmpty(albumId)) {
            iopSetMap.put("albumId", albumId);
        }
        if (!StringUtils.isEmpty(shareTo))
            iopSetMap.put("shareTo", shareTo);
        // shareResult is always "1" in this overload. The four-argument form sends neither shareTo
        // nor shareResult.
        iopSetMap.put("shareResult", "1");
        addActionEvent(EVT_MAIN_SHARE, objId, iopSetMap);
    }

    /**
     * The same map as the five-argument shareEvent, without shareTo and shareResult.
     * OtherChannelVideoPresenter sends this form when share is tapped, and the five-argument form
     * once a platform is picked.
     */
    public static void shareEvent(@NonNull String objId, String channel,
                                  String objType, String albumId) {
        Map<String, String> iopSetMap = new HashMap<>();
        if (!StringUtils.isEmpty(channel))
            iopSetMap.put("interest", channel);
        if (!StringUtils.isEmpty(objType)) {
            String rs = "";
            switch (objType) {
                case "VIDEO":
                    rs = "1";
                    break;
                case "SIMPLE_ALBUM":
                    rs = "2";
                    break;
                case "DETAIL_ALBUM":
                    rs = "2";
                    break;
            }
            iopSetMap.put("resultType", rs);
        }
        if (!StringUtils.isEmpty(albumId)) {
            iopSetMap.put("albumId", albumId);
        }
        addActionEvent(EVT_MAIN_SHARE, objId, iopSetMap);
    }

    /**
     * 首页/频道 列表项"分享"取消事件
     *
     */
    public static void cannelShareEvent() {
        // Key-only event. The shared item is not identified.
        addActionEvent(EVT_MAIN_CANCEL);
    }

    /**
     * 搜索---检索按钮事件
     *
     * @param searchText 关键字
     */
    public static void searchButtonEvent(@NonNull String searchText) {
        // The typed keyword is the interest tag.
        addActionEvent(EVT_SEARCH_CLICK_SEARCH_BUTTON, searchText);//需要关键字
    }

    /**
     * 搜索---取消按钮事件
     */
    public static void cancelSearchButtonEvent() {
        addActionEvent(EVT_SEARCH_CLICK_CANCEL_BUTTON);
    }

    /**
     * 搜索---历史搜索按钮事件
     *
     * @param searchText 关键字
     */
    public static void searchHistoryEvent(@NonNull String searchText) {
        // The chosen history keyword is the interest tag.
        addActionEvent(EVT_SEARCH_HISTORY_SEARCH, searchText);//需要关键字
    }

    /**
     * 搜索---删除搜索历史按钮事件
     */
    public static void delHistoryEvent() {
        addActionEvent(EVT_SEARCH_DEL_HISTORY_SEARCH);
    }

    /**
     * 搜索---热门搜索按钮事件
     *
     * @param searchText 关键字
     */
    public static void hotSearchEvent(@NonNull String searchText) {
        addActionEvent(EVT_SEARCH_HOT_SEARCH, searchText);
    }

    /**
     * 搜索---播放事件按钮
     *
     * @param params 剧集/专辑id
     */
    public static void searchPlayEvent(@NonNull String params) {
        // The series or album id rides in the interest-tag slot.
        addActionEvent(EVT_SEARCH_CLICK_PLAY, params);//需要剧集/专辑id
    }

    /**
     * 搜索---更换标签事件按钮
     *
     * @param interestTag 频道标签
     */
    public static void searchChangeChannelEvent(@NonNull String interestTag) {
        addActionEvent(EVT_SEARCH_RESULT_CHANNEL, interestTag);
    }

    /**
     * 搜索---播放按钮事件
     *
     * @param params     剧集/专辑/或视频id
     * @param resultType 搜索结果中的类型（视剧/视频/专辑）
     */
    public static void playSearchResultEvent(@NonNull String params, @NonNull String resultType) {
        Map<String, String> iopSetMap = new HashMap<>();
        // resultType is stored under "searchResultType", not "resultType", and is passed through
        // as given, not mapped from an objType.
        iopSetMap.put("searchResultType", resultType);
        addActionEvent(EVT_SEARCH__RESULT_CLICK_PLAY, params, iopSetMap);
    }
}

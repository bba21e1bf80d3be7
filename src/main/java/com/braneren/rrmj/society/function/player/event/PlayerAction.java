/*
 * Builds playback statistics events and hands each one to StatsReporter.addEvent. The start
 * overloads tag the event with the start code and the media sid, and the time overloads add the
 * played time as an extra. The season-aware overloads also put the season sid under the key
 * seasonId.
 */
package com.braneren.rrmj.society.function.player.event;

import com.braneren.rrmj.society.common.statistics.bean.ActionEventV2;
import com.braneren.rrmj.society.common.statistics.StatsReporter;

import java.util.HashMap;
import java.util.Map;

public class PlayerAction {

    private static final String Player_Strat = "20";
    private static final String Player_Time = "4";

    /**
     * @param mediaSid 视频的Sid
     * @param playTime 播放时间
     */
    public static void addPlayerTimeEvent(String mediaSid, long playTime) {
        Map<String, String> extras = new HashMap<>();
        // playTime is stored as its decimal string, so 1500 becomes "1500", because the extras map
        // holds only strings.
        extras.put("playTime", String.valueOf(playTime));
        ActionEventV2 actionEvent = new ActionEventV2(Player_Time, mediaSid, extras);
        StatsReporter.addEvent(actionEvent);
    }

    /**
     *
     * @param mediaSid 视频的Sid
     * @param seasonSid  视频剧集的Sid
     * @param playTime 播放时间
     */
    public static void addPlayerTimeEvent(String mediaSid, String seasonSid, long playTime) {
        Map<String, String> extras = new HashMap<>();
        extras.put("playTime", String.valueOf(playTime));
        extras.put("seasonId",seasonSid);
        ActionEventV2 actionEvent = new ActionEventV2(Player_Time, mediaSid, extras);
        StatsReporter.addEvent(actionEvent);
    }

    public static void addPlayerStratEvent(String mediaSid) {
        // With no extras, the event is built with the two-argument constructor.
        ActionEventV2 actionEvent = new ActionEventV2(Player_Strat, mediaSid);
        StatsReporter.addEvent(actionEvent);
    }

    public static void addPlayerStratEvent(String mediaSid,String seasonSid) {
        Map<String, String> extras = new HashMap<>();
        extras.put("seasonId",seasonSid);
        ActionEventV2 actionEvent = new ActionEventV2(Player_Strat, mediaSid,extras);
        StatsReporter.addEvent(actionEvent);
    }


}

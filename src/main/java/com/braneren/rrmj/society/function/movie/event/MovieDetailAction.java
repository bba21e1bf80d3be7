/*
 * Records analytics for the drama detail screen. Every method wraps one fixed event code and a
 * season id into an ActionEventV2 and passes it to StatsReporter.addEvent. Methods with extra
 * arguments first put them into a String map, which goes along as a third constructor argument.
 */
package com.braneren.rrmj.society.function.movie.event;

import com.braneren.rrmj.society.common.statistics.StatsReporter;
import com.braneren.rrmj.society.common.statistics.bean.ActionEventV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 电影详情事件
 */
public class MovieDetailAction {
    /**
     * Event codes, one per detail-screen action; each is passed as the first ActionEventV2
     * argument by its matching method below.
     */
    private static final String DramaDetail_Season = "10160";
    private static final String DramaDetail_Comment = "10161";
    private static final String DramaDetail_Collection = "10162";
    private static final String DramaDetail_Download = "10163";
    private static final String DramaDetail_Download_Episode = "10164";
    private static final String DramaDetail_Share = "10165";
    private static final String DramaDetail_MSG = "10166";
    private static final String DramaDetail_Play = "10167";
    private static final String DramaDetail_Recommend_More = "10169";
    private static final String DramaDetail_Recommend_play = "10170";
    private static final String DramaDetail_Comment_Edit = "10171";
    private static final String DramaDetail_Comment_Send = "10172";
    private static final String DramaDetail_Comment_Bottom = "10173";

    /**
     * Single-argument helpers like this one send only the code and seasonId, with no extra map.
     */
    public static void addDramaDetailSeasonEvent(String seasonId) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Season,seasonId));
    }

    public static void addDramaDetailCommentEvent(String seasonId) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Comment,seasonId));
    }

    public static void addDramaDetailCollectionEvent(String seasonId) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Collection,seasonId));
    }

    public static void addDramaDetailDownloadEvent(String seasonId) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Download,seasonId));
    }
    public static void addDramaDetailDownloadEpisodeEvent(String seasonId) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Download_Episode,seasonId));
    }
    public static void addDramaDetailShareEvent(String seasonId) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Share,seasonId));
    }

    /**
     * Overload that also records the share destination and the result, under the keys shareTo and
     * shareResult. It uses the same share code as the single-argument version, so both forms count
     * toward one event code.
     */
    public static void addDramaDetailShareEvent(String seasonId,String shareTo,String shareResult) {
        Map<String, String> map = new HashMap();
        map.put("shareTo", shareTo);
        map.put("shareResult", shareResult);
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Share, seasonId,map));
    }

    public static void addDramaDetailMSGEvent(String seasonId) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_MSG,seasonId));
    }

    /**
     * The episode id is stored in the map under the key seasonId, while the season id goes in the
     * event's second argument.
     */
    public static void addDramaDetailPlayEvent(String seasonId,String episodeId) {
        Map<String, String> map = new HashMap();
        map.put("seasonId", episodeId);
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Play, seasonId,map));
    }


    public static void addDramaDetailRecommendMoreEvent(String seasonId) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Recommend_More,seasonId));
    }
    /**
     * Same layout as the play event: the recommended season's id goes under the map key seasonId,
     * and the current season id is the event's own id.
     */
    public static void addDramaDetailRecommendplayEvent(String seasonId,String 	otherseasonId) {
        Map<String, String> map = new HashMap();
        map.put("seasonId", 	otherseasonId);
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Recommend_play,seasonId,map));
    }
    public static void addDramaDetailCommentEditEvent(String seasonId) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Comment_Edit,seasonId));
    }
    public static void addDramaDetailCommentSendEvent(String seasonId) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Comment_Send,seasonId));
    }
    public static void addDramaDetailCommentBottomEvent(String seasonId	) {
        StatsReporter.addEvent(new ActionEventV2(DramaDetail_Comment_Bottom,seasonId));
    }
}

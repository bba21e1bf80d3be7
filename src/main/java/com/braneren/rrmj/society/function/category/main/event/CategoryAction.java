/*
 * Records user actions on the category screens as statistics events. Each static method wraps one
 * fixed string code, plus an optional string argument and in one case a parameter map, into an
 * ActionEventV2 and hands it to StatsReporter.addEvent. There is no mutable state, so calls can
 * happen in any order and at any time. Some methods catch any Exception and pass it to
 * ErrorReporter.reportError with an empty message. The others let the exception reach the caller.
 */
package com.braneren.rrmj.society.function.category.main.event;

import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.statistics.StatsReporter;
import com.braneren.rrmj.society.common.statistics.bean.ActionEventV2;

import java.util.HashMap;
import java.util.Map;

public class CategoryAction {
	/**
	 * Each constant is the string code given as the first ActionEventV2 argument. A new event must
	 * use a code no other constant already holds, or its events cannot be told apart.
	 */
	private static final String Category_TAB_ID = "10018";
	private static final String Category_REFUSH = "10019";
	private static final String Category_Search = "10020";
	private static final String Category_NAME = "10021";
	private static final String Category_ENTER = "10022";
	private static final String Category_VIDEO_DETAIL = "10023";
	private static final String Category_VIDEO_DETAIL_SEARCH = "10025";
	private static final String Category_VIDEO_DETAIL_REFUSH = "10026";
	private static final String Category_SECOND_VIDEO_DETAIL = "10027";
	
	// 美剧
	private static final String Category_Movie_Search = "10195";
	private static final String Category_Movie_Area = "10194";
	private static final String Category_Movie_Drama_My = "10196";
	private static final String Category_Movie_Drama_Date = "10197";
	private static final String Category_Movie_Drama_All = "10198";
	private static final String Category_Movie_Drama_Season = "10199";
	private static final String Category_Movie_Drama_Update = "10200";
	private static final String Category_Movie_Drama_New = "10201";
	private static final String Category_Movie_Drama_Recommend = "10202";
	private static final String Category_Movie_Drama_Rank = "10203";
	// 日剧
	private static final String Category_Movie_JP_My = "10205";
	private static final String Category_Movie_JP_All = "10206";
	private static final String Category_Movie_JP_Season = "10207";
	private static final String Category_Movie_JP_Rank = "10208";
	
	// 泰剧
	private static final String Category_Movie_TH_My = "10210";
	private static final String Category_Movie_TH_All = "10211";
	private static final String Category_Movie_TH_Season = "10212";
	private static final String Category_Movie_TH_Rank = "10213";
	
	//电影
	private static final String Category_Movie_Film_All = "10215";
	private static final String Category_Movie_Film_Season = "10216";
	private static final String Category_Movie_Film_Rank = "10217";

	/**
	 * Sends a bare event made of the code alone. Any exception from StatsReporter reaches the
	 * caller, unlike the try-wrapped methods below.
	 */
	public static void addCategoryTabEvent() {
		StatsReporter.addEvent(new ActionEventV2(Category_TAB_ID));
	}

	public static void addCategoryREFUSHEvent() {
		StatsReporter.addEvent(new ActionEventV2(Category_REFUSH));
	}

	/**
	 * The try block means a failure while building or queuing the event is only reported and never
	 * stops the caller. CategoryFragment calls this on a search click just before opening the
	 * search screen, and that screen still opens if this method fails.
	 */
	public static void addCategorySearchEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Search));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}

	/**
	 * The caller's string goes in as the event's second argument unchanged. Null or empty values
	 * are not checked here.
	 */
	public static void addCategoryVIDEODETAILSEARCHEvent(String action) {
		StatsReporter.addEvent(new ActionEventV2(Category_VIDEO_DETAIL_SEARCH, action));
	}

	public static void addCategoryVIDEODETAILREFUSHEvent(String action) {
		StatsReporter.addEvent(new ActionEventV2(Category_VIDEO_DETAIL_REFUSH, action));
	}

	public static void addCategoryNameEvent(String name) {
		StatsReporter.addEvent(new ActionEventV2(Category_NAME, name));
	}

	public static void addCategoryEnterEvent(String id) {
		StatsReporter.addEvent(new ActionEventV2(Category_ENTER, id));
	}

	/**
	 * Sends the video id as the second argument and the category id under the key "categoryId" in
	 * a new map for each call. For example, ("v1", "c9") builds ActionEventV2("10023", "v1",
	 * {categoryId=c9}). A null categoryId is still stored, because HashMap accepts null values.
	 */
	public static void addCategoryVideoDetailEvent(String videoId, String categoryId) {
		Map<String, String> extraParams = new HashMap<String, String>();
		extraParams.put("categoryId", categoryId);
		StatsReporter.addEvent(new ActionEventV2(Category_VIDEO_DETAIL, videoId, extraParams));
	}

	public static void addCategorySecondVideoDetailEvent(String videoId) {
		StatsReporter.addEvent(new ActionEventV2(Category_SECOND_VIDEO_DETAIL, videoId));
	}
	
	/**
	 * Search and area events carry the given id as their only argument and have no try block.
	 */
	public static void addCategoryMovieSearchEvent(String id) {
		StatsReporter.addEvent(new ActionEventV2(Category_Movie_Search, id));
	}
	
	public static void addCategoryMovieAreaEvent(String id) {
		StatsReporter.addEvent(new ActionEventV2(Category_Movie_Area, id));
	}
	
	/**
	 * This method and the other argument-free Drama, JP, TH and Film Rank methods all share the
	 * same catch-and-report pattern.
	 */
	public static void addCategoryMovieDramaMyEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_Drama_My));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	
	public static void addCategoryMovieDramaDateEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_Drama_Date));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	
	public static void addCategoryMovieDramaAllEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_Drama_All));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	
	/**
	 * The Season variants for Drama, JP, TH and Film all take an id and let exceptions propagate.
	 */
	public static void addCategoryMovieDramaSeasonEvent(String id) {
		StatsReporter.addEvent(new ActionEventV2(Category_Movie_Drama_Season, id));
	}
	
	public static void addCategoryMovieDramaUpdateEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_Drama_Update));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	
	public static void addCategoryMovieDramaNewEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_Drama_New));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	
	public static void addCategoryMovieDramaRecommendEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_Drama_Recommend));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	
	public static void addCategoryMovieDramaRankEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_Drama_Rank));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	
	public static void addCategoryMovieJPMyEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_JP_My));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	public static void addCategoryMovieJPAllEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_JP_All));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	public static void addCategoryMovieJPSeasonEvent(String id) {
		StatsReporter.addEvent(new ActionEventV2(Category_Movie_JP_Season, id));
	}

	
	public static void addCategoryMovieJPRankEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_JP_Rank));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	
	public static void addCategoryMovieTHMyEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_TH_My));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	public static void addCategoryMovieTHAllEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_TH_All));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	
	public static void addCategoryMovieTHSeasonEvent(String id) {
		StatsReporter.addEvent(new ActionEventV2(Category_Movie_TH_Season, id));
	}
	
	public static void addCategoryMovieTHRankEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_TH_Rank));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
	
	/**
	 * Unlike the JP and TH All methods, the Film All event takes an id argument and has no try
	 * block.
	 */
	public static void addCategoryMovieFilmAllEvent(String id) {
		StatsReporter.addEvent(new ActionEventV2(Category_Movie_Film_All, id));
	}
	
	public static void addCategoryMovieFilmSeasonEvent(String id) {
		StatsReporter.addEvent(new ActionEventV2(Category_Movie_Film_Season, id));
	}
	
	/**
	 * This is the last method that catches its own exceptions.
	 */
	public static void addCategoryMovieFilmRankEvent() {
		try {
			StatsReporter.addEvent(new ActionEventV2(Category_Movie_Film_Rank));
		} catch (Exception e) {
			ErrorReporter.reportError(e, "");
		}
	}
}

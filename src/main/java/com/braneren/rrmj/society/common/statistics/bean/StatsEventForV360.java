/*
 * Statistics event parameter keys, each followed by the string codes its value can take. As
 * interface fields they are implicitly public static final String constants, so callers reference
 * them without an instance.
 */
package com.braneren.rrmj.society.common.statistics.bean;

public interface StatsEventForV360 {

	/**
	 * Main category codes. This interface declares no key constant for this group.
	 */
	String MAIN_CAGEGORY_TYPE_VIDEO					= "1";    // 视频
	String MAIN_CAGEGORY_TYPE_OFFICIAL_ALBUM 		= "2";	  // 专辑	，官方专辑
	String MAIN_CAGEGORY_TYPE_PERSONAL_ALBUM 		= "3";	  // 个人专辑

	String CATEGORY_ID 								= "categoryId"; //分类id
	String INTEREST 								= "interest"; //兴趣
	/**
	 * The value is one of the two codes that follow: "1" for success and "0" for failure.
	 */
	String SHARE_RESULT 							= "shareResult"; //分享结果 	0：失败  1：成功
	String SHARE_RESULT_SUCCESS 					= "1";
	String SHARE_RESULT_FAIL 						= "0";
	/**
	 * The codes "1" to "6" below follow the order of this comment's list.
	 */
	String SHARE_TO 								= "shareTo"; //分享到 	1：微信好友  2：微信朋友圈 3：新浪微博 4：QQ好友 5：QQ空间 6：复制链接
	String SHARE_TO_WEIXIN_FRIEND 					= "1";
	String SHARE_TO_WEIXIN_FRIEND_GROUP 			= "2";
	String SHARE_TO_SINA_WEIBO 						= "3";
	String SHARE_TO_QQ_FRIEND 						= "4";
	String SHARE_TO_QQ_SAPCE 						= "5";
	String SHARE_TO_COPY_URL 						= "6";
	String VIDEO_ID 								= "videoId";
	String ALBUM_ID 								= "albumId";
	String VIDEO_TYPE 								= "videoType"; //视频类型 1：短视频 2：电影 3：美剧
	String VIDEO_TYPE_SHORT 						= "1";
	String VIDEO_TYPE_MOVIE 						= "2";
	String VIDEO_TYPE_AMERICAN_DRAMA 				= "3";
	String ALBUM_TYPE 								= "albumType"; //专辑类型 1：官方专辑 2：个人专辑
	String ALBUM_TYPE_OFFICIAL 						= "1";
	String ALBUM_TYPE_UP 							= "2";
	String SEASON_ID 								= "seasonId";	//美剧季别的Tag	参数：string
	String COMMENT_ID 								= "commentId"; //评论id
	String COMMENT_INDEX 							= "commentIndex"; //评论位置
	String UP_ID 									= "upId";
	/**
	 * Community list sort codes. They have no key constant of their own here.
	 */
	String COMMUNITY_TYPE_NEW_REPLAY 				= "1"; //最新回复
	String COMMUNITY_TYPE_NEW_SUBMIT 				= "2"; // 最新提交
	String COMMUNITY_TYPE_HOT 						= "3"; // 最热
	String PLAY_TIME 								= "playTime";
	String SEARCH_TYPE 								= "searchType";
	/**
	 * Search type codes run from "0" to "4", where "0" is the all-types search.
	 */
	String SEARCH_TYPE_All 							= "0";
	String SEARCH_TYPE_MOVIE 						= "1";
	String SEARCH_TYPE_VIDEO 						= "2";
	String SEARCH_TYPE_ALBUM 						= "3";
	String SEARCH_TYPE_UP 							= "4";

	String RESULT_ID 								= "resultType"; //搜索结果的类型tag 参数：string
	/**
	 * Result type codes "1" to "5". The "all" variants use "6" to "10".
	 */
	String SEARCH_RESULT_TYPE_MOVIE 				= "1";
	String SEARCH_RESULT_TYPE_VIDEO 				= "2";
	String SEARCH_RESULT_TYPE_OFFICIAL_ALBUM 		= "3";
	String SEARCH_RESULT_TYPE_PERSONAL_ALBUM 		= "4";
	String SEARCH_RESULT_TYPE_UPPER 				= "5";


	String UP_PAGE_TYPE 							= "upPageType"; //UP主主页类型	参数：string 	1：最新 2：最热 3：专辑
	String UP_PAGE_TYPE_NEWEST 						= "1";
	String UP_PAGE_TYPE_HOTTEST 					= "2";
	String UP_PAGE_TYPE_ALBUM 						= "3";
	/**
	 * The "all" result codes continue from "7" here. "6" is declared at the end of the interface,
	 * so check both places before adding a code.
	 */
	String SEARCH_RESULT_TYPE_ALL_VIDEO 			= "7";
	String SEARCH_RESULT_TYPE_ALL_OFFICIAL_ALBUM 	= "8";
	String SEARCH_RESULT_TYPE_ALL_PERSONAL_ALBUM 	= "9";
	String SEARCH_RESULT_TYPE_ALL_UPPER 			= "10";
	String SEARCH_RESULT_TYPE_ID 					= "searchResultType"; //搜索结果的类型tag 参数：string
	String POSITION_ID 								= "positionId"; //点击位置	参数：string
	String TIPS 									= "tips"; //事件提示 	参数：string
	String SEARCH_RESULT_TYPE_ALL_MOVIE 			= "6";
}

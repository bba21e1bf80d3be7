package com.braneren.rrmj.society.common.net.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Form fields of the POST requests sent to the URLs of {@link RrmjApiURLConstant}. Each builder puts
 * its arguments under their parameter names into a new mutable map, so a caller may add more fields.
 */
public class RrmjApiParams {

    public static Map<String, String> get3UserProfileParam(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getActiveCommentLikeParam(String commentId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getActiveCreateActiveParam(String token, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content", content);
        return params;
    }

    public static Map<String, String> getActiveDetailParam(String activeId) {
        Map<String, String> params = new HashMap<>();
        params.put("activeId", activeId);
        return params;
    }

    public static Map<String, String> getActiveLikeParam(String token, String activeId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("activeId", activeId);
        return params;
    }

    public static Map<String, String> getActorActiveListParam(String actorId, String userId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("actorId", actorId);
        params.put("userId", userId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getActorIndexParam(String userId, String actorId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("actorId", actorId);
        return params;
    }

    public static Map<String, String> getActorPosterListParam(String actorId) {
        Map<String, String> params = new HashMap<>();
        params.put("actorId", actorId);
        return params;
    }

    public static Map<String, String> getActorSearchParam(String keyword, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getActorSeriesListParam(String actorId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("actorId", actorId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getAddCommonWithTokenAndVideoIDParam(String token, String videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("videoId", videoId);
        return params;
    }

    public static Map<String, String> getAddFocusParam(String userId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getAnonymousToken() {
        Map<String, String> params = new HashMap<>();
        return params;
    }

    public static Map<String, String> getAppUserAppLoginEmailParam(String email, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        return params;
    }

    public static Map<String, String> getAppUserAppLoginMobileParam(String mobile, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        return params;
    }

    public static Map<String, String> getAppUserAppRegisterParam(String mobile, String nickName, String password, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("nickName", nickName);
        params.put("password", password);
        params.put("code", code);
        return params;
    }

    public static Map<String, String> getAppUserFindPwdEmailSendParam(String email) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        return params;
    }

    public static Map<String, String> getAppUserFindPwdMobileParam(String mobile, String code, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        return params;
    }

    public static Map<String, String> getAppUserPlatformLoginParam(String usid, String platformName) {
        Map<String, String> params = new HashMap<>();
        params.put("usid", usid);
        params.put("platformName", platformName);
        return params;
    }

    public static Map<String, String> getAppUserPlatformRegisterParam(String usid, String platformId, String userName, String iconUrl, String platformName) {
        Map<String, String> params = new HashMap<>();
        params.put("usid", usid);
        params.put("platformId", platformId);
        params.put("userName", userName);
        params.put("iconUrl", iconUrl);
        params.put("platformName", platformName);
        return params;
    }

    public static Map<String, String> getAppUserTokenVerifyCodeParam(String token, String mobile, String code, String phoneCode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("phoneCode", phoneCode);
        return params;
    }

    public static Map<String, String> getAppUserVerifyCaptchaeParam(String mobile, String phoneCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("phoneCode", phoneCode);
        return params;
    }

    public static Map<String, String> getAppUserVerifyCodeNewPhoneParam(String mobile, String phoneCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("phoneCode", phoneCode);
        return params;
    }

    public static Map<String, String> getAppUserVerifyCodeOldPhoneParam(String mobile, String phoneCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("phoneCode", phoneCode);
        return params;
    }

    public static Map<String, String> getAppUserVerifyCodeParam(String mobile, String code, String phoneCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("phoneCode", phoneCode);
        return params;
    }

    public static Map<String, String> getArticleArticleListParam(String seriesId, String sort, String page, String rows, int isGood, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", seriesId);
        params.put("sort", sort);
        params.put("page", page);
        params.put("rows", rows);
        params.put("isGood", String.valueOf(isGood));
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getArticleChildReplyListParam(String replyId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("replyId", replyId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getArticleCreateArticleParam(String token, String userId, String seriesId, String title, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("userId", userId);
        params.put("seriesId", seriesId);
        params.put("title", title);
        params.put("content", content);
        return params;
    }

    public static Map<String, String> getArticleCreateChildReply2Param(String token, String replyId, String content, String articleId, String reply2ReplyId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("replyId", replyId);
        params.put("content", content);
        params.put("articleId", articleId);
        params.put("reply2ReplyId", reply2ReplyId);
        return params;
    }

    public static Map<String, String> getArticleCreateChildReplyFloorParam(String token, String replyId, String content, String articleId, String reply2ReplyId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("replyId", replyId);
        params.put("content", content);
        params.put("articleId", articleId);
        params.put("reply2ReplyId", reply2ReplyId);
        return params;
    }

    public static Map<String, String> getArticleCreateChildReplyParam(String token, String replyId, String content, String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("replyId", replyId);
        params.put("content", content);
        params.put("articleId", articleId);
        return params;
    }

    public static Map<String, String> getArticleCreateReplyParam(String token, String articleId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("articleId", articleId);
        params.put("content", content);
        return params;
    }

    public static Map<String, String> getArticleDeleteArticleParam(String token, String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("articleId", articleId);
        return params;
    }

    public static Map<String, String> getArticleDeleteReplyParam(String token, String replyId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("replyId", replyId);
        return params;
    }

    public static Map<String, String> getArticleReplyListParam(String articleId, String userId, String page, String rows, String onlyAuthor, String order) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("userId", userId);
        params.put("page", page);
        params.put("rows", rows);
        params.put("onlyAuthor", onlyAuthor);
        params.put("order", order);
        return params;
    }

    public static Map<String, String> getArticleTopListParam(String communityId) {
        Map<String, String> params = new HashMap<>();
        params.put("communityId", communityId);
        return params;
    }

    public static Map<String, String> getBindAccountParam(String token, String platformName, String usid, String userName) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("platformName", platformName);
        params.put("usid", usid);
        params.put("userName", userName);
        return params;
    }

    public static Map<String, String> getCategoryDetailParam(String categoryId, int start, int end) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("start", String.valueOf(start));
        params.put("end", String.valueOf(end));
        return params;
    }

    public static Map<String, String> getCommentCreateParam(String token, String seasonId, String content, String replyId, String replyContent, String replyUserId, String isShare) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("seasonId", seasonId);
        params.put("content", content);
        params.put("replyId", replyId);
        params.put("replyContent", replyContent);
        params.put("replyUserId", replyUserId);
        params.put("isShare", isShare);
        return params;
    }

    public static Map<String, String> getCommentCreateParam(String token, String infoId, String reportId, String activeId, String content, String replyId, String replyContent, String replyUserId, String isShare) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("infoId", infoId);
        params.put("reportId", reportId);
        params.put("activeId", activeId);
        params.put("content", content);
        params.put("replyId", replyId);
        params.put("replyContent", replyContent);
        params.put("replyUserId", replyUserId);
        params.put("isShare", isShare);
        return params;
    }

    public static Map<String, String> getCommentDetialParam(String videoId, String page, String rows, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("page", page);
        params.put("rows", rows);
        params.put("commentId", commentId);
        return params;
    }

    public static Map<String, String> getCommentListMovieParam(String movieId, String page, String rows, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("movieId", movieId);
        params.put("page", page);
        params.put("rows", rows);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getCommentListParam(String seasonId, String page, String rows, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("seasonId", seasonId);
        params.put("page", page);
        params.put("rows", rows);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getCommentListParam(String infoId, String reportId, String activeId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("infoId", infoId);
        params.put("reportId", reportId);
        params.put("activeId", activeId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getCommentVideoCreateParam(String token, String videoId, String content, String replyId, String replyContent, String replyUserId, String isShare) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("videoId", videoId);
        params.put("content", content);
        params.put("replyId", replyId);
        params.put("replyContent", replyContent);
        params.put("replyUserId", replyUserId);
        params.put("isShare", isShare);
        return params;
    }

    public static Map<String, String> getCommonWithActiveIdAndPRParam(String activeId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("activeId", activeId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getCommonWithIdAndPRParam(String token, String id, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getCommonWithPRParam(String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getCommonWithTokenAndArticleIDParam(String token, String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("articleId", articleId);
        return params;
    }

    public static Map<String, String> getCommonWithTokenAndInfoIDParam(String token, String infoId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("infoId", infoId);
        return params;
    }

    public static Map<String, String> getCommonWithTokenAndPRParam(String token, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getCommonWithTokenAndReportIDParam(String token, String reportId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("reportId", reportId);
        return params;
    }

    public static Map<String, String> getCommonWithTokenAndSeasonIDParam(String token, String seasonId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("seasonId", seasonId);
        return params;
    }

    public static Map<String, String> getCommonWithTokenParam(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getCommonWithUserIdAndPRParam(String userId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getCommunityDetailParam(String userId, String communityId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("communityId", communityId);
        return params;
    }

    public static Map<String, String> getConstantShareCallbackParam(String comeFrom, String source, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("comeFrom", comeFrom);
        params.put("source", source);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getCreateNewsCommenParam(String token, String infoId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("infoId", infoId);
        params.put("content", content);
        return params;
    }

    public static Map<String, String> getDanmuListParam(String videoId, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return params;
    }

    public static Map<String, String> getDelCommonWithTokenAndVideoIDParam(String token, String videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("videoId", videoId);
        return params;
    }

    public static Map<String, String> getDelFocusParam(String userId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getDramaQuerylParam(String token, String page, String rows, String sort, String type, String category) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        params.put("sort", sort);
        params.put("type", type);
        params.put("category", category);
        return params;
    }

    public static Map<String, String> getFindM3u8ByVideoIdParam(String videoId, String quality) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("quality", quality);
        return params;
    }

    public static Map<String, String> getGrowthCallbackParam(String token, String json) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("json", json);
        return params;
    }

    public static Map<String, String> getGrowthRecordParam(String token, String tableIndex, String offset) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("tableIndex", tableIndex);
        params.put("offset", offset);
        return params;
    }

    public static Map<String, String> getInfoDetailParam(String infoId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("infoId", infoId);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> getLikeCommentParam(String token, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("commentId", commentId);
        return params;
    }

    public static Map<String, String> getMainPageListParam(String userId, String page, String rows, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("rows", rows);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getMeiJeDanmuList(String videoId, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return params;
    }

    public static Map<String, String> getMeujuSendDanmuParam(String token, String videoId, String content, String videoTime, String color) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("videoId", videoId);
        params.put("content", content);
        params.put("videoTime", videoTime);
        params.put("color", color);
        return params;
    }

    public static Map<String, String> getMovieDetailParam(String movieId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("movieId", movieId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getMovieQuerylParam(String token, String page, String rows, String sort, String category) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        params.put("sort", sort);
        params.put("category", category);
        return params;
    }

    public static Map<String, String> getMy3rdAccountParam(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getMyDramaParam(String token, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getNewsInfoIDParam(String token, String infoId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("infoId", infoId);
        return params;
    }

    public static Map<String, String> getNewsLikeParam(String token, String infoId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("infoId", infoId);
        return params;
    }

    public static Map<String, String> getOfficialAlbumDetailParam(String albumId) {
        Map<String, String> params = new HashMap<>();
        params.put("albumId", albumId);
        return params;
    }

    public static Map<String, String> getOfficialAlbumDetailParam(String albumId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("albumId", albumId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getOfficialAlbumListParam(String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getOtherChannelVideoList(String channelId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("page", String.valueOf(page));
        return params;
    }

    public static Map<String, String> getQueryAreaParam(String token, String area, String sort, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("area", area);
        params.put("sort", sort);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getRatingListParam(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        return params;
    }

    public static Map<String, String> getReplyLikeParam(String token, String replyId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("replyId", replyId);
        return params;
    }

    public static Map<String, String> getReplyListParam(String token, String replyId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("replyId", replyId);
        return params;
    }

    public static Map<String, String> getReportDetailParam(String reportId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("reportId", reportId);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> getReportListParam(String page, String rows, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getReportListParam(String page, String seriesId, String rows, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("seriesId", seriesId);
        params.put("rows", rows);
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getReportParam(String token, String objId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("objId", objId);
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getRewardResourceParam(String videoId, String money, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("money", money);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getRewardUserParam(String videoId, String money, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("money", money);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getRrmjAdReportParam(String adId, String type, String positionId, String positionName, String sequence, String os, String osVersion, String model, String imei, String packageName, String clientVersion, String ip, String time, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("adId", adId);
        params.put("type", type);
        params.put("positionId", positionId);
        params.put("positionName", positionName);
        params.put("sequence", sequence);
        params.put("os", os);
        params.put("osVersion", osVersion);
        params.put("model", model);
        params.put("imei", imei);
        params.put("packageName", packageName);
        params.put("clientVersion", clientVersion);
        params.put("ip", ip);
        params.put("time", time);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> getRrmjMainCategoryBottomFeedParam(String channelId, String feedFlowId) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("feedFlowId", feedFlowId);
        return params;
    }

    public static Map<String, String> getRrmjMainCategoryParam(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getRrmjMainCategoryTopFeedParam(String channelId, String feedFlowId) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("feedFlowId", feedFlowId);
        return params;
    }

    public static Map<String, String> getRrmjMergeUser(String anonymousToken, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("anonymousToken", anonymousToken);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getRrmjNotInterestParam(String objId, String objType) {
        Map<String, String> params = new HashMap<>();
        params.put("objId", objId);
        params.put("objType", objType);
        return params;
    }

    public static Map<String, String> getScheduleScheduleListParam(String showDate, long userId) {
        Map<String, String> params = new HashMap<>();
        params.put("showDate", showDate);
        params.put("userId", String.valueOf(userId));
        return params;
    }

    public static Map<String, String> getSearchParam(String token, String keyword, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getSeasonDetailByEpisodeParam(String episodeSid) {
        Map<String, String> params = new HashMap<>();
        params.put("episodeSid", episodeSid);
        return params;
    }

    public static Map<String, String> getSeasonDetailParam(String token, String seasonId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("seasonId", seasonId);
        return params;
    }

    public static Map<String, String> getSeasonTopListParam(String categoryKey, String range, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryKey", categoryKey);
        params.put("range", range);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getSendDanmuParam(String token, String videoId, String content, String videoTime, String color) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("videoId", videoId);
        params.put("content", content);
        params.put("videoTime", videoTime);
        params.put("color", color);
        return params;
    }

    public static Map<String, String> getSendVoiceCaptchaParam(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        return params;
    }

    public static Map<String, String> getSeriesActorListParam(String seriesId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", seriesId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getShareUGCNoticeServerParam(String videoId, String udid, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("udid", udid);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getSubjectListParam(String page, String rows, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> getSuggestPageParam(Context context, String content, String contact, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("contact", contact);
        params.put("type", type);
        return params;
    }

    public static Map<String, String> getTopicCreateCommentParam(String token, String content, String topicId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content", content);
        params.put("topicId", topicId);
        return params;
    }

    public static Map<String, String> getUnBindAccountParam(String token, String platformName) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("platformName", platformName);
        return params;
    }

    public static Map<String, String> getUpAlbumDetailParam(String token, String albumId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("albumId", albumId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getUpdateAcceptSeasonPushParam(String token, String acceptSeasonUpdate) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("acceptSeasonUpdate", acceptSeasonUpdate);
        return params;
    }

    public static Map<String, String> getUpdateBGImgParam(String imgId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("imgId", imgId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getUpdateInterestListParams(String token, String gender, String interestIds, String interestNames) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("gender", gender);
        params.put("interestIds", interestIds);
        params.put("interestNames", interestNames);
        return params;
    }

    public static Map<String, String> getUpdateMyChannelParam(String token, String categoryIds) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("categoryIds", categoryIds);
        return params;
    }

    public static Map<String, String> getUpdateSubscribeParam(String upId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("upId", upId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getUpdateUserParam(String token, String nickName, String sex, String birthday, String city, String sign) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("nickName", nickName);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("city", city);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> getUperBehaviorListParam(String userId, String sort, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sort", sort);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getUperVideoListParam(String userId, String sort, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sort", sort);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getUseAaddFocusUserParam(String token, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> getUserActorListParam(String userId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getUserAddFocusActorParam(String actorId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("actorId", actorId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getUserAddFocusGroupParam(String groupId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getUserAddFocusSeriesParam(String seriesId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", seriesId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getUserArticleListParam(String token, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getUserBindOldAccountParam(String nickName, String platformId, String usid, String account, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        params.put("platformId", platformId);
        params.put("usid", usid);
        params.put("account", account);
        params.put("password", password);
        return params;
    }

    public static Map<String, String> getUserClearMsgParam(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getUserDelFocusGroupParam(String groupId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getUserDelFocusSeriesParam(String seriesId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", seriesId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getUserDelFocusUserParam(String token, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> getUserInfoResetPasswordParam(String token, String id, String oldPassword, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        params.put("oldPassword", oldPassword);
        params.put("password", password);
        return params;
    }

    public static Map<String, String> getUserMsgListParam(String token, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getUserReplyListParam(String token, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getUserRewardListParam(String videoId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getUserSeriesListParam(String userId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getUserUserInfoParam(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> getUserVideoDetailFormAlbumParam(String videoId, String token, String albumId) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("token", token);
        params.put("albumId", albumId);
        return params;
    }

    public static Map<String, String> getUserVideoDetailParam(String videoId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getUseraddFavoSubjectParam(String subjectId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("subjectId", subjectId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getUserdelFavoSubjectURL(String subjectId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("subjectId", subjectId);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getVideoByTagParam(String tagName, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("tagName", tagName);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getVideoCommentListParam(String videoId, String page, String rows, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("page", page);
        params.put("rows", rows);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getVideoDetailParam(String token, String videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("videoId", videoId);
        return params;
    }

    public static Map<String, String> getVideoFindM3u8ByEpisodeSidParam(String episodeSid, String seasonId, String quality, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("episodeSid", episodeSid);
        params.put("seasonId", seasonId);
        params.put("quality", quality);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getVideoRankingListParam(String categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        return params;
    }

    public static Map<String, String> getVideoSearchByCatParam(String categoryId, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getVideoTopListParam(String categoryId, String range, String page, String rows) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("range", range);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    public static Map<String, String> getVipParam(long userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        return params;
    }

    public static Map<String, String> getVipUpdateParam(long userId, int level) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("level", String.valueOf(level));
        return params;
    }

    public static Map<String, String> getZimuzuIndexParam(String userId, String page, String rows, String token, String isSubject) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("rows", rows);
        params.put("token", token);
        params.put("isSubject", isSubject);
        return params;
    }

    public static Map<String, String> getmovieIndexParam(String region, String page, String rows, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("region", region);
        params.put("page", page);
        params.put("rows", rows);
        params.put("token", token);
        return params;
    }

    public static Map<String, String> getmsgCountParam(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

}

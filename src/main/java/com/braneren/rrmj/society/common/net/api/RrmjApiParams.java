/*
 * Every builder goes through the private params, which reads its string arguments in pairs: key,
 * value, key, value. Numeric arguments are first turned into strings with String.valueOf. Values
 * are stored as given, so a null argument becomes a null value under its key rather than being
 * left out. Several builders produce equal maps under different names, and overloads differ only
 * in which keys they set.
 */
package com.braneren.rrmj.society.common.net.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Form fields of the POST requests sent to the URLs of {@link RrmjApiURLConstant}. Each builder puts
 * its arguments under their parameter names into a new mutable map, so a caller may add more fields.
 */
public class RrmjApiParams {

    /**
     * One field, token; getCommonWithTokenParam, getMy3rdAccountParam, getUserClearMsgParam,
     * getmsgCountParam and getRrmjMainCategoryParam build the same map.
     */
    public static Map<String, String> get3UserProfileParam(String token) {
        return params("token", token);
    }

    /**
     * Same keys as getLikeCommentParam, which takes token first; swapping the two calls would put
     * the id under token.
     */
    public static Map<String, String> getActiveCommentLikeParam(String commentId, String token) {
        return params("commentId", commentId, "token", token);
    }

    /**
     * content is stored unchanged; no trimming or length check happens here.
     */
    public static Map<String, String> getActiveCreateActiveParam(String token, String content) {
        return params("token", token, "content", content);
    }

    /**
     * One field; a null activeId is still put under its key.
     */
    public static Map<String, String> getActiveDetailParam(String activeId) {
        return params("activeId", activeId);
    }

    /**
     * token first, then activeId, both in the arguments and in the keys.
     */
    public static Map<String, String> getActiveLikeParam(String token, String activeId) {
        return params("token", token, "activeId", activeId);
    }

    /**
     * page and rows are strings from the caller, for example "1" and "20"; nothing checks that
     * they are numbers.
     */
    public static Map<String, String> getActorActiveListParam(String actorId, String userId, String page, String rows) {
        return params("actorId", actorId, "userId", userId, "page", page, "rows", rows);
    }

    /**
     * Both ids are put as given; neither one is required here.
     */
    public static Map<String, String> getActorIndexParam(String userId, String actorId) {
        return params("userId", userId, "actorId", actorId);
    }

    /**
     * actorId alone, with no paging fields.
     */
    public static Map<String, String> getActorPosterListParam(String actorId) {
        return params("actorId", actorId);
    }

    /**
     * keyword is stored exactly as passed, spaces included.
     */
    public static Map<String, String> getActorSearchParam(String keyword, String page, String rows) {
        return params("keyword", keyword, "page", page, "rows", rows);
    }

    /**
     * Paged by page and rows like getActorActiveListParam, but without userId.
     */
    public static Map<String, String> getActorSeriesListParam(String actorId, String page, String rows) {
        return params("actorId", actorId, "page", page, "rows", rows);
    }

    /**
     * Gives the same map as getDelCommonWithTokenAndVideoIDParam and getVideoDetailParam for the
     * same arguments.
     */
    public static Map<String, String> getAddCommonWithTokenAndVideoIDParam(String token, String videoId) {
        return params("token", token, "videoId", videoId);
    }

    /**
     * userId comes before token in the arguments; getUseAaddFocusUserParam takes the same two the
     * other way round.
     */
    public static Map<String, String> getAddFocusParam(String userId, String token) {
        return params("userId", userId, "token", token);
    }

    /**
     * An empty but mutable map, so a caller can still put fields into it.
     */
    public static Map<String, String> getAnonymousToken() {
        return params();
    }

    /**
     * The password is put as given; nothing in this class transforms it.
     */
    public static Map<String, String> getAppUserAppLoginEmailParam(String email, String password) {
        return params("email", email, "password", password);
    }

    /**
     * Same layout as the email login map, with mobile in place of email.
     */
    public static Map<String, String> getAppUserAppLoginMobileParam(String mobile, String password) {
        return params("mobile", mobile, "password", password);
    }

    /**
     * Four fields; nothing checks that the code or the password is set.
     */
    public static Map<String, String> getAppUserAppRegisterParam(String mobile, String nickName, String password, String code) {
        return params("mobile", mobile, "nickName", nickName, "password", password, "code", code);
    }

    /**
     * email alone.
     */
    public static Map<String, String> getAppUserFindPwdEmailSendParam(String email) {
        return params("email", email);
    }

    /**
     * Three fields: mobile, code and password.
     */
    public static Map<String, String> getAppUserFindPwdMobileParam(String mobile, String code, String password) {
        return params("mobile", mobile, "code", code, "password", password);
    }

    /**
     * Uses two of the five keys of getAppUserPlatformRegisterParam.
     */
    public static Map<String, String> getAppUserPlatformLoginParam(String usid, String platformName) {
        return params("usid", usid, "platformName", platformName);
    }

    /**
     * Five fields, all taken verbatim; iconUrl is sent as a string.
     */
    public static Map<String, String> getAppUserPlatformRegisterParam(String usid, String platformId, String userName, String iconUrl, String platformName) {
        return params("usid", usid, "platformId", platformId, "userName", userName, "iconUrl", iconUrl, "platformName", platformName);
    }

    /**
     * Adds token to the three keys of getAppUserVerifyCodeParam.
     */
    public static Map<String, String> getAppUserTokenVerifyCodeParam(String token, String mobile, String code, String phoneCode) {
        return params("token", token, "mobile", mobile, "code", code, "phoneCode", phoneCode);
    }

    /**
     * The NewPhone and OldPhone builders below use the same two keys, so the three give equal maps
     * for equal arguments.
     */
    public static Map<String, String> getAppUserVerifyCaptchaeParam(String mobile, String phoneCode) {
        return params("mobile", mobile, "phoneCode", phoneCode);
    }

    /**
     * Equal to getAppUserVerifyCaptchaeParam for the same arguments.
     */
    public static Map<String, String> getAppUserVerifyCodeNewPhoneParam(String mobile, String phoneCode) {
        return params("mobile", mobile, "phoneCode", phoneCode);
    }

    /**
     * Equal to getAppUserVerifyCaptchaeParam for the same arguments.
     */
    public static Map<String, String> getAppUserVerifyCodeOldPhoneParam(String mobile, String phoneCode) {
        return params("mobile", mobile, "phoneCode", phoneCode);
    }

    /**
     * Holds both code and phoneCode, unlike the two-key verify maps above.
     */
    public static Map<String, String> getAppUserVerifyCodeParam(String mobile, String code, String phoneCode) {
        return params("mobile", mobile, "code", code, "phoneCode", phoneCode);
    }

    /**
     * isGood is an int written as its decimal string, so 1 gives "1"; the other five values are
     * taken as strings.
     */
    public static Map<String, String> getArticleArticleListParam(String seriesId, String sort, String page, String rows, int isGood, String token) {
        return params("seriesId", seriesId, "sort", sort, "page", page, "rows", rows, "isGood", String.valueOf(isGood), "token", token);
    }

    /**
     * replyId with page and rows.
     */
    public static Map<String, String> getArticleChildReplyListParam(String replyId, String page, String rows) {
        return params("replyId", replyId, "page", page, "rows", rows);
    }

    /**
     * Five fields; token and userId are both sent.
     */
    public static Map<String, String> getArticleCreateArticleParam(String token, String userId, String seriesId, String title, String content) {
        return params("token", token, "userId", userId, "seriesId", seriesId, "title", title, "content", content);
    }

    /**
     * Same five keys as getArticleCreateChildReplyFloorParam, so equal arguments give equal maps.
     */
    public static Map<String, String> getArticleCreateChildReply2Param(String token, String replyId, String content, String articleId, String reply2ReplyId) {
        return params("token", token, "replyId", replyId, "content", content, "articleId", articleId, "reply2ReplyId", reply2ReplyId);
    }

    /**
     * Builds exactly what getArticleCreateChildReply2Param builds; only the method name differs.
     */
    public static Map<String, String> getArticleCreateChildReplyFloorParam(String token, String replyId, String content, String articleId, String reply2ReplyId) {
        return params("token", token, "replyId", replyId, "content", content, "articleId", articleId, "reply2ReplyId", reply2ReplyId);
    }

    /**
     * The four-key form, without reply2ReplyId.
     */
    public static Map<String, String> getArticleCreateChildReplyParam(String token, String replyId, String content, String articleId) {
        return params("token", token, "replyId", replyId, "content", content, "articleId", articleId);
    }

    /**
     * Three fields and no replyId, unlike the child-reply builders.
     */
    public static Map<String, String> getArticleCreateReplyParam(String token, String articleId, String content) {
        return params("token", token, "articleId", articleId, "content", content);
    }

    /**
     * Same map as getCommonWithTokenAndArticleIDParam.
     */
    public static Map<String, String> getArticleDeleteArticleParam(String token, String articleId) {
        return params("token", token, "articleId", articleId);
    }

    /**
     * Same keys as getReplyLikeParam and getReplyListParam.
     */
    public static Map<String, String> getArticleDeleteReplyParam(String token, String replyId) {
        return params("token", token, "replyId", replyId);
    }

    /**
     * onlyAuthor and order are strings chosen by the caller; any value is accepted here.
     */
    public static Map<String, String> getArticleReplyListParam(String articleId, String userId, String page, String rows, String onlyAuthor, String order) {
        return params("articleId", articleId, "userId", userId, "page", page, "rows", rows, "onlyAuthor", onlyAuthor, "order", order);
    }

    /**
     * communityId alone.
     */
    public static Map<String, String> getArticleTopListParam(String communityId) {
        return params("communityId", communityId);
    }

    /**
     * Four fields; usid and userName use the same keys as the platform sign-in maps.
     */
    public static Map<String, String> getBindAccountParam(String token, String platformName, String usid, String userName) {
        return params("token", token, "platformName", platformName, "usid", usid, "userName", userName);
    }

    /**
     * start and end are ints written in decimal, so 0 and 19 give "0" and "19"; nothing checks
     * that start is below end.
     */
    public static Map<String, String> getCategoryDetailParam(String categoryId, int start, int end) {
        return params("categoryId", categoryId, "start", String.valueOf(start), "end", String.valueOf(end));
    }

    /**
     * The seven-argument overload identifies the comment's target by seasonId.
     */
    public static Map<String, String> getCommentCreateParam(String token, String seasonId, String content, String replyId, String replyContent, String replyUserId, String isShare) {
        return params("token", token, "seasonId", seasonId, "content", content, "replyId", replyId, "replyContent", replyContent, "replyUserId", replyUserId, "isShare", isShare);
    }

    /**
     * The nine-argument overload takes infoId, reportId and activeId instead of seasonId, and puts
     * all three even when some are null.
     */
    public static Map<String, String> getCommentCreateParam(String token, String infoId, String reportId, String activeId, String content, String replyId, String replyContent, String replyUserId, String isShare) {
        return params("token", token, "infoId", infoId, "reportId", reportId, "activeId", activeId, "content", content, "replyId", replyId, "replyContent", replyContent, "replyUserId", replyUserId, "isShare", isShare);
    }

    /**
     * Four fields: videoId, page, rows and commentId.
     */
    public static Map<String, String> getCommentDetialParam(String videoId, String page, String rows, String commentId) {
        return params("videoId", videoId, "page", page, "rows", rows, "commentId", commentId);
    }

    /**
     * Keyed by movieId, otherwise laid out like the seasonId list below.
     */
    public static Map<String, String> getCommentListMovieParam(String movieId, String page, String rows, String token) {
        return params("movieId", movieId, "page", page, "rows", rows, "token", token);
    }

    /**
     * The four-argument overload: seasonId, paging and token.
     */
    public static Map<String, String> getCommentListParam(String seasonId, String page, String rows, String token) {
        return params("seasonId", seasonId, "page", page, "rows", rows, "token", token);
    }

    /**
     * The five-argument overload: the three ids and paging, with no token.
     */
    public static Map<String, String> getCommentListParam(String infoId, String reportId, String activeId, String page, String rows) {
        return params("infoId", infoId, "reportId", reportId, "activeId", activeId, "page", page, "rows", rows);
    }

    /**
     * Like the seven-argument getCommentCreateParam, with videoId in place of seasonId.
     */
    public static Map<String, String> getCommentVideoCreateParam(String token, String videoId, String content, String replyId, String replyContent, String replyUserId, String isShare) {
        return params("token", token, "videoId", videoId, "content", content, "replyId", replyId, "replyContent", replyContent, "replyUserId", replyUserId, "isShare", isShare);
    }

    /**
     * activeId with page and rows, and no token.
     */
    public static Map<String, String> getCommonWithActiveIdAndPRParam(String activeId, String page, String rows) {
        return params("activeId", activeId, "page", page, "rows", rows);
    }

    /**
     * Uses the bare key id, unlike the named id keys elsewhere.
     */
    public static Map<String, String> getCommonWithIdAndPRParam(String token, String id, String page, String rows) {
        return params("token", token, "id", id, "page", page, "rows", rows);
    }

    /**
     * Only page and rows; getOfficialAlbumListParam builds the same map.
     */
    public static Map<String, String> getCommonWithPRParam(String page, String rows) {
        return params("page", page, "rows", rows);
    }

    /**
     * token and articleId, as in getArticleDeleteArticleParam.
     */
    public static Map<String, String> getCommonWithTokenAndArticleIDParam(String token, String articleId) {
        return params("token", token, "articleId", articleId);
    }

    /**
     * Same map as getNewsInfoIDParam and getNewsLikeParam.
     */
    public static Map<String, String> getCommonWithTokenAndInfoIDParam(String token, String infoId) {
        return params("token", token, "infoId", infoId);
    }

    /**
     * Same map as getMyDramaParam, getUserArticleListParam, getUserMsgListParam and
     * getUserReplyListParam.
     */
    public static Map<String, String> getCommonWithTokenAndPRParam(String token, String page, String rows) {
        return params("token", token, "page", page, "rows", rows);
    }

    /**
     * token and reportId.
     */
    public static Map<String, String> getCommonWithTokenAndReportIDParam(String token, String reportId) {
        return params("token", token, "reportId", reportId);
    }

    /**
     * Same map as getSeasonDetailParam.
     */
    public static Map<String, String> getCommonWithTokenAndSeasonIDParam(String token, String seasonId) {
        return params("token", token, "seasonId", seasonId);
    }

    /**
     * The one-field token map of get3UserProfileParam.
     */
    public static Map<String, String> getCommonWithTokenParam(String token) {
        return params("token", token);
    }

    /**
     * Same map as getUserActorListParam and getUserSeriesListParam.
     */
    public static Map<String, String> getCommonWithUserIdAndPRParam(String userId, String page, String rows) {
        return params("userId", userId, "page", page, "rows", rows);
    }

    /**
     * userId and communityId, with no token.
     */
    public static Map<String, String> getCommunityDetailParam(String userId, String communityId) {
        return params("userId", userId, "communityId", communityId);
    }

    /**
     * Three caller-supplied strings: comeFrom, source and token.
     */
    public static Map<String, String> getConstantShareCallbackParam(String comeFrom, String source, String token) {
        return params("comeFrom", comeFrom, "source", source, "token", token);
    }

    /**
     * The news-id map of getNewsInfoIDParam plus content.
     */
    public static Map<String, String> getCreateNewsCommenParam(String token, String infoId, String content) {
        return params("token", token, "infoId", infoId, "content", content);
    }

    /**
     * startTime and endTime are strings with no range check; getMeiJeDanmuList builds the same
     * map.
     */
    public static Map<String, String> getDanmuListParam(String videoId, String startTime, String endTime) {
        return params("videoId", videoId, "startTime", startTime, "endTime", endTime);
    }

    /**
     * Same map as getAddCommonWithTokenAndVideoIDParam.
     */
    public static Map<String, String> getDelCommonWithTokenAndVideoIDParam(String token, String videoId) {
        return params("token", token, "videoId", videoId);
    }

    /**
     * Same argument order and same map as getAddFocusParam.
     */
    public static Map<String, String> getDelFocusParam(String userId, String token) {
        return params("userId", userId, "token", token);
    }

    /**
     * Six fields; getMovieQuerylParam has the same ones except type.
     */
    public static Map<String, String> getDramaQuerylParam(String token, String page, String rows, String sort, String type, String category) {
        return params("token", token, "page", page, "rows", rows, "sort", sort, "type", type, "category", category);
    }

    /**
     * videoId and quality; getVideoFindM3u8ByEpisodeSidParam is the episode-keyed form.
     */
    public static Map<String, String> getFindM3u8ByVideoIdParam(String videoId, String quality) {
        return params("videoId", videoId, "quality", quality);
    }

    /**
     * json is a single string field, so the caller must serialise it beforehand.
     */
    public static Map<String, String> getGrowthCallbackParam(String token, String json) {
        return params("token", token, "json", json);
    }

    /**
     * tableIndex and offset are strings as passed.
     */
    public static Map<String, String> getGrowthRecordParam(String token, String tableIndex, String offset) {
        return params("token", token, "tableIndex", tableIndex, "offset", offset);
    }

    /**
     * infoId and userId.
     */
    public static Map<String, String> getInfoDetailParam(String infoId, String userId) {
        return params("infoId", infoId, "userId", userId);
    }

    /**
     * token comes first here; compare getActiveCommentLikeParam.
     */
    public static Map<String, String> getLikeCommentParam(String token, String commentId) {
        return params("token", token, "commentId", commentId);
    }

    /**
     * userId, paging and token.
     */
    public static Map<String, String> getMainPageListParam(String userId, String page, String rows, String token) {
        return params("userId", userId, "page", page, "rows", rows, "token", token);
    }

    /**
     * Equal to getDanmuListParam for the same arguments.
     */
    public static Map<String, String> getMeiJeDanmuList(String videoId, String startTime, String endTime) {
        return params("videoId", videoId, "startTime", startTime, "endTime", endTime);
    }

    /**
     * Same five keys as getSendDanmuParam.
     */
    public static Map<String, String> getMeujuSendDanmuParam(String token, String videoId, String content, String videoTime, String color) {
        return params("token", token, "videoId", videoId, "content", content, "videoTime", videoTime, "color", color);
    }

    /**
     * movieId and token.
     */
    public static Map<String, String> getMovieDetailParam(String movieId, String token) {
        return params("movieId", movieId, "token", token);
    }

    /**
     * The fields of getDramaQuerylParam without type.
     */
    public static Map<String, String> getMovieQuerylParam(String token, String page, String rows, String sort, String category) {
        return params("token", token, "page", page, "rows", rows, "sort", sort, "category", category);
    }

    /**
     * The one-field token map of get3UserProfileParam.
     */
    public static Map<String, String> getMy3rdAccountParam(String token) {
        return params("token", token);
    }

    /**
     * token with page and rows.
     */
    public static Map<String, String> getMyDramaParam(String token, String page, String rows) {
        return params("token", token, "page", page, "rows", rows);
    }

    /**
     * Same map as getNewsLikeParam.
     */
    public static Map<String, String> getNewsInfoIDParam(String token, String infoId) {
        return params("token", token, "infoId", infoId);
    }

    /**
     * Same map as getNewsInfoIDParam.
     */
    public static Map<String, String> getNewsLikeParam(String token, String infoId) {
        return params("token", token, "infoId", infoId);
    }

    /**
     * The one-argument overload: albumId alone.
     */
    public static Map<String, String> getOfficialAlbumDetailParam(String albumId) {
        return params("albumId", albumId);
    }

    /**
     * The three-argument overload adds page and rows.
     */
    public static Map<String, String> getOfficialAlbumDetailParam(String albumId, String page, String rows) {
        return params("albumId", albumId, "page", page, "rows", rows);
    }

    /**
     * Same map as getCommonWithPRParam.
     */
    public static Map<String, String> getOfficialAlbumListParam(String page, String rows) {
        return params("page", page, "rows", rows);
    }

    /**
     * page is an int, so 2 becomes "2"; there is no rows field.
     */
    public static Map<String, String> getOtherChannelVideoList(String channelId, int page) {
        return params("channelId", channelId, "page", String.valueOf(page));
    }

    /**
     * Five fields, with area and sort between token and paging.
     */
    public static Map<String, String> getQueryAreaParam(String token, String area, String sort, String page, String rows) {
        return params("token", token, "area", area, "sort", sort, "page", page, "rows", rows);
    }

    /**
     * date is sent in whatever format the caller gives it.
     */
    public static Map<String, String> getRatingListParam(String date) {
        return params("date", date);
    }

    /**
     * token and replyId.
     */
    public static Map<String, String> getReplyLikeParam(String token, String replyId) {
        return params("token", token, "replyId", replyId);
    }

    /**
     * Same map as getReplyLikeParam.
     */
    public static Map<String, String> getReplyListParam(String token, String replyId) {
        return params("token", token, "replyId", replyId);
    }

    /**
     * reportId and userId.
     */
    public static Map<String, String> getReportDetailParam(String reportId, String userId) {
        return params("reportId", reportId, "userId", userId);
    }

    /**
     * The three-argument overload has no seriesId.
     */
    public static Map<String, String> getReportListParam(String page, String rows, String type) {
        return params("page", page, "rows", rows, "type", type);
    }

    /**
     * In the four-argument overload seriesId is the second argument, between page and rows, which
     * differs from the order of the three-argument one.
     */
    public static Map<String, String> getReportListParam(String page, String seriesId, String rows, String type) {
        return params("page", page, "seriesId", seriesId, "rows", rows, "type", type);
    }

    /**
     * objId with a type string.
     */
    public static Map<String, String> getReportParam(String token, String objId, String type) {
        return params("token", token, "objId", objId, "type", type);
    }

    /**
     * getRewardUserParam builds an equal map; money is a string as given.
     */
    public static Map<String, String> getRewardResourceParam(String videoId, String money, String token) {
        return params("videoId", videoId, "money", money, "token", token);
    }

    /**
     * Equal to getRewardResourceParam for the same arguments.
     */
    public static Map<String, String> getRewardUserParam(String videoId, String money, String token) {
        return params("videoId", videoId, "money", money, "token", token);
    }

    /**
     * Fourteen fields, all strings collected by the caller; nothing here reads device data itself.
     */
    public static Map<String, String> getRrmjAdReportParam(String adId, String type, String positionId, String positionName, String sequence, String os, String osVersion, String model, String imei, String packageName, String clientVersion, String ip, String time, String userId) {
        return params("adId", adId, "type", type, "positionId", positionId, "positionName", positionName, "sequence", sequence, "os", os, "osVersion", osVersion, "model", model, "imei", imei, "packageName", packageName, "clientVersion", clientVersion, "ip", ip, "time", time, "userId", userId);
    }

    /**
     * Equal to getRrmjMainCategoryTopFeedParam for the same arguments.
     */
    public static Map<String, String> getRrmjMainCategoryBottomFeedParam(String channelId, String feedFlowId) {
        return params("channelId", channelId, "feedFlowId", feedFlowId);
    }

    /**
     * The one-field token map of get3UserProfileParam.
     */
    public static Map<String, String> getRrmjMainCategoryParam(String token) {
        return params("token", token);
    }

    /**
     * Equal to getRrmjMainCategoryBottomFeedParam for the same arguments.
     */
    public static Map<String, String> getRrmjMainCategoryTopFeedParam(String channelId, String feedFlowId) {
        return params("channelId", channelId, "feedFlowId", feedFlowId);
    }

    /**
     * Carries anonymousToken and token side by side.
     */
    public static Map<String, String> getRrmjMergeUser(String anonymousToken, String token) {
        return params("anonymousToken", anonymousToken, "token", token);
    }

    /**
     * objId and objType, with no token.
     */
    public static Map<String, String> getRrmjNotInterestParam(String objId, String objType) {
        return params("objId", objId, "objType", objType);
    }

    /**
     * userId is a long written as its decimal string, so 42 gives "42".
     */
    public static Map<String, String> getScheduleScheduleListParam(String showDate, long userId) {
        return params("showDate", showDate, "userId", String.valueOf(userId));
    }

    /**
     * token, keyword and paging; keyword is stored unchanged.
     */
    public static Map<String, String> getSearchParam(String token, String keyword, String page, String rows) {
        return params("token", token, "keyword", keyword, "page", page, "rows", rows);
    }

    /**
     * episodeSid alone.
     */
    public static Map<String, String> getSeasonDetailByEpisodeParam(String episodeSid) {
        return params("episodeSid", episodeSid);
    }

    /**
     * Same map as getCommonWithTokenAndSeasonIDParam.
     */
    public static Map<String, String> getSeasonDetailParam(String token, String seasonId) {
        return params("token", token, "seasonId", seasonId);
    }

    /**
     * Uses categoryKey, where getVideoTopListParam uses categoryId.
     */
    public static Map<String, String> getSeasonTopListParam(String categoryKey, String range, String page, String rows) {
        return params("categoryKey", categoryKey, "range", range, "page", page, "rows", rows);
    }

    /**
     * Same five keys as getMeujuSendDanmuParam; videoTime and color are strings.
     */
    public static Map<String, String> getSendDanmuParam(String token, String videoId, String content, String videoTime, String color) {
        return params("token", token, "videoId", videoId, "content", content, "videoTime", videoTime, "color", color);
    }

    /**
     * mobile alone.
     */
    public static Map<String, String> getSendVoiceCaptchaParam(String mobile) {
        return params("mobile", mobile);
    }

    /**
     * seriesId with page and rows.
     */
    public static Map<String, String> getSeriesActorListParam(String seriesId, String page, String rows) {
        return params("seriesId", seriesId, "page", page, "rows", rows);
    }

    /**
     * udid is a value supplied by the caller.
     */
    public static Map<String, String> getShareUGCNoticeServerParam(String videoId, String udid, String token) {
        return params("videoId", videoId, "udid", udid, "token", token);
    }

    /**
     * page and rows come before userId in the arguments.
     */
    public static Map<String, String> getSubjectListParam(String page, String rows, String userId) {
        return params("page", page, "rows", rows, "userId", userId);
    }

    /**
     * context is not read; only content, contact and type go into the map.
     */
    public static Map<String, String> getSuggestPageParam(Context context, String content, String contact, String type) {
        return params("content", content, "contact", contact, "type", type);
    }

    /**
     * Three fields, with topicId last.
     */
    public static Map<String, String> getTopicCreateCommentParam(String token, String content, String topicId) {
        return params("token", token, "content", content, "topicId", topicId);
    }

    /**
     * Two of getBindAccountParam's keys: token and platformName.
     */
    public static Map<String, String> getUnBindAccountParam(String token, String platformName) {
        return params("token", token, "platformName", platformName);
    }

    /**
     * The paged getOfficialAlbumDetailParam plus token.
     */
    public static Map<String, String> getUpAlbumDetailParam(String token, String albumId, String page, String rows) {
        return params("token", token, "albumId", albumId, "page", page, "rows", rows);
    }

    /**
     * acceptSeasonUpdate is a string as passed.
     */
    public static Map<String, String> getUpdateAcceptSeasonPushParam(String token, String acceptSeasonUpdate) {
        return params("token", token, "acceptSeasonUpdate", acceptSeasonUpdate);
    }

    /**
     * imgId comes before token.
     */
    public static Map<String, String> getUpdateBGImgParam(String imgId, String token) {
        return params("imgId", imgId, "token", token);
    }

    /**
     * interestIds and interestNames are single strings, so joining lists is up to the caller.
     */
    public static Map<String, String> getUpdateInterestListParams(String token, String gender, String interestIds, String interestNames) {
        return params("token", token, "gender", gender, "interestIds", interestIds, "interestNames", interestNames);
    }

    /**
     * categoryIds is one string.
     */
    public static Map<String, String> getUpdateMyChannelParam(String token, String categoryIds) {
        return params("token", token, "categoryIds", categoryIds);
    }

    /**
     * upId comes before token.
     */
    public static Map<String, String> getUpdateSubscribeParam(String upId, String token) {
        return params("upId", upId, "token", token);
    }

    /**
     * Six fields sent together, including ones that are null.
     */
    public static Map<String, String> getUpdateUserParam(String token, String nickName, String sex, String birthday, String city, String sign) {
        return params("token", token, "nickName", nickName, "sex", sex, "birthday", birthday, "city", city, "sign", sign);
    }

    /**
     * Equal to getUperVideoListParam for the same arguments.
     */
    public static Map<String, String> getUperBehaviorListParam(String userId, String sort, String page, String rows) {
        return params("userId", userId, "sort", sort, "page", page, "rows", rows);
    }

    /**
     * Equal to getUperBehaviorListParam for the same arguments.
     */
    public static Map<String, String> getUperVideoListParam(String userId, String sort, String page, String rows) {
        return params("userId", userId, "sort", sort, "page", page, "rows", rows);
    }

    /**
     * token first; getAddFocusParam and getUserDelFocusUserParam use the same keys.
     */
    public static Map<String, String> getUseAaddFocusUserParam(String token, String userId) {
        return params("token", token, "userId", userId);
    }

    /**
     * Same map as getCommonWithUserIdAndPRParam.
     */
    public static Map<String, String> getUserActorListParam(String userId, String page, String rows) {
        return params("userId", userId, "page", page, "rows", rows);
    }

    /**
     * actorId comes before token.
     */
    public static Map<String, String> getUserAddFocusActorParam(String actorId, String token) {
        return params("actorId", actorId, "token", token);
    }

    /**
     * groupId before token, as in getUserDelFocusGroupParam.
     */
    public static Map<String, String> getUserAddFocusGroupParam(String groupId, String token) {
        return params("groupId", groupId, "token", token);
    }

    /**
     * seriesId before token, as in getUserDelFocusSeriesParam.
     */
    public static Map<String, String> getUserAddFocusSeriesParam(String seriesId, String token) {
        return params("seriesId", seriesId, "token", token);
    }

    /**
     * token with page and rows.
     */
    public static Map<String, String> getUserArticleListParam(String token, String page, String rows) {
        return params("token", token, "page", page, "rows", rows);
    }

    /**
     * Five fields and no token.
     */
    public static Map<String, String> getUserBindOldAccountParam(String nickName, String platformId, String usid, String account, String password) {
        return params("nickName", nickName, "platformId", platformId, "usid", usid, "account", account, "password", password);
    }

    /**
     * The one-field token map of get3UserProfileParam.
     */
    public static Map<String, String> getUserClearMsgParam(String token) {
        return params("token", token);
    }

    /**
     * Same map as getUserAddFocusGroupParam.
     */
    public static Map<String, String> getUserDelFocusGroupParam(String groupId, String token) {
        return params("groupId", groupId, "token", token);
    }

    /**
     * Same map as getUserAddFocusSeriesParam.
     */
    public static Map<String, String> getUserDelFocusSeriesParam(String seriesId, String token) {
        return params("seriesId", seriesId, "token", token);
    }

    /**
     * Same map as getUseAaddFocusUserParam.
     */
    public static Map<String, String> getUserDelFocusUserParam(String token, String userId) {
        return params("token", token, "userId", userId);
    }

    /**
     * Sends both oldPassword and password, together with token and id.
     */
    public static Map<String, String> getUserInfoResetPasswordParam(String token, String id, String oldPassword, String password) {
        return params("token", token, "id", id, "oldPassword", oldPassword, "password", password);
    }

    /**
     * token with page and rows.
     */
    public static Map<String, String> getUserMsgListParam(String token, String page, String rows) {
        return params("token", token, "page", page, "rows", rows);
    }

    /**
     * token with page and rows.
     */
    public static Map<String, String> getUserReplyListParam(String token, String page, String rows) {
        return params("token", token, "page", page, "rows", rows);
    }

    /**
     * videoId with page and rows.
     */
    public static Map<String, String> getUserRewardListParam(String videoId, String page, String rows) {
        return params("videoId", videoId, "page", page, "rows", rows);
    }

    /**
     * Same map as getCommonWithUserIdAndPRParam.
     */
    public static Map<String, String> getUserSeriesListParam(String userId, String page, String rows) {
        return params("userId", userId, "page", page, "rows", rows);
    }

    /**
     * userId alone, with no token.
     */
    public static Map<String, String> getUserUserInfoParam(String userId) {
        return params("userId", userId);
    }

    /**
     * getUserVideoDetailParam's keys plus albumId.
     */
    public static Map<String, String> getUserVideoDetailFormAlbumParam(String videoId, String token, String albumId) {
        return params("videoId", videoId, "token", token, "albumId", albumId);
    }

    /**
     * videoId comes before token here, unlike getVideoDetailParam.
     */
    public static Map<String, String> getUserVideoDetailParam(String videoId, String token) {
        return params("videoId", videoId, "token", token);
    }

    /**
     * Equal to getUserdelFavoSubjectURL for the same arguments.
     */
    public static Map<String, String> getUseraddFavoSubjectParam(String subjectId, String token) {
        return params("subjectId", subjectId, "token", token);
    }

    /**
     * Despite URL in its name, it returns form fields, the same ones as
     * getUseraddFavoSubjectParam.
     */
    public static Map<String, String> getUserdelFavoSubjectURL(String subjectId, String token) {
        return params("subjectId", subjectId, "token", token);
    }

    /**
     * tagName with page and rows.
     */
    public static Map<String, String> getVideoByTagParam(String tagName, String page, String rows) {
        return params("tagName", tagName, "page", page, "rows", rows);
    }

    /**
     * videoId, paging and token.
     */
    public static Map<String, String> getVideoCommentListParam(String videoId, String page, String rows, String token) {
        return params("videoId", videoId, "page", page, "rows", rows, "token", token);
    }

    /**
     * token first; same map as getAddCommonWithTokenAndVideoIDParam.
     */
    public static Map<String, String> getVideoDetailParam(String token, String videoId) {
        return params("token", token, "videoId", videoId);
    }

    /**
     * Four fields; quality sits between seasonId and token.
     */
    public static Map<String, String> getVideoFindM3u8ByEpisodeSidParam(String episodeSid, String seasonId, String quality, String token) {
        return params("episodeSid", episodeSid, "seasonId", seasonId, "quality", quality, "token", token);
    }

    /**
     * categoryId alone.
     */
    public static Map<String, String> getVideoRankingListParam(String categoryId) {
        return params("categoryId", categoryId);
    }

    /**
     * categoryId with page and rows.
     */
    public static Map<String, String> getVideoSearchByCatParam(String categoryId, String page, String rows) {
        return params("categoryId", categoryId, "page", page, "rows", rows);
    }

    /**
     * Compare getSeasonTopListParam, which uses categoryKey.
     */
    public static Map<String, String> getVideoTopListParam(String categoryId, String range, String page, String rows) {
        return params("categoryId", categoryId, "range", range, "page", page, "rows", rows);
    }

    /**
     * userId is a long written in decimal.
     */
    public static Map<String, String> getVipParam(long userId) {
        return params("userId", String.valueOf(userId));
    }

    /**
     * Both numbers as decimal strings: userId 7 and level 3 give "7" and "3".
     */
    public static Map<String, String> getVipUpdateParam(long userId, int level) {
        return params("userId", String.valueOf(userId), "level", String.valueOf(level));
    }

    /**
     * isSubject is a string as passed.
     */
    public static Map<String, String> getZimuzuIndexParam(String userId, String page, String rows, String token, String isSubject) {
        return params("userId", userId, "page", page, "rows", rows, "token", token, "isSubject", isSubject);
    }

    /**
     * region comes first, then paging and token.
     */
    public static Map<String, String> getmovieIndexParam(String region, String page, String rows, String token) {
        return params("region", region, "page", page, "rows", rows, "token", token);
    }

    /**
     * The one-field token map of get3UserProfileParam.
     */
    public static Map<String, String> getmsgCountParam(String token) {
        return params("token", token);
    }

    /** A new mutable map holding the given keys, each followed by its value, put in that order. */
    private static Map<String, String> params(String... keysAndValues) {
        // A HashMap does not iterate in insertion order, so the put order does not carry into the
        // request.
        Map<String, String> params = new HashMap<>();
        // The arguments must come in pairs; with an odd count, keysAndValues[i + 1] runs past the
        // end on the last key and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // A repeated key keeps its later value, since put replaces the earlier one.
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

}

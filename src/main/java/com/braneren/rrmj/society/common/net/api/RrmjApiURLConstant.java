/*
 * Builds every endpoint and web-page address the app requests, as plain strings assembled on
 * demand from mutable host fields. Most getters pass a relative path to appendVersion, which puts
 * the current URL and a slash in front of it, so reassigning URL at run time redirects every later
 * call without touching any getter. Share and page builders use SHARE_URL instead and add the
 * current user's id from the UserConfig singleton as a share parameter, sending an id of 0 as -1.
 * The class also keeps shared clock-correction state: getServiceTime and getExpiredTime combine
 * the local clock with OFFEN_TIME, EXPIRED_TIME and a fixed five-minute margin.
 */
package com.braneren.rrmj.society.common.net.api;

import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.StorageConstants;

/**
 * Holds no instance state: every member is static, and the public non-final fields are read afresh
 * on each call rather than cached, so an assignment anywhere in the process changes what every
 * later getter returns.
 */
public class RrmjApiURLConstant implements StorageConstants {
    /**
     * Fixed share-link prefixes. Being static final Strings set from literals, they are
     * compile-time constants that Java copies into any class that reads them, so changing one
     * means recompiling those classes as well as this one.
     */
    public static final String BAIDU_PREFIX = "http://pan.baidu.com/s";
    public static final String CLOUD_189_PREFIX = "http://cloud.189.cn/t";
    public static final String LE_PREFIX = "http://yuntv.letv.com";
    public static final String OTHERS_PREFIX = "";
    public static final String PPTV_PREFIX = "http://cloud.pptv.com/m/share";
    private static final String URL_IMAGE = "http://img.videosite.example";

    /**
     * Base address for appendVersion and for the two page builders that concatenate it directly.
     * It is not final, so it can be reassigned at run time, and since every builder reads it at
     * call time the new host takes effect on the very next call.
     */
    public static String URL = "https://api.videoapp.example";

    /**
     * Host for shareable web pages. It is read on each call by the share builders,
     * getPageInfoDetailURL, getDidcoveryCommentURL, getPageMyTaskURL, getSignInHTMLURL and
     * getWelfareURL, so reassigning it moves all of them at once while leaving the appendVersion
     * routes untouched.
     */
    public static String SHARE_URL = "http://mobile.videoapp.example";

    public static String SHARE_URL_TEST = "http://test.videosite.example:28094";

    /**
     * appendVersion never inserts this value. Versioned paths such as v2/user/seasonList or
     * v3plus/album/detail spell their version segment out in their own literals, so changing this
     * field alters no address built here.
     */
    public static String URL_VERSION_2 = "v2";

    public static String TICKET = "";

    public static String DYNAMIC_KEY = "";

    /**
     * Absolute expiry instant on the same millisecond scale as System.currentTimeMillis();
     * getExpiredTime subtracts the corrected current time and FIXED_TIME from it.
     */
    public static long EXPIRED_TIME = 0;
    public static long SERVICE_TIME = 0;
    /**
     * Correction in milliseconds added to System.currentTimeMillis() by getServiceTime and
     * getExpiredTime. A positive value moves the estimated time ahead of the local clock, a
     * negative one behind it, and 0 means the local clock is used as is.
     */
    public static long OFFEN_TIME = 0;
    /**
     * Safety margin of 5 * 60 * 1000 = 300,000 ms, five minutes, taken off the remaining lifetime
     * in getExpiredTime so that its result reaches zero five minutes before EXPIRED_TIME itself.
     */
    public static long FIXED_TIME = 5 * 60 * 1000;
    public static String CHANNEL_NAME = "";

    /**
     * 在接口路径前加上服务器地址
     *
     * @param before 接口路径
     * @return URL + "/" + before
     */
    public static final String appendVersion(String before) {
        // No slash trimming or encoding is done: a path starting with "/" produces a double slash,
        // a path may carry its own query string (getPageMyLevelURL passes one), and a null
        // argument becomes the text null through string concatenation. Example:
        // appendVersion("user/sign") gives URL followed by "/user/sign". The name notwithstanding,
        // no version segment is added.
        return URL + "/" + before;
    }


    /**
     * Yields the same address as getConstantHotSearchURL, since both pass constant/hotSearch.
     * Editing one path leaves the other unchanged.
     */
    public static String getTestURL() {
        return appendVersion("constant/hotSearch");
    }

    /**
     * BRIEF 获取Ticket
     */
    public static String getAuthTicketURL() {
        // Like most routes in this class, the path carries no version segment, so the result is
        // just URL, a slash and auth/ticket; nothing in this class stores the ticket the call
        // returns.
        return appendVersion("auth/ticket");
    }

    public static long getServiceTime() {
        // Reads both the clock and OFFEN_TIME on each call. Example: a local clock of 1,000,000 ms
        // and OFFEN_TIME of 2,500 give 1,002,500, and two calls differ by the time that passed
        // between them.
        return System.currentTimeMillis() + OFFEN_TIME;
    }

    public static long getExpiredTime() {
        // Recomputes the corrected time inline with the same formula as getServiceTime, then takes
        // off the margin. Example: EXPIRED_TIME 2,000,000, local clock 1,600,000 and OFFEN_TIME 0
        // give 2,000,000 - 1,600,000 - 300,000 = 100,000 ms. A result at or below zero means fewer
        // than five minutes remain or the instant has passed; while EXPIRED_TIME is still 0 the
        // result is negative for any realistic clock.
        return (EXPIRED_TIME - (System.currentTimeMillis() + OFFEN_TIME) - FIXED_TIME);
    }

    /**
     * BRIEF 上传APP日志
     */
    public static String getActionStatsURL() {
        // Lives under constant/, the same unversioned group as the ad, discovery, hot-search and
        // share-callback routes further down; all of them follow whatever URL holds at call time.
        return appendVersion("constant/userLog");
    }

    /**
     * BRIEF 追剧追美剧小红点
     */
    public static String getLastUpdateURL() {
        // Older unversioned video/ route, while newer video data routes such as getVideoQueryURL
        // and getCategoryIndexURL sit under v3plus/video/.
        return appendVersion("video/lastUpdate");
    }
    /**
     * 获取本地\关注剧集列表
     */
    public static String getFocusSeasonListURL() {
        // Pairs with getFocusZimuzuListURL below; both are list routes under user/, and neither
        // places any user id or token in the address itself.
        return appendVersion("user/focusSeasonList");
    }
    /**
     * getFocusZimuzuListURL
     */
    public static String getFocusZimuzuListURL() {
        return appendVersion("user/focusZimuzuList");
    }

    /**
     * 获取排行榜列表
     */
    public static String getTopTenURL() {
        return appendVersion("video/topTen");
    }

    /**
     * 专辑筛选列表
     */
    public static String getAlbumListURL() {
        // Unversioned album/list, distinct from v3plus/album/list returned by
        // getOfficialAlbumListURL; the two builders resolve to different routes.
        return appendVersion("album/list");
    }

    /**
     * 专辑详情
     */
    public static String getAlbumDetailURL() {
        // Same address as getOfficialAlbumDetail at the end of the class, since both pass
        // v3plus/album/detail. The version segment sits in the path literal because appendVersion
        // adds none.
        return appendVersion("v3plus/album/detail");
    }

    /**
     * BRIEF 获取用户弹幕列表
     */
    public static String getDanmuListURL() {
        // Read side of the danmu/ pair; getSendDanmuURL below posts to danmu/create under the same
        // prefix.
        return appendVersion("danmu/list");
    }

    /**
     * BRIEF 发送弹幕请求
     */
    public static String getSendDanmuURL() {
        return appendVersion("danmu/create");
    }

    /**
     * BRIEF 第三方批量登录
     */
    public static String getUserPlatLoginURL() {
        // user/platLogin here and appUser/platformLogin from getPlatformLoginURL are separate
        // routes, so choosing a builder chooses which server endpoint handles the login.
        return appendVersion("user/platLogin");
    }

    /**
     * BRIEF 第三方批量注册
     */
    public static String getUserPlatRegURL() {
        // Likewise distinct from appUser/platformRegisterV2, which getPlatformRegister returns.
        return appendVersion("user/platReg");
    }

    /**
     * BRIEF 邮箱绑定平台账号（需登录状态）
     */
    public static String getUserBindOldAccountURL() {
        return appendVersion("user/bindOldAccount");
    }

    /**
     * BRIEF 手机注册
     */
    public static String getUserMobileRegURL() {
        // Mobile registration, mobile login, captcha sending and mobile verification all sit
        // directly under user/ with no version segment, so a single change to URL moves the whole
        // sign-up flow together.
        return appendVersion("user/mobileReg");

    }

    /**
     * 登出
     */
    public static String getUserLogoutURL() {
        return appendVersion("user/logout");

    }

    /**
     * BRIEF 邮箱登录
     */
    public static String getUserEmailLoginURL() {
        return appendVersion("user/emailLogin");

    }

    /**
     * BRIEF 领取评价积分后回调
     */
    public static String getappEvaluateCallbackURL() {
        return appendVersion("v3plus/user/appEvaluateCallback");

    }

    /**
     * BRIEF 手机登录
     */
    public static String getUserMobileLoginURL() {
        return appendVersion("user/mobileLogin");
    }

    /**
     * BRIEF 发送验证码
     */
    public static String getUserSendCaptchaURL() {
        return appendVersion("user/sendCaptcha");
    }

    /**
     * BRIEF 请求语音验证码
     */
    public static String getSendVoiceCaptchaURL() {
        // Voice variant of getUserSendCaptchaURL with its own path, rather than a parameter on the
        // text-captcha route.
        return appendVersion("user/sendVoiceCaptcha");
    }

    /**
     * BRIEF 校验手机号是否注册
     */
    public static String getUserVerifyMobileURL() {
        return appendVersion("user/verifyMobile");
    }

    /**
     * 判断用户是否为新用户，即帐号是否设过密码
     */
    public static String getUserhasPassword() {
        // Unlike the neighbouring account routes, this one is versioned, so its path starts with
        // v3plus/.
        return appendVersion("v3plus/user/hasPassword");
    }

    /**
     * BRIEF 校验验证码是否有效
     * 当前接口通用，需确定主题： sign-reg sign-account sign-reset-pwd
     */
    public static String getUserVerifyCaptchaURL() {
        return appendVersion("user/verifyCaptcha");
    }

    /**
     * BRIEF 绑定手机
     */
    public static String getUserBindMobileURL() {
        return appendVersion("user/bindMobile");
    }

    /**
     * BRIEF 手机重置密码
     */
    public static String getUserResetPwdMobileURL() {
        // Mobile password reset. getUserResetPwdURL (user/resetPwd) and getUpdatePwdURL
        // (appUser/updatePwdV2) are separate password routes with their own paths.
        return appendVersion("user/resetPwdMobile");
    }

    /**
     * BRIEF 发送找回密码邮件
     */
    public static String getUserFindPwdSendEmailURL() {
        return appendVersion("user/findPwdSendEmail");
    }

    /**
     * BRIEF 关注美剧舅舅
     */
    public static String getUserAddFocusUserURL() {
        return appendVersion("user/addFocusUser");
    }

    /**
     * 订阅美剧舅舅
     */
    public static String getUpdateSubscribeURL() {
        // Subscribe and its cancel counterpart below are versioned under v3plus/user/, while the
        // follow and unfollow pair around them stays under the unversioned user/ prefix.
        return appendVersion("v3plus/user/updateSubscribe");
    }

    /**
     * 取消订阅美剧舅舅
     */
    public static String getCancelSubscribeURL() {
        return appendVersion("v3plus/user/cancelSubscribe");
    }


    /**
     * 取消关注美剧舅舅
     */
    public static String getUserDelFocusUserURL() {
        return appendVersion("user/delFocusUser");
    }

    /**
     * Add half of a pair with getUserdelFavoSubjectURL; the two paths differ only in the add/del
     * verb.
     */
    public static String getUseraddFavoSubjectURL() {
        return appendVersion("user/addFavoSubject");
    }

    public static String getUserdelFavoSubjectURL() {
        return appendVersion("user/delFavoSubject");
    }

    /**
     * BRIEF 关注明星
     */
    public static String getUserAaddFocusActorURL() {
        return appendVersion("user/addFocusActor");
    }

    /**
     * BRIEF 取消关注明星
     */
    public static String getUserDelFocusActorURL() {
        return appendVersion("user/delFocusActor");
    }

    /**
     * BRIEF 关注制作团
     */
    public static String getUserAddFocusGroupURL() {
        // user/addFocusGroup here differs from appUser/addFocusGroup returned by
        // getAppUserAddFocusGroupURL, and the delete builder below differs from
        // getAppUserDelFocusGroupURL in the same way.
        return appendVersion("user/addFocusGroup");
    }

    /**
     * BRIEF 取消关注制作团
     */
    public static String getUserDelFocusGroupURL() {
        return appendVersion("user/delFocusGroup");
    }

    /*********************************** 用户成长体系 *********************************/
    /**
     * BRIEF 签到
     */
    public static String getUserSignURL() {
        // Although this and getUserSilverURL below carry the same Javadoc, they resolve to
        // different paths, and getSignInURL uses a third one, appUser/signIn.
        return appendVersion("user/sign");
    }

    /**
     * BRIEF 签到
     */
    public static String getUserSilverURL() {
        return appendVersion("user/silver");
    }

    /**
     * BRIEF 成长记录
     */
    public static String getUserSilverLogURL() {
        return appendVersion("user/silverLog");
    }

    /**
     * 获取指定时间的成长记录
     */
    public static String getGrowthRecordURL() {
        return appendVersion("user/getGrowthRecord");
    }

    /**
     * BRIEF 更新用户信息
     */
    public static String getUserUpdateUserURL() {
        return appendVersion("user/updateUser");
    }

    /**
     * BRIEF 重置密码（需登录）
     */
    public static String getUserResetPwdURL() {
        return appendVersion("user/resetPwd");
    }

    /**
     * 获取第三方账号信息(只要登陆就可以使用)
     */
    public static String getUser3rdAccountURL() {
        return appendVersion("user/3rdAccount");
    }

    /**
     * 绑定第三方账号
     */
    public static String getUserBindAccountURL() {
        // One of three account-binding routes in this class: user/bindAccount here,
        // appUser/bindAccount from getBindAccountURL, and v2/my/bindAccount from getBlindURL.
        return appendVersion("user/bindAccount");
    }

    /**
     * 解绑第三方账号
     */
    public static String getUserUnbindAccountURL() {
        // Versioned under v3plus/ and named unbindThirdAccount, so it is not just the bindAccount
        // path with a different verb.
        return appendVersion("v3plus/user/unbindThirdAccount");
    }

    /**
     * BRIEF 用户文章列表
     */
    public static String getUserArticleListURL() {
        return appendVersion("user/articleList");
    }

    /**
     * BRIEF 用户回复列表
     */
    public static String getUserReplyListURL() {
        return appendVersion("user/replyList");
    }

    /**
     * BRIEF 用户剧照列表
     */
    public static String getUserFavoListURL() {
        return appendVersion("user/favoList");
    }

    /**
     * BRIEF 我的帖子列表
     */
    public static String getUserFavoArticleListURL() {
        return appendVersion("user/favoArticleList");
    }

    /**
     * BRIEF 我的消息列表
     */
    public static String getUserMsgListURL() {
        return appendVersion("user/msgList");
    }

    /**
     * BRIEF 清空消息
     */
    public static String getUserClearMsgURL() {
        return appendVersion("user/clearMsg");
    }

    /**
     * BRIEF 关注列表
     */
    public static String getUserFocusListURL() {
        return appendVersion("user/myFocus");
    }

    /**
     * BRIEF 粉丝列表
     */
    public static String getUserFansListURL() {
        return appendVersion("user/myFans");
    }

    /**
     * BRIEF 人气剧集列表
     */
    public static String getUserSeriesListURL() {
        return appendVersion("user/seriesList");
    }

    /**
     * BRIEF 人气明星列表
     */
    public static String getUserActorListURL() {
        return appendVersion("user/actorList");
    }

    /**
     * BRIEF 人气美剧列表
     */
    public static String getUserSeasonListURL() {
        // The v2 segment is written into the literal. URL_VERSION_2 is not consulted, so changing
        // that field does not alter this address.
        return appendVersion("v2/user/seasonList");
    }

    /**
     * BRIEF 收藏剧照
     */
    public static String getUserAddFavoVideoURL() {
        return appendVersion("user/addFavoVideo");
    }

    /**
     * 取消收藏剧照
     */
    public static String getUserDelFavoVideoURL() {
        return appendVersion("user/delFavoVideo");
    }

    /**
     * BRIEF 关注美剧
     */
    public static String getUserAddFocusSeasonURL() {
        return appendVersion("user/addFocusSeason");
    }

    /**
     * BRIEF 取消关注美剧
     */
    public static String getUserDelFocusSeasonURL() {
        return appendVersion("user/delFocusSeason");
    }

    /**
     * BRIEF 收藏资讯
     */
    public static String getUserAddFavoInfoURL() {
        return appendVersion("user/addFavoInfo");
    }

    /**
     * BRIEF 取消收藏资讯
     */
    public static String getUserDelFavoInfoURL() {
        // Same path as getUserDelNewsFavoInfoURL further down, so both builders resolve to one
        // route.
        return appendVersion("user/delFavoInfo");
    }

    /**
     * BRIEF 收藏美剧评分/影评
     */
    public static String getUserAddFavoReportURL() {
        return appendVersion("user/addFavoReport");
    }

    /**
     * BRIEF 取消收藏美剧评分/影评
     */
    public static String getUserDelFavoReportURL() {
        return appendVersion("user/delFavoReport");
    }

    /**
     * BRIEF 收藏帖子
     */
    public static String getUserAddFavoriteArticleURL() {
        return appendVersion("user/addFavoriteArticle");
    }

    /**
     * BRIEF 取消收藏帖子
     */
    public static String getUserDelFavoriteArticleURL() {
        return appendVersion("user/delFavoriteArticle");
    }

    /**
     * 获取用户动态
     */
    public static String getUserBehaviorListURL() {
        return appendVersion("v3plus/user/behavior");
    }

    /**
     * BRIEF 用户个人信息
     */
    public static String getUserProfileURL() {
        return appendVersion("user/profile");
    }

    /**
     * BRIEF 资讯首页
     */
    public static String getInfoInfoListURL() {
        return appendVersion("info/list");
    }

    /**
     * BRIEF 资讯详情
     */
    public static String getInfoDetailURL() {
        return appendVersion("info/detail");
    }

    /**
     * BRIEF 收藏状态
     */
    public static String getInfoDetail4WrapURL() {
        return appendVersion("info/detail4Wrap");
    }

    /**
     * BRIEF 评分区首页
     */
    public static String getRatingListURL() {
        return appendVersion("rating/list");
    }

    /**
     * BRIEF 影评列表页
     */
    public static String getReportListURL() {
        return appendVersion("report/list");
    }

    /**
     * BRIEF 影评详情
     */
    public static String getReportDetailURL() {
        return appendVersion("report/detail");
    }

    /**
     * BRIEF 剧集播放时间
     */
    public static String getScheduleTimeURL() {
        // schedule/list is also returned by getScheduleScheduleListURL and
        // getScheduleScheduleListNewURL; all three yield identical addresses, and editing one
        // leaves the others as they are.
        return appendVersion("schedule/list");
    }

    /**
     * BRIEF 社区详情页
     */
    public static String getCommunityDetailURL() {
        return appendVersion("community/detail");
    }

    /**
     * BRIEF 社区首页
     */
    public static String getCommunityIndexListURL() {
        return appendVersion("community/indexList");
    }

    /**
     * BRIEF 发帖
     */
    public static String getArticleCreateArticleURL() {
        return appendVersion("article/createArticle");
    }

    /**
     * BRIEF 取消关注剧集
     */
    public static String getUserDelFocusSeriesURL() {
        return appendVersion("user/delFocusSeries");
    }

    /**
     * BRIEF 关注剧集
     */
    public static String getUserAddFocusSeriesURL() {
        return appendVersion("user/addFocusSeries");
    }

    /**
     * 获取社区数据
     */
    public static String getCommunityQueryByCatURL() {
        return appendVersion("community/queryByCat");
    }

    /**
     * 获取社区数据
     * id字符串，逗号分隔。必要参数，例id=3,7,9
     */
    public static String getCommunityQueryByNameRUL() {
        return appendVersion("community/queryByName");
    }

    /**
     * BRIEF 帖子列表*
     */
    public static String getArticleArticleListURL() {
        return appendVersion("article/articleList");
    }

    /**
     * BRIEF 头帖列表
     */
    public static String getArticleTopListURL() {
        return appendVersion("article/topList");
    }

    /**
     * BRIEF 回复列表
     */
    public static String getArticleReplyListURL() {
        return appendVersion("article/replyList");
    }

    /**
     * BRIEF 发布回复
     */
    public static String getArticleCreateReplyURL() {
        return appendVersion("article/createReply");
    }

    /**
     * BRIEF 查看回复列表
     */
    public static String getArticleChildReplyListURL() {
        return appendVersion("article/childReplyList");
    }

    /**
     * BRIEF 发布回复
     */
    public static String getArticleCreateChildReplyURL() {
        return appendVersion("article/createChildReply");
    }

    /**
     * BRIEF 推荐动态列表
     */
    public static String getActiveRecListURL() {
        return appendVersion("active/recommend");
    }

    /**
     * BRIEF 关注动态列表
     */
    public static String getActiveSquareURL() {
        return appendVersion("active/square");
    }

    /**
     * BRIEF 动态详情
     */
    public static String getActiveDetailURL() {
        return appendVersion("active/detail");
    }

    /**
     * BRIEF 点赞人列表
     */
    public static String getActiveLikerListURL() {
        // like/list and like/add below form the like routes; like/add is also what getLikeAddURL
        // returns.
        return appendVersion("like/list");
    }

    /**
     * BRIEF 点赞
     */
    public static String getActiveAddLikeURL() {
        return appendVersion("like/add");
    }

    /**
     * BRIEF 发表动态
     */
    public static String getActiveCreateActiveURL() {
        return appendVersion("active/createActive");
    }

    /**
     * BRIEF 推荐关注明星
     */
    public static String getActiveRecActorURL() {
        // Same route as getRecStarListURL, and getActiveRecUserURL below matches
        // getRecUserListURL, so each pair of builders always yields equal strings.
        return appendVersion("active/recActor");
    }

    /**
     * BRIEF 推荐关注人
     */
    public static String getActiveRecUserURL() {
        return appendVersion("active/recUser");
    }

    /**
     * BRIEF 剧集动态列表
     */
    public static String getSeriesIndexURL() {
        return appendVersion("series/index");
    }

    /**
     * BRIEF 剧集出演明星
     */
    public static String getSeriesActorListURL() {
        return appendVersion("series/actorList");
    }

    /**
     * BRIEF 剧集美图列表
     */
    public static String getSeriesPosterListURL() {
        return appendVersion("series/posterList");
    }

    /**
     * BRIEF 剧集评分
     */
    public static String getSeriesScoreURL() {
        return appendVersion("series/score");
    }

    /**
     * BRIEF 明星动态列表
     */
    public static String getActorIndexURL() {
        return appendVersion("actor/index");
    }

    /**
     * BRIEF 关注明星的剧集列表
     */
    public static String getActorSeriesListURL() {
        return appendVersion("actor/seriesList");
    }

    /**
     * BRIEF 关注明星的美图列表
     */
    public static String getActorPosterListURL() {
        return appendVersion("actor/posterList");
    }

    /**
     * BRIEF 关注明星的动态列表
     */
    public static String getActorActiveListURL() {
        return appendVersion("actor/activeList");
    }

    /**
     * BRIEF 话题新闻周上榜
     */
    public static String getTopicWeekHotURL() {
        return appendVersion("topic/weekHot");
    }

    /**
     * BRIEF 话题新闻快速上升
     */
    public static String getTopicUpFastestURL() {
        return appendVersion("topic/upFastest");
    }

    /**
     * BRIEF 话题新闻我的话题页面
     */
    public static String getTopicMyTopicURL() {
        return appendVersion("topic/myTopic");
    }

    /**
     * BRIEF 话题详情页面
     */
    public static String getTopicDetailURL() {
        return appendVersion("topic/detail");
    }

    /**
     * BRIEF 话题新闻最热评论
     */
    public static String getTopicHotCommentURL() {
        return appendVersion("topic/hotComment");
    }

    /**
     * BRIEF 话题最新评论页面
     */
    public static String getTopicLastestCommentURL() {
        return appendVersion("topic/lastestComment");
    }

    /**
     * BRIEF 话题新闻最热回复
     */
    public static String getTopicHotReplyURL() {
        return appendVersion("topic/hotReply");
    }

    /**
     * BRIEF 话题新闻最新回复
     */
    public static String getTopicNewReplyURL() {
        return appendVersion("topic/newReply");
    }

    /**
     * BRIEF 话题发表最新评论
     */
    public static String getTopicCreateCommentURL() {
        return appendVersion("topic/createComment");
    }

    /**
     * BRIEF 话题新闻评论详情页面
     */
    public static String getTopicCommentDetailURL() {
        return appendVersion("topic/commentDetail");
    }

    /**
     * BRIEF 话题评论详情页面列表
     */
    public static String getTopicChildCommentURL() {
        return appendVersion("topic/childComment");
    }

    public static String getTopicCreateChildCommentURL() {
        // Topic child comments are posted under topic/, separately from
        // comment/createChildComment, which getCommentCreateChildCommentURL uses.
        return appendVersion("topic/createChildComment");
    }

    /**
     * BRIEF 话题评论点赞
     */
    public static String getTopicLikeCommentURL() {
        return appendVersion("topic/likeComment");
    }

    /**
     * BRIEF 话题相关点赞列表
     */
    public static String getTopicLikeListURL() {
        return appendVersion("topic/likerList");
    }

    /**
     * BRIEF 音乐合集首页
     */
    public static String getVideoIndexCollectionURL() {
        return appendVersion("v3plus/index/collection");
    }

    /**
     * BRIEF 榜单季详情
     */
    public static String getConstantSeasonTopURL() {
        return appendVersion("constant/seasonTop");
    }

    /**
     * 获取影版季版块
     */
    public static String getSeasonDetailURL() {
        return appendVersion("v3plus/season/detail");
    }

    /**
     * 获取电视剧详情
     */
    public static String getSeasonDetailByEpisodeSidURL() {
        // Unversioned season/ route, unlike the v3plus/season/detail route just above it.
        return appendVersion("season/getSeasonByEpisodeSid");
    }

    /**
     * BRIEF 热搜关键字
     */
    public static String getVideoHotWordURL() {
        return appendVersion("video/hotWord");
    }

    /**
     * BRIEF 搜索
     */
    public static String getVideoSearchURL() {
        return appendVersion("video/search");
    }

    /**
     * BRIEF 综合搜索
     */
    public static String getAllSearchURL() {
        // The composite, movie/TV, video, zimuzu and subject searches all sit under
        // v3plus/search/, whereas getVideoSearchURL above uses the older video/search.
        return appendVersion("v3plus/search/composite");
    }

    /**
     * 影视搜索
     */
    public static String getSeasonURL() {
        return appendVersion("v3plus/search/movieTv");
    }

    /**
     * 视频搜索
     */
    public static String getVideoURL() {
        return appendVersion("v3plus/search/video");
    }

    /**
     * 字幕组搜索
     */
    public static String getZiMuZuURL() {
        return appendVersion("v3plus/search/zimuzu");
    }

    /**
     * 搜索（原集锦）
     */
    public static String getSubjectURL() {
        return appendVersion("v3plus/search/subject");
    }

    /**
     * BRIEF 合集详情
     */
    public static String getSubjectDetailURL() {
        return appendVersion("subject/detail");
    }

    /**
     * 我的剧集
     */
    public static String getUsermySubcribeSeasonURL() {
        return appendVersion("user/mySubcribeSeason");
    }

    /**
     * 订阅美剧舅舅列表
     */
    public static String getUsermySubcribeZimuzuURL() {
        return appendVersion("v3plus/user/subscribeUpList");
    }


    /**
     * BRIEF 获取m3u8
     */
    public static String getVideoFindM3u8ByEpisodeSidURL() {
        // Three m3u8 builders follow: by episode sid, the Auth variant of that lookup, and by
        // video id; each is its own route under video/.
        return appendVersion("video/findM3u8ByEpisodeSid");
    }

    /**
     * BRIEF 根据season获取m3u8
     */
    public static String getVideoFindM3u8ByEpisodeSidAuthURL() {
        return appendVersion("video/findM3u8ByEpisodeSidAuth");
    }

    /**
     * BRIEF 获取m3u8
     */
    public static String getVideoFindM3u8ByVideoIdURL() {
        return appendVersion("video/findM3u8ByVideoId");
    }

    /**
     * BRIEF 详情页面明星列表请求地址
     */
    public static String getSeasonActorsURL() {
        return appendVersion("video/seasonActors");
    }

    /**
     * BRIEF 详情页面推荐美剧列表请求地址
     */
    public static String getVideoRecSeasonsURL() {
        return appendVersion("video/recSeasons");
    }

    /**
     * BRIEF 创建评论
     */
    public static String getCommentCreateURL() {
        // comment/create is separate from comment/createComment, which getCommentCreateCommentURL
        // returns.
        return appendVersion("comment/create");
    }

    /**
     * BRIEF 榜单资讯详情
     */
    public static String getConstantInfoTopURL() {
        return appendVersion("constant/infoTop");
    }

    /**
     * BRIEF 社区详情页
     */
    public static String getConstantCommunityTopURL() {
        return appendVersion("constant/communityTop");
    }

    /**
     * BRIEF 评分详情页
     */
    public static String getConstantRatingTopURL() {
        return appendVersion("constant/ratingTop");
    }

    /**
     * BRIEF 获取个人动态
     */
    public static String getUserActiveListURL() {
        return appendVersion("user/activeList");
    }

    /**
     * BRIEF 我的帖子
     */
    public static String getMyArticleURL() {
        return appendVersion("user/myArticle");
    }

    /**
     * BRIEF 我的回复
     */
    public static String getMyReplyURL() {
        return appendVersion("user/myReply");
    }

    /**
     * 我收到的赞
     */
    public static String getMyLikeURL() {
        return appendVersion("user/myLike");
    }

    /**
     * 我获得的小贴士
     */
    public static String getMyReward() {
        return appendVersion("user/myReward");
    }

    /**
     * 我收到的回复
     */
    public static String getReplyMsgURL() {
        return appendVersion("user/replyMsg");
    }

    /**
     * 提到我的
     */
    public static String getAtMsgURL() {
        return appendVersion("user/atMsg");
    }

    /**
     * 我的粉丝
     */
    public static String getFansMsg() {
        return appendVersion("user/fansMsg");
    }

    /**
     * 赞消息
     */
    public static String getLikeMsg() {
        return appendVersion("user/likeMsg");
    }

    public static String getRewardMsgURL() {
        return appendVersion("user/rewardMsg");
    }

    /*************************************** 社区H5 *****************************************/
    /**
     * BRIEF 福利社页面
     */
    public static String getUserPageWelfareURL() {
        // These page/ routes are built on URL through appendVersion, not on SHARE_URL, unlike
        // getPageMyTaskURL further down.
        return appendVersion("page/welfare");
    }

    /**
     * 常见问题
     */
    public static String getUserPageQuestionURL() {
        return appendVersion("page/question");
    }

    /**
     * 我的等级
     */
    public static String getPageMyLevelURL() {
        // The token is read from the UserConfig singleton when this runs and placed in the query
        // string without encoding, so the address must be rebuilt after the token changes. With
        // URL in front the result is URL + "/page/myLevel?token=" + token.
        return appendVersion("page/myLevel?token=" + UserConfig.getInstance().token);
    }

    /**
     * 等级说明
     */
    public static String getlevelExplainURL() {
        return appendVersion("v3plus/pages/levelExplain");
    }

    /**
     * 我的任务
     */
    public static String getPageMyTaskURL() {
        // Built on SHARE_URL directly rather than through appendVersion, with the same call-time
        // token read as getPageMyLevelURL.
        return SHARE_URL + "/app/mySilver/?token=" + UserConfig.getInstance().token;
    }

    /**
     * 签到页面
     */
    public static String getSignInHTMLURL() {
        // Ends with an empty token parameter. This builder adds no token, so any token value has
        // to be appended to the returned string.
        return SHARE_URL + "/app/signIn/index.html?token=";
    }

    /**
     * 游戏中心
     */
    public static String getPageGameCenterURL() {
        // A fixed literal that reads neither URL nor SHARE_URL, so reassigning those fields leaves
        // it unchanged.
        return "http://g.ibeargame.com/?referer=rrandr";
    }

    public static String getPageInfoDetailURL(long infoId) {
        // The long id is appended in decimal: infoId 12 gives SHARE_URL +
        // "/infoDetail/index.html?infoId=12". getShareDiscoveryNewsURL appends its share parameter
        // to this result.
        return SHARE_URL + "/infoDetail/index.html?infoId=" + infoId;
    }

    public static String getPageReviewDetailURL(long reportId) {
        // Built on URL directly rather than through appendVersion, with the same result shape:
        // reportId 7 gives URL + "/page/reviewDetail?reportId=7". getDidcoveryCommentURL uses the
        // same path on SHARE_URL instead.
        return URL + "/page/reviewDetail?reportId=" + reportId;
    }

    public static String getPageRatingDetailURL(long reportId) {
        return URL + "/page/ratingDetail?reportId=" + reportId;
    }

    /**************************************************************************************/

    /**
     * BRIEF 更新APP用户信息
     */
    public static String getUpdateAppUserURL() {
        return appendVersion("appUser/updateAppUser");
    }

    /**
     * BRIEF 上传APP用户背景图片
     */
    public static String getUpdateBGImgURL() {
        return appendVersion("appUser/updateBGImg");
    }

    /**
     * BRIEF 主页相关接口
     */
    public static String getMainPageURL() {
        // appUser/mainPage is distinct from user/mainPage, which getMainPagerListURL returns.
        return appendVersion("appUser/mainPage");
    }

    /**
     * BRIEF 获取用户动态列表
     */
    public static String getMainPageBehaviorListURL() {
        // Same path as getDynamicListURL, so both builders yield identical addresses.
        return appendVersion("behavior/behaviorList");
    }

    /**
     * BRIEF 修改密码
     */
    public static String getUpdatePwdURL() {
        return appendVersion("appUser/updatePwdV2");
    }

    /**************************************** 个人主页的相关接口 *********************************/
    /**
     * BRIEF 人气剧集列表
     */
    public static String getSeriesListURL() {
        return appendVersion("appUser/mySeriesList");
    }

    /**
     * BRIEF 关注人&剧集&明星列表
     */
    public static String getFocusListURL() {
        return appendVersion("appUser/focusList");

    }

    /**
     * BRIEF 我的粉丝列表
     */
    public static String getFansListURL() {
        return appendVersion("appUser/fansList");

    }

    /**
     * BRIEF 我的收藏列表
     */
    public static String getAppUserMyFavoriteListURL() {
        return appendVersion("appUser/myFavoriteList");

    }

    /**
     * BRIEF 添加关注
     */
    public static String getAddFocusURL() {
        return appendVersion("appUser/addFocus");

    }

    /**
     * BRIEF 取消关注
     */
    public static String getDelFocusURL() {
        return appendVersion("appUser/delFocus");
    }

    /**
     * BRIEF 添加并修改关注组名
     */
    public static String getAppUserAddFocusGroupURL() {
        return appendVersion("appUser/addFocusGroup");
    }

    /**
     * BRIEF 删除关注分组
     */
    public static String getAppUserDelFocusGroupURL() {
        return appendVersion("appUser/delFocusGroup");
    }

    /**
     * BRIEF 删除个人主页动态列表条目
     */
    public static String getDelBehaviorURL() {
        return appendVersion("behavior/delBehavior");
    }
    /**************************** 签到 *************************************************************/
    /**
     * BRIEF 签到
     */
    public static String getSignInURL() {
        return appendVersion("appUser/signIn");
    }

    /********************************** 初始化新用户关注 ***********************************************/
    /**
     * BRIEF 初始化新的用户关系数据
     */
    public static String getInitNewRelationURL() {
        return appendVersion("appUser/initNewRelation");
    }

    /********************************* 绑定账号 ******************************************************/
    /**
     * BRIEF 绑定账号
     */
    public static String getBindAccountURL() {
        return appendVersion("appUser/bindAccount");
    }

    /****************************************** 关注页面 *********************************************/
    /**
     * BRIEF 获取关注好友的动态列表
     */
    public static String getAppUserFocusActiveListURL() {
        return appendVersion("appUser/focusActiveList");
    }

    /**
     * BRIEF 获取推荐关注人列表
     */
    public static String getAppUserRecUserListURL() {
        return appendVersion("appUser/recUserList");
    }

    /**
     * BRIEF 获取推荐关注明星列表
     */
    public static String getAppUserRecStarListURL() {
        return appendVersion("appUser/recStarList");
    }

    /***************************************** 评论页面 **********************************************/

    public static String getAppReplyListURL() {
        return appendVersion("article/appReplyList");
    }

    public static String getArticleAppChildReplyListURL() {
        return appendVersion("article/appChildReplyList");
    }

    /****************************************** APP发布文章 *********************************************/
    public static String getAppArticleList() {
        return appendVersion("article/appArticleList");
    }

    public static String getArticleAddFavoriteURL() {
        return appendVersion("article/addFavorite");
    }

    public static String getArticleDelFavoriteURL() {
        return appendVersion("article/delFavorite");
    }

    /********************************* 获取Banner图 *****************************************************/
    public static String getConstantTopImgURL() {
        return appendVersion("constant/getTopImg");
    }


    /********************************* 剧集评分 *************************************************************/
    public static String getSeriesMainPageURL() {
        return appendVersion("series/mainPage");
    }

    public static String getSeriesSeriesDetailURL() {
        return appendVersion("series/seriesDetail");
    }

    public static String getSeriesGradeURL() {
        return appendVersion("series/grade");
    }

    /******************************* 统一的平台登录 *********************************************************/
    public static String getPlatformLoginURL() {
        return appendVersion("appUser/platformLogin");
    }

    /******************************* 统一的平台注册 *********************************************************/
    /**
     * BRIEF 统一的平台注册
     */
    public static String getPlatformRegister() {
        return appendVersion("appUser/platformRegisterV2");
    }

    /******************************* 发现模块 *********************************************************/
    public static String getInfoInfoDetailURL() {
        // info/infoDetail is a data route, while getDiscoveryNewsDetailURL below returns the
        // page/appInfoDetail route on the same host.
        return appendVersion("info/infoDetail");
    }

    public static String getDiscoveryNewsDetailURL() {
        return appendVersion("page/appInfoDetail");
    }

    /******************************** 剧集日历 ************************************************************/
    /**
     * BRIEF 剧集首页
     */
    public static String getScheduleScheduleListURL() {
        return appendVersion("schedule/list");
    }

    /**
     * BRIEF 剧集日历界面
     */
    public static String getScheduleScheduleDayListURL() {
        return appendVersion("schedule/scheduleDayList");
    }

    /**
     * BRIEF 获取评论列表
     */
    public static String getCommentCommentListURL() {
        // This comment/ family (list, create, more child comments, create child) is separate from
        // the topic/ and article/ reply families above.
        return appendVersion("comment/commentList");
    }

    /**
     * BRIEF 创建评论
     */
    public static String getCommentCreateCommentURL() {
        return appendVersion("comment/createComment");
    }

    /**
     * BRIEF 获取剩余评论
     */
    public static String getCommentMoreChildCommentListURL() {
        return appendVersion("comment/moreChildCommentList");
    }

    /**
     * BRIEF 创建子评论
     */
    public static String getCommentCreateChildCommentURL() {
        return appendVersion("comment/createChildComment");
    }

    /**
     * BRIEF 点赞
     */
    public static String getLikeAddURL() {
        // Identical to getActiveAddLikeURL; the matching removal path like/del comes only from
        // getLikeDelURL below.
        return appendVersion("like/add");
    }

    /**
     * BRIEF 取消点赞
     */
    public static String getLikeDelURL() {
        return appendVersion("like/del");
    }

    public static String getAccuseCreate() {
        return appendVersion("accuse/create");
    }

    public static String getCommentAddLike() {
        return appendVersion("comment/addLike");
    }

    /********************************** 新版深度评论 **********************************************/
    /**
     * Brife 获取深度评论
     */
    public static String getDidcoveryCommentURL(long reportId) {
        // Only the host differs from getPageReviewDetailURL: this one uses SHARE_URL, so reportId
        // 7 gives SHARE_URL + "/page/reviewDetail?reportId=7". getShareDiscoveryCommentURL builds
        // on this result.
        return SHARE_URL + "/page/reviewDetail?reportId=" + reportId;
    }

    public static String getShareCommonURL(String url) {
        // The sharer id comes from the UserConfig singleton at call time. An id of 0 is sent as
        // -1, and every other value, negatives included, passes through unchanged; the same
        // substitution is repeated in each share builder below.
        long id = UserConfig.getInstance().id;
        if (id == 0)
            id = -1;
        // Always joins with '&', so the given url must already carry a query string. With url
        // ending in "?id=5" and user id 0 the result ends in "?id=5&share=-1"; a url without '?'
        // would get '&share=' straight after its path.
        return url + ("&share=" + id);
    }

    public static String getOfficialShareURL(long id) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        // Two different ids meet here: the argument names the shared collection, while share is
        // the current user's id. Example: id 3 and user id 42 give SHARE_URL +
        // "/pages/officialCollectionsShare?id=3&share=42".
        return SHARE_URL + "/pages/officialCollectionsShare?id=" + id + "&share=" + shareId;
    }

    public static String getShareUserCollectionURL(long id) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        // Same shape as getOfficialShareURL; only the page path, userCollectionsShare, differs.
        return SHARE_URL + "/pages/userCollectionsShare?id=" + id + "&share=" + shareId;
    }

    public static String getShareUpAuthorIndexURL(long id) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        // The argument goes into the userHomePageShare page while share still carries the current
        // user's id, so when users share their own page both values are the same number.
        return SHARE_URL + "/pages/userHomePageShare?id=" + id + "&share=" + shareId;
    }

    public static String getShareDiscoveryCommentURL(long reportId) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        // Appends to getDidcoveryCommentURL, whose result already ends in a reportId query, so
        // joining with '&' yields a well-formed query: reportId 7 and user id 0 give SHARE_URL +
        // "/page/reviewDetail?reportId=7&share=-1".
        return getDidcoveryCommentURL(reportId) + "&share=" + shareId;
    }

    public static String getShareDiscoveryNewsURL(long infoId) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        // Builds on getPageInfoDetailURL, so the result is the info page address with the sharer
        // id added; infoId 12 and user id 42 end in "?infoId=12&share=42".
        return getPageInfoDetailURL(infoId) + "&share=" + shareId;
    }
    public static String getShareDiscoveryNewsURL(long infoId,String title) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        return getPageInfoDetailURL(infoId) + "&share=" + shareId;
    }

    public static String getShareArticleURL(long id) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        // The content id goes into the articleId parameter of replyList instead of id, unlike the
        // neighbouring share builders.
        return SHARE_URL + "/pages/replyList?articleId=" + id + "&share=" + shareId;
    }

    public static String getShareStarActiveURL(long id) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        // This page sits under /page/ on SHARE_URL while most share pages use /pages/; the path is
        // taken exactly as written.
        return SHARE_URL + "/page/appStarActive?id=" + id + "&share=" + shareId;
    }

    public static String getShareUserActiveURL(long id) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        // Uses the plural /pages/ prefix, unlike getShareStarActiveURL just above.
        return SHARE_URL + "/pages/appUserActive?id=" + id + "&share=" + shareId;
    }

    public static String getMovieShareURL(long id) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        // The movie, season, video and topic share builders below differ only in page name; each
        // puts the argument in id and the sharer in share.
        return SHARE_URL + "/pages/movieShare?id=" + id + "&share=" + shareId;
    }

    public static String getTVShareURL(long id) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        return SHARE_URL + "/pages/seasonShare?id=" + id + "&share=" + shareId;
    }

    public static String getVideoShareURL(long id) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        return SHARE_URL + "/pages/videoShare?id=" + id + "&share=" + shareId;
    }

    public static String getTopicShareURL(long id) {
        long shareId = UserConfig.getInstance().id;
        if (shareId == 0)
            shareId = -1;
        return SHARE_URL + "/pages/topicShare?id=" + id + "&share=" + shareId;
    }

    /*********************************** 分享回调 ****************************************************/

    public static String getAppDownloadURL() {
        // A fixed literal independent of URL and SHARE_URL; the package name in its query matches
        // the root of this class's Java package.
        return "http://a.app.qq.com/o/simple.jsp?pkgname=com.braneren.rrmj.society";
    }

    /**
     * 专辑分享回调
     */
    public static String getAlbumShareCallbackURL() {
        // The v3plus/share/ callbacks for albums, subjects and profiles are versioned, whereas the
        // constant/ share callbacks below are not.
        return appendVersion("v3plus/share/albumShareCallback");
    }

    /**
     * 合集分享回调
     */
    public static String getSubjectShareCallbackURL() {
        return appendVersion("v3plus/share/subjectShareCallback");
    }

    /**
     * 影视季版块分享回调
     */
    public static String getProfileShareCallbackURL() {
        return appendVersion("v3plus/share/profileShareCallback");
    }

    /**
     * BRIEF 分享回调
     */
    public static String getConstantShareCallbackURL() {
        return appendVersion("constant/shareCallback");
    }

    /**
     * BRIEF 广告回调
     */
    public static String getConstantAdCallbackURL() {
        return appendVersion("constant/adCallback");
    }

    /**
     * BRIEF 影视季分享回调
     * pageSource	Int	String	页面来源	可选
     * pageSourceId	Int	String	页面来源id	可选
     */
    public static String getConstantSeasonShareCallbackURL() {
        return appendVersion("constant/seasonShareCallback");
    }

    /**
     * BRIEF 资讯分享回调
     */
    public static String getConstantInfoShareCallbackURL() {
        return appendVersion("constant/infoShareCallback");
    }

    /**
     * BRIEF 打赏分享回调
     */
    public static String getConstantDashangShareCallbackURL() {
        return appendVersion("constant/rewardShareCallback");
    }

    /**
     * BRIEF UGC分享回调
     */
    public static String getConstantUGCShareCallbackURL() {
        return appendVersion("constant/videoShareCallback");
    }

    /**
     * BRIEF 动态分享回调
     */
    public static String getConstantActiveShareCallbackURL() {
        return appendVersion("constant/activeShareCallback");
    }

    /**
     * BRIEF 话题分享回调
     */
    public static String getConstantTopicShareCallbackURL() {
        return appendVersion("constant/topicShareCallback");
    }

    /**************************************** 新版动态列表 URL ***************************************/
    public static String getDynamicListURL() {
        return appendVersion("behavior/behaviorList");
    }

    /************************************** 获取电视台台标URL ************************************/
    public static String getShowsTvIconURL(String tvName) {
        // Three display names are replaced by ASCII file names and every other value is used
        // verbatim, so 历史频道 gives a file named logo_history.png. The checks are independent ifs,
        // but each replacement is ASCII and cannot match a later check, so at most one applies. A
        // null tvName throws NullPointerException at the first equals call, and no encoding is
        // applied to other names.
        if (tvName.equals("其他")) {
            tvName = "other";
        }
        if (tvName.equals("探索频道")) {
            tvName = "discovery";
        }
        if (tvName.equals("历史频道")) {
            tvName = "history";
        }
        // The image host is a literal here rather than taken from URL or SHARE_URL, so reassigning
        // those fields does not move logo addresses.
        return "http://img.videosite.example/tv_logo/logo_" + tvName + ".png";
    }

    /********************************* 获取顶部MJ图 **********************************************************/
    public static String getConstantGetTopInfoImgURL() {
        return appendVersion("constant/getTopInfoImg");
    }

    public static String getConstantGetTopReviewImgURL() {
        return appendVersion("constant/getTopReviewImg");
    }

    /******************************* 发现 **************************************************************/
    public static String getDiscoveryURL() {
        return appendVersion("constant/discovery");
    }

    /******************** 搜索界面的数据接口 *******************************************************/
    /**
     * BRIEF 热门搜索
     */
    public static String getConstantHotSearchURL() {
        // Same path as getTestURL near the top of the class.
        return appendVersion("constant/hotSearch");
    }

    /**
     * 根据关健字获取搜索列表
     */
    public static String getSearchListURL() {
        // The keyword search list uses the series/ route, not one of the v3plus/search/ routes
        // above.
        return appendVersion("series/seriesList");
    }

    /*********************** 获取Img *******************************************************/
    public static String getImgURL(String url) {
        // 静态资源的URL都放在这里
        return "http://img.videosite.example/static/images/sketch/" + url;
    }

    /*********************** 动态列表 ***************************************************************/
    /**
     * 获取明星的动态列表
     */
    public static String getStarActiveListURL() {
        // The starActive/ routes below cover activity lists, detail, likers, likes, the support
        // main page and user posts; none of them is versioned.
        return appendVersion("starActive/activeList");
    }

    /**
     * 获取动态的详情
     */
    public static String getStarActiveDetailURL() {
        return appendVersion("starActive/activeDetail");
    }

    /**
     * 获取点赞列表
     */
    public static String getStarActiveLikerListURL() {
        return appendVersion("starActive/likerList");
    }

    /**
     * 点赞
     */
    public static String getStarActiveAddLikeURL() {
        return appendVersion("starActive/addLike");
    }

    /**
     * 获取明星的首页
     */
    public static String getStarActiveStarSupportMainPageURL() {
        return appendVersion("starActive/starSupportMainPage");
    }

    /**
     * BRIEF 明星动态（支持）
     * 获取明星相关的美剧列表
     * page	Int	String	页数	可选
     * pageSize	Int	String	每页条数	可选
     * sex	Int	String	性别筛选	男/女必填，其他传0
     */

    public static String getStarActiveUserActiveListURL() {
        return appendVersion("starActive/userActiveList");
    }

    /**
     * 发表个人动态
     */
    public static String getStarActiveCreateUserActiveURL() {
        return appendVersion("starActive/createUserActive");
    }

    /**
     * 搜索：
     * 动态--> 根据明星名搜索明星
     */
    public static String getActiveSearchURL() {
        // Star-name search lives under actor/, not under starActive/ or the v3plus/search/ routes.
        return appendVersion("actor/search");
    }

    /********************************* 关注页面动态*********************************************/

    /**
     * 关注页面的推荐用户列表
     */
    public static String getRecUserListURL() {
        // Duplicate of getActiveRecUserURL, and getRecStarListURL below duplicates
        // getActiveRecActorURL.
        return appendVersion("active/recUser");
    }

    /**
     * 关注页面的推荐明星列表
     */
    public static String getRecStarListURL() {
        return appendVersion("active/recActor");
    }

    /****************************** 消息列表 ****************************************************/
    /**
     * BRIEF 消息列表
     */
    public static String getMsgV2MsgListURL() {
        return appendVersion("msgV2/msgList");
    }

    /************************************* 投诉反馈 ********************************************/
    /**
     * BRIEF投诉反馈
     */
    public static String getSuggestURL() {
        // A single-segment path, so the result is URL followed by /suggest.
        return appendVersion("suggest");
    }


    /**
     * BRIEF绑定账号
     */
    public static String getBlindURL() {
        // Third binding route, under v2/my/ with the version written into the literal;
        // getSilverURL below shares the v2/my/ prefix.
        return appendVersion("v2/my/bindAccount");
    }

    /**
     * 个人中心任务列表获取（需登陆）
     */
    public static String getSilverURL() {
        return appendVersion("v2/my/silver");
    }

    /**
     * userVideoDetailURL
     */
    public static String getUserVideoDetailURLV5() {
        return appendVersion("v3plus/video/detail");
    }

    /**
     * 获取全部评论
     */
    public static String getVideoDetailAllComment() {
        return appendVersion("v3plus/comment/getAllComment");
    }

    /**
     * 获取评论详情
     */
    public static String getCommentDetailURL() {
        return appendVersion("v3plus/comment/getCommentDetails");
    }

    /**
     * BRIEF获取相似推荐
     */
    public static String getUserVideoGuessLikeURL() {
        return appendVersion("video/guessLike");
    }

    /**
     * 获取打赏列表
     */
    public static String getUserRewardListURL() {
        return appendVersion("user/rewardList");
    }

    /**
     * 新版 打赏列表打赏接口
     */
    public static String getRewardUserURL() {
        return appendVersion("user/rewardUser");
    }

    /**
     * BRIEF 字幕组首页
     */
    public static String getZiMuZuIndexURL() {
        return appendVersion("user/zimuzuIndex");
    }

    /****************************** 新版影视季版块 **************************************************/
    public static String getVideoByTagURL() {
        return appendVersion("video/getVideoByTag");
    }

    public static String getSeasonIndexURL() {
        // season/index here and v3plus/season/index from getSeasonIndexMoveURL below are separate
        // routes; the region-specific season indexes that follow put usk, th or jp between season/
        // and index.
        return appendVersion("season/index");
    }

    /***************************** 影视季版块 **************************************************/
    public static String getSeasonIndexMoveURL() {
        return appendVersion("v3plus/season/index");
    }

    /***************************** 影视季版块 美剧 **************************************************/
    public static String getSeasonIndexDramaURL() {
        return appendVersion("v3plus/season/usk/index");
    }

    /***************************** 影视季 版块 泰剧 **************************************************/
    public static String getSeasonIndexDramaTHURL() {
        return appendVersion("v3plus/season/th/index");
    }

    /***************************** 影视季版块日漫 **************************************************/
    public static String getSeasonIndexDramaJPURL() {
        return appendVersion("v3plus/season/jp/index");
    }

    /***************************** 电影版块的版块 **************************************************/
    public static String getMoveIndexMoveURL() {
        return appendVersion("v3plus/movie/index");
    }

    /**
     * 获取频道列表
     */
    public static String getCategoryIndexURL() {
        // Channel list and channel detail share the v3plus/video/ prefix, while
        // getConstantCategoryURL uses v3plus/category/all for the full category list.
        return appendVersion("v3plus/video/categoryIndex");
    }

    /**
     * 获取频道的详情
     */
    public static String getCategoryDetailURL() {
        return appendVersion("v3plus/video/getCategoryVideo");
    }

    /**
     * 查询用戶追剧列表
     */
    public static String getSeasonQueryURL() {
        return appendVersion("v3plus/season/query");
    }

    /**
     * 编辑推荐影视季
     */
    public static String getSeasonEditorURL() {
        return appendVersion("v3plus/season/editorRecommendList");
    }

    /**
     * 查询用戶影视季列表
     */
    public static String getMovieQueryURL() {
        return appendVersion("v3plus/movie/query");
    }

    /**
     * BRIEF 我的追剧
     */
    public static String getSeasonMydramaURL() {
        // Versioned twin of getUsermySubcribeSeasonURL, which uses user/mySubcribeSeason; the two
        // builders resolve to different routes.
        return appendVersion("v3plus/user/mySubcribeSeason");
    }

    /******************************** 获取频道列表 ********************************/
    public static String getConstantCategoryURL() {
        return appendVersion("v3plus/category/all");
    }

    /**
     * @return 获取更多关注的舅舅列表
     */
    public static String getUsermySubcribeV3URL() {
        return appendVersion("v3plus/index/mySubscribeList");
    }

    /**
     * @return 用户关注分类推荐
     */
    public static String getUsermyFavoriteURL() {
        return appendVersion("v3plus/user/myFavorite");
    }


    /**
     * BRIEF 更多推荐舅舅接口
     */
    public static String getUserRecomSubcribeURL() {
        return appendVersion("v3plus/index/moreUperRecommend");
    }

    /**
     * 获取视频详情
     */
    public static String getVideoQueryURL() {
        return appendVersion("v3plus/video/query");
    }

    /**
     * BRIEF 为你推荐
     */
    public static String getVideoInterestURL() {
        return appendVersion("v3plus/index/interest");
    }

    /**
     * BRIEF 分类视频
     */
    public static String getCategoryQueryURL() {
        return appendVersion("video/categoryQuery");
    }

    /**
     * BRIEF关注页我的追剧更新时间替换
     */
    public static String getScheduleScheduleListNewURL() {
        // Third builder returning schedule/list, identical to getScheduleTimeURL and
        // getScheduleScheduleListURL.
        return appendVersion("schedule/list");
    }

    /**
     * 排行榜榜单
     */
    /*排行榜分列表*/
    public static String getSeasonTopList() {
        return appendVersion("v3plus/season/topList");
    }

    /*美剧*/
    public static String getVideoTopList() {
        return appendVersion("v3plus/video/topList");
    }
    /******************************** 图文互动 ********************************/


    /**
     * 图文互动
     */
    public static String getInfoCommonDetailURL() {
        return appendVersion("info/commonDetail");
    }

    /**
     * 图文互动
     */
    public static String getInfoImageDetailURL() {
        return appendVersion("info/imageDetail");
    }

    /**
     * BRIEF 未读消息数
     */
    public static String getMsgCountURL() {
        return appendVersion("v3plus/user/msgCount");
    }

    /******************************** VIP ********************************/
    public static String getVipLevelURL() {
        // userVipLevel/get and userVipLevel/update below form the read and write halves of the VIP
        // level routes.
        return appendVersion("userVipLevel/get");
    }

    /**
     * BRIEF 更新vip等级
     */
    public static String getVipUpdateLevelURL() {
        return appendVersion("userVipLevel/update");
    }

    /******************************** 剧集相关 ********************************/
    /********************************* VIDEO *************************************/


    /**
     * BRIEF 获取用的剧照
     */
    public static String getMyFavoVideoURL() {
        return appendVersion("v3plus/user/myFavVideo");
    }

    /***
     *   interestInfo	String	含兴趣的任意文本	必填
     */
    public static String geMoreRecomURL() {
        return appendVersion("v3plus/video/editorSelectList");
    }

    /********************************* 电影 *************************************/

    /**
     * BRIEF 获取我的电影列表
     */
    public static String getMyFavoMovieListURL() {
        return appendVersion("v3plus/user/myFavMovie");
    }

    /******************************** 个人主页面**********************************/
    /**
     * BRIEF 获取个人页详情
     */
    public static String getMainPagerListURL() {
        return appendVersion("user/mainPage");
    }

    /**
     * BRIEF我的资讯
     */
    public static String getMyFavoArticleURL() {
        return appendVersion("v3plus/user/myFavInfo");
    }

    /**
     * BRIEF 删除我的资讯
     */
    public static String getUserDelNewsFavoInfoURL() {
        // Same path as getUserDelFavoInfoURL.
        return appendVersion("user/delFavoInfo");
    }

    /******************************** 开机广告 **********************************/
    public static String getConstantURL() {
        return appendVersion("constant/ad");
    }

    /******************************** Native ads **********************************/
    public static String getADURL() {
        // Native ads come from ad/getAll, separate from the constant/ad route above.
        return appendVersion("ad/getAll");
    }

    /******************************** video UGC 用户上传的 **********************************/
    /**
     * BRIEF 热搜
     */
    public static String getSeasonHotQuery() {
        return appendVersion("season/hotQuery");
    }

    /**
     * BRIEF 打赏排行
     */
    public static String getRewardResource() {
        return appendVersion("user/rewardResource");
    }

    public static String getNewsRewardListURL() {
        return appendVersion("user/rewardRakingList");
    }

    /***************************************** System mesg ***********************************************************/
    public static String getSystemMesgURL() {
        return appendVersion("user/systemMsg");
    }

    /******************************** 我的合集 **********************************/
    public static String getFavoSubjectURL() {
        return appendVersion("v3plus/user/myFavSubject");
    }

    /**
     * BRIEF 提交建议
     */
    public static String getContributeURL() {
        return appendVersion("v3plus/pages/contribute");
    }

    /******************************** 最新版本 **********************************/
    public static String getLastestVersionURL() {
        return appendVersion("getLastestVersion");
    }

    /*****************************  是否开启推送 ***************************************************************/
    public static String getUpdateAcceptSeasonPushURL() {
        return appendVersion("user/updateAcceptSeasonPush");
    }
    /************************************ 用户通知设置 *********************************************/
    public static String getUserConfigURL() {
        return appendVersion("user/getUserConfig");
    }
    /****************************** 视频播放排行榜 *************************************************/
    public static String getVideoRankingListURL() {
        return appendVersion("video/videoRankingList");
    }
    /*************************** 追剧、追美剧 排行榜 **********************************************/
    public static String getSeasonRankingListURL() {
        return appendVersion("video/seasonRankingList");
    }
    /*******************************获取一级分区合集列表 *********************************************/
    public static String getSubjectListURL() {
        return appendVersion("v3plus/subject/list");
    }
    /**************************************获取专辑列表 ***********************************************/
    public static String getOfficialAlbumListURL() {
        return appendVersion("v3plus/album/list");
    }
    /******************************************** 成长回调 *********************************************/
    public static String getGrowthCallbackURL(){
        return appendVersion("constant/growthCallback");
    }

    public static String getFAQUrl() {
        return appendVersion("v3plus/pages/helpCenterIndex" + "\n");
    }

    public static String getMySilverURL() {
        // Ends with an empty token parameter inside the path given to appendVersion; getMyLevelURL
        // below does the same, so a token must be appended to the returned string.
        // getPageMyLevelURL is the variant that fills the token in itself.
        return appendVersion("v3plus/pages/mySilver?token=");
    }

    public static String getMyLevelURL() {
        return appendVersion("v3plus/pages/myLevel?token=");
    }

    /************************************ 自己订阅的将可不可以单独的推送 *********************************/
    public static String getUpdateMySubscribeUperStatusURL(){
        return appendVersion("v3plus/user/updateMySubscribeUperStatus");
    }
    public static String getV3plusUserUpdateSubStatusURL(){
        return appendVersion("v3plus/user/updateSubStatus");
    }
    /*****************************发现页根据搜索告诉跳转**************************************************/
    public static String getUpdateMyChannelURL(){
        return appendVersion("v3plus/category/updateMyCategory");
    }
    public static String getMyFoucsCategory(){
        return appendVersion("v3plus/user/myFoucsCategory");
    }
    /*****************************UP主************************************************/
    public static String getUserUserInfoURL(){
        return appendVersion("v3plus/user/userInfo");
    }
    public static String getUperVideoListURL(){
        return appendVersion("v3plus/uper/videoList");
    }
    public static String getUserSubscribeUpIdListURL(){
        return appendVersion("v3plus/user/subscribeUpIdList");
    }
    public static String getMyCollectVideoIdListURL(){
        return appendVersion("v3plus/user/myCollectVideoIdList");
    }

    public static String getMovieDetailURL() {
        return appendVersion("v3plus/movie/detail");
    }

    /*删除自己的帖子*/
    public static String getArticleDeleteArticleURL() {
        return appendVersion("v3plus/article/deleteArticle");
    }
    /*删除自己回复的评论*/
    public static String getArticleDeleteReplyURL() {
        return appendVersion("v3plus/article/deleteReply");
    }
    /***********************************gold bean*************************************************/
    public static String getWelfareURL(){
        // Built on SHARE_URL; the trailing #welfare is a URL fragment, which stays with the
        // browser rather than being sent in the HTTP request.
        return SHARE_URL+"/app/welfare/#welfare";
    }
    /*Ad report*/
    public static String getRrmjAdReportURL() {
        return appendVersion("primus/matrix");
    }

    /*获取主界面分类的接口*/
    public static String getRrmjMainCategoryURL(){
        return appendVersion("v3plus/category/myCategory");
    }

    /*设置主界面分类的top顶部内容*/
    public static String getRrmjMainCategoryTopFeedURL(){
        return appendVersion("v3plus/video/getTopFeed");
    }
    /*设置主界面分类的bottom 内容*/
    public static String getRrmjMainCategoryBottomFeedURL(){
        return appendVersion("v3plus/video/getBottomFeed");
    }
    /*依据仙子去更改Index的数据接口*/
    public static String getRrmjCategoryURL(){
        return appendVersion("v3plus/index/hiWordIndex");
    }
    /*不感兴趣*/
    public static String getRrmjNotInterestURL(){
        return appendVersion("v3plus/user/notInterest");
    }

    /*初始化进入感兴趣的界面时候去获取关键字*/
    public static String getInterestList(){
        return appendVersion("v3plus/user/getCategory");
    }

   /*更新感兴趣的界面的内容选择结果*/
    public static String getUpdateInterestList(){
        return appendVersion("v3plus/user/updateInterestInfo");
    }
    /*静默登录*/
    public static String getRrmjCreatAnonymousUser(){
        return appendVersion("v3plus/user/creatAnonymousUser");
    }
    /*静默登录成功后用户登录merge*/
    public static String getRrmjMergeUser(){
        return appendVersion("v3plus/user/mergeUser");
    }
    /*获取所有栏目列表（未登录状态）*/
    public static String  getOtherChannelVideoList(){
        return appendVersion("v3plus/video/listLastUpdate");
    }

    public static String getOfficialAlbumDetail(){
        // Same address as getAlbumDetailURL.
        return appendVersion("v3plus/album/detail");
    }

}

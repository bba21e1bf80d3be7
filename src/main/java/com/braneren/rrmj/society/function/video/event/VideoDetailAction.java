/*
 * Records user actions on the video detail page as statistics events. Each public static method
 * pairs one private event-code constant with the caller's page identifier. Some methods also build
 * a small string map of extras under fixed keys. The result is wrapped in an ActionEventV2 and
 * passed to StatsReporter.addEvent. No state is kept between calls and no call order is required:
 * each call builds its own event and, where extras are needed, its own new HashMap, so no two
 * events get the same map instance from this class.
 */
package com.braneren.rrmj.society.function.video.event;

import com.braneren.rrmj.society.common.statistics.StatsReporter;
import com.braneren.rrmj.society.common.statistics.bean.ActionEventV2;
import com.braneren.rrmj.society.common.statistics.bean.StatsEventForV360;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频详情页事件
 */
public class VideoDetailAction implements StatsEventForV360 {

    /**
     * 相近主题标签，展开
     */
    private static final String VideoDetail_Type_More = "10124";
    /**
     * 相关推荐视频
     * 带上参数 videoId
     */
    private static final String VideoDetail_Video_Recommend = "10120";
    /**
     * UP主热门
     */
    private static final String VideoDetail_Uper_Hot = "10121";
    /**
     * UP主热门视频
     * 带上参数 videoId
     */
    private static final String VideoDetail_Video_Uper_Hot = "10123";
    /**
     * 相近类型视频
     * 带上参数 videoId
     */
    private static final String VideoDetail_Video_Type_More = "10126";
    /**
     * 复制评论
     * 带上参数 commentId
     */
    private static final String VideoDetail_Comment_Copy = "10128";//这个是评论列表的复制
    /**
     * 编辑评论
     */
    private static final String VideoDetail_Comment_Edit = "10129";
    /**
     * 评论区底部
     */
    private static final String VideoDetail_Comment_Bottom = "10130";
    /**
     * 发送评论按钮
     */
    private static final String VideoDetail_Comment_Send = "10131";
    /**
     * 评论点赞
     * 带上参数 commentId
     */
    private static final String VideoDetail_Comment_Like = "10132";
    /**
     * 评论点击菜单
     * 带上参数 commentId
     */
    private static final String VideoDetail_Comment_Menu = "10133";
    /**
     * 查看全部评论
     * 带上参数 commentId
     */
    private static final String VideoDetail_Comment_All = "10134";
    /**
     * 更多评论
     */
    private static final String VideoDetail_Comment_More = "10135";
    /**
     * 回复评论
     * 带上参数 commentId
     */
    private static final String VideoDetail_Comment_Reply = "10136";
    /**
     * 点击菜单回复评论
     * 带上参数 commentId
     */
    private static final String VideoDetail_Comment_Menu_Reply = "10151";
    /**
     * 点击菜单上传视频
     * 带上参数 commentId
     */
    private static final String VideoDetail_Comment_Menu_UpLoad = "10152";
    /**
     * 回复的点赞
     */
    private static final String VideoDetail_Comment_Detail_Like = "10153";
    /**
     * 回复的点击菜单
     */
    private static final String VideoDetail_Comment_Detail_Menu = "10154";
    /**
     * 回复的点击编辑
     */
    private static final String VideoDetail_Comment_Detail_Edit = "10155";
    /**
     * 回复的发送
     */
    private static final String VideoDetail_Comment_Detail_Send = "10156";
    /**
     * 回复的复制
     */
    private static final String VideoDetail_Comment_Detail_Copy = "10157";

    /**
     * 播放器更多菜单
     */
    private static final String VideoDetail_Player_More = "10103";
    /**
     * 打开弹幕
     */
    private static final String VideoDetail_Player_Danmu_Open = "10105";
    /**
     * 关闭弹幕
     */
    private static final String VideoDetail_Player_Danmu_Close = "10104";
    /**
     * 编缉弹幕
     */
    private static final String VideoDetail_Player_Danmu_Edit = "10106";
    /**
     * 发送弹幕
     */
    private static final String VideoDetail_Player_Danmu_Send = "10107";
    /**
     * 点击播放
     * 带上参数 videoId
     */
    private static final String VideoDetail_Player_Continue = "10138";
    /**
     * 取消继续播放
     * 带上参数 videoId
     */
    private static final String VideoDetail_Player_Continue_Cancel = "10139";
    /**
     * 重新播放
     */
    private static final String VideoDetail_Player_Replay = "10140";
    /**
     * 全屏
     */
    private static final String VideoDetail_Player_Full = "10141";
    /**
     * 全屏关闭弹幕
     */
    private static final String VideoDetail_Player_Full_Danmu_Close = "10142";
    /**
     * 全屏打开弹幕
     */
    private static final String VideoDetail_Player_Full_Danmu_Open = "10143";
    /**
     * 全屏编缉弹幕
     */
    private static final String VideoDetail_Player_Full_Danmu_Edit = "10144";
    /**
     * 全屏发送弹幕
     */
    private static final String VideoDetail_Player_Full_Danmu_Send = "10145";
    /**
     * 全屏分享
     */
    private static final String VideoDetail_Player_Full_Share = "10146";
    /**
     * 全屏清晰度
     */
    private static final String VideoDetail_Player_Full_Quality = "10147";

    /**
     * 点击消息
     */
    private static final String VideoDetail_MSG = "10108";

    /**
     * 点击标签类型
     */
    private static final String VideoDetail_Type = "10109";

    /**
     * 点击评论
     */
    private static final String VideoDetail_Comment = "10110";

    /**
     * 点击喜欢
     */
    private static final String VideoDetail_Like = "10111";
    /**
     * 点击取消喜欢
     */
    private static final String VideoDetail_UnLike = "10112";
    /**
     * 不喜欢
     */
    private static final String VideoDetail_Not_Like = "10159";

    /**
     * 点击分享
     */
    private static final String VideoDetail_Share = "10113";

    /**
     * UP详情
     * 带上参数 uperID
     */
    private static final String VideoDetail_UP_Detail = "10114";

    /**
     * 点击打赏
     */
    private static final String VideoDetail_Reward = "10115";

    /**
     * 打赏取消
     */
    private static final String VideoDetail_Reward_Cancel = "10148";
    /**
     * 确认打赏
     * Key-Value
     * tips						打赏金额
     */
    private static final String VideoDetail_Reward_Sure = "10149";
    /**
     * 打赏榜单
     */
    private static final String VideoDetail_Reward_Rank = "10150";

    /**
     * 关注
     */
    private static final String VideoDetail_Follow = "10116";
    /**
     * 取消关注
     */
    private static final String VideoDetail_UnFollow = "10117";
    /**
     * 相关推荐
     */
    private static final String VideoDetail_Recommend = "10118";

    /**
     * Uses the two-argument ActionEventV2 form with no extras map. The parameter is named page_id
     * here, but it fills the same slot that page_unique_id fills in the other methods, so callers
     * pass the same kind of identifier.
     */
    public static void addVideoDetailMoreEvent(String page_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_More, page_id));
    }

    /**
     * Closing and opening the danmu are reported as two separate codes, not one event carrying an
     * on/off field. The caller must pick the method that matches the action taken.
     */
    public static void addVideoDetailPlayerDanmuCloseEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Danmu_Close, page_unique_id));
    }

    /**
     * Counterpart of the close event above, with the same shape: only the page identifier and no
     * extras.
     */
    public static void addVideoDetailPlayerDanmuOpenEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Danmu_Open, page_unique_id));
    }

    /**
     * Editing and sending danmu are reported separately, each with only the page identifier. The
     * text of the danmu is not part of either event.
     */
    public static void addVideoDetailPlayerDanmuEditEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Danmu_Edit, page_unique_id));
    }

    public static void addVideoDetailPlayerDanmuSendEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Danmu_Send, page_unique_id));
    }

    /**
     * Builds a one-entry map under the key "videoId" and uses the three-argument ActionEventV2
     * form. For example, page "p1" and id "v9" give code VideoDetail_Player_Continue, page "p1"
     * and extras {videoId=v9}. A null id is stored as a null value, because HashMap accepts null
     * values.
     */
    public static void addVideoDetailPlayerContinueEvent(String page_unique_id, String id) {
        Map<String, String> message = new HashMap<>();
        message.put("videoId", id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Continue, page_unique_id, message));
    }

    /**
     * Same shape and same "videoId" key as the continue event above. A continue and a cancel for
     * one video therefore carry matching extras and differ only in the event code.
     */
    public static void addVideoDetailPlayerContinueCancelEvent(String page_unique_id, String id) {
        Map<String, String> message = new HashMap<>();
        message.put("videoId", id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Continue_Cancel, page_unique_id, message));
    }

    /**
     * Replay carries no video id, unlike the continue and cancel events. Only the page identifier
     * ties it to a video.
     */
    public static void addVideoDetailPlayerReplayEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Replay, page_unique_id));
    }

    /**
     * The full-screen actions have their own group of codes, parallel to the in-page player codes.
     * An action taken in full screen must call the Full variant, or it is counted under the
     * in-page code.
     */
    public static void addVideoDetailPlayerFullEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Full, page_unique_id));
    }

    /**
     * Full-screen counterpart of addVideoDetailPlayerDanmuCloseEvent, reported under a different
     * code.
     */
    public static void addVideoDetailPlayerFullDanmuCloseEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Full_Danmu_Close, page_unique_id));
    }

    public static void addVideoDetailPlayerFullDanmuOpenEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Full_Danmu_Open, page_unique_id));
    }

    public static void addVideoDetailPlayerFullDanmuEditEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Full_Danmu_Edit, page_unique_id));
    }

    /**
     * Full-screen counterpart of the in-page danmu send event. Like it, this sends no extras.
     */
    public static void addVideoDetailPlayerFullDanmuSendEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Full_Danmu_Send, page_unique_id));
    }

    /**
     * Overload without share details. It reports the same code as the three-argument version
     * below, so events from the two overloads differ only in whether extras are present.
     */
    public static void addVideoDetailPlayerFullShareEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Full_Share, page_unique_id));
    }

    /**
     * type goes under "shareTo" and port under "shareResult". For example, "x" and "ok" give
     * extras {shareTo=x, shareResult=ok}. Both keys are always put, even when a value is null.
     */
    public static void addVideoDetailPlayerFullShareEvent(String page_unique_id, String type, String port) {
        Map<String, String> message = new HashMap<>();
        message.put("shareTo", type);
        message.put("shareResult", port);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Full_Share, page_unique_id, message));
    }

    /**
     * Reports only that the quality control was used. The chosen quality is not included.
     */
    public static void addVideoDetailPlayerFullQualityEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Player_Full_Quality, page_unique_id));
    }

    /**
     * Plain event with no extras.
     */
    public static void addVideoDetailMSGEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_MSG, page_unique_id));
    }

    /**
     * Unlike the other methods, the second ActionEventV2 argument is not a page identifier. It is
     * the two inputs joined by a comma: bindKey "k1" and video_type "t2" give "k1,t2". Java string
     * concatenation turns a null input into the text "null", giving for example "k1,null". A comma
     * inside either input would make the two parts impossible to tell apart in the joined value.
     */
    public static void addVideoDetailTypeEvent(String bindKey, String video_type) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Type, bindKey + "," + video_type));
    }

    /**
     * Reports the tap on the comment entry only. The comment-level actions further down use their
     * own codes.
     */
    public static void addVideoDetailCommentEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment, page_unique_id));
    }

    /**
     * Like and unlike are separate codes with no extras. The liked item is known only through the
     * page identifier.
     */
    public static void addVideoDetailLikeEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Like, page_unique_id));
    }

    /**
     * Paired with addVideoDetailLikeEvent. It is a different event from
     * addVideoDetail_Not_LikeEvent at the end of the class, which uses its own code.
     */
    public static void addVideoDetailUnLikeEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_UnLike, page_unique_id));
    }

    /**
     * Same keys and the same key-to-parameter mapping as the full-screen share overload, but under
     * VideoDetail_Share. In-page and full-screen shares can be told apart only by the code.
     */
    public static void addVideoDetailShareEvent(String page_unique_id, String type, String port) {
        Map<String, String> message = new HashMap<>();
        message.put("shareTo", type);
        message.put("shareResult", port);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Share, page_unique_id, message));
    }

    /**
     * No-extras overload of the share event above, reporting the same code.
     */
    public static void addVideoDetailShareEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Share, page_unique_id));
    }

    /**
     * The key here is "uperID", which is spelled differently from the "upId" key used by the
     * follow and unfollow events. Anything reading these extras by key must use each spelling
     * exactly as written.
     */
    public static void addVideoDetailUPDetailEvent(String page_unique_id, String UperId) {
        Map<String, String> message = new HashMap<>();
        message.put("uperID", UperId);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_UP_Detail, page_unique_id, message));
    }

    /**
     * Opening the reward flow is its own event. Cancel, confirm and rank each follow below with
     * their own codes.
     */
    public static void addVideoDetailRewardEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Reward, page_unique_id));
    }

    public static void addVideoDetailRewardCancelEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Reward_Cancel, page_unique_id));
    }

    /**
     * tips is converted with String.valueOf because the extras map holds only strings, so 50
     * becomes "50". There is no range check: zero and negative amounts are reported as given, for
     * example "0" or "-5".
     */
    public static void addVideoDetailRewardSureEvent(String page_unique_id, int tips) {
        Map<String, String> message = new HashMap<>();
        message.put("tips", String.valueOf(tips));
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Reward_Sure, page_unique_id, message));
    }

    /**
     * Plain event with no extras.
     */
    public static void addVideoDetailRewardRankEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Reward_Rank, page_unique_id));
    }

    /**
     * Sends extras {upId=upId}. The unfollow event below uses the identical key, so a follow and
     * an unfollow of the same uploader differ only in the code.
     */
    public static void addVideoDetailFollowEvent(String page_unique_id, String upId) {
        Map<String, String> message = new HashMap<>();
        message.put("upId", upId);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Follow, page_unique_id, message));
    }

    /**
     * Mirror of the follow event, with the same key and a different code.
     */
    public static void addVideoDetailUnFollowEvent(String page_unique_id, String upId) {
        Map<String, String> message = new HashMap<>();
        message.put("upId", upId);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_UnFollow, page_unique_id, message));
    }

    /**
     * Event with no extras. It is distinct from addVideoDetailVideoRecommendEvent below, which
     * reports one chosen video together with its videoId.
     */
    public static void addVideoDetailRecommendEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Recommend, page_unique_id));
    }

    /**
     * Sends the chosen video under "videoId". This is the same key the player continue events use,
     * so the code is what tells these apart.
     */
    public static void addVideoDetailVideoRecommendEvent(String page_unique_id, String videoId) {
        Map<String, String> message = new HashMap<>();
        message.put("videoId", videoId);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Video_Recommend, page_unique_id, message));
    }

    /**
     * Section-level event with no extras. The per-video counterpart follows.
     */
    public static void addVideoDetailUperHotEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Uper_Hot, page_unique_id));
    }

    /**
     * Per-video counterpart of the event above, sending the video under "videoId".
     */
    public static void addVideoDetailVideoUperHotEvent(String page_unique_id, String videoId) {
        Map<String, String> message = new HashMap<>();
        message.put("videoId", videoId);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Video_Uper_Hot, page_unique_id, message));
    }

    /**
     * Section-level event with no extras. addVideoDetailVideoTypeMoreEvent below reports a video
     * picked from this section.
     */
    public static void addVideoDetailTypeMoreEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Type_More, page_unique_id));
    }

    /**
     * Sends the picked video under "videoId", the same key as the recommendation and uploader-hot
     * video events.
     */
    public static void addVideoDetailVideoTypeMoreEvent(String page_unique_id, String videoId) {
        Map<String, String> message = new HashMap<>();
        message.put("videoId", videoId);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Video_Type_More, page_unique_id, message));
    }

    /**
     * Sends the comment's id under "commentId". The reply-level copy,
     * addVideoDetailCommentDetailCopyEvent, uses the same key with a different code, so only the
     * code tells a list copy from a reply copy.
     */
    public static void addVideoDetailCommentCopyEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Copy, page_unique_id, message));
    }

    /**
     * The list-level edit, bottom and send events take no comment id. Only the page identifier is
     * reported.
     */
    public static void addVideoDetailCommentEditEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Edit, page_unique_id));
    }

    public static void addVideoDetailCommentBottomEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Bottom, page_unique_id));
    }

    /**
     * Reports the send tap only. The comment text is not included.
     */
    public static void addVideoDetailCommentSendEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Send, page_unique_id));
    }

    /**
     * Sends the liked comment under "commentId".
     */
    public static void addVideoDetailCommentLikeEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Like, page_unique_id, message));
    }

    /**
     * Opening the menu and choosing an item from it are separate events. The menu-reply and
     * menu-upload methods below report the choice, each with the same "commentId" key.
     */
    public static void addVideoDetailCommentMenuEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Menu, page_unique_id, message));
    }

    /**
     * Sends the comment whose full list was opened, under "commentId".
     */
    public static void addVideoDetailCommentAllEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_All, page_unique_id, message));
    }

    /**
     * Event with no extras, unlike addVideoDetailCommentAllEvent above, which names a comment.
     */
    public static void addVideoDetailCommentMoreEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_More, page_unique_id));
    }

    /**
     * A reply started directly is reported here. A reply started from the comment menu goes
     * through addVideoDetailCommentMenuReplyEvent instead, so each is counted under its own code.
     */
    public static void addVideoDetailCommentReplyEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Reply, page_unique_id, message));
    }

    public static void addVideoDetailCommentMenuReplyEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Menu_Reply, page_unique_id, message));
    }

    /**
     * Same "commentId" extras as the other menu choices, under the upload code.
     */
    public static void addVideoDetailCommentMenuUpLoadEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Menu_UpLoad, page_unique_id, message));
    }

    /**
     * The Detail group repeats the comment actions for replies. Unlike the list-level edit and
     * send events, every Detail method, including edit and send, also takes a comment id under
     * "commentId".
     */
    public static void addVideoDetailCommentDetailLikeEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Detail_Like, page_unique_id, message));
    }

    public static void addVideoDetailCommentDetailMenuEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Detail_Menu, page_unique_id, message));
    }

    /**
     * Unlike addVideoDetailCommentEditEvent, this reply-level edit event carries the comment id.
     */
    public static void addVideoDetailCommentDetailEditEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Detail_Edit, page_unique_id, message));
    }

    /**
     * Carries the comment id, whereas the list-level send event carries only the page identifier.
     */
    public static void addVideoDetailCommentDetailSendEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Detail_Send, page_unique_id, message));
    }

    /**
     * Reply-level copy, sent with the same key as the list-level copy event and a different code.
     */
    public static void addVideoDetailCommentDetailCopyEvent(String page_unique_id, String comment_id) {
        Map<String, String> message = new HashMap<>();
        message.put("commentId", comment_id);
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Comment_Detail_Copy, page_unique_id, message));
    }

    /**
     * Plain event with no extras. It reports its own code, separate from both the like and the
     * unlike codes above.
     */
    public static void addVideoDetail_Not_LikeEvent(String page_unique_id) {
        StatsReporter.addEvent(new ActionEventV2(VideoDetail_Not_Like, page_unique_id));
    }

}

/*
 * Models one user activity record. It defines a set of string constants for behavior kinds and
 * holds optional payload objects of several parcel types, plus author, target, user view, content,
 * type, action type and source fields. The class only stores and exposes these values: it declares
 * no parcel methods of its own and adds nothing to the parent beyond plain fields with getters and
 * setters.
 */
package com.braneren.rrmj.society.common.bean;

public class UserBehaviorParcel extends TimeInfoParcel {
    /**
     * Constants are plain strings compared by value. Several constants share a value, so such a
     * pair cannot be told apart once stored.
     */
    public static final String BEHAVIOR_COMMENT = "comment";
    public static final String BEHAVIOR_LIKE = "like";
    public static final String BEHAVIOR_REPLY = "reply";
    public static final String BEHAVIOR_CHILD_REPLY = "child_reply";
    public static final String BEHAVIOR_CHILD_COMMENT = "child_comment";
    public static final String BEHAVIOR_FOCUS_USER = "focus_user";
    public static final String BEHAVIOR_FOCUS_SERIES = "focus_series";
    public static final String BEHAVIOR_FOCUS_STAR = "focus_star";
    public static final String BEHAVIOR_COMMENT_REVIEW = "comment_review";
    public static final String BEHAVIOR_COMMENT_RATING = "comment_rating";
    public static final String BEHAVIOR_VIDEO = "video";
    public static final String BEHAVIOR_ARTICLE = "article";
    /**
     * Same value as BEHAVIOR_COMMENT, and BEHAVIOR_LIKE_ACTIVE equals BEHAVIOR_LIKE. An equals()
     * check against one therefore matches both, and using both of a pair as case labels in one
     * switch would not compile.
     */
    public static final String BEHAVIOR_COMMENT_ACTIVE ="comment";// 圈子评论
    public static final String BEHAVIOR_LIKE_ACTIVE = "like";// 圈子点赞
    public static final String BEHAVIOR_ACTIVE = "active";// 圈子动态
    public static final String BEHAVIOR_COMMENT_INFO_COMMON = "info_common";// 情报评论
    public static final String BEHAVIOR_COMMENT_INFO_IMAGE = "info_image";// 情报详图评论
    public static final String BEHAVIOR_REWARD = "reward";// 打赏
    public static final String BEHAVIOR_AT = "at";
    public static final String BEHAVIOR_COMMENT_SEASON = "season";


    /**
     * Each payload field is independent and stays null until set; nothing here ensures that only
     * the one matching a kind is filled.
     */
    private ActiveParcel activeParcel;
    private ActorParcel actorParcel;
    private ArticleView4ListParcel articleView4ListParcel;
    private CommentParcel commentParcel;
    private ReplyParcel replyParcel;
    private SeriesView4ActorParcel seriesView4ActorParcel;
    private AuthorParcel author;
    /**
     * type and actionType are separate strings. This class does not tie either of them to the
     * BEHAVIOR_ constants or check their values.
     */
    private String type;
    private String detail;
    private boolean isDel;
    private TargetParcel target;
    private AppUserView userView;
    private String content;
    private String actionType;
    private String comefrom;

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public TargetParcel getTarget() {
        return target;
    }

    public void setTarget(TargetParcel target) {
        this.target = target;
    }

    public ActiveParcel getActiveParcel() {
        return activeParcel;
    }

    public void setActiveParcel(ActiveParcel activeParcel) {
        this.activeParcel = activeParcel;
    }

    public ActorParcel getActorParcel() {
        return actorParcel;
    }

    public void setActorParcel(ActorParcel actorParcel) {
        this.actorParcel = actorParcel;
    }

    public ArticleView4ListParcel getArticleView4ListParcel() {
        return articleView4ListParcel;
    }

    public void setArticleView4ListParcel(ArticleView4ListParcel articleView4ListParcel) {
        this.articleView4ListParcel = articleView4ListParcel;
    }

    public CommentParcel getCommentParcel() {
        return commentParcel;
    }

    public void setCommentParcel(CommentParcel commentParcel) {
        this.commentParcel = commentParcel;
    }

    public ReplyParcel getReplyParcel() {
        return replyParcel;
    }

    public void setReplyParcel(ReplyParcel replyParcel) {
        this.replyParcel = replyParcel;
    }

    public SeriesView4ActorParcel getSeriesView4ActorParcel() {
        return seriesView4ActorParcel;
    }

    public void setSeriesView4ActorParcel(SeriesView4ActorParcel seriesView4ActorParcel) {
        this.seriesView4ActorParcel = seriesView4ActorParcel;
    }

    public AppUserView getUserView() {
        return userView;
    }

    public void setUserView(AppUserView userView) {
        this.userView = userView;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getComefrom() {
        return comefrom;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

}

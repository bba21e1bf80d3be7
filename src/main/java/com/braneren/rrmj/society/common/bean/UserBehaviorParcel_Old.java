/*
 * Holds one user-activity record as a plain bean on top of TimeInfoParcel: a type string, the
 * acting user's id and view, a target id, the target as raw JSON, and a set of optional typed
 * payloads, one field per kind of target. No method here reads type or picks a payload. Which
 * payload fields get filled, and which stay null, is decided entirely by whoever calls the
 * setters, so readers must check type and null before use. The class declares no Parcel
 * constructor or writeToParcel of its own.
 */
package com.braneren.rrmj.society.common.bean;

import com.google.gson.JsonObject;

/**
 * 用户行为运营
 */
public class UserBehaviorParcel_Old extends TimeInfoParcel {

    /**
     * The acting user; focusParcel has the same UserInfoParcel type, so the two are told apart
     * only by field name.
     */
    private UserInfoParcel appUserView;

    private SeriesParcel joinParcel;

    private ArticleParcel articleParcel;

    private CommentOldParcel commentParcel;

    private ReplyParcel replyParcel;

    private UserInfoParcel focusParcel;

    /**
     * The field has the same simple name as its type, so the type is written fully qualified here
     * and in its accessors; inside expressions in this class the bare name means the field.
     */
    private com.braneren.rrmj.society.common.bean.StarActorParcel StarActorParcel;

    private String detail;

    private String type;

    private long appUserId;

    private long targetId;

    /**
     * Kept as an untyped Gson JsonObject, so its keys and shape are not checked here, and null
     * means no target object was set.
     */
    private JsonObject targetObjView;

    private com.braneren.rrmj.society.common.bean.StarActiveParcel starActiveParcel;

    private StarActiveCommentParcel starActiveCommentParcel;
    /**
     * Same type as starActiveParcel but a separate slot; setting one never changes the other.
     */
    private StarActiveParcel starActiveLikeParcel;

    public StarActiveParcel getStarActiveParcel() {
        return starActiveParcel;
    }

    public void setStarActiveParcel(StarActiveParcel starActiveParcel) {
        this.starActiveParcel = starActiveParcel;
    }

    public void setReplyParcel(ReplyParcel replyParcel) {
        this.replyParcel = replyParcel;
    }

    public ReplyParcel getReplyParcel() {
        return replyParcel;
    }

    public void setCommentParcel(CommentOldParcel commentParcel) {
        this.commentParcel = commentParcel;
    }

    public CommentOldParcel getCommentParcel() {
        return commentParcel;
    }

    public void setJoinParcel(SeriesParcel joinParcel) {
        this.joinParcel = joinParcel;
    }

    public SeriesParcel getJoinParcel() {
        return joinParcel;
    }

    public void setArticleParcel(ArticleParcel articleParcel) {
        this.articleParcel = articleParcel;
    }

    public ArticleParcel getArticleParcel() {
        return articleParcel;
    }

    public void setFocusParcel(UserInfoParcel focusParcel) {
        this.focusParcel = focusParcel;
    }

    public void setStarActorParcel(com.braneren.rrmj.society.common.bean.StarActorParcel parcel) {
        // Assigns the field without this., which works because the parameter is named parcel and
        // so nothing shadows the field.
        StarActorParcel = parcel;
    }

    public UserInfoParcel getFocusParcel() {
        return focusParcel;
    }

    public com.braneren.rrmj.society.common.bean.StarActorParcel getStarActorParcel() {
        return StarActorParcel;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setAppUserId(long appUserId) {
        this.appUserId = appUserId;
    }

    public long getAppUserId() {
        return appUserId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetObjView(JsonObject targetObjView) {
        this.targetObjView = targetObjView;
    }

    public JsonObject getTargetObjView() {
        return targetObjView;
    }

    public void setAppUserView(UserInfoParcel appUserView) {
        this.appUserView = appUserView;
    }

    public UserInfoParcel getAppUserView() {
        return appUserView;
    }

    public void setStarActiveCommentParcel(StarActiveCommentParcel starActiveCommentParcel) {
        this.starActiveCommentParcel = starActiveCommentParcel;
    }

    public StarActiveCommentParcel getStarActiveCommentParcel() {
        return starActiveCommentParcel;
    }

    public void setStarActiveLikeParcel(StarActiveParcel starActiveLikeParcel) {
        this.starActiveLikeParcel = starActiveLikeParcel;
    }

    public StarActiveParcel getStarActiveLikeParcel() {
        return starActiveLikeParcel;
    }
}

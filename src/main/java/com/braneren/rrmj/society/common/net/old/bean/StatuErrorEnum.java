/*
 * Maps the numeric status codes that the API returns to constants with a Chinese message. Each
 * constant stores its code and message in fields, and toString yields the message, so a constant
 * can be shown to the user directly. For example, SHUTUP gives getCode() 1201 and toString()
 * "被禁言". The enum has no lookup from a code back to its constant.
 */
package com.braneren.rrmj.society.common.net.old.bean;

/**
 * 这里存了所有API返回的信息状态码枚举
 */
public enum StatuErrorEnum {

    // API的返回值
    /** 操作成功 */
    SUCCESS(0, "成功"),
    /** 已经点过赞了 */
    LIKE_DOUBLE(1101, "已经点过赞"),
    /** 您已举报过 */
    REPORT_DOUBLE(1124, "您已举报过"),
    /** 不能举报自己 */
    REPORT_ME(1125, "不能举报自己"),
    /** 30秒评论时间限制 */
    COMMENT_MAX(3001, "30s评论时间限制"),
    /** 30分钟不能重复评论 */
    COMMENT_DOUBLE(3002, "30分钟不能重复评论"),
    /**
     * 被禁言
     */
    SHUTUP(1201, "被禁言"),

    // 用户是否登录
    /** 用户未登录 */
    USER_NO_LOGIN(2000, "用户未登录"),
    /** 帐号未登录 */
    ACCOUNT_NOT_LOGIN(1024, "账号未登录"),
    /** token为空 */
    USER_NO_TOKEN(1025, "token为空"),
    /** 帐号已登出 */
    ACCOUNT_LOGOUT(1026, "账号已登出"),
    /** token过期 */
    TOKEN_EXPIRED(1020, "token过期"),
    /** 帐号被锁定 */
    USER_LOCK(1011, "账号被锁定"),

    /** 已收藏帖子 */
    USER_ADDED_FAVORITE_ARTICLE(1110, "已收藏帖子"),
    /** 已收藏该季 */
    USER_ADDED_FAVORITE(1112, "已收藏该季"),
    /** 未收藏该季 */
    USER_NO_FAVORITE(1113, "未收藏该季"),
    /** 手机号未绑定 */
    USER_NO_BIND_MOBILE(1023, "手机号未绑定"),
    /** 不能解绑，必须保证一种可登录方式 */
    USER_BIND_ENABLED(1030, "不能解绑，必须保证一种可登录方式"),

    /** 该美剧已下架 */
    SERIESGRADE_NO(4003, "该美剧已下架"),

    /** Timestamp参数异常 */
    SECRET_PARAM_TIMESTAMP_UNUSUAL(9001, "Timestamp参数异常"),
    /** Ticket超时 */
    SECRET_PARAM_TICKET_TIME_OUNTer(9002, "Ticket超时");

    /**
     * This field is not final: setCode and setCodeName change it on the single shared constant, so
     * the change is seen everywhere for the rest of the process.
     */
    private int nCode;                // 状态码
    private String sCodeName;        // 状态码名

    // 构造函数
    StatuErrorEnum(int nCode, String sCodeName) {
        this.nCode = nCode;
        this.sCodeName = sCodeName;
    }

    public final int getCode() {
        return this.nCode;
    }

    public final void setCode(int nCode) {
        this.nCode = nCode;
    }

    public final String getCodeName() {
        return sCodeName;
    }

    public final void setCodeName(String sCodeName) {
        this.sCodeName = sCodeName;
    }

    @Override
    public final String toString() {
        // Returns the message, not the constant's name, so callers need name() to get the
        // identifier.
        return this.sCodeName;
    }

}

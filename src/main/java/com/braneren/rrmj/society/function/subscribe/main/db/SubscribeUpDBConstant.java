/*
 * String keys naming the id, user, up and status fields of a subscription record, plus the int
 * values that status field takes.
 */
package com.braneren.rrmj.society.function.subscribe.main.db;

public class SubscribeUpDBConstant {

    public static final String ID = "id";
    public static final String USER_ID = "userId";
    public static final String UP_ID = "upId";
    public static final String SUBSCRIBE_STATUS = "subscribeStatus";

    /**
     * 0: 未订阅
     * 1: 已订阅
     */
    public static final int STATUS_NOT_SUBSCRIBE = 0;
    public static final int STATUS_SUBSCRIBED = 1;

}

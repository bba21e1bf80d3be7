/*
 * Carries the id and display name of the reply being answered; the id defaults to 0 and the name
 * to null until their setters run.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 回复评论  消息
 */
public class Reply2ReplyEvent {
    private long reply2ReplyId;
    private String replyName;

    public long getReply2ReplyId() {
        return reply2ReplyId;
    }

    public void setReply2ReplyId(long reply2ReplyId) {
        this.reply2ReplyId = reply2ReplyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }


}

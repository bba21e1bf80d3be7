/*
 * Pairs the posted comment with a numeric id for list receivers; both start empty (null and 0) and
 * are filled only through the setters.
 */
package com.braneren.rrmj.society.common.event;

import com.braneren.rrmj.society.common.bean.CommentParcel;

/**
 * 评论成功后发通知刷新 发给前面的各社区列表
 */
public class CommentEvent {
    private CommentParcel commentParcel;
    /**
     * Defaults to 0 when never set.
     */
    private long id;

    public CommentParcel getCommentParcel() {
        return commentParcel;
    }

    public void setCommentParcel(CommentParcel commentParcel) {
        this.commentParcel = commentParcel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


}

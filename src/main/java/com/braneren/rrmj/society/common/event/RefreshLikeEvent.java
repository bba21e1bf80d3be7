/*
 * Carries one flag, set at construction, telling list receivers whether adding a like succeeded;
 * unlike RefreshCommentEvent it holds no comment.
 */
package com.braneren.rrmj.society.common.event;

/**
 * function:对论坛、附近的人、通知等列表项赞更新
 */
public class RefreshLikeEvent {
    private boolean bAddLikeSuccess;

    public RefreshLikeEvent(boolean bAddLikeSuccess) {
        super();
        this.bAddLikeSuccess = bAddLikeSuccess;
    }

    public boolean isAddLikeSuccess() {
        return bAddLikeSuccess;
    }

    public void setAddLikeSuccess(boolean bAddLikeSuccess) {
        this.bAddLikeSuccess = bAddLikeSuccess;
    }

}

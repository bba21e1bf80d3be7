/*
 * Carries a like-success flag and, optionally, the affected comment.
 */
package com.braneren.rrmj.society.common.event;

import com.braneren.rrmj.society.common.bean.CommentOldParcel;

/**
 *
 *
 * 刷新评论的消息
 */
public class RefreshCommentEvent {
 private boolean bAddLikeSuccess;
 private CommentOldParcel mCommentParcel;

 /**
  * Leaves the comment null, so receivers of this form must check getCommentParcel before using it.
  */
 public RefreshCommentEvent(boolean bAddLikeSuccess) {
  super();
  this.bAddLikeSuccess = bAddLikeSuccess;
 }

 /**
  * Use this form when the receiver needs the comment itself along with the like result.
  */
 public RefreshCommentEvent(boolean bAddLikeSuccess, CommentOldParcel commentParcel) {
  super();
  this.bAddLikeSuccess = bAddLikeSuccess;
  mCommentParcel = commentParcel;
 }

 public boolean isAddLikeSuccess() {
  return bAddLikeSuccess;
 }

 public void setAddLikeSuccess(boolean bAddLikeSuccess) {
  this.bAddLikeSuccess = bAddLikeSuccess;
 }



 public CommentOldParcel getCommentParcel() {
  return mCommentParcel;
 }

 public void setCommentParcel(CommentOldParcel commentParcel) {
  mCommentParcel = commentParcel;
 }

}

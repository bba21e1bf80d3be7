/*
 * Carries one flag; the no-argument constructor leaves it false, so only the boolean constructor
 * or the setter marks a comment-list scroll.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 列表具有滚动事件时发出的通知。
 * isComment变量用于区分评论列表的事件
 */
public class ListScrrollEvent {
	private boolean isComment = false;
	
	public ListScrrollEvent(){}
	
	public ListScrrollEvent(boolean isComment){
		this.isComment = isComment;
	}

	public boolean isComment() {
		return isComment;
	}

	public void setComment(boolean isComment) {
		this.isComment = isComment;
	}
	
}

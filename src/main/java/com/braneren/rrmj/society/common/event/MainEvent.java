/*
 * Carries one resume flag; the no-argument constructor leaves it false, meaning not resumed.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 页面是否恢复（resume）的通知
 */
public class MainEvent {
	private boolean isResume = false;
	
	public MainEvent(){}
	
	public MainEvent(boolean isResume){
		this.isResume = isResume;
	}

	public boolean isResume() {
		return isResume;
	}

	public void setResume(boolean isResume) {
		this.isResume = isResume;
	}

	
}

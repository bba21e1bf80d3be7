/*
 * Read-only view of a displayable video item that lists display text, ids, counts and images as
 * strings.
 */
package com.braneren.rrmj.society.function.main.bean;

public interface IVideoBean {
	String getNickName();
	String getHeadImgUrl();
	String getDuration();
	String getVideoId();
	String getObjType();
	String getTitle();
	String getCover();
	String getBrief();
	String getViewCount();
}

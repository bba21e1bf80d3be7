/*
 * Read-only holder for one video list entry: an id and type, text fields, a cover, a duration kept
 * as a string, a view count and a nested UpAuthorBean. It has only getters, so fields stay at
 * their defaults until filled directly.
 */
package com.braneren.rrmj.society.function.main.bean;

import com.braneren.rrmj.society.function.up.main.bean.UpAuthorBean;

/**
 * 其他栏目视频列表的一项
 */
public class OtherChannelVideoListBean {
	private long objId;
	private String objType;
	private String title;
	private String brief;
	private String cover;
	private String duration;
	private long viewCount;
	private UpAuthorBean author;

	public long getObjId() {
		return objId;
	}

	public String getObjType() {
		return objType;
	}

	public String getTitle() {
		return title;
	}

	public String getBrief() {
		return brief;
	}

	public String getCover() {
		return cover;
	}

	public String getDuration() {
		return duration;
	}

	public long getViewCount() {
		return viewCount;
	}

	public UpAuthorBean getAuthor() {
		return author;
	}
}

/*
 * Wraps a list of channel items together with an integer type for one row of the
 * category-management bar; the constructor sets both fields and setters replace them later.
 */
package com.braneren.rrmj.society.function.main.bean;

import com.braneren.rrmj.society.common.base.BaseModel;

import java.util.List;

/**
 * 分类管理栏的item
 */
public class CategoryManagerItemBean extends BaseModel {
	/**
	 * The list reference is stored as given, so changes the caller makes to that list show up
	 * here.
	 */
	private List<ChannelItemBean> ChannelList;
	int type;

	public CategoryManagerItemBean(List<ChannelItemBean> channelList, int type) {
		ChannelList = channelList;
		this.type = type;
	}

	public List<ChannelItemBean> getChannelList() {
		return ChannelList;
	}

	public void setChannelList(List<ChannelItemBean> channelList) {
		ChannelList = channelList;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}

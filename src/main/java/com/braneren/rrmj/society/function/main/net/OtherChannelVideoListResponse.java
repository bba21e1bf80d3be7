/*
 * Gives BaseResponse a nested Response type that carries a list of OtherChannelVideoListBean
 * entries through a plain getter and setter.
 */
package com.braneren.rrmj.society.function.main.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.main.bean.OtherChannelVideoListBean;

import java.util.List;

/**
 * 
 * @ClassName: OtherChannelVideoListResponse
 * @Description: 其他栏目视频列表
 *
 */
public class OtherChannelVideoListResponse extends BaseResponse<OtherChannelVideoListResponse.Response> {

	public static class Response {
		/**
		 * Null until the setter runs. The setter keeps the caller's list object rather than a
		 * copy, so later changes made through the getter or by the caller are seen by both.
		 */
		private List<OtherChannelVideoListBean> simpleVideoViewList;

		public List<OtherChannelVideoListBean> getSimpleVideoViewList() {
			return simpleVideoViewList;
		}

		public void setSimpleVideoViewList(List<OtherChannelVideoListBean> simpleVideoViewList) {
			this.simpleVideoViewList = simpleVideoViewList;
		}
	}
}

/*
 * Gives BaseResponse a nested Response type whose only content is one AnonymousUserBean, read and
 * written through plain accessors.
 */
package com.braneren.rrmj.society.function.main.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.main.bean.AnonymousUserBean;

/**
 * 匿名用户
 *
 */
public class AnonymousUserResponse extends BaseResponse<AnonymousUserResponse.Response> {

	public static class Response {
		/**
		 * Stays null until setUser is called; getUser returns that same reference.
		 */
		private AnonymousUserBean user;

		public AnonymousUserBean getUser() {
			return user;
		}

		public void setUser(AnonymousUserBean user) {
			this.user = user;
		}
	}
}

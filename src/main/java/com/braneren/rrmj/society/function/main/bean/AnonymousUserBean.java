/*
 * Read-only id and token pair, exposed through getters with no setters.
 */
package com.braneren.rrmj.society.function.main.bean;

/**
 * 匿名用户: the id and token the server creates for a device without an account.
 */
public class AnonymousUserBean {
	private long id;
	private String token;

	public long getId() {
		return id;
	}

	public String getToken() {
		return token;
	}
}

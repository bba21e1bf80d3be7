/*
 * Keeps the Context given to the constructor and declares no other members.
 */
package com.braneren.rrmj.society.common.manager;

import android.content.Context;

/**
 * 系统方法管理
 */
public class SystemFunctionManager {
	private Context context;

	public SystemFunctionManager(Context mContext){
		this.context = mContext;
	}

}

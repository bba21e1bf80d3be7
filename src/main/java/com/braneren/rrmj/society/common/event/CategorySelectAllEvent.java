package com.braneren.rrmj.society.common.event;

/**
 * function:分类点击"全部"标签后  发出的通知
 */
public class CategorySelectAllEvent {
	
}

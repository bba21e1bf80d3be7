package com.braneren.rrmj.society.common.event;

/**
 * function:分类右边的“去选择”标签
 */
public class CategorySelectGoEvent {
	
}

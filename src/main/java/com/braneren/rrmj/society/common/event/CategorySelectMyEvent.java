/*
 * Carries no data; its type alone signals the list refresh to receivers.
 */
package com.braneren.rrmj.society.common.event;

/**
 * function:"我的选择"主动刷新标签中的列表数据  发出通知
 */
public class CategorySelectMyEvent {
	
    public CategorySelectMyEvent() {
    }

}

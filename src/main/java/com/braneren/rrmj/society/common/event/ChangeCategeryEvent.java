package com.braneren.rrmj.society.common.event;

/**
 * function:选择频道或者自定义标签之后，请求后台更新列表数据的通知
 */
public class ChangeCategeryEvent {

}

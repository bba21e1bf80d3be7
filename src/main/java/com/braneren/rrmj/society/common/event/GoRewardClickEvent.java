package com.braneren.rrmj.society.common.event;

/**
 * 打赏点击时发送消息，刷新页面打赏相关信息
 */
public class GoRewardClickEvent {

}

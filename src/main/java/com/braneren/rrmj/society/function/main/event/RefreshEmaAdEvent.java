package com.braneren.rrmj.society.function.main.event;

/**
 * 获取主页广告情况，并刷新
 */
public class RefreshEmaAdEvent {
}

package com.braneren.rrmj.society.function.main.event;

/**
 * 频道数据更新 or 顺序更新
 */
public class UpdateMainChannelEvent {
}

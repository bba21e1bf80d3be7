package com.sobot.chat.listener;

/**
 * 标记接口
 */
public interface Marker {

        // 此类是一个标记
}

/*
 * Holds one SocketChannelImpl, created when the class loads, and returns that same instance to
 * every caller.
 */
package com.sobot.chat.socket.channel;

/**
 * SocketChannel单例持有类
 */

public final class ChannelHolder {

    /**
     * 单例实例
     */
    private static final SocketChannel instance = new SocketChannelImpl();

    /**
     * 获取单例实例
     */
    public static SocketChannel getInstance() {
        return instance;
    }

}

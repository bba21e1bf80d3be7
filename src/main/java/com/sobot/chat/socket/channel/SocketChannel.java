package com.sobot.chat.socket.channel;

/**
 * 面向客户端的SocketChannel接口，抽象出下面的功能：</br>
 * 打开通道</br>
 * 发送数据</br>
 *  关闭通道
 */
public interface SocketChannel {

	/**
	 * 连接通道
	 */
	void connect();

	/**
	 * 发送消息至服务器（此处带回调）
	 * 
	 * @param content
	 *            消息内容
	 */
	void send(String content, int sendFlag, String format, ChannelCallback callback);

	/**
	 * 断开通道
	 */
	void close(int code, String reason);

	/**
	 * 通道的动作监听
	 */
	public interface ChannelCallback {

		/**
		 * 可以打开该通道时，响应该动作
		 */
		void onOpen();

		/**
		 * 关闭该通道时，响应该动作
		 */
		void onClose();

		/**
		 * 收到消息时，响应该动作
		 */
		void onMessage(String dataString);

		/**
		 * 通道出现问题时统一所回调的动作
		 * 
		 * @param channelStatus
		 *            ： 通道的各个状态标识
		 */
		void onError(int channelStatus);
	}

	/**
	 * 通道是否打开了
	 */
	public boolean isConnected();
}

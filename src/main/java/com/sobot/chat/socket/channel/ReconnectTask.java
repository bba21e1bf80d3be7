/*
 * A TimerTask that, when run, logs and asks its SobotTCPServer to connect again using that
 * server's stored connectInfo.
 */
package com.sobot.chat.socket.channel;

import com.sobot.chat.utils.LogUtil;

import java.util.TimerTask;

/**
 * 重连 
 */
final class ReconnectTask extends TimerTask {

	/**
	 * 所属的TCP服务
	 */
	final SobotTCPServer server;

	ReconnectTask(SobotTCPServer server) {
		this.server = server;
	}

	@Override
	public final void run() {
		LogUtil.log("\u91cd\u8fde\u4e2d");
		// The connection information is read when the task runs, not when it is created, so it
		// uses whatever connectInfo holds at that moment.
		server.connect(server.connectInfo);//此处重连  
	}
}

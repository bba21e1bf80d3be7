/*
 * Turns channel callbacks into changes on the owning SobotTCPServer. Opening cancels any pending
 * reconnect, runs the server's open hooks and sets connectStatus to 2. Closing, or error code 1,
 * sets it to 0. Every other error code schedules a reconnect. Incoming text is parsed and
 * broadcast with the action com.sobot.chat.receive.message. Each status change is followed by
 * notifyConnectStatus.
 */
package com.sobot.chat.socket.channel;

import android.content.Intent;

import com.sobot.chat.api.model.DialogItem;
import com.sobot.chat.api.parser.ResponseParser;
import com.sobot.chat.utils.BroadcastUtil;
import com.sobot.chat.utils.LogUtil;

/**
 * 通道的监听
 */
final class ServerChannelListener extends ChannelListener {

	final SobotTCPServer server;

	ServerChannelListener(SobotTCPServer server) {
		this.server = server;
	}

	@Override
	public final void onOpen() {
		LogUtil.log("\u6253\u5f00\u901a\u9053\uff01success!");
		server.cancelReconnect();

		// onChannelOpened runs before afterChannelOpened, and the status becomes 2 only after both
		// return.
		server.onChannelOpened();
		server.afterChannelOpened();
		server.connectStatus = 2;
		server.notifyConnectStatus();
	}

	@Override
	public final void onError(final int code) {
		// Cancelling first means that every branch starts with no reconnect pending. Branches that
		// reconnect then schedule exactly one new attempt.
		server.cancelReconnect();
		LogUtil.log("code:" + code);
		switch (code) {
		case 1: // 正常关闭

			LogUtil.log("\u901a\u9053\u6b63\u5e38\u5173\u95ed\u3002\u3002\u3002\u3002");
			server.connectStatus = 0;
			server.notifyConnectStatus();
			return;
		case 2: // 连接失败

			LogUtil.log("\u901a\u9053\u8fde\u63a5\u4e0d\u4e0a\u3002\u3002\u3002\u3002");
			break;
		case 3: // 通道丢失
			LogUtil.log("\u901a\u9053\u4e22\u5931\uff01");
			// Code 3 and the default branch release the wake lock before rescheduling. Code 2
			// leaves it as it is.
			if (server.wakeLock.isHeld()) {
				server.wakeLock.release();
			}
			server.scheduleReconnect();
			return;
		default:
			LogUtil.log("\u901a\u9053\u5173\u95ed\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
			if (server.wakeLock.isHeld()) {
				server.wakeLock.release();
			}
			break;
		}
		server.scheduleReconnect();

	}

	@Override
	public final void onMessage(String dataString) {
		// The broadcast carries both the raw text and the parsed DialogItem, so receivers can use
		// either.
		DialogItem item = ResponseParser.parseDialogItem(dataString);
		Intent i = new Intent();
		i.setAction("com.sobot.chat.receive.message");
		i.putExtra("msgContent", dataString);
		i.putExtra("zhichi_push_message", item);
		BroadcastUtil.sendBroadcast(server.getApplicationContext(), i);
		
	}

	/**
	 * 通道关闭
	 */
	@Override
	public final void onClose() {
		server.connectStatus = 0;
		// 刷新界面
		server.notifyConnectStatus();
		// The status is reset and shown before any pending reconnect is cancelled.
		server.cancelReconnect();
    }

}

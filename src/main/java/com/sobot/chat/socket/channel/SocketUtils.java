/*
 * Static helpers for the socket layer: a connectivity check, a quiet close for any number of
 * Closeables, and reading and building the small JSON body that carries msgId.
 */
package com.sobot.chat.socket.channel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SOCKET需要用到的一些工具方法和属性
 * 
 */
public final class SocketUtils {

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			// Returns true only when an active network exists and reports itself connected. No
			// active network gives false.
			return info.isConnected();
		}
		return false;
	}

	/**
	 * 安静地关闭流（包括关闭失败异常）
	 */
	public static void closeQuietly(Closeable... closeables) {
		int length = closeables.length;
		for (int i = 0; i < length; i++) {
			final Closeable closeable = closeables[i];
			if (null != closeable) {
				try {
					closeable.close();
				} catch (final IOException e) {
					// A failed close is ignored, and the loop goes on to close the remaining
					// items. Null entries are skipped.
					continue;
				}
			}
		}
	}

	public static String parseMsgId(String syncMsgData) {
		String msgId = "";
		try {
			// optString gives an empty string when msgId is absent. Input that is not valid JSON
			// also leaves the result as the empty string.
			msgId = new JSONObject(syncMsgData).optString("msgId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msgId;
	}

	/**
	 * 创建同步的消息体数据
	 */
	public static String buildMsgIdJson(String msgId) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("msgId", msgId);
			// The body always pairs msgId with type 301. If building the JSON fails, an empty
			// string is returned instead.
			obj.put("type", 301);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return obj.toString();
	}

}

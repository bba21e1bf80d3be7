/*
 * Sends one list request by creating a fresh OtherChannelVideoListTask bound to the listener, then
 * posting the URL and parameters asynchronously under the tag BaseRequest provides. Each call
 * makes a new task.
 */
package com.braneren.rrmj.society.function.main.recommend;

import com.braneren.rrmj.society.common.mvp.BaseRequest;
import com.braneren.rrmj.society.common.mvp.DataLoader.LoadDataListener;
import com.braneren.rrmj.society.function.main.task.OtherChannelVideoListTask;

import java.util.Map;

public final class OtherChannelVideoListRequest extends BaseRequest {
	
	public void request(String operUrl, Map<String, String> params,
			LoadDataListener loadDataListener) {
		// Posts asynchronously under this request's tag, and the task reports straight to the
		// listener.
		new OtherChannelVideoListTask(loadDataListener).postAsync(operUrl, params, taskTag);
	}
}

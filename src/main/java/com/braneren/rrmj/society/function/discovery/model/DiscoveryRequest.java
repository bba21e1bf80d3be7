/*
 * Issues the discovery list request: each call creates a new DiscoveryListTask bound to the given
 * listener and posts it asynchronously with the url, the header map and this request's taskTag.
 */
package com.braneren.rrmj.society.function.discovery.model;

import com.braneren.rrmj.society.common.mvp.BaseRequest;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.function.discovery.task.DiscoveryListTask;

import java.util.Map;

public final class DiscoveryRequest extends BaseRequest {

    // 请求发现列表数据
    public final void request(String url, Map<String, String> headMap, DataLoader.LoadDataListener loadDataListener) {
        new DiscoveryListTask(loadDataListener).postAsync(url, headMap, taskTag);
    }

}

/*
 * Static entry points that each start a fresh InterestListTask posting the given parameters to the
 * given url asynchronously; loading and submitting run the same task, and results reach the caller
 * only through the listener.
 */
package com.braneren.rrmj.society.function.subscribe.interest.api;

import com.braneren.rrmj.society.common.mvp.BaseRequest;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.function.subscribe.interest.task.InterestListTask;

import java.util.Map;

public class InterestApi extends BaseRequest {

    public static void loadInterestList(String url, Map<String, String> params, BaseLoadDataListener listener) {
        new InterestListTask(listener).postAsync(url, params);
    }

    public static void submitInterests(String url, Map<String, String> params, BaseLoadDataListener listener) {
        new InterestListTask(listener).postAsync(url, params);
    }

}

/*
 * Gathers request ids from registered RequestIdProvider objects and, when reportTask runs, sums
 * them up in an ActionEvent with id 5, the value ExtraInfo.RECOMMEND_SHOW holds.
 */
package com.braneren.rrmj.society.common.statistics;

import android.os.Handler;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PendingRequestTracker {
    private String tag = PendingRequestTracker.class.getSimpleName();

    public String currentRequestId = "";
    public int count = 0;
    public Map<Integer, RequestIdProvider> trackers = new HashMap<>();
    private Handler handler = new Handler();
    private Runnable reportTask = new Runnable() {

        @Override
        public void run() {
            int size = trackers.size();
            int requestCount = 0;
            if (size > 0) {
                Set entrySet = trackers.entrySet();
                Iterator iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    RequestIdProvider tracker = (RequestIdProvider) entry.getValue();

                    String requestId = tracker.getRequestId();
                    // Only while currentRequestId is non-empty does it take the tracker's id and
                    // count it; an empty id stops all later updates.
                    if (!TextUtils.isEmpty(currentRequestId)) {
                        currentRequestId = requestId;
                        requestCount++;
                    }

                }
            }
            if (!TextUtils.isEmpty(currentRequestId)) {
                --requestCount;
            }
            // Example: currentRequestId "a" with trackers returning "b" then "c" ends as "c" with
            // count 2 minus 1, giving "c,0,1"; an empty start gives ",0,0".
            String extraInfo = currentRequestId + ",0," + requestCount;
            new ActionEvent(5L, extraInfo);
        }
    };
}

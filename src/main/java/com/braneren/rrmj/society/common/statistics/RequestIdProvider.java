/*
 * Lets PendingRequestTracker read the current request id of each registered tracker.
 */
package com.braneren.rrmj.society.common.statistics;

public interface RequestIdProvider {
    String getRequestId();
}

/*
 * Success callback for ad report uploads that keeps its StatsUploader and only builds a text from
 * the reply, so the reply must be non-null.
 */
package com.braneren.rrmj.society.common.statistics;

import com.android.volley.Response;

import org.json.JSONObject;

final class AdReportResponseListener
        implements Response.Listener<JSONObject> {
    final StatsUploader uploader;

    AdReportResponseListener(StatsUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onResponse(JSONObject response) {
        new StringBuilder(" adReport response = ").append(response.toString());
    }
}

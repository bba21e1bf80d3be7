/*
 * Error callback for ad report uploads; it keeps the StatsUploader it was built with and only
 * prints the error's stack trace.
 */
package com.braneren.rrmj.society.common.statistics;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AdReportErrorListener
        implements Response.ErrorListener {
    final StatsUploader uploader;

    AdReportErrorListener(StatsUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}

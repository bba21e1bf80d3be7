/*
 * An implementation sends its request in load and answers through the listener with the same what;
 * cancel drops pending requests. A failure carries a message, a numeric code and an optional
 * exception.
 */
package com.braneren.rrmj.society.common.mvp;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Model side of the MVP screens: posts a request and reports the parsed result, tagged with the
 * caller's request code, to a listener.
 */
public interface DataLoader {

    void load(Context context, String url, Map<String, String> params, int what, LoadDataListener listener);

    void cancel();

    interface LoadDataListener {

        void onLoadSuccess(List<?> items, int what);

        void onLoadFailure(String msg, int code, int what, Exception e);
    }
}

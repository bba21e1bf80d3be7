package com.braneren.rrmj.society.common.mvp;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

import java.util.Map;

/**
 * Loader that posts a request and hands the raw JSON result to a LoadCallback for parsing.
 */
public abstract class BaseSearchLoader implements DataLoader {

    /**
     * The simple class name; the public load cancels only requests queued under this value.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Set by the public load and null before its first call; the protected load uses its own
     * context argument, not this field.
     */
    protected Context context;

    /**
     * Keeps the context and drops the requests still pending under this loader's tag before a new
     * load starts.
     */
    @Override
    public void load(Context context, String url, Map<String, String> params, int what, LoadDataListener listener) {
        // The public load only stores the context and cancels what is still queued under tag;
        // sending is done by the protected load.
        this.context = context;
        RRVolley.getInstance().cancelPendingRequests(tag);
    }

    protected final void load(final Context context, String url, Map<String, String> params, final int what,
                              final LoadDataListener listener, final LoadCallback callback, String requestTag) {
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, url, params, new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean success, String msg, JsonObject result) {
                // A server failure and a missing result both reach the callback as success false,
                // and result may then be null.
                callback.onResult(context, success && result != null, result, what, listener);
            }
        }, new VolleyErrorListener(context) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                // The callback receives the VolleyError as a plain Exception, after the superclass
                // handling.
                callback.onError(context, what, error, listener);
            }
        });
        // Queued under requestTag, not tag, so the cancel in the public load reaches this request
        // only when the caller passes tag here.
        RRVolley.getInstance().addToRequestQueue(request, requestTag);
    }

    /**
     * Turns a raw result or error into calls on the listener; the loader itself never calls the
     * listener.
     */
    public interface LoadCallback {

        void onResult(Context context, boolean success, JsonObject result, int what, LoadDataListener listener);

        void onError(Context context, int what, Exception e, LoadDataListener listener);
    }
}

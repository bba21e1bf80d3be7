/*
 * Subclasses call loadData with the class to parse into. The request goes onto the shared RRVolley
 * queue under taskTag, and its response or error comes back as a LoadDataListener callback
 * carrying the caller's request code. The inherited load does nothing, so results arrive only
 * through loadData.
 */
package com.braneren.rrmj.society.common.mvp;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Model whose requests all go out under one tag, so that cancel drops them together.
 */
public class BaseRequest implements DataLoader {

    /**
     * The simple class name, so every instance of one subclass shares it, and cancel on one
     * instance also drops requests queued by the others.
     */
    public final String taskTag = getClass().getSimpleName();

    @Override
    public void load(Context context, String url, Map<String, String> params, int what, LoadDataListener listener) {
    }

    /**
     * Posts the params and parses the result object into one instance of resultClass, delivered
     * as a one-element list; a failed or empty reply is code 10, a transport error code 12.
     */
    protected final void loadData(final Context context, String url, Map<String, String> params, final int what,
                                  final LoadDataListener listener, final Class<?> resultClass) {
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, url, params, new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean success, String msg, JsonObject result) {
                // A server-side failure and a missing result object both end in the same
                // parse-error message with code 10.
                if (success && result != null) {
                    List<Object> list = new ArrayList<>(1);
                    // The whole result object is parsed into resultClass with a new Gson instance,
                    // and the list always holds exactly one element.
                    list.add(new Gson().fromJson(result, resultClass));
                    listener.onLoadSuccess(list, what);
                } else {
                    listener.onLoadFailure(context.getResources().getString(R.string.volley_listener_parse_error), 10, what, null);
                }
            }
        }, new VolleyErrorListener(context) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // The superclass handling runs first; the listener then gets Volley's message,
                // code 12 and the error itself.
                super.onErrorCallback(error);
                listener.onLoadFailure(error.getMessage(), 12, what, error);
            }
        });
        // Queued under taskTag, which is what cancel targets.
        RRVolley.getInstance().addToRequestQueue(request, taskTag);
    }

    @Override
    public void cancel() {
        RRVolley.getInstance().cancelPendingRequests(taskTag);
    }
}

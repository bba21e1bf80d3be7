/*
 * Request that sends a list of items as a JSON array body serialized with Gson, declared as
 * application/json; URL and callbacks are handled by MultipartJsonRequest.
 */
package com.braneren.rrmj.society.common.statistics;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONObject;

public final class JsonListRequest<T> extends MultipartJsonRequest {

    private static final String logTag = JsonMapRequest.class.getSimpleName();
    private List<T> items;

    public JsonListRequest(String url, List<T> items, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.items = items;
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        byte[] body = null;
        // A null or empty list yields a null body, so the request carries no content.
        if (items == null || items.isEmpty()) return body;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            Gson gson = new Gson();
            // getBytes() uses the platform default charset; a serialization failure is printed and
            // also leaves the body null.
            body = gson.toJson(items).getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return body;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json";
    }

}

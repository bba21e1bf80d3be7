/*
 * Sends a POST whose body is the request's parameter map as a JSON object, keeping
 * MultipartJsonRequest's headers and JSON response parsing but replacing its body and content
 * type.
 */
package com.braneren.rrmj.society.common.statistics;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description :  JsonMapRequest
 */
public class JsonMapRequest extends MultipartJsonRequest {
    private static final String TAG = JsonMapRequest.class.getSimpleName();

    public JsonMapRequest(String url, Map<String, String> postParams, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, postParams, listener, errorListener);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Null or empty params give a null body, so the POST carries no content.
        if (params != null && !params.isEmpty()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                Gson gson = new Gson();
                // Gson writes the map as a flat object such as {"a":"1"}; getBytes uses the
                // platform default charset.
                return gson.toJson(params).getBytes();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the content type of request's body.
     */
    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}

/*
 * Request that only changes how its body is declared and encoded: a form-urlencoded content type
 * with no charset parameter, and UTF-8 as the parameter encoding, with everything else inherited
 * from VideoVolleyRequest.
 */
package com.braneren.rrmj.society.common.net.volley;

import android.content.Context;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于优酷的Volley参数转化
 */
public class YoukuVolleyRequest extends VideoVolleyRequest {

    public YoukuVolleyRequest(Context context, int method, String url, HashMap<String, String> header, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(context, method, url, header, params, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    protected String getParamsEncoding() {
        //优酷的编码格式；
        return "UTF-8";
    }
}

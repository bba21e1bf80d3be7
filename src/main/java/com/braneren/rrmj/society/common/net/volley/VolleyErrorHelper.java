/*
 * Turns a Volley error into user-facing text taken from the app's string resources. getMessage
 * tests for a timeout first, then for server errors, then for network errors, and uses a generic
 * message for anything else. Only the server branch inspects the HTTP response, and there
 * handleServerError can return the server's own "error" text.
 */
package com.braneren.rrmj.society.common.net.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.StorageConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求错误辅助类，它将返回失败时的相应消息
 */
public class VolleyErrorHelper implements StorageConstants {

    /**
     * 根据请求失败时的种类返回相应的错误信息
     */
    public static String getMessage(Object error, Context context) {
        // This is checked first, so a TimeoutError always yields the server-down text.
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.generic_server_down);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.no_internet);
        } else {
            return context.getResources().getString(R.string.generic_error);
        }
    }

    /**
     * 网络问题导致的失败
     */
    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    /**
     * 服务器问题导致的失败
     */
    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * 返回服务器问题错误
     */
    private static String handleServerError(Object error, Context context) {
        VolleyError er = (VolleyError) error;
        String errorMsg;
        NetworkResponse response = er.networkResponse;
        if (response != null) {
            // Only 422, 404 and 401 read the body. For example, a 404 with body {"error":"Not
            // found"} returns "Not found", while a 500 returns the generic server-down string.
            switch (response.statusCode) {
                case 422:
                case 404:
                case 401:
                    // new String(byte[]) decodes with the platform default charset, not the
                    // charset the response declares.
                    String json = new String(response.data);
                    try {
                        Gson gson = new Gson();
                        Map<String, String> map = gson.fromJson(json, new TypeToken<Map<String, String>>() {
                        }.getType());
                        // If the body parses but has no "error" key, or is empty so that Gson
                        // returns null, the VolleyError's own message is used instead.
                        if (map != null && map.containsKey("error")) {
                            errorMsg = map.get("error");
                            break;
                        } else {
                            errorMsg = er.getMessage();
                        }
                    } catch (Exception e) {
                        // A body that is not a JSON object of string values, such as one with
                        // nested objects, ends up here with the same fallback.
                        errorMsg = er.getMessage();
                        e.printStackTrace();
                    }
                    break;
                default:
                    errorMsg = context.getResources().getString(R.string.generic_server_down);
                    break;
            }
        } else {
            // With no response there is nothing to inspect, so the generic error text is returned.
            errorMsg = context.getResources().getString(R.string.generic_error);
        }
        return errorMsg;
    }
}

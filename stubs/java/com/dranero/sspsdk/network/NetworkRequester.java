// Stand-in for the dranero SSP ad SDK's missing parts: sends RequestBuilder's maps to the SSP servers and hands the parsed answer to the listener.
package com.dranero.sspsdk.network;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dranero.sspsdk.bean.BasicRequestBean;
import com.dranero.sspsdk.callback.RequestResultListener;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.network.core.Request;
import com.dranero.sspsdk.sdk.SdkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the maps made by RequestBuilder: "urlAddress" is the address, the other entries are posted
 * as form fields. The answer is read into the given class and handed to the listener on the main
 * thread.
 */
public class NetworkRequester {
    private static final String TAG = "NetworkRequester";
    private static final String URL_KEY = "urlAddress";

    public static <T extends BasicRequestBean> void requestWithParams(Activity activity, Map<String, String> params, Class<T> clazz, RequestResultListener<T> listener) {
        sendRequest(activity, params, clazz, listener);
    }

    public static <T extends BasicRequestBean> void requestUrl(Activity activity, Map<String, String> params, Class<T> clazz, RequestResultListener<T> listener) {
        sendRequest(activity, params, clazz, listener);
    }

    public static <T extends BasicRequestBean> void sendRequest(Context context, Map<String, String> params, final Class<T> clazz, final RequestResultListener<T> listener) {
        Map<String, String> fields = new HashMap<>(params);
        final String url = fields.remove(URL_KEY);
        LogUtils.logDebug(TAG, "请求地址：" + url);
        Request<T> request = new Request<>(url, fields, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                listener.onRequestSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error answer with a body is still read, so the listener sees the server's code.
                T result = null;
                if (error.networkResponse != null) {
                    try {
                        result = Request.parse(error.networkResponse, clazz);
                    } catch (Exception e) {
                        LogUtils.logDebug(TAG, "错误返回无法解析：" + url);
                    }
                }
                listener.onRequestFailed(error, result);
            }
        });
        SdkManager.getInstance().addRequest(request, context);
    }
}

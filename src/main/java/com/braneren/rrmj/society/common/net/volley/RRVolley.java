/*
 * Holds the app's single Volley request queue. The queue is created once, with an HTTPS stack that
 * trusts the certificate in raw resource rr_tv. getInstance returns the instance that the nested
 * holder class builds on first access. addToRequestQueue tags each request before adding it, so
 * cancelPendingRequests can drop a group of requests by tag.
 */
package com.braneren.rrmj.society.common.net.volley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;

public class RRVolley {

    private final static String TAG = RRVolley.class.getSimpleName();
    private Context appContext;
    private String volleyTag;
    private RequestQueue requestQueue;

    private RRVolley() {
        appContext = CApplication.getContext();
        requestQueue = Volley.newRequestQueue(appContext, new HurlStack(null, RrmjSSLSocketFactory.buildSSLSocketFactory(appContext, R.raw.rr_tv)));
    }

    public static RRVolley getInstance() {
        return SingletonRRVolley.instance;
    }

    /**
     * 实现添加请求到请求队列
     * @param req 请求对象
     * @param tag tag信息
     * @param <T> 泛型
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        new StringBuilder("addToRequestQueue url = ").append(req.getUrl()).append("; tag = ").append(tag);
        // A null or empty tag falls back to the class name, so all untagged requests share one
        // tag; volleyTag keeps only the most recent tag.
        volleyTag = TextUtils.isEmpty(tag) ? TAG : tag;
        req.setTag(volleyTag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (getRequestQueue() != null) {
            getRequestQueue().cancelAll(tag);
        }
    }

    /**
     * 获得请求队列对象
     * @return 请求队列对象
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    private static class SingletonRRVolley {
        private static RRVolley instance = new RRVolley();
    }
}

/*
 * A shared Volley error listener. On any failure it first notifies an optional Handler with
 * message code 221, then either replays cached data or reports an error through onErrorCallback.
 * The cache path runs only if setCacheData has linked a VolleyResponseListener and the device has
 * no network. It replays the newest CacheDataParcel stored for that URL and page as a success
 * through the response listener. Otherwise, subclasses receive a new VolleyError carrying the
 * response_return_fail2 string, not the original error.
 */
package com.braneren.rrmj.society.common.net.volley;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.db.CacheDataParcel;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 统一处理请求错误的回调监听
 */
public class VolleyErrorListener implements Response.ErrorListener,StorageConstants {
    /**
     * This holds the application context rather than the context passed in, so the listener does
     * not keep an Activity alive.
     */
    private Context contextWeakReference;
    private Handler mHandler = null;
    private Message msg;
    private VolleyResponseListener mVolleyResponseListener;
    private String mURL = "";
    private int mPage = 0;

    public VolleyErrorListener(Context context, Handler handler) {
        contextWeakReference = context.getApplicationContext();
        mHandler = handler;
    }


    public VolleyErrorListener(Context context) {
        contextWeakReference = context.getApplicationContext();
    }

    public VolleyErrorListener(Context context, Handler handler, Message msg) {
        contextWeakReference = context.getApplicationContext();
        mHandler = handler;
        this.msg = msg;
    }

    /**
     * Returns this so the call can be chained onto construction; if it is never called, the URL
     * stays empty and the page stays 0.
     */
    public VolleyErrorListener setCacheData(VolleyResponseListener volleyResponseListener, String url, int page) {
        this.mVolleyResponseListener = volleyResponseListener;
        mURL = url;
        mPage = page;
        return this;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (mHandler != null) {
            // A caller-supplied Message is reused with what set to 221; without one, an empty
            // message with that code is sent.
            if (null != msg) {
                msg.what = 221;
                mHandler.sendMessage(msg);
            } else {
                mHandler.sendEmptyMessage(221);
            }
        }

        // 离线时优先使用数据库中缓存的数据
        if (mVolleyResponseListener != null && !com.shizhefei.utils.NetworkUtils.hasNetwork(contextWeakReference)) {
            // Rows for this URL and page are ordered by cacheTime descending, and the first (newest)
            // one is used.
            List<CacheDataParcel> cacheDataParcels = DataSupport.where(" url = ? and page = ? ", mURL, String.valueOf(mPage)).order("cacheTime desc").find(CacheDataParcel.class);
            if (null != cacheDataParcels && cacheDataParcels.size() > 0) {
                JsonParser json = new JsonParser();
                CacheDataParcel cacheDataParcel = cacheDataParcels.get(0);
                // Cached content is delivered as a success with an empty result code; a cached JSON
                // null becomes an empty object, as a live response's null "data" does.
                JsonElement cachedElement = json.parse(cacheDataParcel.getContent());
                mVolleyResponseListener.getResult(true, "", cachedElement.isJsonObject() ? cachedElement.getAsJsonObject() : new JsonObject());

            } else {
                onErrorCallback(new VolleyError(contextWeakReference.getResources().getString(R.string.response_return_fail2)));
            }
        } else {
            onErrorCallback(new VolleyError(contextWeakReference.getResources().getString(R.string.response_return_fail2)));
        }

    }

    /**
     * A hook for subclasses that does nothing here; the request tasks override it to forward the
     * error to their callbacks.
     */
    public void onErrorCallback(VolleyError error) {

    }


}

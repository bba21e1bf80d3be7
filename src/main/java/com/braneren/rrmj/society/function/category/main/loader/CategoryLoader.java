/*
 * Fetches category page data with a Volley POST of the given params to the given url, queued under
 * the class tag so that cancel can drop pending requests. On success the listener passes a
 * one-element list holding one CategoryBean. Only for type 1024 is that bean filled from the JSON;
 * for other types it stays empty. Failures report code 10 when the response is unsuccessful or has
 * no JSON, and code 12 with the VolleyError when the request itself fails.
 */
package com.braneren.rrmj.society.function.category.main.loader;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.category.main.bean.CategoryBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DataLoader 的接口实现
 */
public class CategoryLoader implements DataLoader {

    /**
     * Static, so every CategoryLoader queues and cancels under the same tag.
     */
    private static final String TAG = CategoryLoader.class.getSimpleName();

    /**
     * 加载页面请求
     *
     */
    @Override
    public final void load(final Context context, String url, Map<String, String> params, final int type, final LoadDataListener listener) {
        //构造返回listener
        VolleyResponseListener responseListener = new VolleyResponseListener(context) {
            @Override
            public final void getResult(boolean isSuccess, String jsonBody, JsonObject jsonResult) {
                // Both the success flag and a parsed JSON object are needed; if either is missing,
                // the parse-error message is sent with code 10.
                if (isSuccess && jsonResult!=null) {
                    List datas = new ArrayList();
                    CategoryBean bean = new CategoryBean();
                    switch (type) {
                        // Type 1024 reads two optional arrays; a missing key leaves that list
                        // unset on the bean.
                        case 1024:
                            try {
                                if (jsonResult.has("filmTelevsionList")) {
                                    List<CategoryMovieBean> filmTelevsionList =
                                            new Gson().fromJson(jsonResult.get("filmTelevsionList").getAsJsonArray(), new TypeToken<ArrayList<CategoryMovieBean>>() {}.getType());
                                    bean.setFilmTelevsionList(filmTelevsionList);
                                }
                                if (jsonResult.has("categoryDetailViewList")) {
                                    List<CategoryDetailViewListBean> categoryDetailViewList =
                                            new Gson().fromJson(jsonResult.get("categoryDetailViewList").getAsJsonArray(), new TypeToken<ArrayList<CategoryDetailViewListBean>>() {}.getType());
                                    bean.setCategoryDetailViewList(categoryDetailViewList);
                                }
                            } catch (Exception e) {
                                // A parse error skips the rest of the block, so the bean may hold
                                // the film list but no detail list, and it is still delivered as a
                                // success below.
                                ErrorReporter.reportErrorJson(e, jsonResult);
                            }
                            break;
                        default:
                            break;
                    }
                    // The bean is added even when it is empty, so callers get exactly one item on
                    // success.
                    datas.add(bean);
                    listener.onLoadSuccess(datas, type);
                } else {
                    listener.onLoadFailure(context.getResources().getString(R.string.volley_listener_parse_error), 10, type, null);
                }
            }
        };

        //构造errorListener
        VolleyErrorListener errorListener = new VolleyErrorListener(context) {
            @Override
            public final void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                // The request error itself is handed on after the base listener's own handling.
                listener.onLoadFailure(error.getMessage(), 12, type, error);
            }
        };

        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, url, params, responseListener, errorListener);

        RRVolley.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * 取消请求
     *
     */
    @Override
    public final void cancel() {
        // Passes the same tag that load used when queuing, so it targets pending requests from any
        // instance of this class.
        RRVolley.getInstance().cancelPendingRequests(TAG);
    }
}

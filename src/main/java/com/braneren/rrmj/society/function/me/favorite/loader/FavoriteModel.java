/*
 * Fetches the current user's favorite counts by posting the token to the favorites endpoint. It
 * reads four integer counts into a MyFavoriteBean and passes it to the callback as a one-element
 * list. The url argument is not used; the request always goes to
 * RrmjApiURLConstant.getUsermyFavoriteURL(). A false result, a parse exception and a network error
 * each end in onLoadFailed, each with a different message.
 */
package com.braneren.rrmj.society.function.me.favorite.loader;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.me.favorite.bean.MyFavoriteBean;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteModel implements CategoryLoader {
    String tag = "MyFavoriteModel";
    private String requestTag = "CollectionActivity_MY_FAVORITE_FIRST";

    /**
     * Replaced on each successful response, so it holds the counts from the most recent parse.
     */
    MyFavoriteBean favoriteBean;

    @Override
    public final void loadPage(final Context context, String url, int page,
                                     final DataCallback callback) {
        final VolleyResponseListener responseListener = new VolleyResponseListener(context) {

            @Override
            public void getResult(boolean result, String msg, JsonObject data) {
                if (result) {
                    favoriteBean = new MyFavoriteBean();
                    try {
                        // A missing count makes get return null; the NullPointerException is
                        // caught and reported as the R.string.error message.
                        favoriteBean.setFavInfoCount(data.get("favInfoCount").getAsInt());
                        favoriteBean.setFavMovieCount(data.get("favMovieCount").getAsInt());
                        favoriteBean.setFavSubjectCount(data.get("favSubjectCount").getAsInt());
                        favoriteBean.setFavVideoCount(data.get("favVideoCount").getAsInt());
                        List<MyFavoriteBean> list = new ArrayList<>();
                        list.add(favoriteBean);
                        // The counts arrive as a single-element list, so callers read the bean at
                        // index 0.
                        callback.onPagedDataLoaded(list, false);
                    } catch (Exception e) {
                        e.getMessage();
                        callback.onLoadFailed(CApplication.getInstance().getApplicationContext()
                                .getString(R.string.error));
                    }
                } else {
                    new Exception(msg);
                    callback.onLoadFailed("失败了");
                }

            }
        }.setCacheData(false, RrmjApiURLConstant.getUsermyFavoriteURL(), 1);
        // The request ignores the url parameter; the endpoint and token params come from the API
        // constants and UserConfig.
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST,
                RrmjApiURLConstant.getUsermyFavoriteURL(),
                RrmjApiParams.getCommonWithTokenParam(String.valueOf(UserConfig.getInstance().token)),
                responseListener,
                new VolleyErrorListener(context, new Handler()) {

                    @Override
                    public void onErrorCallback(VolleyError arg0) {
                        // The VolleyError is not passed on; the callback gets only a fixed
                        // message.
                        callback.onLoadFailed("失败了错误");
                    }
                }.setCacheData(page == 1 ? responseListener : null,
                        RrmjApiURLConstant.getUsermyFavoriteURL(), page));
        // Queued on the application-wide queue under requestTag.
        CApplication.getInstance().addToRequestQueue(request, requestTag);
    }

    @Override
    public final void cancelRequests() {

    }

}

/*
 * Fetches one page of newest videos from the server and hands the parsed list to a
 * CategoryLoader.DataCallback. loadPage picks one of two POST requests by categoryId. For -1024 it
 * calls the video interest URL with a device id and a request id carried from one page to the
 * next. Otherwise it calls the video query URL with the user token, the query "newest" and the
 * category. Both paths parse the results array into MainNewestItemParcel objects with Gson. Each
 * request is queued under a tag built from tag and categoryId, and cancelRequests uses that tag to
 * drop pending requests.
 */
package com.braneren.rrmj.society.function.old.ui.main.newest;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**最新Model
 */
public final class MainNewestModelImpl implements CategoryLoader, StorageConstants {

    /**
     * Prefix of the Volley request tag; loadPage and cancelRequests must build the same string
     * from it.
     */
    private String tag = "MainNewestModleImpl";

    /**
     * A single map is kept across calls. categoryId never changes, so each call puts the same keys
     * again and overwrites the previous page's values.
     */
    private Map<String, String> params = new HashMap<>();

    private int categoryId;

    /**
     * The last requestId received in an interest response, empty until one arrives. It is written
     * inside the response callback and read when the next request is built.
     */
    String requestId = "";

    public MainNewestModelImpl(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override //返回json类型为：ArrayList<MainNewestItemParcel>，加载数据
    public void loadPage(final Context context, final String cacheKey, final int nextPage, final DataCallback our_callback) {
        // Takes the interest endpoint for this category value and the newest query for every other
        // category.
        if (categoryId == -1024) {
            VolleyResponseListener volleyResponseListener = new VolleyResponseListener(context) {
                @Override
                public void getResult(boolean result, String resultMsg, JsonObject resultDataStr) {
                    try {
                        // Only a successful result that contains a results key is parsed; anything
                        // else is reported to the callback as a failure.
                        if (result && resultDataStr.has("results")) {
                            JsonArray resultData = resultDataStr.get("results").getAsJsonArray();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // MainNewestItemParcel objects instead of generic maps.
                            List<MainNewestItemParcel> data = new Gson().fromJson(resultData, new TypeToken<ArrayList<MainNewestItemParcel>>() {}.getType());
                            // Example: a response with requestId "abc" stores "abc" here and
                            // copies it into every item of this page. The next page's request then
                            // sends it.
                            if (resultDataStr.has("requestId")) {
                                requestId = resultDataStr.get("requestId").getAsString();
                                for (MainNewestItemParcel mainNewestItemParcel : data) {
                                    mainNewestItemParcel.setRequestId(requestId);
                                }
                            }
                            our_callback.onDataLoaded(data);
                        } else {
                            new Exception(resultMsg);
                            our_callback.onLoadFailed("失败了");
                        }
                    }catch (Exception e) {
                        // Parsing errors are reported together with the raw response JSON, then
                        // surfaced as a load failure.
                        ErrorReporter.reportError(e, resultDataStr.toString());
                        our_callback.onLoadFailed("失败了");
                    }
                }
            }.setCacheData(nextPage == 1, RrmjApiURLConstant.getVideoQueryURL(), nextPage);

            String url = RrmjApiURLConstant.getVideoInterestURL();
            // Each page asks for 12 rows; nextPage equal to 1 is treated as the first page
            // throughout this method.
            int pageSize = 12;
            String deviceId = CommonUtils.getPhoneImei(context);
            String requestId2post = requestId;
            params.put("deviceId", deviceId);
            params.put("page", String.valueOf(nextPage));
            params.put("rows", String.valueOf(pageSize));
            // Page 1 always sends an empty requestId, even if an earlier response stored one. Page
            // 2 after a response carrying "abc" sends "abc". Before any id has arrived, it sends
            // an empty string.
            if (TextUtils.isEmpty(requestId2post) ||nextPage==1) {
                requestId2post = "";
            }
            params.put("requestId", requestId2post);

            Map<String, String> reqParams = params;
            // The error listener receives the response listener only for page 1, together with
            // cacheKey, and null on later pages.
            VolleyErrorListener volleyErrorListener = new VolleyErrorListener(context, new Handler()) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    our_callback.onLoadFailed("失败了错误");
                }
            }.setCacheData(nextPage == 1 ? volleyResponseListener : null, cacheKey, nextPage);

            MyVolleyRequest volleyRequest = new MyVolleyRequest(context, Request.Method.POST, url, reqParams, volleyResponseListener, volleyErrorListener);
            // The tag uses the int categoryId and matches the one built in cancelRequests.
            CApplication.getInstance().addToRequestQueue(volleyRequest, tag + "VOLLEY_TAG_ONE" + categoryId);
        }else {
            VolleyResponseListener volleyResponseListener = new VolleyResponseListener(context) {
                @Override
                public void getResult(boolean result, String resultMsg, JsonObject resultDataStr) {
                    try {
                        if (result && resultDataStr.has("results")) {
                            JsonArray resultData = resultDataStr.get("results").getAsJsonArray();
                            List<MainNewestItemParcel> data = new Gson().fromJson(resultData, new TypeToken<ArrayList<MainNewestItemParcel>>() {}.getType());
                            our_callback.onDataLoaded(data);
                        } else {
                            new Exception(resultMsg);
                            our_callback.onLoadFailed("失败了");
                        }
                    }catch (Exception e) {
                        ErrorReporter.reportError(e, resultDataStr.toString());
                        our_callback.onLoadFailed("失败了");
                    }

                }

            }.setCacheData(nextPage == 1, RrmjApiURLConstant.getVideoQueryURL(), nextPage);

            String url = RrmjApiURLConstant.getVideoQueryURL();
            // The token is read from the UserConfig singleton each time a request is built.
            String token = UserConfig.getInstance().token;
            // This local String shadows the field, but its text equals
            // String.valueOf(this.categoryId), so the tag below still matches cancelRequests.
            String categoryId = String.valueOf(this.categoryId);
            int pageSize = 12;
            params.put("token", token);
            params.put("query", "newest");
            params.put("categoryId", categoryId);
            params.put("page", String.valueOf(nextPage));
            params.put("rows", String.valueOf(pageSize));

            Map<String, String> reqParams = params;
            VolleyErrorListener volleyErrorListener = new VolleyErrorListener(context, new Handler()) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    our_callback.onLoadFailed("失败了错误");
                }
            }.setCacheData(nextPage==1?volleyResponseListener:null, cacheKey, nextPage);

            MyVolleyRequest volleyRequest = new MyVolleyRequest(context, Request.Method.POST, url, reqParams, volleyResponseListener, volleyErrorListener);
            CApplication.getInstance().addToRequestQueue(volleyRequest, tag + "VOLLEY_TAG_ONE" + categoryId);
        }

    }

    @Override
    public void cancelRequests() {
        // Cancels only the requests queued under this category's tag; requests for other
        // categories keep running.
        CApplication.getInstance().cancelPendingRequests(tag + "VOLLEY_TAG_ONE" + categoryId);
    }

}

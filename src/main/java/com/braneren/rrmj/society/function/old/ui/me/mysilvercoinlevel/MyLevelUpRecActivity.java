/*
 * Shows the signed-in user's growth record as a pull-to-refresh list that loads more entries page
 * by page. onCreate wires a ListView adapter and a swipe-refresh MVC helper to an anonymous
 * PagedLoader, then starts the first load. Each page is a POST to the growth record endpoint. The
 * response carries a cursor (next table index and next offset), which is stored as the loader's
 * request parameters for the following page, along with an end flag. Every request is queued under
 * one Volley tag so that onDestroy can cancel whatever is still pending.
 */
package com.braneren.rrmj.society.function.old.ui.me.mysilvercoinlevel;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.LevelUpRecParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.old.adapter.LevelUpRecAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyLevelUpRecActivity extends BaseActivity {
    /**
     * Tag attached to every request this screen queues, so that onDestroy can cancel them
     * together.
     */
    private static final String VOLLEY_TAG_MyLevelUpRecActivity = "MyLevelUpRecActivity_level_up_rec";

    //View
    private ListView ls;

    //Adapter
    private LevelUpRecAdapter levelUpAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_level_up_rec);
        // The title bar's confirm button has no use on this screen; INVISIBLE hides it but keeps
        // its space in the layout.
        findViewById(R.id.ibtn_sure).setVisibility(View.INVISIBLE);
        setContentTitle("成长记录");


        levelUpAdapter = new LevelUpRecAdapter(mActivity);

        ls = (ListView) findViewById(R.id.listView);
        ls.setAdapter(levelUpAdapter);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

        listViewHelper = new SwipeRefreshAdapter<>(swipeRefreshLayout);

        // An empty table index and offset mean the first record. loadPage rebuilds these same
        // parameters for page 1 anyway.
        mDataSource.setRequestParams(RrmjApiParams.getGrowthRecordParam(UserConfig.getInstance().token, "", ""));
        listViewHelper.setDataSource(mDataSource);
        listViewHelper.setAdapter(levelUpAdapter);

        // Calls loadPage for page 1 as soon as the screen opens, without waiting for a pull
        // gesture.
        listViewHelper.refresh(); // 第一次自动刷新
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests still pending under this screen's tag once the activity is
        // destroyed.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_MyLevelUpRecActivity);
    }

    //获取成长记录
    private MVCHelper<List<LevelUpRecParcel>> listViewHelper;
    /**
     * Cursor-paged source: the server does not use page numbers but returns the position to
     * continue from. That position is kept in the loader's request parameters between calls.
     */
    public PagedLoader<List<LevelUpRecParcel>> mDataSource = new PagedLoader<List<LevelUpRecParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<LevelUpRecParcel>> callback, int page) {
            VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean result, String errorType, JsonObject jsonObject) {
                    if (result) {
                        try {
                            // Only "results" and "tableIndex" are checked. The other cursor fields
                            // are read without a check, so if one is missing, get returns null,
                            // the getAs call throws and the catch block below reports it.
                            if (!jsonObject.isJsonNull()
                                    && jsonObject.has("results") && jsonObject.has("tableIndex")) {
                                int tableIndex = jsonObject.get("tableIndex").getAsInt();
                                int nextTableIndex = jsonObject.get("nextTableIndex").getAsInt();
                                int offset = jsonObject.get("offset").getAsInt();
                                int nextOffset = jsonObject.get("nextOffset").getAsInt();
                                boolean isEnd = jsonObject.get("isEnd").getAsBoolean();
                                final List<LevelUpRecParcel> results = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(), new TypeToken<ArrayList<LevelUpRecParcel>>() {
                                }.getType());

                                // The cursor is stored before the data is delivered, so the next
                                // load-more request sends it as strings. For example,
                                // nextTableIndex 2 and nextOffset 40 become "2" and "40".
                                mDataSource.setRequestParams(RrmjApiParams.getGrowthRecordParam(UserConfig.getInstance().token, String.valueOf(nextTableIndex), String.valueOf(nextOffset))); //变化参数

                                // Forwards the server's isEnd flag to the loader; the fallback
                                // branch below passes true instead.
                                setSingleResult(isEnd);
                                callback.sendData(results);
                            } else {
                                // A body without the expected fields is delivered as an empty list
                                // rather than as an error.
                                callback.sendData(new ArrayList<LevelUpRecParcel>());
                                setSingleResult(true);
                            }
                        } catch (Exception e) {
                            // The raw JSON is attached to the report so a malformed page can be
                            // inspected; the helper still receives the error.
                            ErrorReporter.reportError(e, jsonObject.toString());
                            callback.sendError(e);
                        }
                    } else {
                        // A response the listener marks as failed reaches the helper as a generic
                        // exception with no message.
                        callback.sendError(new Exception());
                    }
                }
            };
            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    callback.sendError(volleyError);
                }
            };
            // Page 1 always uses empty cursor values, so a pull-to-refresh restarts from the first
            // record even after earlier pages moved the stored cursor. Later pages send the stored
            // requestParams.
            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getGrowthRecordURL(),
                    page == 1 ? RrmjApiParams.getGrowthRecordParam(UserConfig.getInstance().token, "", "") : requestParams, responseListener, errorListener);
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_MyLevelUpRecActivity);
            // The application object is returned as the handle for this request.
            return CApplication.getInstance();
        }
    };
}

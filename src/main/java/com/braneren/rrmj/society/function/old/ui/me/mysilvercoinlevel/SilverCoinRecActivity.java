/*
 * Shows the user's silver coin records in a pull-to-refresh list that loads page by page. onCreate
 * connects a ListView adapter and a swipe-refresh MVC helper to an anonymous PagedLoader and
 * starts the first load. Paging here is by page number. Each call posts the token, the page the
 * helper asks for and a fixed page size of 10. The server's current page and total are passed to
 * the loader before the records are delivered. Requests share a Volley tag, which onDestroy uses
 * to cancel them.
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
import com.braneren.rrmj.society.common.bean.SilverRecordParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.old.adapter.SilverCoinAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SilverCoinRecActivity extends BaseActivity {

    /**
     * Tag attached to every request from this screen; onDestroy cancels by it.
     */
    private static final String VOLLEY_TAG_SilverCoinRecActivity = "SilverCoinRecActivity_download_silver_coin";

    //View
    private ListView ls;

    //Adapter
    private SilverCoinAdapter SilverAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_silvercoin_rec);
        // The title bar's confirm button is not used here; INVISIBLE hides it but keeps its space
        // in the layout.
        findViewById(R.id.ibtn_sure).setVisibility(View.INVISIBLE);
        setContentTitle("我的银币记录");


        SilverAdapter = new SilverCoinAdapter(mActivity);

        ls = (ListView) findViewById(R.id.listView);
        ls.setAdapter(SilverAdapter);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

        listViewHelper = new SwipeRefreshAdapter<>(swipeRefreshLayout);

        listViewHelper.setDataSource(mDataSource);
        listViewHelper.setAdapter(SilverAdapter);

        // Calls loadPage for page 1 when the screen opens, without waiting for a pull gesture.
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
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_SilverCoinRecActivity);
    }

    //获取记录页面
    private MVCHelper<List<SilverRecordParcel>> listViewHelper;
    /**
     * Each request is built only from the page argument, so no cursor has to be carried between
     * calls.
     */
    public PagedLoader<List<SilverRecordParcel>> mDataSource = new PagedLoader<List<SilverRecordParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<SilverRecordParcel>> callback, final int page) {
            VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean result, String errorType, JsonObject jsonObject) {
                    if (result) {
                        try {
                            // A body without "results" makes get return null, so getAsJsonArray
                            // throws and the catch block below handles it.
                            final List<SilverRecordParcel> results = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(), new TypeToken<ArrayList<SilverRecordParcel>>() {
                            }.getType());

                            // A null list counts as 0 records. For example, currentPage 2, total
                            // 35 and 10 parsed records give updateCounts(2, 35, 10).
                            updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(), results == null ? 0 : results.size());
                            callback.sendData(results);
                        } catch (Exception e) {
                            // The raw JSON is attached to the report; the helper still receives
                            // the exception as an error.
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

            // The page is sent as a string with a fixed size of "10", so page 3 sends "3" and
            // "10". String.valueOf turns a null token into the text "null".
            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserSilverLogURL(),
                    RrmjApiParams.getCommonWithTokenAndPRParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(page), "10"), responseListener, errorListener);
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_SilverCoinRecActivity);
            // The application object is returned as the handle for this request.
            return CApplication.getInstance();
        }
    };
}

/*
 * Paged news list on a SwipeRefreshLayout. MVCHelper drives loading: refresh asks mDataSource for
 * a page, loadPage posts a Volley request for that page with "10", and the response listener
 * either parses the results and hands them back through the ResponseSender or sends an error. Item
 * taps open the single-image or multi-image detail page, chosen by the parcel's isSingImage flag.
 * The helper is released in onDestroy.
 */
package com.braneren.rrmj.society.function.old.ui.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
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
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.news.NewsListAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表 (info/list); 单图资讯进入普通详情, 多图资讯进入图集详情
 */
public class NewsListActivity extends BaseActivity {

    private ListView mListView;
    private NewsListAdapter mAdapter;
    private MVCHelper<List<InfoView4ListParcel>> mMVCHelper;
    private SwipeRefreshLayout srl_refresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_refresh_and_list_view);
        setContentTitle(getTitle().toString());
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        mListView = (ListView) findViewById(R.id.list_view);
        mAdapter = new NewsListAdapter(mActivity);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight to adapter items, since no header views are added to this
                // ListView.
                InfoView4ListParcel parcel = (InfoView4ListParcel) mAdapter.getItem(position);
                if (parcel.isSingImage()) {
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, parcel);
                } else {
                    ActivityUtils.goNewsInfoDetailMultiActivity(mActivity, parcel);
                }
            }
        });
        // The data source and adapter must both be set before refresh starts the first load.
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }

    /**
     * Public field filled by an instance initializer, which runs before onCreate, so it already
     * exists when setDataSource receives it.
     */
    public PagedLoader<List<InfoView4ListParcel>> mDataSource = new PagedLoader<List<InfoView4ListParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<InfoView4ListParcel>> callback, int currentPage) {
            VolleyResponseListener mListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String info, JsonObject jsonObject) {
                    if (success) {
                        // Expects a JSON body with a results array, an integer currentPage and an
                        // integer total. Gson parses the array into InfoView4ListParcel items.
                        List<InfoView4ListParcel> list = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<InfoView4ListParcel>>(){}.getType());
                        // updateCounts receives the server's page number and total, along with
                        // this page's item count, which is 0 when Gson yields null.
                        updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(),
                                list == null ? 0 : list.size());
                        callback.sendData(list);
                    } else {
                        // A failure reported inside the response becomes an Exception that carries
                        // its info text.
                        callback.sendError(new Exception(info));
                    }
                }
            };
            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    // Network-level failures go to the same callback, so the helper treats both
                    // kinds of failure the same way.
                    callback.sendError(volleyError);
                }
            };
            MyVolleyRequest volleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getInfoInfoListURL(),
                    RrmjApiParams.getCommonWithPRParam(String.valueOf(currentPage), "10"),
                    mListener, errorListener);
            // Queued under a fixed Volley tag, so all requests from this screen share one tag in
            // the queue.
            CApplication.getInstance().addToRequestQueue(volleyRequest, "NewsListActivityVOLLEY_TAG_ONE");
            // The application object is returned as the RequestHandle, so every page gets the same
            // handle.
            return CApplication.getInstance();
        }
    };

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that arrives before onCreate has built the helper.
        if (mMVCHelper != null)
            mMVCHelper.destory();
    }
}

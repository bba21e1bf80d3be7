/*
 * Shows a paged list of reward rankings for one news item whose id arrives in key_long. onCreate
 * wires a SwipeRefreshAdapter, which is the MVCHelper, to mDataSource and a
 * PlayTourRankingAdapter, then starts the first load with refresh. Each page request is a POST
 * through Volley. Its JSON reply is turned into PlayTourRankingParcel objects and handed back
 * through the ResponseSender, or an error is sent instead. Tapping a row opens that user's page,
 * and the helper is torn down in onDestroy.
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
import com.braneren.rrmj.society.common.bean.PlayTourRankingParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.tv.PlayTourRankingAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯打赏排行榜 (key_long: 资讯 id)
 */
public class NewsRankingActivity extends BaseActivity {

    private ListView listView;
    private QuickListAdapter<PlayTourRankingParcel> mAdapter;
    private MVCHelper<List<PlayTourRankingParcel>> mMVCHelper;
    private SwipeRefreshLayout srl_refresh;
    /**
     * News id sent with every page request; it is 0 when the extra is missing.
     */
    private long mID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areward_ranking);
        mID = getIntent().getLongExtra("key_long", 0);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        listView = (ListView) findViewById(R.id.areaward_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Runs only on a click, after onCreate has set mAdapter; the row's user id is
                // passed through Long.valueOf for the user page.
                ActivityUtils.goUserActivity(mActivity, Long.valueOf(mAdapter.getItem(position).getUserId()));
            }
        });
        mAdapter = new PlayTourRankingAdapter(mActivity);
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // refresh makes the helper ask mDataSource for the first page, so setDataSource and
        // setAdapter have to come before it.
        mMVCHelper.refresh();
    }

    /**
     * Called by the helper for each page. currentPage goes to the server unchanged, and the page
     * size is fixed at 10.
     */
    public PagedLoader<List<PlayTourRankingParcel>> mDataSource = new PagedLoader<List<PlayTourRankingParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<PlayTourRankingParcel>> callback, int currentPage) {
            VolleyResponseListener mListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String info, JsonObject jsonObject) {
                    if (success) {
                        // Parses the results array as a list. updateCounts gets the reply's own
                        // currentPage and total plus the number of rows that came back, counting a
                        // null list as 0, and PagedLoader keeps these for paging.
                        List<PlayTourRankingParcel> list = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<PlayTourRankingParcel>>(){}.getType());
                        updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(),
                                list == null ? 0 : list.size());
                        callback.sendData(list);
                    } else {
                        // A reply marked unsuccessful becomes an error that carries the server's
                        // info text.
                        callback.sendError(new Exception(info));
                    }
                }
            };
            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    // Transport failures reach the helper the same way as failures reported by the
                    // server.
                    callback.sendError(volleyError);
                }
            };
            MyVolleyRequest volleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getNewsRewardListURL(),
                    RrmjApiParams.getUserRewardListParam(String.valueOf(mID), String.valueOf(currentPage), "10"),
                    mListener, errorListener);
            // All page requests share one queue tag.
            CApplication.getInstance().addToRequestQueue(volleyRequest, "NewsRankingActivityVOLLEY_TAG_ONE");
            // The application object is returned as the RequestHandle that the helper holds for
            // this load.
            return CApplication.getInstance();
        }
    };

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null)
            mMVCHelper.destory();
    }
}

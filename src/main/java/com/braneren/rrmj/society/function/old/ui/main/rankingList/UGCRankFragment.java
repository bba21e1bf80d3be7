/*
 * Shows one ranking list, chosen by a category id, inside a swipe-to-refresh RecyclerView. The id
 * travels through the fragment arguments into both the adapter, where it picks the row layout, and
 * the request parameters. initViews wires an MVCHelper to the SwipeRefreshLayout, the mDataSource
 * loader and the adapter, then starts the first load. Each load posts one Volley request, parses
 * the ranking array with Gson and hands the list or the error back through the ResponseSender.
 * Requests carry a tag so that onDestroy can cancel those still pending.
 */
package com.braneren.rrmj.society.function.old.ui.main.rankingList;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 单排行榜视图
 */

public class UGCRankFragment extends BaseFragment {
    /**
     * Every request this fragment queues carries this tag, so they can be cancelled together in
     * onDestroy.
     */
    private static final String VOLLEY_TAG = "UGCRankFragment_VOLLEY_TAG";

    private UGCRankAdapter adapter;
    private RecyclerView rvContent;

    private MVCHelper<List<HotVideoParcel>> listViewHelper;

    private String             categoryId = "";
    private SwipeRefreshLayout srl_refresh;

    public static UGCRankFragment newInstance(String categoryId) {
        UGCRankFragment fragment = new UGCRankFragment();
        Bundle args = new Bundle();
        // onCreate reads the id back under this same key; without arguments, categoryId stays the
        // empty string.
        args.putString("key_string", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString("key_string");
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_recycler_view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //列表方向 横向或者纵向
        rvContent.setLayoutManager(layoutManager);

        // SwipeRefreshLayout
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // All four entries are the same colour, so the refresh spinner does not cycle colours.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        listViewHelper = new SwipeRefreshAdapter<>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);

        adapter = new UGCRankAdapter(mActivity, categoryId);
        listViewHelper.setAdapter(adapter);
        // A freshly built adapter holds no rows, so this check passes here and the first load
        // starts as soon as the views are set up.
        if (adapter.isEmpty()) {
            listViewHelper.refresh();
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    public PagedLoader<List<HotVideoParcel>> mDataSource = new PagedLoader<List<HotVideoParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<HotVideoParcel>> callback, int pageIndex) {
            VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isResultOk, String responseInfo, JsonObject resultData) {
                    if (isResultOk) {
                        String result = resultData.toString();
                        // The rows come from the videoRankingList array in the response data. The
                        // TypeToken tells Gson to build an ArrayList of HotVideoParcel from it.
                        JsonArray jsonArray = resultData.get("videoRankingList").getAsJsonArray();
                        Gson gson = new Gson();
                        List<HotVideoParcel> hotVideoParcelList = gson.fromJson(jsonArray, new TypeToken<ArrayList<HotVideoParcel>>() {
                        }.getType());
                        // updateCounts receives 1 and 1 for the local pageCount and currentPageNum
                        // plus the number of parsed rows; for example, 20 rows give (1, 1, 20),
                        // and a null parse counts as 0 rows.
                        int pageCount = 1;
                        int currentPageNum = 1;
                        int foreachCount = hotVideoParcelList == null ? 0 : hotVideoParcelList.size();
                        updateCounts(pageCount, currentPageNum, foreachCount);
                        callback.sendData(hotVideoParcelList);
                    } else {
                        // A response reported as not OK becomes an error whose message is
                        // responseInfo. Transport failures reach sendError through the error
                        // listener below.
                        callback.sendError(new Exception(responseInfo));
                    }
                }
            };
            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getVideoRankingListURL(),
                    RrmjApiParams.getVideoRankingListParam(categoryId), responseListener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public void onErrorCallback(VolleyError error) {
                            callback.sendError(error);
                        }
                    });
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
            // The application object is returned as the RequestHandle for this load.
            return CApplication.getInstance();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops Volley from delivering responses for requests still queued, so
        // their listeners do not run after the fragment is destroyed.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG);
    }
}

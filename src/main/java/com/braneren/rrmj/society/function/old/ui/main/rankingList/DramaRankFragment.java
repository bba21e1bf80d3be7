/*
 * Shows the drama ranking in a pull-to-refresh list. initViews wires the RecyclerView, an
 * MVCHelper backed by the SwipeRefreshLayout, the data source and the adapter, then starts the
 * first load. When the helper loads, mDataSource.loadPage posts a Volley request, parses the
 * seasonRankingList array from the response and hands the result back through the ResponseSender.
 * Every request carries one fixed tag so onDestroy can cancel any still pending.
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DramaRankFragment extends BaseFragment {

    /**
     * Tag shared by every request this fragment queues; onDestroy cancels by it.
     */
    private static final String VOLLEY_TAG = "DramaRankFragment_VOLLEY_TAG";
    private SwipeRefreshLayout srl_refresh;
    private MVCHelper<List<RecDramaParcel>> listViewHelper;
    private DramaRankAdapter adapter;
    private RecyclerView rvContent;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_recycler_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvContent = ((RecyclerView) findViewById(R.id.rv_content));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(mLayoutManager);

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        // The helper receives its data source and adapter before refresh is called, since refresh
        // starts loading through them.
        listViewHelper = new SwipeRefreshAdapter<>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new DramaRankAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        // The adapter was just created, so it is always empty here and the first load runs each
        // time the views are built.
        if (adapter.isEmpty()) {
            listViewHelper.refresh();
        }
    }

    /**
     * The page argument plays no part in the request: each call fetches the whole ranking.
     */
    public PagedLoader<List<RecDramaParcel>> mDataSource = new PagedLoader<List<RecDramaParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<RecDramaParcel>> callback, int page) {
            VolleyResponseListener volleyResponseListener =
                    new VolleyResponseListener(mActivity) {
                        @Override
                        public void getResult(boolean isSuccess, String resultCode, JsonObject responseData) {
                            if (isSuccess) {
                                Gson gson = new Gson();
                                List<RecDramaParcel> dramaParcelList = null;
                                // The response must contain a seasonRankingList array; if the key
                                // is absent, get returns null and calling getAsJsonArray on it
                                // throws.
                                dramaParcelList = gson.fromJson(responseData.get("seasonRankingList")
                                        .getAsJsonArray(), new TypeToken<ArrayList<RecDramaParcel>>() {
                                }.getType());
                                // the ranking is a single page
                                if (dramaParcelList == null) {
                                    // A null parse records zero entries; with 20 entries parsed
                                    // the other branch calls updateCounts(1, 1, 20).
                                    updateCounts(1, 1, 0);
                                } else {
                                    updateCounts(1, 1, dramaParcelList.size());
                                }

                                // A failure flag from the server is reported through sendError.
                                callback.sendData(dramaParcelList);
                            } else {
                                // The server's result code is carried as the exception message.
                                callback.sendError(new Exception(resultCode));
                            }
                        }
                    };
            MyVolleyRequest myVolleyRequest =
                    new MyVolleyRequest(
                            mActivity,
                            Request.Method.POST,
                            RrmjApiURLConstant.getSeasonRankingListURL(),
                            getRequestParams(),
                            volleyResponseListener,
                            new VolleyErrorListener(mActivity, mHandler) {
                                @Override
                                public void onErrorCallback(VolleyError volleyError) {
                                    // Volley transport errors go through the same sendError path
                                    // as server-reported failures.
                                    callback.sendError(volleyError);
                                }
                            });
            CApplication.getInstance().addToRequestQueue(myVolleyRequest, VOLLEY_TAG);
            // The application instance is what the helper keeps as the RequestHandle for this
            // load.
            return CApplication.getInstance();
        }
    };

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by tag any ranking request still queued or in flight, so Volley does not deliver
        // its response after the fragment is destroyed.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG);
    }
}

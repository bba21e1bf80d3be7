/*
 * Fragment base that loads a paged list by Volley POST into a RecyclerView under a swipe-refresh
 * layout, with subclass hooks around each request. loadPage calls initParam first. On success it
 * parses the list, calls doData, updates paging counts and sends the list to the ResponseSender.
 * initViews creates the helper, runs initMVCHelper, sets mDataSource and calls initDatas.
 * firstRefresh attaches the adapter once bFirst and bInitView allow it, and onResume refreshes
 * whenever the helper exists.
 */
package com.braneren.rrmj.society.function.old.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;

import java.lang.reflect.Type;
import java.util.List;

public class BaseListRecycleFragment<E> extends BaseFragment {
    private static final String TAG = "BaseListRecycleFragment";

    protected MVCHelper<List<E>> mMVCHelper;
    public SwipeRefreshLayout srl_refresh;
    protected RecyclerView mRecycleView;
    protected QuickListAdapter<E> mAdapter;

    protected List<E> mTempList;

    protected Type type;

    public boolean isWhiteBg = false;

    public void initMVCHelper() {
    }

    @SuppressWarnings("unchecked")
    public PagedLoader<List<E>> mDataSource = new PagedLoader<List<E>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<E>> dataCallback,
                          int page) {
            // initParam runs before getRequestParams() is read below, so the parameters a subclass
            // sets here are the ones sent for this page.
            initParam();// 初始化请求参数
            VolleyResponseListener listener = new VolleyResponseListener(
                    mActivity) {
                @Override
                public void getResult(boolean success, String errString,
                                      JsonObject j) {
                    if (success) {
                        // "results" takes precedence over "mainCommentList" through else-if. A
                        // "videos" array, when present, is parsed last and replaces either one.
                        // When none of the three is present, mTempList keeps its previous value.
                        if (j.has("results")){//一般列表取的results
                            mTempList = new Gson().fromJson(j.get("results").getAsJsonArray(), type);
                        }else if(j.has("mainCommentList")){
                            mTempList = new Gson().fromJson(j.get("mainCommentList").getAsJsonArray(), type);
                        }

                        if (j.has("videos")) {
                            // Here "videos" is read directly as an array, not as an object holding
                            // its own results.
                            mTempList = new Gson().fromJson(j.get("videos").getAsJsonArray(), type);
                        }
                        // doData runs before counting, so items a subclass adds to or removes from
                        // mTempList change both the size passed to updateCounts and the list that
                        // is sent.
                        doData();
                        // When either currentPage or total is missing, the counts fall back to
                        // zero. For example, a 10-item response without paging fields gives
                        // updateCounts(0, 0, 10).
                        if (j.has("currentPage")&&j.has("total")) {
                            updateCounts(j.get("currentPage").getAsInt(),
                                    j.get("total").getAsInt(), mTempList == null ? 0 : mTempList.size());
                        } else {
                            updateCounts(0, 0, mTempList == null ? 0 : mTempList.size());
                        }

                        dataCallback.sendData(mTempList);

                    } else {
                        dataCallback.sendError(new Exception(errString));

                        // The error is sent to the helper first. A USER_NO_LOGIN code then also
                        // opens the login screen.
                        if (this.getErrCode() == StatuErrorEnum.USER_NO_LOGIN
                                .getCode()) {
                            loginActivity();
                        }
                    }

                }
            }.setCacheData(page == 1, key, page);

            // Only page 1 passes the response listener to the error listener, matching the page ==
            // 1 flag above.
            MyVolleyRequest myRequest = new MyVolleyRequest(
                    mActivity,
                    Request.Method.POST,
                    key,
                    getRequestParams(),
                    listener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public void onErrorCallback(VolleyError error) {
                            dataCallback.sendError(error);
                        }

                    }.setCacheData(page == 1 ? listener : null, key, page));

            CApplication.getInstance().addToRequestQueue(myRequest, TAG + "VOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };

    public void initDatas() {

    }

    /**
     * 初始化http请求参数
     */
    public void initParam() {

    }

    /**
     * 处理服务器请求下来解析后的数据
     */
    public void doData() {

    }

    @Override
    protected int getLayoutResID() {
        return isWhiteBg ? R.layout.fragment_swipe_refresh_and_recycler_view_white : R.layout.fragment_swipe_refresh_and_recycler_view;
    }

    @Override
    public void refreshUI(Message message) {
        switch (message.what) {
            // Message code 170 starts the one-time first load through firstRefresh, and every
            // other code is ignored.
            case 170:
                firstRefresh();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null)
            mMVCHelper.destory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume once initViews has created the helper, not only the first
        // time. firstRefresh handles attaching the adapter separately.
        if (mMVCHelper != null)
            mMVCHelper.refresh();
    }

    @Override
    protected void initViews() {
        // 获得相关视图对象
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // srl_refresh is used without a null check, so both layout variants must include it.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff  /*普蓝*/,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);

        // The RecyclerView is optional. When it is found, it gets a vertical LinearLayoutManager
        // before any data arrives.
        if (findViewById(R.id.rv_content) != null) {
            mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    mActivity);
            mRecycleView.setLayoutManager(layoutManager);
        }

        // 初始化数据ListView加载器
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);

        // initMVCHelper runs after the helper is created and before the data source is set.
        initMVCHelper();

        // init数据源
        mMVCHelper.setDataSource(mDataSource);

        // 设置解析数据类型
        initDatas();
    }

    @Override
    public void btnClickEvent(View resId) {
        super.btnClickEvent(resId);
    }

    /**
     * Attaches mAdapter and refreshes once, only after bInitView is set. Clearing bFirst keeps a
     * later 170 message from repeating it.
     */
    public void firstRefresh() {
        // 首次加载数据
        if (bFirst && bInitView) {
            bFirst = false;
            mMVCHelper.setAdapter(mAdapter);// 关联的适配器
            mMVCHelper.refresh();
        }
    }

    /**
     * Requires initViews to have run, because mMVCHelper is dereferenced without a check.
     */
    public void refresh() {
        mMVCHelper.refresh();
    }
}

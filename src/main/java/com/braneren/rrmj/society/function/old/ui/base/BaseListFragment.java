/*
 * Fragment base that loads a paged list by Volley POST into a ListView or a RecyclerView under a
 * swipe-refresh layout. initViews finds whichever list views the layout has, creates the
 * MVCHelper, runs the initMVCHelper hook, sets mDataSource and then calls initDatas. Neither the
 * adapter nor any request is set up until firstRefresh sees both bFirst and bInitView true.
 * firstRefresh is called from onResume and from refreshUI, and because it clears bFirst its body
 * runs at most once per instance.
 */
package com.braneren.rrmj.society.function.old.ui.base;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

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
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;

import java.lang.reflect.Type;
import java.util.List;

public class BaseListFragment<E> extends BaseFragment {
    private static final String TAG = "BaseListFragment";

    protected MVCHelper<List<E>> mMVCHelper;
    protected SwipeRefreshLayout srl_refresh;
    protected ListView mListView;
    protected RecyclerView mRecycleView;
    protected QuickListAdapter<E> mAdapter;

    protected List<E> mTempList;

    protected Type type;

    /**
     * Chooses the white layout variant. getLayoutResID reads it at call time, so it must be set
     * before the layout is requested.
     */
    public boolean isWhiteBg = false;

    public void initDatas() {

    }

    @SuppressWarnings("unchecked")
    public PagedLoader<List<E>> mDataSource = new PagedLoader<List<E>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<E>> dataCallback,
                          int page) {
            VolleyResponseListener listener = new VolleyResponseListener(
                    mActivity) {
                @Override
                public void getResult(boolean success, String errString,
                                      JsonObject j) {
                    if (success) {
                        // Every successful response must contain a top-level "results" array and
                        // integer "currentPage" and "total" fields, which are read here without a
                        // has() check.
                        mTempList = (List<E>) new Gson().fromJson(j.get("results").getAsJsonArray(), type);
                        updateCounts(j.get("currentPage").getAsInt(), j.get("total").getAsInt(), mTempList == null ? 0 : mTempList.size());

                        // Both list views are toggled together. An empty load while loadingMore is
                        // false hides them, and an empty extra page leaves them shown.
                        if (!loadingMore && (mTempList == null ? 0 : mTempList.size()) == 0) {
                            if (mListView != null) {
                                mListView.setVisibility(View.INVISIBLE);
                            }
                            if (mRecycleView != null) {
                                mRecycleView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (mListView != null) {
                                mListView.setVisibility(View.VISIBLE);
                            }
                            if (mRecycleView != null) {
                                mRecycleView.setVisibility(View.VISIBLE);
                            }
                        }

                        dataCallback.sendData(mTempList);

                    } else {
                        dataCallback.sendError(new Exception(errString));

                        if (this.getErrCode() == StatuErrorEnum.USER_NO_LOGIN
                                .getCode()) {
                            loginActivity();
                        }
                    }

                }
            }.setCacheData(page == 1, key, page);

            // Only page 1 hands the response listener to the error listener, matching the page ==
            // 1 flag given to the response listener above.
            MyVolleyRequest myRequest = new MyVolleyRequest(
                    mActivity,
                    com.android.volley.Request.Method.POST,
                    key,
                    getRequestParams(),
                    listener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public void onErrorCallback(VolleyError error) {
                            dataCallback.sendError(error);
                        }

                    }.setCacheData(page == 1 ? listener : null, key, page));

            // The tag is the same for every page, "BaseListFragmentVOLLEY_TAG_ONE", unlike the
            // per-page tag in the activity base.
            CApplication.getInstance().addToRequestQueue(myRequest, TAG + "VOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };

    @Override
    protected void initViews() {
        // 获得相关视图对象
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // srl_refresh is used without a null check, so both layout variants must include it.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff  /*普蓝*/,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);

        // Each lookup is null-checked, so a layout may hold a ListView, a RecyclerView or both. A
        // RecyclerView that is found gets a vertical LinearLayoutManager.
        if (findViewById(R.id.id_stickynavlayout_innerscrollview) != null) {
            mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        }
        if (findViewById(R.id.rv_content) != null) {
            mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            mRecycleView.setLayoutManager(layoutManager);
        }

        // 初始化数据ListView加载器
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);

        // initMVCHelper runs after the helper exists but before the data source is set, letting a
        // subclass configure the helper first.
        initMVCHelper();

        // init数据源
        mMVCHelper.setDataSource(mDataSource);

        // initDatas comes last here, after the data source is attached. mAdapter only has to be
        // ready by the time firstRefresh runs.
        initDatas();
    }

    public void initMVCHelper() {

    }

    /**
     * Requires initViews to have run, because mMVCHelper is dereferenced without a check.
     */
    public void refresh() {
        mMVCHelper.refresh();
    }

    @Override
    protected int getLayoutResID() {
        return isWhiteBg ? R.layout.fragment_swipe_refresh_and_list_view_white : R.layout.fragment_swipe_refresh_and_list_view;
    }

    @Override
    public void refreshUI(Message message) {
        // Message code 170 triggers the one-time first load, and every other code is ignored.
        switch (message.what) {
            case 170:
                firstRefresh();
                break;
            default:
        }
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
        firstRefresh();
    }

    /**
     * Attaches mAdapter and refreshes only once, and only after bInitView has been set. Clearing
     * bFirst first keeps a later onResume or 170 message from repeating it.
     */
    public void firstRefresh() {
        // 首次加载数据
        if (bFirst && bInitView) {
            bFirst = false;
            mMVCHelper.setAdapter(mAdapter);// 关联的适配器
            mMVCHelper.refresh();
        }
    }

}

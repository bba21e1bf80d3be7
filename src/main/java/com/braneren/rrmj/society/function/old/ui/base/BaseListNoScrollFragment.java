/*
 * Fragment base that loads a paged list by Volley POST into a plain ListView, with an
 * MVCNormalHelper bound directly to the list and no swipe-refresh wrapper. initViews finds the
 * list, creates the helper, sets mDataSource and then calls initDatas for subclass setup. Nothing
 * loads on resume. The adapter is attached and the first refresh started only when refreshUI
 * receives message code 170 while bFirst is still true.
 */
package com.braneren.rrmj.society.function.old.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;

import java.lang.reflect.Type;
import java.util.List;

public class BaseListNoScrollFragment<E> extends BaseFragment {
    private static final String TAG = "BaseListFragment";

    protected MVCHelper<List<E>> mMVCHelper;
    protected ListView mListView;
    protected QuickListAdapter<E> mAdapter;

    protected List<E> mTempList;

    protected Type type;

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
                        // A successful response must carry "results", "currentPage" and "total".
                        // List visibility is never changed here, unlike the swipe-refresh bases.
                        mTempList = new Gson().fromJson(j.get("results").getAsJsonArray(), type);
                        updateCounts(j.get("currentPage").getAsInt(), j.get("total").getAsInt(), mTempList == null ? 0 : mTempList.size());

                        dataCallback.sendData(mTempList);

                    } else {
                        // On failure the helper receives the server message wrapped in an
                        // exception. A USER_NO_LOGIN code also opens the login screen.
                        dataCallback.sendError(new Exception(errString));

                        if (this.getErrCode() == StatuErrorEnum.USER_NO_LOGIN
                                .getCode()) {
                            loginActivity();
                        }
                    }

                }
            }.setCacheData(page == 1, key, page);

            // The error listener gets the response listener only for page 1, the same page == 1
            // condition passed to the response listener.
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

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_list_view;
    }

    @Override
    public void refreshUI(Message message) {
        switch (message.what) {
            case 170:
                // bFirst is cleared before refreshing, so a repeated 170 message neither
                // reattaches the adapter nor starts another first load.
                if (bFirst) {
                    bFirst = false;
                    mMVCHelper.setAdapter(mAdapter);// 关联的适配器
                    mMVCHelper.refresh();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * 活动碎片参数构造
     */
    public static BaseListNoScrollFragment newInstance(int activityId) {
        // Builds a plain instance and stores activityId in its arguments under "key_integer". The
        // raw return type leaves E unchecked for callers.
        BaseListNoScrollFragment localFragment = new BaseListNoScrollFragment();
        // 设置参数
        Bundle localBundle = new Bundle();
        localBundle.putInt("key_integer", activityId);
        localFragment.setArguments(localBundle);
        return localFragment;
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
    }

    @Override
    protected void initViews() {
        // 获得相关视图对象
        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);

        // 初始化数据ListView加载器
        mMVCHelper = new MVCNormalHelper<>(mListView);

        // init数据源
        mMVCHelper.setDataSource(mDataSource);

        // initDatas runs after the data source is attached. mAdapter only needs to be set before
        // the 170 message arrives, and type before the first response is parsed.
        initDatas();
    }

    public View.OnClickListener myClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }

}

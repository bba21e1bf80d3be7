/*
 * Loads a paged list by Volley POST and shows it in a ListView inside a swipe-refresh layout.
 * onCreate sets the layout, calls initIntent, then initViews. initViews finds the views, calls
 * initDatas so a subclass can set type and mAdapter, wires an MVCHelper to the mDataSource loader
 * and starts the first refresh. For each page, the response listener parses the JSON into
 * mTempList using type, updates paging counts, shows or hides the list and hands the list back
 * through the ResponseSender.
 */
package com.braneren.rrmj.society.function.old.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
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
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;

import java.lang.reflect.Type;
import java.util.List;

/**
 * E is the item type, so type must be a Gson Type describing a List of E for the parsed pages to
 * match mAdapter.
 */
public class BaseListActivity<E> extends BaseColorActivity {
    private static final String TAG = "BaseListActivity";

    protected MVCHelper<List<E>> mMVCHelper;
    protected SwipeRefreshLayout srl_refresh;
    protected ListView mListView;
    protected QuickListAdapter<E> mAdapter;
    protected CommentLayoutView rlv_reply;
    protected LinearLayout ll_header_main;
    protected LinearLayout ll_header_main2;
    /**
     * Holds the most recently parsed page. Because it is a field, a successful response with
     * neither "results" nor "videos" leaves the previous list in place, and that older list is
     * sent again.
     */
    protected List<E> mTempList;

    protected Type type;

    protected boolean bFirst = true;
    protected boolean bInitView = false;

    /**
     * Hook run from onCreate after the layout is set and before initViews, so a subclass can read
     * its extras before any view or request is built.
     */
    public void initIntent(Bundle savedInstanceState) {

    }

    /**
     * Hook that receives the whole successful response after the item list is parsed and before
     * the data is sent, so a subclass can read extra fields from it.
     */
    public void childOption(JsonObject value) {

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
                        // A top-level "results" array is parsed with type, and currentPage and
                        // total must then be present as integers. The count passed on is the
                        // parsed size, or 0 for a null list.
                        if (j.has("results")) {
                            mTempList = new Gson().fromJson(j.get("results").getAsJsonArray(), type);
                            updateCounts(j.get("currentPage").getAsInt(),
                                    j.get("total").getAsInt(), mTempList == null ? 0 : mTempList.size());
                        }

                        // "videos" is checked after "results", so when both exist the nested
                        // videos.results list replaces the top-level one, and its currentPage and
                        // total are the last counts applied.
                        if (j.has("videos")) {
                            mTempList = new Gson().fromJson(j.get("videos").getAsJsonObject().getAsJsonArray("results"), type);
                            updateCounts(j.get("videos")
                                            .getAsJsonObject().get("currentPage")
                                            .getAsInt(),
                                    j.get("videos").getAsJsonObject().get("total")
                                            .getAsInt(), mTempList == null ? 0 : mTempList.size());
                        }
                        childOption(j);

                        // The list is hidden only for an empty load when loadingMore is false. An
                        // empty extra page, with loadingMore true, keeps the rows already shown
                        // visible.
                        if (!loadingMore && (mTempList == null ? 0 : mTempList.size()) == 0) {
                            if (mListView != null)
                                mListView.setVisibility(View.INVISIBLE);
                        } else {
                            if (mListView != null)
                                mListView.setVisibility(View.VISIBLE);
                        }

                        dataCallback.sendData(mTempList);

                    } else {
                        dataCallback.sendError(new Exception(errString));

                        // The error is reported to the helper first. A USER_NO_LOGIN code from the
                        // listener also opens the login screen.
                        if (this.getErrCode() == StatuErrorEnum.USER_NO_LOGIN
                                .getCode()) {
                            loginActivity();
                        }
                    }

                }
            }.setCacheData(page == 1, key, page);

            // The error listener is given the response listener only for page 1 and null for every
            // other page, the same page == 1 condition passed to the response listener above.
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

            // The queue tag includes the page number, so page 3 is tagged
            // "BaseListActivityvVOLLEY_TAG_MAIN_ONE3".
            CApplication.getInstance()
                    .addToRequestQueue(myRequest, TAG + "vVOLLEY_TAG_MAIN_ONE" + page);
            // The application object is returned as this load's RequestHandle, so CApplication
            // must implement that interface.
            return CApplication.getInstance();
        }
    };

    // 设置解析数据类型
    public void initDatas() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_refresh_and_list_view);
        // initIntent must run after setContentView and before initViews, which looks up views in
        // that layout.
        initIntent(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is released before the loader is reset, and each is null-checked first.
        if (mMVCHelper != null)
            mMVCHelper.destory();
        if (mDataSource != null)
            mDataSource.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressWarnings({"unchecked"})
    protected void initViews() {
        setContentTitle(getTitle().toString());

        // 初始化视图. 获得相关视图对象
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff  /*普蓝*/,
                    R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff);
        }
        mListView = (ListView) findViewById(R.id.list_view);
        ll_header_main = (LinearLayout) findViewById(R.id.ll_header_main);
        ll_header_main2 = (LinearLayout) findViewById(R.id.ll_header_main2);

        rlv_reply = (CommentLayoutView) findViewById(R.id.rlv_reply);
        if (rlv_reply != null) {
            rlv_reply.setBaseActivity(mActivity);
        }

        // initDatas runs before the helper is built because setAdapter below reads mAdapter once.
        // A subclass that assigns mAdapter later in its lifecycle is not picked up.
        initDatas();

        // 初始化数据ListView加载器
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setLoadViewFactory(new TypedStateViewFactory(6));

        // init数据源
        mMVCHelper.setDataSource(mDataSource);

        // init和listView关联的适配器
        mMVCHelper.setAdapter(mAdapter);

        // The first page is requested as soon as the views are wired, with no wait for onResume or
        // a message.
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {
    }
}

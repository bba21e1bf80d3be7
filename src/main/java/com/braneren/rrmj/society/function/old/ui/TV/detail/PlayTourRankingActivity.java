/*
 * Shows a pull-to-refresh, paged ranking list for the id passed in the launching Intent under
 * "key_long", and opens a user's page when a row is tapped. onCreate reads the id and calls
 * initViews, which hands the swipe-refresh helper mDataSource and a PlayTourRankingAdapter and
 * starts the first load. Each loadPage posts a Volley request for the requested page of 10
 * entries, parses the results and paging counts, and passes the list to the helper's callback. The
 * back button finishes the activity, and onDestroy tears down the helper.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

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

public class PlayTourRankingActivity extends BaseActivity {

    private static final String TAG = "PlayTourRankingActivity";
    private ListView listView;
    private QuickListAdapter<PlayTourRankingParcel> mAdapter;

    private MVCHelper<List<PlayTourRankingParcel>> mMVCHelper;
    private SwipeRefreshLayout srl_refresh;

    /**
     * Defaults to 0 when the intent has no "key_long" extra.
     */
    private long mID = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areward_ranking);
        mID = getIntent().getLongExtra("key_long", 0);
        initViews();
    }

    /**
     * The data source and adapter must be set on the helper before refresh starts the first load.
     */
    private void initViews() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        listView = (ListView) findViewById(R.id.areaward_list);
        listView.setOnItemClickListener(mOnItemClickListener);
        mAdapter = new PlayTourRankingAdapter(mActivity);
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }

    public PagedLoader<List<PlayTourRankingParcel>> mDataSource = new PagedLoader<List<PlayTourRankingParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<PlayTourRankingParcel>> callback, int currentPage) {
            VolleyResponseListener mListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String info, JsonObject jsonObject) {
                    if (success) {
                        // Assumes results, currentPage and total are all present, since
                        // JsonObject.get returns null for a missing key and the calls on it would
                        // then throw.
                        List<PlayTourRankingParcel> mListFromJSONObj = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<PlayTourRankingParcel>>(){}.getType());
                        // E.g. page 3 of 42 entries with 10 rows parsed gives updateCounts(3, 42,
                        // 10).
                        updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(),
                                mListFromJSONObj == null ? 0 : mListFromJSONObj.size());
                        callback.sendData(mListFromJSONObj);
                    } else {
                        callback.sendError(new Exception(info));
                    }
                }
            }.setCacheData(currentPage == 1, key, currentPage);
            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    callback.sendError(volleyError);
                }
            }.setCacheData(currentPage == 1 ? mListener : null, key, currentPage);
            // The requested page is sent as given, so page 2 asks for "2" with size "10".
            MyVolleyRequest volleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getUserRewardListURL(),
                    RrmjApiParams.getUserRewardListParam(String.valueOf(mID), String.valueOf(currentPage), "10"),
                    mListener, errorListener);
            CApplication.getInstance().addToRequestQueue(volleyRequest, "PlayTourRankingActivityVOLLEY_TAG_ONE");
            // The application instance is returned as the RequestHandle for this load.
            return CApplication.getInstance();
        }
    };

    @Override
    public void refreshUI(Message mes) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * item 点击
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {
            // Looks up the tapped row in mAdapter by position and opens that user's page, with its
            // userId converted by Long.valueOf.
            ActivityUtils.goUserActivity(mActivity, Long.valueOf(mAdapter.getItem(position).getUserId()));
        }
    };

    @Override
    public void btnClickEvent(View view) {
        // Base handling runs first; only the back button is handled here.
        super.btnClickEvent(view);
        int id = view.getId();
        switch (id) {
            case R.id.ibtn_back:
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMVCHelper is created in onCreate through initViews, so it is set by the time the
        // activity is destroyed.
        mMVCHelper.destory();
    }
}

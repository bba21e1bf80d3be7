/*
 * Shows a pull-to-refresh list of videos for one tag; the tag name and id come from Intent extras,
 * and the name becomes the header title. An MVCHelper built on the SwipeRefreshLayout drives
 * paging. For each page it calls mDataSource.loadPage, which POSTs the tag name, the page number
 * and a page size of 10. The results array is parsed with Gson and handed back through the
 * ResponseSender. The helper is destroyed together with the activity.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.VideoByTagParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.tv.VideoByTagAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ViedoByTagListActivity extends BaseActivity {
    private final static String TAG = "ViedoByTagListActivity";
    private ListView listView;
    private SwipeRefreshLayout srl_refresh;
    private QuickListAdapter<VideoByTagParcel> mAdapter;
    private MVCHelper<List<VideoByTagParcel>> mMVCHelper;
    private String tagName;
    private long tagId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viedo_tag);
        TextView tvHeader = (TextView) findViewById(R.id.tv_header_title);
        tagName = getIntent().getStringExtra("key_string");
        tagId = getIntent().getLongExtra("key_long", 0);
        tvHeader.setText(tagName);
        initViews();
    }

    private void initViews() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The same colour resource is passed four times, so the refresh spinner shows a single
        // colour.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        listView = (ListView) findViewById(R.id.areaward_list);
        mAdapter = new VideoByTagAdapter(mActivity);
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // Starts the first load as soon as the data source and adapter are attached.
        mMVCHelper.refresh();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMVCHelper.destory();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    public PagedLoader<List<VideoByTagParcel>> mDataSource = new PagedLoader<List<VideoByTagParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<VideoByTagParcel>> callback, final int page) {
            VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean status, String msg, JsonObject jsonObject) {
                    // On success the results array becomes the page's list. currentPage and total
                    // from the same response go to updateCounts with the list size, counting a
                    // null list as 0, before the data is sent. A failed status becomes an
                    // Exception that carries the server message.
                    if (status) {
                        List<VideoByTagParcel> list = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(), new TypeToken<ArrayList<VideoByTagParcel>>() {
                        }.getType());
                        updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(), null == list ? 0 : list.size());
                        callback.sendData(list);
                    } else {
                        callback.sendError(new Exception(msg));
                    }
                }
            }.setCacheData(page == 1, key, page);
            MyVolleyRequest myVolleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getVideoByTagURL(),
                    RrmjApiParams.getVideoByTagParam(tagName, String.valueOf(page), "10"),
                    responseListener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    callback.sendError(error);
                }
            }.setCacheData(page == 1 ? responseListener : null, key, page));

            CApplication.getInstance().addToRequestQueue(myVolleyRequest, TAG + "VOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };

}

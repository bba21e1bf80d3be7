/*
 * Loads a grid of remote picture URLs through a PagedLoader that MVCHelper drives, with
 * pull-to-refresh from a SwipeRefreshLayout. Each load posts the endpoint key and parameters taken
 * from the "key_string" and "key_map" extras, then parses the "posterList" array of the JSON
 * response into strings. Those strings are kept in mList for tap-through to the gallery screen and
 * handed to MVCHelper, which pushes them into NetworkPictureAdapter. Requests are tagged so that
 * onDestroy can cancel any still pending.
 */
package com.braneren.rrmj.society.function.old.ui.picture;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SimpleStateViewFactory;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 显示网络图片
 * 
 *
 */
public class ShowNetworkGalleryActivity extends BaseActivity{
    private NetworkPictureAdapter imageAdapter;
    private ArrayList<String> mList = new ArrayList<String>();
    private SwipeRefreshLayout srl_refresh;
    private GridView gridView = null;
    protected MVCHelper<List<String>> mMVCHelper;
    /**
     * The same tag is used when queuing a request and when cancelling in onDestroy, so the two
     * must match.
     */
    private String VOLLEY_TAG_GET_URL = "ShowNetWorkGalleryActivity_VOLLEY_TAG_GET_URL";
    public PagedLoader<List<String>> mDataSource = new PagedLoader<List<String>>() {
        @Override
        public final RequestHandle loadPage(final ResponseSender<List<String>> callback, int pageIndex) {
            VolleyResponseListener volleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public final void getResult(boolean success, String message, JsonObject jsonObject) {
                    if (success) {
                       // The response must carry a "posterList" JSON array, which Gson maps to a
                       // list of strings.
                       ArrayList<String> list = new Gson().fromJson(jsonObject.get("posterList").getAsJsonArray(), 
                               new TypeToken<ArrayList<String>>() {}.getType());
                    // mList is replaced on each successful load, so taps open the gallery with the
                    // latest list.
                    mList = list;
                    updateCounts(1, 1, list == null ? 0 : list.size());
                    callback.sendData(list);
                } else {
                    // A failed result and a network error both reach MVCHelper through sendError.
                    callback.sendError(new Exception(message));
                }
                }
            };
            VolleyErrorListener volleyErrorListener = new VolleyErrorListener(mActivity, mHandler) {

                @Override
                public final void onErrorCallback(VolleyError error) {
                    callback.sendError(error);
                }
            };
            MyVolleyRequest volleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST, key,
                    requestParams, volleyResponseListener, volleyErrorListener);
            CApplication.getInstance().addToRequestQueue(volleyRequest, VOLLEY_TAG_GET_URL);
            // The application object is returned as the RequestHandle for this load.
            return CApplication.getInstance();
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_network_gallery);
        init();
    }
    /**
     * 初始化
     */
    private void init(){
        setContentTitle("全部图片");
        // Key and params are set before the refresh below, because loadPage reads them when the
        // first request goes out.
        mDataSource.setRequestParams((HashMap)getIntent().getSerializableExtra("key_map")); 
        mDataSource.setKey(getIntent().getStringExtra("key_string"));
        srl_refresh = (SwipeRefreshLayout)findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, 
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        gridView = (GridView) findViewById(R.id.gridview);
        // SwipeRefreshAdapter ties the refresh gesture to MVCHelper; the data source and adapter
        // are wired in before refresh starts the first load.
        mMVCHelper = new SwipeRefreshAdapter<List<String>>(srl_refresh);
        mMVCHelper.setLoadViewFactory(new SimpleStateViewFactory());
        mMVCHelper.setDataSource(mDataSource);
        imageAdapter = new NetworkPictureAdapter(mActivity);
        mMVCHelper.setAdapter(imageAdapter);
        // One adapter instance serves both MVCHelper, which fills it, and the GridView, which
        // draws it.
        gridView.setAdapter(imageAdapter);// 为GridView加载适配器
        mMVCHelper.refresh();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                    if (imageAdapter != null) {
                        ActivityUtils.goPictureGalleryActivity(mActivity, position, mList); 
                    }
            }
        });
    }
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
    }
    @Override
    public void refreshUI(Message msg) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the helper, then cancels queued requests that carry this screen's tag.
        mMVCHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_URL);
    }
    /**
     * 适配器
     * 
     *
     */
    public final class NetworkPictureAdapter extends QuickListAdapter{
        private Activity activity;
        public NetworkPictureAdapter(Activity c) {
            super(c, R.layout.item_gridview_select_picture);
            activity = c;
        }
        @Override
        protected final void convert(ListViewHolder holder, Object item) {
            // Each item is one picture URL string.
            String model = (String)item;
            ImageLoadUtils.showPictureWithSquarePlaceHolder(context, model, (ImageView)holder.getView(R.id.iv_picture));
            // View.INVISIBLE: the checkbox still takes up its space, so tiles keep the same
            // size as on the selection screen.
            holder.setVisibility(R.id.ckbox_choose, View.INVISIBLE);
        }
        @Override
        public final void notifyDataChanged(Object items, boolean clearData) {
            // MVCHelper passes the loaded list here; clearData true replaces the items, as on a
            // refresh, and false appends them.
            setData((List)items, clearData);
        }
        @Override
        public final void setData(List items, boolean clearData) {
            if (clearData) {
                replaceAll(items);
            } else {
                addAll(items);
            }
        }
        @Override
        public final List<String> getData() {
            return (List<String>)data;
        }
    }

}

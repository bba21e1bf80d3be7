/*
 * Lists an actor's representative series page by page from the server and opens a series screen
 * when an item is tapped. onCreate reads the actor ID, then initView connects a
 * SwipeRefreshLayout-backed MVCHelper to mDataSource and ActorRepAdapter and starts the first
 * refresh. Each page is fetched with a tagged Volley POST whose parsed "seriesList" goes back
 * through the ResponseSender, and errors go back the same way. onDestroy tears down the helper and
 * cancels every request still pending under that tag.
 */
package com.braneren.rrmj.society.function.old.ui.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.braneren.rrmj.society.common.bean.SeriesParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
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
import java.util.List;

public class CenterActorRepTVListActivity extends BaseActivity {

    /**
     * Put on every page request so that onDestroy can cancel all pending ones in a single call.
     */
    private static final String VOLLEY_TAG_GET_ACTOR_REP = "CenterTVRepActorListActivity_VOLLEY_TAG_GET_ACTOR_REP";

    private ListView lv;

    /**
     * Read from the "key_long" extra; it is 0 when the extra is absent.
     */
    private long mActorId;
    private TextView tv_tittle;

    private ActorRepAdapter mAdapter;

    protected SwipeRefreshLayout srl_refresh;
    protected MVCHelper<List<SeriesParcel>> mMVCHelper;

    /**
     * Loads one page by POSTing the actor ID, the page number and a page size of "10", then parses
     * the reply into SeriesParcel objects.
     */
    public PagedLoader<List<SeriesParcel>> mDataSource = new PagedLoader<List<SeriesParcel>>() {

        @Override
        public RequestHandle loadPage(final ResponseSender<List<SeriesParcel>> callback, int page) {
            VolleyResponseListener volleyResponseListener = new VolleyResponseListener(mActivity) {

                @Override
                public void getResult(boolean isSuccess, String msg, JsonObject dataPart) {
                    if (isSuccess) {
                        // Gson turns the "seriesList" array of the response data into a
                        // SeriesParcel list, so a successful response has to carry that array.
                        List<SeriesParcel> seriesParcels = new Gson().fromJson(dataPart.get("seriesList").getAsJsonArray(), new TypeToken<ArrayList<SeriesParcel>>() {
                        }.getType());
                        // Passes the number of items received, or 0 when parsing yields null,
                        // before the data goes to the helper.
                        updateCounts(1, 1, seriesParcels == null ? 0 : seriesParcels.size());
                        callback.sendData(seriesParcels);
                    } else {
                        // The server's failure message is wrapped in an Exception so that the
                        // helper receives it as an error.
                        callback.sendError(new Exception(msg));
                    }
                }
            };
            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getActorSeriesListURL(),
                    RrmjApiParams.getActorSeriesListParam(String.valueOf(mActorId), String.valueOf(page), "10"),
                    volleyResponseListener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    callback.sendError(volleyError);
                }
            });

            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_GET_ACTOR_REP);
            // The application instance is returned as the RequestHandle for this page load.
            return CApplication.getInstance();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_actor_rep_tv_list);
        Intent i = getIntent();
        mActorId = i.getLongExtra("key_long", 0);// 演员id
        initView();
    }

    private void initView() {
        srl_refresh = (SwipeRefreshLayout) this.findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            // The same colour is given four times, so the refresh spinner shows a single colour.
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        }
        tv_tittle = (TextView) this.findViewById(R.id.tv_header_title);
        tv_tittle.setText("代表作品");
        lv = (ListView) this.findViewById(R.id.lv_arpl);
        lv.setOnItemClickListener(mOnItemClickListener);
        mAdapter = new ActorRepAdapter(this);
        // The load-view factory, data source and adapter are all set before refresh(), which loads
        // the first page.
        mMVCHelper = new SwipeRefreshAdapter<List<SeriesParcel>>(srl_refresh);
        mMVCHelper.setLoadViewFactory(new SimpleStateViewFactory());
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {
        int what = msg.what;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the helper first, then cancels any page request still queued under this
        // screen's tag.
        mMVCHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_ACTOR_REP);
    }


    /**
     * listview item点击事件
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked position indexes the adapter's data directly, and the series ID of that
            // item opens the series screen.
            ActivityUtils.goCenterTVActivity(mActivity, ((SeriesParcel) mAdapter.getData().get(position)).getId());
        }

    };

    /**
     * 代表作品列表适配器
     */
    public final class ActorRepAdapter extends QuickListAdapter {
        /**
         * Kept to load poster images in convert.
         */
        private Activity activity;

        @Override
        protected void convert(ListViewHolder listViewHolder, Object item) {
            SeriesParcel story = (SeriesParcel) item;
            listViewHolder.setText(R.id.tv_arpl_score, String.valueOf(story.getScore()));
            listViewHolder.setText(R.id.tv_arpl_name, story.getName());
            listViewHolder.setText(R.id.tv_arpl_enname, story.getEnName());
            listViewHolder.setText(R.id.tv_arpl_actor, story.getRoleName());
            listViewHolder.setText(R.id.tv_arpl_type, story.getTypeStr());
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(activity, story.getPostUrl(), (ImageView) listViewHolder.getView(R.id.iv_arpl_head));
        }

        public ActorRepAdapter(Activity activity) {
            super(activity, R.layout.item_listview_actor_rep_play);
            this.activity = activity;
        }
    }

    private View.OnClickListener mClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

}

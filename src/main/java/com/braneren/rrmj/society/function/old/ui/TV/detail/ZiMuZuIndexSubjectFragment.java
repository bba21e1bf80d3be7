/*
 * Lists one author's subjects in a pull-to-refresh ListView, taking the author id from the
 * fragment's key_string argument. initViews connects an MVCHelper to mDataSource. Its loadPage
 * POSTs the author id, the page number, a page size of 10, the current user's token and a "true"
 * flag, then parses the subjects array into SubjectViewParcel items. SubjectAdapter binds each
 * item's image, title and time, and tapping a row opens the album detail screen for that subject's
 * id. On destroy the helper is torn down and requests still queued under this fragment's Volley
 * tag are cancelled.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SubjectViewParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ZiMuZuIndexSubjectFragment extends BaseFragment {

    private ListView mListView;
    private SubjectAdapter mAdapter;
    /**
     * Holds the list from the most recent successful page. Each response overwrites it before the
     * list is sent on.
     */
    private List<SubjectViewParcel> mTempList;
    private android.support.v4.widget.SwipeRefreshLayout srl_refresh;
    private MVCHelper<List<SubjectViewParcel>> listViewHelper;
    /**
     * The same string queues requests in loadPage and cancels them in onDestroy, so both uses must
     * stay in step.
     */
    private String VOLLEY_TAG_GET_MY_VIDEO = "ZiMuZuIndexVideoFragment";
    /**
     * Stays empty unless the arguments carry key_string, and an empty id is sent as it is.
     */
    private String authorId = "";

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment may have no arguments, in which case authorId keeps its empty default.
        if (null != getArguments()) {
            authorId = getArguments().getString("key_string");
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView = (ListView) findViewById(R.id.listview);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The listener reads the item at the tapped position from the list's adapter, so it works
        // on whatever data the helper has loaded.
        mListView.setOnItemClickListener(mOnItemClickListener);
        listViewHelper = new SwipeRefreshAdapter<>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        mAdapter = new SubjectAdapter(mActivity);
        listViewHelper.setAdapter(mAdapter);
        // Triggers the first load once the listener, data source and adapter are all in place.
        listViewHelper.refresh();
    }


    public PagedLoader<List<SubjectViewParcel>> mDataSource = new PagedLoader<List<SubjectViewParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<SubjectViewParcel>> callback, final int page) {
            VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean status, String msg, JsonObject jsonObject) {
                    if (status) {
                        // The payload key here is subjects. The parsed list is stored in mTempList
                        // and also passed to the callback.
                        mTempList = new Gson().fromJson(jsonObject.get("subjects").getAsJsonArray(), new TypeToken<ArrayList<SubjectViewParcel>>() {
                        }.getType());
                        // A null list counts as 0 items. For example, currentPage 2, total 25 and
                        // 10 parsed items go to updateCounts unchanged.
                        updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(), null == mTempList ? 0 : mTempList.size());
                        callback.sendData(mTempList);
                    } else {
                        callback.sendError(new Exception(msg));
                    }
                }
            };
            MyVolleyRequest myVolleyRequest =
                    new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getZiMuZuIndexURL(),
                            RrmjApiParams.getZimuzuIndexParam(
                                    authorId,
                                    String.valueOf(page),
                                    "10",
                                    UserConfig.getInstance().token, "true"), responseListener, new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public void onErrorCallback(VolleyError error) {
                            callback.sendError(error);
                        }
                    });

            CApplication.getInstance().addToRequestQueue(myVolleyRequest, VOLLEY_TAG_GET_MY_VIDEO);
            // Requests queued here are not cancelled through this handle but by tag in onDestroy.
            return CApplication.getInstance();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is destroyed first. Then anything still queued under the tag is cancelled,
        // and Volley does not deliver responses for cancelled requests.
        listViewHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_VIDEO);
    }

    /**
     * A raw QuickListAdapter, so convert receives an Object and casts it to SubjectViewParcel. An
     * item of any other type would throw ClassCastException.
     */
    private final class SubjectAdapter extends QuickListAdapter {

        /**
         * Kept for the image loader, which takes the activity for every row it binds.
         */
        private Activity activity;

        @Override
        protected void convert(ListViewHolder helper, Object item) {
            SubjectViewParcel viewParcel = (SubjectViewParcel) item;
            // Loads the horizontal image, with the horizontal placeholder, into the row's drawee
            // view.
            ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, viewParcel.getHorizontalImg(), (SimpleDraweeView) helper.getView(R.id.iv_item_show_image));
            helper.setText(R.id.tv_title, viewParcel.getTitle());
            helper.setText(R.id.tv_time, viewParcel.getCreateTimeStr());
        }

        public SubjectAdapter(Activity activity) {
            super(activity, R.layout.layout_zimuzu_index);
            this.activity = activity;
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // Takes the item from the list's own adapter at the tapped position and opens the
            // album detail screen for its id.
            SubjectViewParcel viewParcel = (SubjectViewParcel) parent.getAdapter().getItem(position);
            ActivityUtils.goUpAlbumDetailActivity(mActivity,viewParcel.getId());

        }
    };
}

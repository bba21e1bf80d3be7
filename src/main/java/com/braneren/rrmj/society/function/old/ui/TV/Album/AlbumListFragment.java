/*
 * Shows a vertical swipe-to-refresh list of albums that loads further pages automatically.
 * onCreate reads the list kind and an id from the fragment arguments. initViews wires the
 * RecyclerView, an MVCHelper built over the refresh layout, the mDataSource loader and an
 * AlbumListAdapter, and starts the first load when the adapter is empty. Each page is a POST sent
 * through the app-wide Volley queue under VOLLEY_TAG, and its JSON is parsed into SubjectParcel
 * lists and handed back to the helper's callback. onDestroy cancels requests still pending under
 * that tag.
 */
package com.braneren.rrmj.society.function.old.ui.TV.Album;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AlbumListFragment extends BaseFragment {
    /**
     * Values for type, read from the key_integer argument. Only type_official changes the request,
     * and any other value uses the subject list endpoint with id.
     */
    public static final int type_uper = 0;
    public static final int type_official = 1;
    public static final int type_my = 2;
    /**
     * Every page request shares this tag, so onDestroy can cancel all of them in one call.
     */
    private static final String VOLLEY_TAG = "AlbumListFragment_VOLLEY_TAG";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private MVCHelper<List<SubjectParcel>> listViewHelper;
    private int type;
    private String id;
    private AlbumListAdapter adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_album_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, id stays null and type keeps its default of 0, which is type_uper.
        if (getArguments() != null) {
            id = getArguments().getString("key_string");
            type = getArguments().getInt("key_integer", type_uper);
        }
    }

    public void makeListScrollToTop() {
        rvContent.smoothScrollToPosition(0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        srlRefresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The helper drives srlRefresh's spinner and asks mDataSource for each page. It must have
        // its data source and adapter set before refresh is called.
        listViewHelper = new SwipeRefreshAdapter<>(srlRefresh);
        listViewHelper.setAutoLoadMore(true);
        listViewHelper.setDataSource(mDataSource);
        adapter = new AlbumListAdapter(mActivity, type);
        listViewHelper.setAdapter(adapter);
        // Loads the first page only when the new adapter reports that it has no items.
        if (adapter.isEmpty()) {
            listViewHelper.refresh();
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Volley does not deliver responses for cancelled requests, so no page result arrives
        // after the fragment is gone.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG);
    }

    public PagedLoader<List<SubjectParcel>> mDataSource = new PagedLoader<List<SubjectParcel>>() {

        @Override
        public final RequestHandle loadPage(final ResponseSender<List<SubjectParcel>> callback, int offset) {
            VolleyResponseListener listener = new VolleyResponseListener(mActivity) {

                @Override
                public void getResult(boolean isSuccess, String message, JsonObject result) {
                    if (isSuccess) {
                        try {
                            // A missing results or isEnd key, or JSON of the wrong shape, throws
                            // here. The catch then reports the raw response and passes the
                            // exception to the helper.
                            List<SubjectParcel> listParcel = new Gson().fromJson(result.get("results").getAsJsonArray(), new TypeToken<ArrayList<SubjectParcel>>() {
                            }.getType());
                            // The server's isEnd flag is passed to setSingleResult before the data
                            // is sent.
                            setSingleResult(result.get("isEnd").getAsBoolean());
                            callback.sendData(listParcel);
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, result.toString());
                            callback.sendError(e);
                        }
                    } else {
                        // On a failed result the server message becomes the error text.
                        callback.sendError(new Exception(message));
                    }
                }
            };
            // The official type uses its own URL and parameters without id. Every other type sends
            // id along with the subject list request.
            MyVolleyRequest volleyRequest = new MyVolleyRequest(mActivity, com.android.volley.Request.Method.POST,
                    type == AlbumListFragment.type_official ? RrmjApiURLConstant.getOfficialAlbumListURL() : RrmjApiURLConstant.getSubjectListURL(),
                    type == AlbumListFragment.type_official ? RrmjApiParams.getOfficialAlbumListParam(offset + "", "10") : RrmjApiParams.getSubjectListParam(offset + "", "10", id), listener,
                    new VolleyErrorListener(mActivity, mHandler) {

                        @Override
                        public void onErrorCallback(VolleyError responseCode) {
                            // Network-level Volley errors go to the helper unchanged.
                            callback.sendError(responseCode);
                        }
                    });

            CApplication.getInstance().addToRequestQueue(volleyRequest, VOLLEY_TAG);
            return CApplication.getInstance();
        }
    };


}

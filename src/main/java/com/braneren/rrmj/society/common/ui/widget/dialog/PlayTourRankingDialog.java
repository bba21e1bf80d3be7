/*
 * Bottom-anchored dialog that shows a paged ranking for one video id, fetched over Volley into a
 * pull-to-refresh list. The caller sets the video id and a content height through setVideoId
 * before showing it. onCreateDialog builds the window, and initVeiw wires the views, the adapter
 * and an MVCHelper to mDataSource. Each onResume asks the helper to refresh; mDataSource posts one
 * page request under a tag built from TAG, and dismiss and onDestroy cancel that tag. Tapping a
 * row opens that entry's user page.
 */
package com.braneren.rrmj.society.common.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.tv.PlayTourRankingAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayTourRankingDialog extends DialogFragment implements View.OnClickListener {

    /**
     * TAG also prefixes the Volley request tag, so loadPage and both cancel calls must build the
     * same string from it.
     */
    private static final String TAG = PlayTourRankingDialog.class.getSimpleName();
    private Dialog dialog;
    private ImageButton ibtnClose;
    private ListView rv_content;
    private SwipeRefreshLayout srl_refresh;
    private LinearLayout rlyt_root;
    /**
     * Stays 0 until setVideoId or a restored state sets it; it goes into each page request as a
     * string.
     */
    private long mVideoId = 0L;
    /**
     * Content height from the caller; initVeiw adds dip2px(50) to it to size the root layout.
     */
    private int height;

    private QuickListAdapter<PlayTourRankingParcel> mAdapter;
    private MVCHelper<List<PlayTourRankingParcel>> mMVCHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the id and height after recreation, because setVideoId is only called on the
        // first instance; without this the request would use id 0 and the root would be only
        // dip2px(50) tall.
        if (savedInstanceState != null) {
            mVideoId = savedInstanceState.getLong("videoId", mVideoId);
            height = savedInstanceState.getInt("height", height);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read back in onCreate.
        outState.putLong("videoId", mVideoId);
        outState.putInt("height", height);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // With no activity there is no context to build the dialog from.
        if (activity == null) {
            return null;
        }
        dialog = new Dialog(getActivity(), R.style.Dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_rank);
        dialog.setCanceledOnTouchOutside(true);
        // Must follow setContentView, because initVeiw looks its views up on the dialog.
        initVeiw();

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Bottom gravity plus full width places the dialog as a sheet along the bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        return dialog;
    }


    private void initVeiw() {
        rlyt_root = (LinearLayout) dialog.findViewById(R.id.rlyt_root);

        // Root height is height plus dip2px(getActivity(), 50); for example, height 600 with
        // dip2px giving 100 yields 700.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height + (int) DisplayUtils.dip2px(getActivity(), 50));
        rlyt_root.setLayoutParams(layoutParams);

        srl_refresh = (SwipeRefreshLayout) dialog.findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color
                .color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        rv_content = (ListView) dialog.findViewById(R.id.rv_content);
        ibtnClose = (ImageButton) dialog.findViewById(R.id.ibtn_close);
        ibtnClose.setOnClickListener(this);
        // Row taps go to mOnItemClickListener.
        rv_content.setOnItemClickListener(mOnItemClickListener);

        mAdapter = new PlayTourRankingAdapter(getActivity());
        // The helper drives the swipe layout and fills mAdapter from mDataSource; no load starts
        // here, because the first refresh comes from onResume.
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
    }

    /**
     * Chained setter to call before show, because onCreateDialog reads height once when it sizes
     * the layout; both values are also saved in onSaveInstanceState.
     */
    public PlayTourRankingDialog setVideoId(long videoId, int height) {
        mVideoId = videoId;
        this.height = height;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is null until onCreateDialog has run, and each resume reloads the ranking.
        if (mMVCHelper != null)
            mMVCHelper.refresh();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Tears down the helper and cancels queued page requests under the same tag that loadPage
        // uses.
        if (mMVCHelper != null)
            mMVCHelper.destory();
        CApplication.getInstance().cancelPendingRequests(TAG + "VOLLEY_TAG_ONE");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the teardown from dismiss, so it also runs when the fragment is destroyed
        // without a dismiss call.
        if (mMVCHelper != null)
            mMVCHelper.destory();
        CApplication.getInstance().cancelPendingRequests(TAG + "VOLLEY_TAG_ONE");
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public PagedLoader<List<PlayTourRankingParcel>> mDataSource = new PagedLoader<List<PlayTourRankingParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<PlayTourRankingParcel>> callback, final int pageNo) {
            VolleyResponseListener listener = new VolleyResponseListener(getActivity()) {
                @Override
                public void getResult(boolean status, String statusDesc, JsonObject results) {
                    List<PlayTourRankingParcel> datas;
                    // On success it parses the results array with Gson into an ArrayList, updates
                    // the paging counts from currentPage, total and the list size (0 for a null
                    // list), then sends the list; on failure statusDesc becomes the error message.
                    if (status) {
                        JsonArray jsonArray = results.get("results").getAsJsonArray();
                        datas = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<PlayTourRankingParcel>>() {
                        }.getType());
                        updateCounts(results.get("currentPage").getAsInt(), results.get("total").getAsInt(), datas ==
                                null ? 0 : datas.size());
                        callback.sendData(datas);
                    } else {
                        callback.sendError(new Exception(statusDesc));
                    }
                }
            };
            // method 1 is POST in Volley
            MyVolleyRequest request = new MyVolleyRequest(getActivity(), Request.Method.POST, RrmjApiURLConstant
                    .getUserRewardListURL(), RrmjApiParams.getUserRewardListParam(String.valueOf(mVideoId),
                    String.valueOf(pageNo), "10"), listener, new VolleyErrorListener(getActivity(), new Handler
                    ()) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    // Transport failures reach the helper through sendError too, so both failure
                    // paths end in the same place.
                    callback.sendError(error);
                }
            });
            // This tag lets dismiss and onDestroy cancel the request.
            CApplication.getInstance().addToRequestQueue(request, TAG + "VOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The user id on the tapped item is a string parsed with Long.valueOf, which throws
            // NumberFormatException if it is not numeric.
            ActivityUtils.goUserActivity(getActivity(), Long.valueOf(mAdapter.getItem(position).getUserId()));
        }
    };
}

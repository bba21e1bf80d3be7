/*
 * Displays a paged, pull-to-refresh list of search results for a keyword that is read from shared
 * preferences when the fragment is created. After the views are created, initView binds a
 * RecyclerView and a SwipeRefreshLayout to an MVCHelper and starts the first refresh. The helper
 * uses mDataSource as its data source and SearchResultAdapter as its adapter. Each page request
 * posts the keyword, the page number and a page size of 10 through Volley. A successful reply is
 * parsed from its "results" array and handed to the helper's callback, and failures go to
 * sendError. refreshUI simply repeats the refresh.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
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
import com.braneren.rrmj.society.common.bean.DiscoveryActiveAuthorParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

import java.util.ArrayList;
import java.util.List;

public class DynamicSearchResultFragment extends BaseFragment {
    private DynamicSearchResultFragment.SearchResultAdapter mSearchApdater;

    protected MVCHelper<List<DiscoveryActiveAuthorParcel>> mMVCHelper;
    protected SwipeRefreshLayout srl_refresh;
    private RecyclerView recycler_category;

    public String searchKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init has to run before getString, because the same name serves both as the preferences
        // file and as the key read from it.
        SharedPreferencesMgr.init(mActivity, "dynamic_searchKey");
        // If nothing is stored, the keyword falls back to an empty string, and that empty string
        // is sent as the search term.
        searchKey = SharedPreferencesMgr.getString("dynamic_searchKey", "");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_category_content_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    /**
     * Called by the MVCHelper with a page number, which is 1 for a refresh. It answers
     * asynchronously through the ResponseSender rather than through its return value.
     */
    public PagedLoader<List<DiscoveryActiveAuthorParcel>> mDataSource = new PagedLoader<List<DiscoveryActiveAuthorParcel>>() {
        @Override
        public final RequestHandle loadPage(final ResponseSender<List<DiscoveryActiveAuthorParcel>> callback, final int page) {
            String url;
            VolleyResponseListener responseListener;
            responseListener = new VolleyResponseListener(mActivity) {
                @Override
                public final void getResult(boolean success, String errorMessage, JsonObject jsonObject) {
                    // Only success replies reach the Gson parsing path. The failure message is
                    // wrapped in an Exception so the helper can treat it like any other error.
                    if (success) {
                        Gson gson = new Gson();
                        List<DiscoveryActiveAuthorParcel> recommendAuthorList = gson.fromJson(jsonObject.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<DiscoveryActiveAuthorParcel>>() {
                                }.getType());
                        // A null list is counted as 0 items. For example, a reply with currentPage
                        // 2, total 35 and ten results passes (2, 35, 10) to updateCounts.
                        updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(),
                                recommendAuthorList == null ? 0 : recommendAuthorList.size());
                        callback.sendData(recommendAuthorList);
                    } else {
                        callback.sendError(new Exception(errorMessage));
                    }
                }
            }.setCacheData(page == 1, RrmjApiURLConstant.getActiveSearchURL(), page);


            // This is the same URL passed to both setCacheData calls, so the cached data and the
            // live request share one endpoint.
            url = RrmjApiURLConstant.getActiveSearchURL();

            // The request goes out as a POST. The page number is converted to a string to match
            // the other parameters, and "10" is the fixed page size.
            MyVolleyRequest requestTrack = new MyVolleyRequest(mActivity, Request.Method.POST,
                    url, RrmjApiParams.getActorSearchParam(searchKey, String.valueOf(page), "10"),
                    responseListener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public final void onErrorCallback(VolleyError error) {
                            callback.sendError(error);
                        }
                    }.setCacheData(page == 1 ? responseListener : null, RrmjApiURLConstant.getActiveSearchURL(), page));
            // The request is tagged "VOLLEY_TAG_ONE" when it is added to the queue, so requests
            // can be grouped by that tag.
            CApplication.getInstance().addToRequestQueue(requestTrack, "VOLLEY_TAG_ONE");
            // The application object is returned as the RequestHandle the helper keeps for this
            // load.
            return CApplication.getInstance();
        }
    };


    private void initView() {
        recycler_category = (RecyclerView) findViewById(R.id.recycler_category_content);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        recycler_category.setLayoutManager(mLinearLayoutManager);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);

        // SwipeRefreshAdapter links the helper's loading state to the refresh spinner.
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mSearchApdater = new DynamicSearchResultFragment.SearchResultAdapter(mActivity);
        // The data source and the adapter are both set before refresh, since refresh immediately
        // asks the data source for page 1.
        mMVCHelper.setDataSource(mDataSource);// 设置数据源
        mMVCHelper.setAdapter(mSearchApdater);// 设置适配器
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {
        // Checking for null keeps a message that arrives before initView has built the helper from
        // crashing.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    final class SearchResultAdapter extends QuickListAdapter {
        public SearchResultAdapter(Activity context) {
            super(context, R.layout.item_listview_dynamic_add_follow);
        }

        @Override
        protected final void convert(BaseAdapterHelper helper, final Object item) {
            // Every item is cast to DiscoveryActiveAuthorParcel, so the helper must only supply
            // lists of that type.
            final DiscoveryActiveAuthorParcel activeObj = (DiscoveryActiveAuthorParcel) item;
            helper.setVisible(R.id.iv_flag, true);
            helper.setImageDrawable(R.id.iv_flag, mActivity.getResources().getDrawable(R.drawable.ic_star));
            SpannableStringBuilder ssb = new SpannableStringBuilder(activeObj.getName());
            // The span runs over the whole name. A four-character name, for example, is styled
            // over the range 0 to 4.
            ssb.setSpan(new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_name_style), 0, activeObj.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tv_nick)).setText(ssb);
            // The label is appended after two spaces so that tv_nick shows the name followed by
            // "后援团" in the role style.
            SpannableStringBuilder ssb1 = new SpannableStringBuilder("后援团");
            ssb1.setSpan(new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_role_name_style), 0, "后援团".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tv_nick)).append("  ");
            ((TextView) helper.getView(R.id.tv_nick)).append(ssb1);
            // An empty or null role info leaves starDescribe as "", which gives a zero-length span
            // and a blank signature line.
            String starDescribe = "";
            if (TextUtils.isEmpty(activeObj.getRoleInfo())) {
                //do nothing
            } else {
                starDescribe = activeObj.getRoleInfo();
            }
            SpannableStringBuilder ssb2 = new SpannableStringBuilder(starDescribe);
            ssb2.setSpan(new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_role_name_style), 0, starDescribe.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tv_signature)).setText(ssb2);
            // The type icon and the follow button are hidden and the enter arrow is shown, so each
            // row acts only as a link.
            helper.setVisible(R.id.iv_type, false);
            helper.setVisible(R.id.tv_add_attention, false);
            helper.setVisible(R.id.iv_enter, true);

            // Tapping the row opens the star center screen for this item's id.
            helper.setOnClickListener(R.id.go_dynamic_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goCenterStarActivity(mActivity, activeObj.getId());
                }
            });
        }

        @Override
        public final long getItemId(int position) {
            // The adapter position is used as the item id, so ids stay stable only while the list
            // order does not change.
            return position;
        }
    }
}

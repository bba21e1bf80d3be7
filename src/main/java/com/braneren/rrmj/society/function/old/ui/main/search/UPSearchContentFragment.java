/*
 * Shows author search results page by page for the searchKey held by the parent
 * TVSearchResultFragment. initView links an MVCHelper built on the swipe layout to the PagedLoader
 * mDataSource and to SearchAuthorAdapter. On each load, mDataSource POSTs a search for one page of
 * 10, parses "results" into AuthorParcel items and returns them through the ResponseSender, which
 * passes them to the adapter. A refresh runs at setup, on every onResume and on refreshUI. Tapping
 * a row opens that author's main page and records a search-result event.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * UP主搜索结果页
 * 
 */
public class UPSearchContentFragment extends BaseFragment {

    private static final String TAG = "UPSearchContentFragment";
    private final String FOCUS_TAG = TAG + "_volley_focus";
    private final String UNFOCUS_TAG = TAG + "_volley_unfocus";

    private RecyclerView recycler_category;

    protected SwipeRefreshLayout srl_refresh;

    private SearchAuthorAdapter mSearchApdater;

    /**
     * Null until initView runs; refreshUI checks for this, but onResume does not, so onResume
     * depends on initViews having run first.
     */
    protected MVCHelper<List<AuthorParcel>> mMVCHelper;

    public UPSearchContentFragment() {}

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
     * 初始化
     */
    private void initView() {
        recycler_category = (RecyclerView) findViewById(R.id.recycler_category_content);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recycler_category.setLayoutManager(mLayoutManager);

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The helper is built around srl_refresh, so the view must be looked up before this line.
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mSearchApdater = new SearchAuthorAdapter(mActivity);
        // The data source, item listener, load-view factory and adapter are all set before
        // refresh(), which starts the first page load.
        mMVCHelper.setDataSource(mDataSource);
        mSearchApdater.setOnItemClickListener(mItemClick);
        mMVCHelper.setLoadViewFactory(new TypedStateViewFactory(5));
        mMVCHelper.setAdapter(mSearchApdater);
        mMVCHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, so results reflect the parent's current
        // searchKey.
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {
        // Guards against a refresh message that arrives before initView has created the helper.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    /**
     * Binds each AuthorParcel into an item_listview_my_subscribe row; convert casts every item, so
     * the helper's data must hold only AuthorParcel objects.
     */
    final class SearchAuthorAdapter extends QuickListAdapter {

        public SearchAuthorAdapter(BaseActivity activity) {
            super(activity, R.layout.item_listview_my_subscribe);
        }

        @Override
        protected void convert(BaseAdapterHelper baseAdapterHelper, final Object o) {
            final AuthorParcel entity = (AuthorParcel) o;
            // The avatar is loaded at 38 by 38 into the SimpleDraweeView.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, entity.getHeadImgUrl(),
                    (SimpleDraweeView) baseAdapterHelper.getView(R.id.iv_avatar), 38, 38);
            baseAdapterHelper.setText(R.id.tv_nick, entity.getNickName());
            baseAdapterHelper.setText(R.id.tv_signature, entity.getSign());
            // 加V图标状态
            String roleInfo = entity.getRoleInfo();
            ImageView ivV = baseAdapterHelper.getImageView(R.id.iv_v);
            // The role string decides what Tools.userAddV shows in the iv_v badge view.
            Tools.userAddV(ivV, roleInfo);
            // A tap on the rl_item area records event code "5", while a tap through mItemClick
            // records "4"; both open the same author page.
            baseAdapterHelper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityUtils.goUpMainPageActivity(mActivity, entity.getId());
                    MainAction.playSearchResultEvent(String.valueOf(entity.getId()), "5");
                }
            });
        }
    }

    /**
     * Loads one page per call, sending the page number as a string and a fixed page size of "10";
     * the ResponseSender receives either the parsed list or an error.
     */
    public PagedLoader<List<AuthorParcel>> mDataSource = new PagedLoader<List<AuthorParcel>>() {

        @Override
        public RequestHandle loadPage(final ResponseSender<List<AuthorParcel>> callback, int page) {
            VolleyResponseListener volleyResponseListener = new VolleyResponseListener(mActivity) {

                @Override
                public void getResult(boolean isJsonHasData, String msg, JsonObject response) {// 返回结果
                    // A missing field or a value of the wrong type throws here; the raw response
                    // is reported and the caller receives the generic error string instead.
                    try {
                        if (isJsonHasData) {
                            JsonArray subEntityListJsonTemp = response.get("results")
                                    .getAsJsonArray();
                            Gson gson = new Gson();
                            TypeToken<ArrayList<AuthorParcel>> typeTokenSubscribe = new TypeToken<ArrayList<AuthorParcel>>() {};
                            List<AuthorParcel> list = gson.fromJson(subEntityListJsonTemp,
                                    typeTokenSubscribe.getType());
                            // When "isEnd" is present it alone decides whether more pages follow.
                            // Otherwise paging is updated from currentPage, total and the item
                            // count: for example, currentPage 2, total 25 and 10 items call
                            // updateCounts(2, 25, 10).
                            if (response.has("isEnd")) {
                                setSingleResult(response.get("isEnd").getAsBoolean());// 是否是最后一页,true:最后一页,false:可加载下一页
                            } else {
                                updateCounts(response.get("currentPage").getAsInt(), response
                                        .get("total").getAsInt(), (list == null) ? 0 : list.size());// 更新页数和总数据数
                            }
                            callback.sendData(list);
                        } else {
                            // The error is sent before the login redirect, so the list leaves its
                            // loading state even for a user who is not logged in.
                            callback.sendError(new Exception(msg));
                            if (this.getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                                loginActivity();
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, response);
                        callback.sendError(new Exception(getString(R.string.error)));
                    }
                }
            };
            // Assumes the parent fragment is a TVSearchResultFragment; any other parent throws
            // ClassCastException, and no parent throws NullPointerException.
            Map<String, String> params = RrmjApiParams.getSearchParam(UserConfig.getInstance().token,
                    ((TVSearchResultFragment) getParentFragment()).searchKey,
                    String.valueOf(page), "10");
            MyVolleyRequest volleyRequest = new MyVolleyRequest(UPSearchContentFragment.this.mActivity,
                    Request.Method.POST, RrmjApiURLConstant.getZiMuZuURL(), params,
                    volleyResponseListener, new VolleyErrorListener(mActivity, mHandler) {

                        @Override
                        public void onErrorCallback(VolleyError error) {
                            callback.sendError(error);
                        }
                    });
            // Every page uses the same fixed tag on the shared queue.
            CApplication.getInstance().addToRequestQueue(volleyRequest, "UPSearchContentFragmentVOLLEY_TAG_ONE");
            // The application object itself is returned as the RequestHandle for this load.
            return CApplication.getInstance();
        }
    };

    public BaseQuickAdapter.OnItemClickListener mItemClick = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(int position) {
            // The position indexes the adapter's current items, which must be AuthorParcel
            // objects.
            AuthorParcel authorParcel = (AuthorParcel) mSearchApdater.getItem(position);
            long entityId = authorParcel.getId();
            ActivityUtils.goUpMainPageActivity(mActivity, authorParcel.getId());
            // Event code "4" marks a selection made through the item listener.
            MainAction.playSearchResultEvent(String.valueOf(entityId), "4");
        }
    };

}

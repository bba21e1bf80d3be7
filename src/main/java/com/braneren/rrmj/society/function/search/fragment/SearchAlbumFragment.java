/*
 * Shows paged album search results for the search key held by the parent fragment. initViews sets
 * up a state manager over fl_root, a row adapter wrapped in a load-more adapter with its own
 * footer state manager, and a presenter, then requests the first page. Pull to refresh and the
 * load-more listener send further requests through refreshData and loadMoreData. Results come back
 * through the DataLoadView callbacks, which switch on the request type and update the page state,
 * rows and footer. The shared page counter advances only after a page brings rows.
 */
package com.braneren.rrmj.society.function.search.fragment;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.manager.StateViewManager;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.LoadMoreWrapAdapter;
import com.braneren.rrmj.society.common.ui.adapter.LoadRefreshScrollListener;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.main.search.TVSearchResultFragment;
import com.braneren.rrmj.society.function.search.adapter.SearchAlbumAdapter;
import com.braneren.rrmj.society.function.search.bean.SearchAlbumBean;
import com.braneren.rrmj.society.function.search.loader.SearchAlbumLoader;
import com.braneren.rrmj.society.function.search.presenter.SearchAlbumPresenter;

import java.util.List;

/**
 * 功能描述 : 搜索专辑
 */

public class SearchAlbumFragment extends BaseFragment implements DataLoadView {

    /**
     * Holds the empty, error and content views for fl_root; the callbacks pick among them by state
     * number.
     */
    private StateViewManager mLoadManager;
    private SearchAlbumAdapter mSearchAlbumAdapter;
    private LoadMoreWrapAdapter mLoadMoreAdapter;
    private BasePresenter presenter;

    @BindView(R.id.sr_search_album)
    SwipeRefreshLayout swipeRefreshLayout;//下拉刷新布局
    @BindView(R.id.rv_search_album)
    RecyclerView recyclerView;

    @BindView(R.id.fl_root)
    FrameLayout fl_root;
    @BindView(R.id.ll_success)
    LinearLayout ll_success;

    /**
     * Tags sent with each request and returned in the callbacks, so one view can tell a first page
     * from a follow-on page.
     */
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_LOAD_MORE = 2;
    /**
     * The next page to request. It starts at 1, goes back to 1 on pull to refresh, and rises by
     * one after each page that brings rows.
     */
    int page = 1;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_search_album;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mLoadManager = new StateViewManager(fl_root, false);
        mLoadManager.emptyView = ViewUtils.inflate(mActivity, R.layout.loading_page_empty_search);
        mLoadManager.errorView = ViewUtils.inflate(mActivity, R.layout.loading_page_error);
        mLoadManager.contentView = ll_success;
        // attachViews is called only after the empty, error and content views are all assigned.
        mLoadManager.attachViews();

        mSearchAlbumAdapter = new SearchAlbumAdapter(getContext());
        // The recycler view is given the wrapper, which also takes the footer and the load-more
        // listener; row clicks are still registered on the inner adapter.
        mLoadMoreAdapter = new LoadMoreWrapAdapter(mSearchAlbumAdapter);
        mSearchAlbumAdapter.setOnViewClickListener(mViewClickListener);
        mLoadMoreAdapter.setOnLoadMoreListener(mLoadMoreListener);

        ViewGroup loadMoreView = (ViewGroup) ViewUtils.inflate(mActivity, R.layout.layout_bottom_load_more);
        StateViewManager stateViewManager = new StateViewManager(loadMoreView, false);
        stateViewManager.loadingView = ViewUtils.inflate(mActivity, R.layout.layout_bottom_loading);
        stateViewManager.emptyView = ViewUtils.inflate(mActivity, R.layout.layout_bottom_load_empty);
        stateViewManager.attachViews();

        mLoadMoreAdapter.setFooterLoadManager(stateViewManager);
        mLoadMoreAdapter.setLoadMoreView(loadMoreView);
        mLoadMoreAdapter.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new LoadRefreshScrollListener(mLoadMoreAdapter));
        recyclerView.setAdapter(mLoadMoreAdapter);
        // The presenter is created before refreshData runs; otherwise refreshData's null check
        // would silently skip the first request.
        presenter = new SearchAlbumPresenter(this, new SearchAlbumLoader());
        initSwipeRefreshLayout();
        refreshData();
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        swipeRefreshLayout.setOnRefreshListener(mRefreshListener);
    }

    private void refreshData() {
        if (presenter != null) {
            // Builds the request from the user token, the parent's searchKey, the current page and
            // a page size of 10. The parent must be a TVSearchResultFragment, or the cast throws
            // ClassCastException.
            presenter.loadData(getContext(), RrmjApiURLConstant.getSubjectURL(),
                    RrmjApiParams.getSearchParam(UserConfig.getInstance().token,
                            ((TVSearchResultFragment) getParentFragment()).searchKey, String.valueOf(page),
                            "10"), REQUEST_REFRESH);
        }
    }

    private void loadMoreData() {
        if (presenter != null) {
            // Same request as refreshData but tagged REQUEST_LOAD_MORE, so the result is added
            // through addBottom instead of setData.
            presenter.loadData(getContext(), RrmjApiURLConstant.getSubjectURL(),
                    RrmjApiParams.getSearchParam(UserConfig.getInstance().token,
                            ((TVSearchResultFragment) getParentFragment()).searchKey, String.valueOf(page),
                            "10"), REQUEST_LOAD_MORE);
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * A refresh sets the page manager to state 1, while a load-more only shows the loading footer;
     * any other request type does nothing.
     */
    @Override
    public void onShowProgress(int requestType) {
        //是否展示progress
        switch (requestType) {
            case REQUEST_REFRESH:
                if (mLoadManager != null) {
                    mLoadManager.setState(1);
                }
                break;
            case REQUEST_LOAD_MORE:
                if (mLoadMoreAdapter != null) {
                    mLoadMoreAdapter.showLoadingFooter();
                }
                break;
        }
    }

    @Override
    public void onHideProgress(int requestType) {
        //结束下拉刷新
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Any failure, from either request type, sets the page manager to state 3 and shows the empty
     * footer. page is left unchanged, so the next request asks for the same page again.
     */
    @Override
    public void onLoadFailure(String pMessage, int e, int requestType, Exception exception) {
        //加载数据失败
        if (mLoadManager != null) {
            mLoadManager.setState(3);
        }
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.showEmptyFooter();
        }
    }

    /**
     * data is expected to hold a SearchAlbumBean first, as SearchAlbumLoader builds it; an empty
     * list or another type is ignored.
     */
    @Override
    public void onLoadSuccess(List<?> data, int requestType) {
        //加载数据成功
        switch (requestType) {
            case REQUEST_REFRESH:
                if (data.size() > 0 && data.get(0) instanceof SearchAlbumBean) {
                    SearchAlbumBean searchAlbumBean = (SearchAlbumBean) data.get(0);
                    List<SubjectParcel> subjectParcelList = searchAlbumBean.getSubjectParcelList();
                    // An empty first page sets state 4 and returns without touching the rows or
                    // page.
                    if (ListUtils.isEmpty(subjectParcelList)) {
                        if (mLoadManager != null) {
                            mLoadManager.setState(4);
                        }
                        return;
                    }
                    if (searchAlbumBean.isEnd()) {
                        mLoadMoreAdapter.showEmptyFooter();
                    }
                    mSearchAlbumAdapter.setData(subjectParcelList);
                    if (mLoadManager != null) {
                        mLoadManager.setState(5);
                    }
                    // Re-enabled after every non-empty refresh, which undoes a disable left by an
                    // earlier last page.
                    mLoadMoreAdapter.setEnableAutoLoadMore(true);
                    mLoadMoreAdapter.notifyDataSetChanged();
                    // Example: pull to refresh sets page to 1, the first page arrives with rows,
                    // page becomes 2, and the next load-more asks for page 2.
                    page++;
                }
                break;
            case REQUEST_LOAD_MORE:
                if (data.size() > 0 && data.get(0) instanceof SearchAlbumBean) {
                    SearchAlbumBean searchAlbumBean = (SearchAlbumBean) data.get(0);
                    List<SubjectParcel> subjectParcelList = searchAlbumBean.getSubjectParcelList();
                    List<SubjectParcel> mListData = mSearchAlbumAdapter.getData();
                    // State 4 is shown only when both the new page and the rows already shown are
                    // empty. If rows are already shown, an empty page only shows the end footer
                    // and leaves page unchanged.
                    if (ListUtils.isEmpty(subjectParcelList)
                            && ListUtils.isEmpty(mListData)) {
                        if (mLoadManager != null) {
                            mLoadManager.setState(4);
                        }
                        return;
                    }
                    if (ListUtils.isEmpty(subjectParcelList)) {
                        mLoadMoreAdapter.showEmptyFooter();
                        return;
                    }
                    // isEnd switches the footer to its empty layout and turns auto load-more off;
                    // the later setEnableAutoLoadMore call sets that same value again.
                    if (searchAlbumBean.isEnd()) {
                        mLoadMoreAdapter.showEmptyFooter();
                        mLoadMoreAdapter.setEnableAutoLoadMore(false);
                    }
                    if (mLoadManager != null) {
                        mLoadManager.setState(5);
                    }
                    mSearchAlbumAdapter.addBottom(subjectParcelList);
                    mLoadMoreAdapter.setEnableAutoLoadMore(!searchAlbumBean.isEnd());
                    mLoadMoreAdapter.notifyDataSetChanged();
                    // Example: after pages 1 and 2, page is 3. A third page with isEnd true is
                    // appended, auto load-more goes off, and page becomes 4.
                    page++;
                }
                break;
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Without this reset, a refresh would request whatever page came next instead of the
            // first one.
            page = 1;
            refreshData();
        }
    };

    private MultipleRecyclerViewAdapter.OnViewClickListener mViewClickListener = new MultipleRecyclerViewAdapter.OnViewClickListener() {
        @Override
        public void onItemClick(View view, BaseViewHolder itemHolder, int position, Object object) {
            // Only clicks on the item_up_album view act, and only for a SubjectParcel. Its id
            // opens the album detail screen and is also passed as a string, together with "4", to
            // MainAction.playSearchResultEvent.
            switch (view.getId()) {
                case R.id.item_up_album:
                    if (object instanceof SubjectParcel) {
                        SubjectParcel subjectParcel = (SubjectParcel) object;
                        long subjectId = subjectParcel.getId();
                        ActivityUtils.goUpAlbumDetailActivity(getActivity(), subjectId);
                        MainAction.playSearchResultEvent(String.valueOf(subjectId), "4");
                    }
                    break;
            }
        }
    };

    private LoadMoreWrapAdapter.OnLoadMoreListener mLoadMoreListener = new LoadMoreWrapAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests the current value of page, which the last page that brought rows has
            // already advanced.
            loadMoreData();
        }
    };
}

/*
 * Shows a paged two-column grid of videos for one category, which arrives as the intent's parcel,
 * and loads 10 items per request through a presenter backed by CategoryDetailNetModel.
 * Pull-to-refresh and the load view's retry reset the page to 1. Reaching the grid bottom or
 * tapping the footer requests the current page. The presenter reports back through the
 * DataLoadView callbacks: progress callbacks toggle isLoadingData, a non-empty success appends
 * items and advances page, and an empty or failed result puts the full-screen load view or the
 * footer into its end state. Page only advances on a non-empty success, so a failed load-more asks
 * for the same range again.
 */
package com.braneren.rrmj.society.function.category.detail.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.mvc.LoadViewFactory.LoadView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.detail.adapter.CategoryDetailAdapter;
import com.braneren.rrmj.society.function.category.detail.model.CategoryDetailNetModel;
import com.braneren.rrmj.society.function.category.detail.model.CategoryDetailModel;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类详情页
 */
public class CategoryDetailActivity extends BaseActivity implements DataLoadView, FooterStateListener.OnLoadingViewClickListener {
    private static final String TAG = CategoryDetailActivity.class.getName();
    private SwipeRefreshLayout srl_refresh;
    private RecyclerView recycler;
    private CategoryDetailAdapter adapter;
    private LoadView mLoadView;
    /**
     * Set in onShowProgress and cleared in onHideProgress; onBottom checks it so a scroll to the
     * bottom cannot start a second request while one is in flight.
     */
    private boolean isLoadingData = false;
    private boolean isEnd = false;
    /**
     * One-based number of the next page to request; page n asks for the inclusive range (n-1)*10
     * to n*10-1.
     */
    private int page = 1;
    /**
     * Replaced in onCreate by the intent's parcel, so this initial instance is never read.
     */
    private CategoryDetailViewListBean categoryDetail = new CategoryDetailViewListBean();
    private BasePresenter presenter;
    /**
     * The adapter receives this same list, so clearing or appending here followed by
     * notifyDataSetChanged is what updates the grid.
     */
    private List<CategoryIndexListParcel> dataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        // Must run before the init calls below, which read the category's name and id;
        // getParcelableExtra returns null when the extra is absent, and the next calls would then
        // throw.
        categoryDetail = getIntent().getParcelableExtra("key_parcel");

        presenter = new CategoryDetailModel(this, new CategoryDetailNetModel());

        initTittle(categoryDetail.getCategoryName());
        // The list is built before initRefresh because initRefresh starts the first request, and
        // its callbacks use the adapter.
        initRecycleView();
        initRefresh();
    }

    /**
     * 初始化标题栏
     */
    private void initTittle(String name) {
        findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
        TextView tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_header_title.setText(name);
    }

    /**
     * 初始化SwipeLayout
     */
    private void initRefresh() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 计数 - 频道 内容详情 刷新
                CategoryAction.addCategoryVIDEODETAILREFUSHEvent(categoryDetail.getId());
                onSwifeLayoutRefresh();
            }
        });
        // The load view overlays srl_refresh with loading, empty and fail states; its click
        // listener retries from page 1.
        mLoadView = new TypedStateViewFactory(6).createLoadView();
        mLoadView.init(srl_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwifeLayoutRefresh();
            }
        });
        // Nothing is refreshing yet on creation, so this always starts the first page and shows
        // both the spinner and the loading state.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }

    /**
     * 初始化内容RecycleView
     */
    private void initRecycleView() {
        recycler = (RecyclerView) findViewById(R.id.recyclerView);

        // This activity is passed as the footer's click listener, so tapping the footer reaches
        // onLoadingViewClick.
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(this, CApplication.displayWidth, this);

        BRVGridLayoutManager layoutManager = new BRVGridLayoutManager(this, 2);
        adapter = new CategoryDetailAdapter(this, dataList, loadMoreFooter, layoutManager, categoryDetail.getId());

        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {
            }

            @Override
            public void onBottom() {
                // Loads the next page only when no request is running.
                if (!isEnd && !isLoadingData) {
                    loadMore();
                }
            }
        });

        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
    }


    /**
     * 没有结果时的点击
     */
    @Override
    public void onLoadingViewClick(View v) {
        // Page has already been advanced by the last successful load, so this fetches the next
        // unseen range, or repeats the last range if it failed.
        loadMore();
    }

    /**
     * 刷新
     */
    private void onSwifeLayoutRefresh() {
        // Only the counter is reset; old items stay visible until onLoadSuccess clears dataList
        // for page 1. Example: page 1 asks for items 0 to 9.
        page = 1;
        if (presenter != null) {
            presenter.loadData(this, RrmjApiURLConstant.getCategoryDetailURL(), RrmjApiParams.getCategoryDetailParam(categoryDetail.getId(), (page - 1) * 10, page * 10 - 1));
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        if (presenter != null) {
            // Example: after two successful pages, page is 3, so this asks for items 20 to 29 and
            // switches the footer to its loading state.
            presenter.loadData(this, RrmjApiURLConstant.getCategoryDetailURL(), RrmjApiParams.getCategoryDetailParam(categoryDetail.getId(), (page - 1) * 10, page * 10 - 1));
            adapter.getFooterView().onLoading();
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onLoadSuccess(List<?> data, int requestId) {
        if (mLoadView != null) {
            mLoadView.restore();
        }
        // Only the first element's type is checked before the unchecked cast below.
        if (data != null && data.size() > 0 && data.get(0) != null && data.get(0) instanceof CategoryIndexListParcel) {
            if (page == 1) {
                dataList.clear();
            }
            // Advanced only here, on a non-empty result, so the next loadMore asks for the
            // following range.
            page++;
            dataList.addAll((List<CategoryIndexListParcel>) data);
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the empty state; an empty later page marks the footer as
            // finished.
            if (page == 1) {
                mLoadView.showEmpty();
            } else {
                adapter.getFooterView().onOver();
            }
        }
    }

    @Override
    public void onShowProgress(int requestId) {
        isLoadingData = true;
        // The full-screen loading state is shown only for the first page; later pages use the
        // footer.
        if (page == 1) {
            mLoadView.showLoading();
        }
    }

    @Override
    public void onHideProgress(int requestId) {
        isLoadingData = false;
        if (srl_refresh != null) {
            srl_refresh.setRefreshing(false);
        }
        // Runs after every request, whatever its result, and also stops the pull-to-refresh
        // spinner.
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadFailure(String errMsg, int errCode, int requestId, Exception e) {
        // With no items on screen the full-screen fail view offers a retry; otherwise the existing
        // items stay and the footer shows its end state.
        if (mLoadView != null && ListUtils.isEmpty(adapter.getData())) {
            mLoadView.showFail(e);
        } else {
            adapter.getFooterView().onOver();
        }
    }

    /**
     * 和OnDestroy中释放RequestQueue
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches the presenter so it stops using this activity after destruction.
            presenter.detach();
        }
    }

    /**
     * 头部的搜索按钮
     */
    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            // The search button in the title bar records a statistics event with the category id,
            // then opens the search screen.
            case R.id.ibtn_sure:
                // 计数 - 频道 详情页 点击搜索
                CategoryAction.addCategoryVIDEODETAILSEARCHEvent(categoryDetail.getId());
                ActivityUtils.goTVSearchActivity(mActivity);
                break;
        }
    }
}

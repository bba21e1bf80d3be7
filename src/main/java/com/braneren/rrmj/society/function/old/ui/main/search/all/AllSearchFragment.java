/*
 * Shows the all-category search results for one keyword in a swipe-refreshable list and leaves the
 * loading to a presenter. The keyword comes from the "search" argument set by newInstance.
 * initViews wires the refresh layout, the adapter with its load-more footer, the
 * loading/empty/fail state layer and a SearchPresenterImpl, then starts page 1. The presenter
 * calls back onShowProgress, onAddData and then onHideProgress or onShowFailMsg, and the
 * isLoadingData and isEnd flags set by those calls gate loads triggered by scrolling. Tapping a
 * result section switches the outer ViewPager to that page.
 */
package com.braneren.rrmj.society.function.old.ui.main.search.all;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.common.bean.AllSearchParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;
import com.braneren.rrmj.society.function.old.ui.main.search.all.adapter.AllSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllSearchFragment extends BaseFragment implements View.OnClickListener, DataView<List<AllSearchParcel>>, FooterStateListener.OnLoadingViewClickListener, AllSearchAdapter.OnSearchItemClickListener {
    private static final String TAG = AllSearchFragment.class.getSimpleName();
    private RecyclerView recycler;
    private SwipeRefreshLayout srl_refresh;
    private List<AllSearchParcel> allSearchContentParcels = new ArrayList<>();
    // 适配器
    private AllSearchAdapter adapter;
    // 数据加载层
    private ListPresenter presenter;
    private ViewPager mViewPager;
    // 控制状态层的显示
    private com.shizhefei.mvc.LoadViewFactory.LoadView mLoadView;
    // 页码
    private int page = 1;
    // 判断是否处于页面数据加载
    private boolean isLoadingData = false;
    // 判断是否为最后一页数据
    private boolean isEnd = false;

    /**
     * Used only when the fragment has no arguments; newInstance always puts a value under
     * "search".
     */
    private String search = "1";

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_meiju;
    }

    private int mainPosition;

    /**
     * @param search 搜索条件
     */
    public static AllSearchFragment newInstance(String search) {
        AllSearchFragment allSearchFragment = new AllSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        allSearchFragment.setArguments(bundle);
        return allSearchFragment;
    }

    /**
     * Must be called before item taps are handled; while it is unset, onclick does nothing.
     */
    public void setmViewPager(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The keyword has to be read before the presenter is built further down, because
        // SearchPresenterImpl receives it once at construction.
        Bundle arguments = getArguments();
        if (null != arguments) {
            search = arguments.getString("search");
        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                onSwifeLayoutRefresh();
            }
        });
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(getActivity(), CApplication.displayWidth, this);
        // The fragment itself listens to both footer clicks and item clicks, and the adapter owns
        // the layout manager that the recycler later takes from it.
        adapter = new AllSearchAdapter(getContext(), allSearchContentParcels, loadMoreFooter, new BRVLinearLayoutManager(getContext()), this);
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public final void onTop() {
            }

            @Override
            public final void onBottom() {
                // Prevents reaching the bottom several times during one request, or after the last
                // page, from starting extra loads.
                if (!isEnd && !isLoadingData) {
                    loadMore();
                }
            }
        });
        recycler.setLayoutManager(adapter.getLayoutManager());

        recycler.setAdapter(adapter);
        presenter = new SearchPresenterImpl(this, mActivity, search);
        // 设置状态层的控制器
        mLoadView = new TypedStateViewFactory(5).createLoadView();
        // A click on the state layer restarts loading from page 1.
        mLoadView.init(srl_refresh, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onSwifeLayoutRefresh();
            }
        });
        // 初始加载数据
        if (!srl_refresh.isRefreshing()) {
            // This call already runs onShowProgress through presenter.loadData, and the spinner
            // and loading state are also set by hand here.
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onShowProgress() {
        // Set before the request is queued, so onBottom starts nothing until onHideProgress clears
        // the flag.
        isLoadingData = true;
        if (mLoadView != null) {
            if (adapter.getData().isEmpty()) {//当没有数据时
                mLoadView.showLoading();
            }
        }
    }

    @Override
    public void onAddData(List<AllSearchParcel> content, boolean isEnd) {
        this.isEnd = isEnd;
        // Only the first parcel is checked because SearchModelImpl always delivers a one-element
        // list; e.g. a parcel whose four lists are all empty shows the empty state and keeps the
        // old rows.
        if (content.size() == 0||(content.get(0).getVideoList().size()<=0&&content.get(0).getMovieTvList().size()<=0&&content.get(0).getSubjectList().size()<=0&&content.get(0).getUperList().size()<=0)) {
            mLoadView.showEmpty();
        } else {
            mLoadView.restore();
            // Replaces instead of appending, so page 2 from loadMore takes the place of page 1's
            // rows.
            allSearchContentParcels.clear();
            allSearchContentParcels.addAll(content);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddData(List<AllSearchParcel> content) {
        new StringBuilder("onAddData2-").append(content.toString());
        // Unlike the paged overload, this one only checks the list size, not the contents of the
        // parcel.
        if (content.size() == 0) {
            mLoadView.showEmpty();
        } else {
            mLoadView.restore();
            allSearchContentParcels.clear();
            allSearchContentParcels.addAll(content);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHideProgress() {
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        // The footer is hidden after every load that finishes or fails.
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // When rows are already shown, a failure leaves them in place and only the progress is
        // stopped.
        if (adapter.getData().isEmpty()) {//当没有数据时
            mLoadView.showFail(new Exception(msg));
        }
    }

    private void loadMore() {
        if (null != presenter) {
            // The page is increased before sending, e.g. from 1 to 2 on the first load-more. The
            // "url" argument is not used by SearchModelImpl.loadPage.
            presenter.loadData(getContext(), "url", ++page);
        }
    }


    void onSwifeLayoutRefresh() {
        // Any refresh goes back to page 1 so that later load-mores count up from there.
        page = 1;
        if (null != presenter) {
            presenter.loadData(getContext(), "url", page);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadingViewClick(View view) {
        // Unlike onBottom, a footer click loads the next page without checking isEnd or
        // isLoadingData.
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the model's pending requests and drops the presenter's links; the presenter must
        // not be used after this.
        presenter.release();
    }

    @Override
    public void onclick(int position) {//跳转到对应页面
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }
}

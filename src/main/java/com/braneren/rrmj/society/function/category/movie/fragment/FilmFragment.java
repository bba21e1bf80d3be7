/*
 * Shows a paged film list for one category. It reads its category id, main position and item list
 * from the fragment arguments, builds the adapter and footer first, and then sets up
 * pull-to-refresh, the presenter and the load view, which starts the first request. Replies return
 * through the DataView callbacks: page 1 replaces the whole list, and later pages append only the
 * first record's latest-movie entries. page, isEnd and isLoadingData are shared by the scroll
 * listener, the refresh paths and these callbacks, and together they stop duplicate loads and
 * loads past the end.
 */
package com.braneren.rrmj.society.function.category.movie.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.common.bean.CategoryMoviePracel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.category.movie.adapter.FilmAdapter;
import com.braneren.rrmj.society.function.category.movie.presenter.MovieListPresenter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影
 */
public class FilmFragment extends BaseFragment implements View.OnClickListener, DataView<List<CategoryMoviePracel>>, FooterStateListener.OnLoadingViewClickListener {
    private static final String TAG = FilmFragment.class.getSimpleName();
    /**
     * The adapter shares this list by reference; it is edited in place and then
     * notifyDataSetChanged is called.
     */
    private List<CategoryMoviePracel> meijuIndexParcelList = new ArrayList<>();
    private RecyclerView recycler;
    private String categoryID = "1";
    /**
     * Next page to request. A refresh resets it to 1, and only a non-empty reply increments it.
     */
    private int page = 1;
    private int mainPosition;
    private FilmAdapter adapter;
    private boolean isLoadingData = false;
    private ListPresenter presenter;
    private com.shizhefei.mvc.LoadViewFactory.LoadView mLoadView;
    private boolean isEnd = false;
    private List<CategoryMovieBean> itemList = new ArrayList<>();
    private SwipeRefreshLayout srl_refresh;

    private boolean isfirst = true;


    /**
     * Packs the arguments that initViews reads back; the keys on both sides must match.
     */
    public static FilmFragment newInstance(String categoryID, ArrayList<CategoryMovieBean> itemList, int mainPosition) {
        FilmFragment fragment = new FilmFragment();
        Bundle args = new Bundle();
        args.putString("categoryID", categoryID);
        args.putInt("key_integer", mainPosition);
        args.putParcelableArrayList("key_parcel_list", itemList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_meiju;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryID = bundle.getString("categoryID");
            mainPosition = bundle.getInt("key_integer", 0);
            itemList = bundle.getParcelableArrayList("key_parcel_list");
        }
        // The recycler and adapter are built before the refresh layout, because initRefreshLayout
        // starts the first load and the callbacks use the adapter.
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isfirst = false;
                FilmFragment.this.onSwifeLayoutRefresh();
            }
        });

        presenter = new MovieListPresenter(this, mActivity, categoryID);
        mLoadView = new TypedStateViewFactory(6).createLoadView();
        // Retry from the fail or empty state restarts from page 1.
        mLoadView.init(srl_refresh, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FilmFragment.this.onSwifeLayoutRefresh();
            }
        });
        // The first load starts right away, with both the swipe spinner and the loading state
        // showing.
        if (!srl_refresh.isRefreshing()) {
            FilmFragment.this.onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }

    }

    private void initRecyclerView() {
        recycler = (RecyclerView) findViewById(R.id.recycler);

        LoadMoreFooter footer = new LoadMoreFooter(getActivity(), CApplication.displayWidth, this);
        adapter = new FilmAdapter(getActivity(), meijuIndexParcelList, footer, new BRVLinearLayoutManager(getContext()), itemList, mainPosition);
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {
            }

            @Override
            public void onBottom() {
                // Bottom paging is skipped after the last page and while a request is in flight.
                if (!isEnd && !isLoadingData) {
                    loadMore();
                }
            }
        });
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);

    }

    public void makeListScrollToTop() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onShowProgress() {
        isLoadingData = true;
        // The full loading state appears only when nothing is listed yet; later pages load behind
        // the existing rows.
        if (mLoadView != null && adapter.getData().isEmpty()) {
            mLoadView.showLoading();
        }
    }

    @Override
    public void onPeekOut() {
        super.onPeekOut();
    }

    @Override
    public void onAddData(List<CategoryMoviePracel> list, boolean end) {
        this.isEnd = end;

        // A reply counts as empty only when it has no records or its first record has all four
        // lists empty: top banners, info banners, hot movies and latest movies. For example, a
        // reply with no banners but 3 hot movies is not empty. The empty state appears only if
        // nothing is listed yet.
        if (list.size() == 0 || (list.get(0).getBannerTop().size() <= 0 && list.get(0).getInfoBanner().size() <= 0 && list.get(0).getHotMovie().size() <= 0 && list.get(0).getLastestMovie().size() <= 0)) {
            if (adapter.getData().isEmpty()) {
                mLoadView.showEmpty();
            }
        } else {
            mLoadView.restore();

            // Page 1 replaces every record, including banners and hot movies.
            if (page == 1) {
                meijuIndexParcelList.clear();
                meijuIndexParcelList.addAll(list);
            } else if (list.get(0).getLastestMovie() != null && list.get(0).getLastestMovie().size() > 0) {
                meijuIndexParcelList.get(0).getLastestMovie().addAll(list.get(0).getLastestMovie());
            }

            adapter.notifyDataSetChanged();
            page++;
            if (end) {
                // After the last page the footer shows its finished state and onBottom stops
                // calling loadMore.
                adapter.getFooterView().onOver();
            }
        }
    }

    @Override
    public void onAddData(List<CategoryMoviePracel> data){
    }

    @Override
    public void onHideProgress() {
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        // The footer is hidden after every reply, whether it succeeded or failed.
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // The fail view appears only over an empty list; existing rows stay on screen after an
        // error.
        if (adapter.getData().isEmpty()) {
            mLoadView.showFail(new Exception(msg));
        }
    }

    private void loadMore() {
        if (presenter != null) {
            presenter.loadData(getContext(), "url", page);
        }
    }

    /**
     * Resets paging and flags the adapter for pull-to-refresh; the data is replaced when the
     * page-1 reply arrives.
     */
    void onSwifeLayoutRefresh() {
        page = 1;
        if (adapter != null) {
            adapter.setPullToRefresh(true);
        }
        if (presenter != null) {
            presenter.loadData(getContext(), "url", page);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadingViewClick(View loadingView) {
        // Tapping the footer requests the current page again without resetting it.
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's auto control is on only while the fragment is resumed.
        adapter.setAutoController(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.setAutoController(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releasing the presenter cancels pending requests and drops its view, so late replies
            // are ignored.
            presenter.release();
        }
    }
}

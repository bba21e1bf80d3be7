/*
 * Shows a paged list for one category. It reads its category id, main position and item list from
 * the fragment arguments, builds the adapter with a load-more footer, and asks a
 * MovieListPresenter for pages. Replies arrive through the DataView callbacks. onShowProgress and
 * onHideProgress bracket each request, onAddData replaces the list on page 1 and otherwise appends
 * new hot entries to the first record, and onShowFailMsg shows the fail view only when nothing is
 * listed yet. page, isEnd and isLoadingData are shared by the scroll listener, the refresh paths
 * and these callbacks, and together they stop duplicate loads and loads past the end.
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
import com.braneren.rrmj.society.function.category.movie.adapter.AmericanDramaAdapter;
import com.braneren.rrmj.society.function.category.movie.presenter.MovieListPresenter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

public class AmericanDramaFragment extends BaseFragment implements View.OnClickListener,
        DataView<List<CategoryMoviePracel>>, FooterStateListener.OnLoadingViewClickListener {
    private static final String TAG = AmericanDramaFragment.class.getSimpleName();
    private SwipeRefreshLayout srl_refresh;
    private RecyclerView recycler;
    private com.shizhefei.mvc.LoadViewFactory.LoadView mLoadView;

    /**
     * The adapter shares this list by reference, so the code edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List<CategoryMoviePracel> meijuIndexParcelList = new ArrayList<>();
    private String categoryID = "1";
    /**
     * Next page to request. A refresh resets it to 1, and only a non-empty reply increments it, so
     * an empty reply leads to the same page being requested again.
     */
    private int page = 1;
    private int mainPosition;
    private AmericanDramaAdapter adapter;
    /**
     * True between onShowProgress and onHideProgress; the bottom-scroll handler checks it so
     * requests do not stack.
     */
    private boolean isLoadingData = false;

    private ListPresenter presenter;
    private boolean isEnd = false;
    private List<CategoryMovieBean> itemList = new ArrayList<>();

    private boolean isfirst = true;

    /**
     * Packs the arguments that initViews unpacks; the keys here must match the keys read there.
     */
    public static AmericanDramaFragment newInstance(String categoryID, ArrayList<CategoryMovieBean>
            itemList, int mainPosition) {
        AmericanDramaFragment fragment = new AmericanDramaFragment();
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
            // If there are no arguments, the defaults stay in place: category "1", position 0 and
            // an empty item list.
            itemList = bundle.getParcelableArrayList("key_parcel_list");
        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        recycler = (RecyclerView) findViewById(R.id.recycler);

        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isfirst = false;
                AmericanDramaFragment.this.onSwifeLayoutRefresh();
            }
        });


        LoadMoreFooter footer = new LoadMoreFooter(getActivity(), CApplication.displayWidth, this);
        // The adapter must exist before any presenter reply arrives, because the callbacks use it
        // without a null check.
        adapter = new AmericanDramaAdapter(getActivity(), meijuIndexParcelList, footer, new BRVLinearLayoutManager(getContext()), mainPosition, itemList);
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {
            }

            @Override
            public void onBottom() {
                // Paging at the bottom of the list is skipped after the last page and while a
                // request is in flight.
                if (!isEnd && !isLoadingData) {
                    loadMore();
                }
            }
        });

        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);

        presenter = new MovieListPresenter(this, mActivity, categoryID);
        mLoadView = new TypedStateViewFactory(6).createLoadView();
        // Wrapping srl_refresh lets the load view swap in loading, empty and fail states; its
        // retry click restarts from page 1.
        mLoadView.init(srl_refresh, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onSwifeLayoutRefresh();
            }
        });
        // The first load starts as soon as the views are built, showing both the swipe spinner and
        // the loading state.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }

    }

    public void makeListScrollToTop() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onShowProgress() {
        isLoadingData = true;
        // The footer shows its loading state on every request, including page-1 refreshes.
        adapter.getFooterView().onLoading();
    }

    @Override
    public void onAddData(List<CategoryMoviePracel> list, boolean end) {
        this.isEnd = end;
        // A reply counts as empty when it has no records or its first record has no hot entries.
        // The empty state appears only if nothing is listed yet, so a blank later page keeps the
        // existing rows. isEnd is already updated at this point.
        if (list.size() == 0 || list.get(0).getHot().size() <= 0) {
            if (adapter.getData().isEmpty()) {
                mLoadView.showEmpty();
            }
        } else {
            mLoadView.restore();

            if (page == 1) {
                meijuIndexParcelList.clear();
                meijuIndexParcelList.addAll(list);
            } else {
                // Later pages merge only the first record's hot list into the existing first
                // record; other records in the reply are not added. For example, page 1 with 20
                // hot items followed by page 2 with 20 more gives 40 items in one record, and page
                // becomes 3.
                meijuIndexParcelList.get(0).getHot().addAll(list.get(0).getHot());
            }

            adapter.notifyDataSetChanged();
            page++;
            // Once end is reported, the footer shows its finished state and onBottom stops calling
            // loadMore.
            if (end) {
                adapter.getFooterView().onOver();
            }
        }
    }


    @Override
    public void onAddData(List<CategoryMoviePracel> data) {
        new StringBuilder("onAddData2-").append(data.toString());
    }

    @Override
    public void onPeekOut() {
        super.onPeekOut();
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
        // The fail view replaces only an empty list; when rows are present, the error leaves them
        // on screen.
        if (mLoadView != null && adapter.getData().isEmpty()) {
            mLoadView.showFail(new Exception(msg));
        }
    }

    private void loadMore() {
        if (presenter != null) {
            presenter.loadData(getContext(), "url", page);
        }
    }

    /**
     * Resets paging and flags the adapter for pull-to-refresh; the list itself is replaced only
     * when the page-1 reply arrives.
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
    public void onLoadingViewClick(View loadingView) {
        // Tapping the footer requests the current page again without resetting paging.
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

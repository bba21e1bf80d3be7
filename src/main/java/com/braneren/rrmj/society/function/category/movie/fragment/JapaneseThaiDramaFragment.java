/*
 * Shows a paged list for one movie category. initViews reads the category id, position and
 * category list from the arguments, builds the swipe-refresh layout, the adapter with its
 * load-more footer, and a MovieListPresenter, then starts the first load. The presenter answers
 * through the DataView callbacks. onShowProgress and onHideProgress set and clear isLoadingData,
 * and onAddData merges each batch and advances page. The fields page, isLoadingData and isEnd are
 * shared by the refresh, scroll and footer paths. A refresh resets page to 1 so the next batch
 * replaces the list instead of extending it.
 */
package com.braneren.rrmj.society.function.category.movie.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shizhefei.mvc.LoadViewFactory.LoadView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.common.bean.CategoryMoviePracel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.category.movie.adapter.JapaneseThaiDramaAdapter;
import com.braneren.rrmj.society.function.category.movie.presenter.MovieListPresenter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

public class JapaneseThaiDramaFragment extends BaseFragment implements View.OnClickListener, DataView<List<CategoryMoviePracel>>, FooterStateListener.OnLoadingViewClickListener {

    private static final String TAG = JapaneseThaiDramaFragment.class.getSimpleName();
    private RecyclerView recycler;
    private SwipeRefreshLayout srl_refresh;
    private JapaneseThaiDramaAdapter adapter;
    private LoadView mLoadView;
    /**
     * The adapter gets this same list instance and reads it directly, so batches are merged into
     * it in place before notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<CategoryMoviePracel> meijuIndexParcelList = new ArrayList<>();
    private ListPresenter presenter;

    /**
     * Used only when the fragment has no arguments; if arguments exist but lack the key, getString
     * yields null instead.
     */
    private String categoryID = "1";
    private List<CategoryMovieBean> itemList = new ArrayList<>();   //视频分类
    private int mainPosition;
    /**
     * Next page to request: 1 after a refresh, and onAddData adds one after each non-empty batch.
     */
    private int page = 1;
    private boolean isLoadingData = false;
    private boolean isEnd = false;


    /***********************************************初始化方法***************************************************/
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_meiju;
    }

    private boolean isfirst = true;

    /**
     * The keys written here must match the ones initViews reads back.
     */
    public static JapaneseThaiDramaFragment newInstance(String categoryID, ArrayList<CategoryMovieBean> itemList, int mainPosition) {
        JapaneseThaiDramaFragment fragment = new JapaneseThaiDramaFragment();
        Bundle args = new Bundle();
        args.putString("categoryID", categoryID);
        args.putInt("key_integer", mainPosition);
        args.putParcelableArrayList("key_parcel_list", itemList);
        fragment.setArguments(args);
        return fragment;
    }

    /***********************************************初始化方法***************************************************/
    @Override
    protected void initViews() {
        super.initViews();
        Bundle args = getArguments();
        if (args != null) {
            //得到该fragment 的id
            categoryID = args.getString("categoryID");
            mainPosition = args.getInt("key_integer", 0);
            itemList = args.getParcelableArrayList("key_parcel_list");

        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isfirst = false;
                onSwifeLayoutRefresh();
            }
        });
        LoadMoreFooter footer = new LoadMoreFooter(getActivity(), CApplication.displayWidth, this);

        adapter = new JapaneseThaiDramaAdapter(this.getActivity(), meijuIndexParcelList, footer, new
                BRVLinearLayoutManager(getContext()), itemList, mainPosition);

        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {
            }

            @Override
            public void onBottom() {
                // Blocks a second request while one is in flight, and any request once the last
                // page has arrived.
                if (!isEnd && !isLoadingData) {
                    loadMore();
                }
            }
        });

        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        presenter = new MovieListPresenter(this, mActivity, categoryID);
        mLoadView = new TypedStateViewFactory(6).createLoadView();
        mLoadView.init(srl_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwifeLayoutRefresh();
            }
        });
        // The first load runs only if no refresh is already showing, and it turns on both the
        // spinner and the full-screen loading view.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * 滑动到列表的第一个
     */
    public void makeListScrollToTop() {
        recycler.smoothScrollToPosition(0);
    }

    /***********************************************DataView接口		View方法区***************************************************/

    @Override
    public void onShowProgress() {
        isLoadingData = true;
        // The loading view appears only while the list is empty, so a load-more request does not
        // cover rows already shown.
        if (mLoadView != null && adapter.getData().isEmpty()) {
            mLoadView.showLoading();
        }
    }

    @Override
    public void onPeekOut() {
        super.onPeekOut();
    }

    @Override
    public void onAddData(List<CategoryMoviePracel> result, boolean isEnd) {
        this.isEnd = isEnd;
        // A batch counts as empty when it has no parcels or its first parcel has no latest-update
        // entries; the empty view is shown only if nothing is displayed yet, and page is not
        // advanced.
        if (result.size() == 0 || result.get(0).getLastestUpdate().size() <= 0) {
            if (adapter.getData().isEmpty()) {
                mLoadView.showEmpty();
            }
        } else {
            mLoadView.restore();
            // Page 1 replaces the whole list. Later pages add only the first parcel's
            // latest-update entries to the first shown parcel, and other parcels in the batch are
            // dropped. For example: refresh, then page becomes 2; scroll to the bottom, page 2 is
            // appended, then page becomes 3.
            if (page == 1) {
                meijuIndexParcelList.clear();
                meijuIndexParcelList.addAll(result);
            } else {
                if (result.get(0).getLastestUpdate() != null && result.get(0).getLastestUpdate().size() > 0) {
                    meijuIndexParcelList.get(0).getLastestUpdate().addAll(result.get(0).getLastestUpdate());
                }
            }
            adapter.notifyDataSetChanged();
            page++;
            if (isEnd) {
                adapter.getFooterView().onOver();
            }
        }
    }

    @Override
    public void onAddData(List<CategoryMoviePracel> result) {

    }

    @Override
    public void onHideProgress() {
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        // The footer is hidden after every request, whether it succeeded or failed.
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // A failure replaces the screen only when no rows are shown; otherwise existing rows stay
        // as they are.
        if (adapter.getData().isEmpty()) {
            mLoadView.showFail(new Exception(msg));
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests page as it stands, which onAddData has already moved past the last loaded page.
     */
    private void loadMore() {
        if (presenter != null) {
            //调用更多
            presenter.loadData(getContext(), "url", page);
        }
    }

    /**
     * Resetting page to 1 makes onAddData clear and refill the list; the footer's retry click goes
     * to loadMore instead.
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
    public void onLoadingViewClick(View v) {
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's auto controller is turned on while the fragment is resumed and off again
        // in onPause.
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
            presenter.release();
        }
    }


}

/*
 * Shows one category of the signed-in user's favorites (movies, videos, albums or articles) in a
 * paged list with pull-to-refresh and load-more at the bottom. setType must run before initViews.
 * initViews creates the presenter, picks the backing list and adapter for that type, and then
 * starts the first page-1 request. The DataLoadView callbacks (onShowProgress, onLoadSuccess or
 * onLoadFailure, and onHideProgress) share the page counter and the isLoadingData flag with the
 * refresh and load-more paths. Each request carries a per-category code, and onLoadSuccess uses
 * that code to route the result into the matching list.
 */
package com.braneren.rrmj.society.function.me.favorite.fragment;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.bean.MyFavoParcel;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.function.me.favorite.adapter.CollectionFragmentAdapter;
import com.braneren.rrmj.society.function.me.favorite.loader.FavoriteListLoader;
import com.braneren.rrmj.society.function.me.favorite.presenter.FavoriteBasePresenter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionFragment extends BaseFragment implements DataLoadView, FooterStateListener.OnLoadingViewClickListener {

    private static final String TAG = "CollectionFragment";

    /**
     * Type keys accepted by setType. Each selects a backing list, an API endpoint and a request
     * code: movie 1026, video 1025, album 1027, news 1024.
     */
    public static final String COLLECTION_MOVIE = "movie";
    public static final String COLLECTION_VIDEO = "video";
    public static final String COLLECTION_ALBUM = "album";
    public static final String COLLECTION_NEWS = "news";

    /**
     * Set in onShowProgress and cleared in onHideProgress; onBottom checks it so reaching the end
     * of the list while a request is pending does not start a second one.
     */
    private boolean isLoadingData = false;
    /**
     * Next page to request, starting at 1. Refresh resets it to 1, and only a non-empty result
     * advances it. For example, a page-1 success sets it to 2, so the next loadMore asks for page
     * 2.
     */
    private int page = 1;

    /**
     * Cleared by the first onShowProgress, so only the first load uses the full-screen loading
     * state.
     */
    private boolean isFirst = true;
    private RecyclerView recycler;
    protected BasePresenter presenter;

    /**
     * Stays empty until setType is called, and then matches none of the collection constants.
     */
    private String type = "";
    private com.shizhefei.mvc.LoadViewFactory.LoadView mLoadView;
    private SwipeRefreshLayout srl_refresh;
    private CollectionFragmentAdapter adapter;

    /**
     * All four lists exist on every instance, but only the one matching type is handed to the
     * adapter and filled by onLoadSuccess.
     */
    public List<HotVideoParcel> filmList = new ArrayList<>();// 电影
    public List<HotVideoParcel> videoList = new ArrayList<>();// 视频
    public List<SubjectParcel> albumList = new ArrayList<>();// 专辑
    public List<MyFavoParcel> newsList = new ArrayList<>();// 资讯

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created before initRefresh, because initRefresh issues the first request right away and
        // onSwifeLayoutRefresh returns without loading while presenter is null.
        presenter = new FavoriteBasePresenter(this, new FavoriteListLoader());
        initRecycleView();
        initRefresh();
    }

    /**
     * Returns this so it can be chained right after construction. It has to run before initViews,
     * since initRecycleView and both request methods switch on type.
     */
    public CollectionFragment setType(String type) {
        if (this != null)
            this.type = type;
        return this;
    }

    /** 初始化recycle */
    private void initRecycleView() {
        recycler = (RecyclerView) findViewById(R.id.rv_content);
        // The footer gets this fragment as its click listener, so tapping it reaches
        // onLoadingViewClick and requests the next page.
        LoadMoreFooter inflate = new LoadMoreFooter(mActivity, CApplication.displayWidth, this);
        switch (type) {
            case COLLECTION_MOVIE:
                adapter = new CollectionFragmentAdapter<HotVideoParcel>(mActivity, filmList, inflate, new BRVLinearLayoutManager(mActivity), type);
                break;

            case COLLECTION_VIDEO:
                adapter = new CollectionFragmentAdapter<HotVideoParcel>(mActivity, videoList, inflate, new BRVLinearLayoutManager(mActivity), type);
                break;

            case COLLECTION_ALBUM:
                adapter = new CollectionFragmentAdapter<SubjectParcel>(mActivity, albumList, inflate, new BRVLinearLayoutManager(mActivity), type);
                break;

            case COLLECTION_NEWS:
                adapter = new CollectionFragmentAdapter<MyFavoParcel>(mActivity, newsList, inflate, new BRVLinearLayoutManager(mActivity), type);
                break;
        }
        // onBottom asks for the next page only when no request is in flight, which prevents
        // duplicate page requests while scrolling.
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {

            }

            @Override
            public void onBottom() {
                // 自动加载更多
                if (!isLoadingData) {
                    loadMore();
                }
            }
        });
        // The layout manager is the one given to the adapter's constructor, so
        // makeListScrollToList scrolls the same manager the RecyclerView uses.
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
    }

    /** 初始化上啦刷新控件 */
    private void initRefresh() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwifeLayoutRefresh();
            }
        });
        // The load view wraps srl_refresh to switch between loading, empty, failure and normal
        // content. Its click handler, used on the empty or failure screen, runs a full page-1
        // refresh.
        mLoadView = new TypedStateViewFactory(3).createLoadView();
        mLoadView.init(srl_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwifeLayoutRefresh();
            }
        });
        // 主动加载数据
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }

    /** 上啦刷新监听 */
    private void onSwifeLayoutRefresh() {
        // Resetting before the request makes onLoadSuccess clear the list before appending, so a
        // refresh replaces the rows instead of duplicating them.
        page = 1;
        if (presenter == null)
            return;
        switch (type) {
            case COLLECTION_MOVIE:
                // The last argument is the request code that onLoadSuccess switches on; each
                // endpoint must stay paired with its own code. The page size is fixed at "10".
                presenter.loadData(mActivity, RrmjApiURLConstant.getMyFavoMovieListURL(), RrmjApiParams.getCommonWithTokenAndPRParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(page), "10"), 1026);
                break;
            case COLLECTION_VIDEO:
                presenter.loadData(mActivity, RrmjApiURLConstant.getMyFavoVideoURL(), RrmjApiParams.getCommonWithTokenAndPRParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(page), "10"), 1025);
                break;
            case COLLECTION_ALBUM:
                presenter.loadData(mActivity, RrmjApiURLConstant.getFavoSubjectURL(), RrmjApiParams.getCommonWithTokenAndPRParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(page), "10"), 1027);
                break;
            case COLLECTION_NEWS:
                presenter.loadData(mActivity, RrmjApiURLConstant.getMyFavoArticleURL(), RrmjApiParams.getCommonWithTokenAndPRParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(page), "10"), 1024);
                break;
        }
    }

    /** 加载收藏数据 */
    @Override
    public void onLoadSuccess(List<?> list, int type) {
        // A null or empty result leaves page unchanged, so the next bottom scroll asks for the
        // same page again. On page 1 it goes to mLoadView.showEmpty(). Later pages hide the footer and call its onOver().
        if (list != null && list.size() > 0) {
            // The instanceof check on the first element guards the unchecked casts below. A
            // non-empty list of the wrong element type is not added, yet page still advances.
            switch (type) {
                case 1026:// 电影
                    if (list.get(0) instanceof HotVideoParcel) {
                        if (page == 1) {
                            filmList.clear();
                        }
                        filmList.addAll((Collection<? extends HotVideoParcel>) list);
                        adapter.setData(filmList);
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 1025:// 视频
                    if (list.get(0) instanceof HotVideoParcel) {
                        if (page == 1) {
                            videoList.clear();
                        }
                        videoList.addAll((Collection<? extends HotVideoParcel>) list);
                        adapter.setData(videoList);
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 1027:// 专辑
                    if (list.get(0) instanceof SubjectParcel) {
                        if (page == 1) {
                            albumList.clear();
                        }
                        albumList.addAll((Collection<? extends SubjectParcel>) list);
                        adapter.setData(albumList);
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 1024: //资讯
                    if (list.get(0) instanceof MyFavoParcel) {
                        if (page == 1) {
                            newsList.clear();
                        }
                        newsList.addAll((Collection<? extends MyFavoParcel>) list);
                        adapter.setData(newsList);
                        adapter.notifyDataSetChanged();
                    }
				break;
            }
            // Page advances once for each non-empty result. After pages 1 and 2 arrive, the next
            // loadMore requests page 3.
            page++;
        } else {
            if (page == 1) {
                mLoadView.showEmpty();
            } else {
                adapter.footerViewVisibility(View.INVISIBLE);
                adapter.getFooterView().onOver();
            }
        }
    }

    @Override
    public void onLoadFailure(String what, int page, int type, Exception e) {
        if (mLoadView != null) {
            mLoadView.showFail(e);
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /** 销毁 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detach();
    }

    @Override
    public void onHideProgress(int what) {
        // Clearing the flag here lets onBottom trigger the next load again.
        isLoadingData = false;
        if (null != srl_refresh) {
            srl_refresh.setRefreshing(false);
        }
        if (mLoadView != null) {
            mLoadView.restore();
        }
        // The footer is hidden after every request; onShowProgress shows it again for any load
        // other than the first.
        adapter.footerViewVisibility(View.INVISIBLE);
        adapter.getFooterView().onOver();
    }

    @Override
    public void onShowProgress(int what) {
        isLoadingData = true;
        // The first page-1 load uses mLoadView.showLoading(). Every other load shows the footer spinner.
        if (page == 1 && isFirst) {
            // Only the first load reaches this branch, because isFirst is cleared below on every
            // call.
            mLoadView.showLoading();
        } else {
            adapter.footerViewVisibility(View.VISIBLE);
            adapter.getFooterView().onLoading();
        }
        isFirst = false;
    }

    /** 加载更多 */
    private void loadMore() {
        // Unlike the refresh path, page is not reset here, so this requests the page after the
        // last non-empty result.
        if (presenter == null || presenter == null)
            return;
        switch (type) {
            case COLLECTION_MOVIE:
                presenter.loadData(mActivity, RrmjApiURLConstant.getMyFavoMovieListURL(), RrmjApiParams.getCommonWithTokenAndPRParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(page), "10"), 1026);
                break;
            case COLLECTION_VIDEO:
                presenter.loadData(mActivity, RrmjApiURLConstant.getMyFavoVideoURL(), RrmjApiParams.getCommonWithTokenAndPRParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(page), "10"), 1025);
                break;
            case COLLECTION_ALBUM:
                presenter.loadData(mActivity, RrmjApiURLConstant.getFavoSubjectURL(), RrmjApiParams.getCommonWithTokenAndPRParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(page), "10"), 1027);
                break;
            case COLLECTION_NEWS:
                presenter.loadData(mActivity, RrmjApiURLConstant.getMyFavoArticleURL(), RrmjApiParams.getCommonWithTokenAndPRParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(page), "10"), 1024);
                break;
        }
    }

    @Override
    public void onLoadingViewClick(View view) {
        // A footer tap takes the same path as reaching the bottom, but without the isLoadingData
        // check.
        loadMore();
    }

    /**
     * Scrolls back to the first row through the adapter's layout manager. Before initViews creates
     * the adapter, it does nothing.
     */
    public void makeListScrollToList() {
        if (adapter != null) {
            adapter.getLayoutManager().scrollToPosition(0);
        }
    }
}

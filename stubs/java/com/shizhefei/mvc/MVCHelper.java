// Stand-in for the MVCHelper list library (com.shizhefei, not served by any registry): fills an IDataAdapter from a
// data source and drives the refresh view, the loading/empty/error pages and the load-more footer. Written from
// its callers and the library's documented API.
package com.shizhefei.mvc;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.shizhefei.mvc.footer.ListViewHelper;
import com.shizhefei.mvc.footer.LoadMoreHelper;
import com.shizhefei.mvc.footer.RecyclerViewHelper;
import com.shizhefei.mvc.state.StateViewFactory;

public class MVCHelper<DATA> {

    /** Called when the list is scrolled to its end. */
    public interface LoadMoreListener {
        void loadMore();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRefreshView refreshView;
    private final View contentView;
    private IDataAdapter<DATA> dataAdapter;
    private IAsyncDataSource<DATA> asyncDataSource;
    private IDataSource<DATA> dataSource;
    private LoadViewFactory.LoadView loadView;
    private LoadViewFactory.LoadMoreView loadMoreView;
    private boolean hasLoadMoreView;
    private boolean autoLoadMore = true;
    private boolean hasMoreData;
    private boolean isLoading;
    private boolean destroyed;
    private Sender sender;
    private RequestHandle requestHandle;
    private OnRefreshStateChangeListener<DATA> onRefreshStateChangeListener;

    private final OnClickListener onClickRefreshListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            refresh();
        }
    };

    private final OnClickListener onClickLoadMoreListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            loadMore();
        }
    };

    private final LoadMoreListener onScrollBottomListener = new LoadMoreListener() {
        @Override
        public void loadMore() {
            if (autoLoadMore) {
                MVCHelper.this.loadMore();
            }
        }
    };

    public MVCHelper(IRefreshView refreshView) {
        this.refreshView = refreshView;
        this.contentView = refreshView.getContentView();
        refreshView.setOnRefreshListener(new IRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        setLoadViewFactory(new StateViewFactory());
    }

    /** Must be set before setAdapter, which puts the footer into the list. */
    public void setLoadViewFactory(LoadViewFactory factory) {
        loadView = factory.createLoadView();
        loadView.init(refreshView.getSwitchView(), onClickRefreshListener);
        loadMoreView = factory.createLoadMoreView();
    }

    public void setDataSource(IAsyncDataSource<DATA> dataSource) {
        this.asyncDataSource = dataSource;
        this.dataSource = null;
    }

    public void setDataSource(IDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
        this.asyncDataSource = null;
    }

    public void setAdapter(IDataAdapter<DATA> adapter) {
        LoadMoreHelper loadMoreHelper = null;
        if (contentView instanceof ListView) {
            loadMoreHelper = new ListViewHelper();
        } else if (contentView instanceof RecyclerView) {
            loadMoreHelper = new RecyclerViewHelper();
        }
        setAdapter(adapter, loadMoreHelper);
    }

    /** With no LoadMoreHelper the caller puts the adapter into its view itself, and there is no footer. */
    public void setAdapter(IDataAdapter<DATA> adapter, LoadMoreHelper loadMoreHelper) {
        this.dataAdapter = adapter;
        if (loadMoreHelper != null) {
            hasLoadMoreView = loadMoreHelper.attachAdapter(contentView, adapter, loadMoreView, onClickLoadMoreListener);
            loadMoreHelper.attachLoadMore(contentView, onScrollBottomListener);
        }
    }

    public void setOnStateChangeListener(OnRefreshStateChangeListener<DATA> listener) {
        this.onRefreshStateChangeListener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public IDataAdapter<DATA> getAdapter() {
        return dataAdapter;
    }

    public LoadViewFactory.LoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    /** Loads the first page again; a request still running is given up. */
    public void refresh() {
        if (destroyed || dataAdapter == null || (asyncDataSource == null && dataSource == null)) {
            refreshView.showRefreshComplete();
            return;
        }
        cancelRequest();
        isLoading = true;
        if (dataAdapter.isEmpty()) {
            loadView.showLoading();
            refreshView.showRefreshComplete();
        } else {
            refreshView.showRefreshing();
        }
        final Sender refreshSender = sender = new Sender(true);
        if (asyncDataSource != null) {
            try {
                requestHandle = asyncDataSource.refresh(refreshSender);
            } catch (Exception e) {
                refreshSender.sendError(e);
            }
        } else {
            final IDataSource<DATA> source = dataSource;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DATA data;
                    try {
                        data = source.refresh();
                    } catch (Exception e) {
                        refreshSender.sendError(e);
                        return;
                    }
                    refreshSender.sendData(data);
                }
            }, "MVCHelper-refresh").start();
        }
    }

    /** Loads the next page, unless a load is running or the source has no more. */
    public void loadMore() {
        // Only an IAsyncDataSource loads more pages here, while the library's MVCHelper also pages
        // a blocking IDataSource.
        if (destroyed || isLoading || !hasMoreData || dataAdapter == null || asyncDataSource == null) {
            return;
        }
        isLoading = true;
        if (hasLoadMoreView) {
            loadMoreView.showLoading();
        }
        Sender loadMoreSender = sender = new Sender(false);
        try {
            requestHandle = asyncDataSource.loadMore(loadMoreSender);
        } catch (Exception e) {
            loadMoreSender.sendError(e);
        }
    }

    public void destory() {
        destroyed = true;
        cancelRequest();
    }

    private void cancelRequest() {
        if (sender != null) {
            sender.stale = true;
            sender = null;
        }
        if (requestHandle != null && requestHandle.isRunning()) {
            requestHandle.cancel();
        }
        requestHandle = null;
        isLoading = false;
    }

    private void onData(boolean isRefresh, DATA data) {
        isLoading = false;
        requestHandle = null;
        dataAdapter.notifyDataChanged(data, isRefresh);
        if (isRefresh) {
            refreshView.showRefreshComplete();
            if (dataAdapter.isEmpty()) {
                loadView.showEmpty();
            } else {
                loadView.restore();
            }
        }
        // This stub asks only an IAsyncDataSource for hasMore, so after a blocking IDataSource
        // refresh the footer always shows no more and loadMore stays off.
        hasMoreData = asyncDataSource != null && asyncDataSource.hasMore();
        if (hasLoadMoreView) {
            if (hasMoreData) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNoMore();
            }
        }
        if (isRefresh && onRefreshStateChangeListener != null) {
            onRefreshStateChangeListener.onEndRefresh(dataAdapter, data);
        }
    }

    private void onError(boolean isRefresh, Exception exception) {
        isLoading = false;
        requestHandle = null;
        if (isRefresh) {
            refreshView.showRefreshComplete();
            if (dataAdapter.isEmpty()) {
                loadView.showFail(exception);
            } else {
                loadView.showTip();
            }
            if (onRefreshStateChangeListener != null) {
                onRefreshStateChangeListener.onEndRefresh(dataAdapter, null);
            }
        } else if (hasLoadMoreView) {
            loadMoreView.showFail();
        }
    }

    /** Hands a result to the main thread; once a newer request started (or destory ran) the result is dropped. */
    private final class Sender implements ResponseSender<DATA> {
        private final boolean isRefresh;
        private volatile boolean stale;

        Sender(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void sendData(final DATA data) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (!stale) {
                        stale = true;
                        sender = null;
                        onData(isRefresh, data);
                    }
                }
            });
        }

        @Override
        public void sendError(final Exception exception) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (!stale) {
                        stale = true;
                        sender = null;
                        onError(isRefresh, exception);
                    }
                }
            });
        }

        private void runOnMain(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }
}

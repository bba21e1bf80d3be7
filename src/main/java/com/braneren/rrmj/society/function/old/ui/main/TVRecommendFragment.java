/*
 * Shows the recommend feed in a swipe-to-refresh RecyclerView, backed by TVRecommendAdapter and a
 * MainPresenter. initViews builds the views and starts the first load. Every load, whether from a
 * swipe or a retry, goes through onSwifeLayoutRefresh, which sets page to 1 and flags the banners
 * for a refresh. The presenter reports back through the DataView callbacks, where page 1 replaces
 * the list. onResume and onPause start and stop banner scrolling, and both subscription events and
 * a first page of data sync the uploaders' followed flags.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shizhefei.mvc.LoadViewFactory.LoadView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.VideoIndexParcel;
import com.braneren.rrmj.society.common.db.SubscribeUpEntity;
import com.braneren.rrmj.society.common.event.GetSubscribeUperEvent;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.SubscribeUpUtil;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TVRecommendFragment extends BaseFragment implements View.OnClickListener, DataView<List<VideoIndexParcel>>,FooterStateListener.OnLoadingViewClickListener {

    private static final String TAG = TVRecommendFragment.class.getSimpleName();

    private SwipeRefreshLayout srl_refresh;
    private RecyclerView recycler;
    private TVRecommendAdapter adapter;
    private ListPresenter presenter;

    /**
     * The adapter is given this same list, so clearing or adding to it here changes what the
     * adapter shows once notifyDataSetChanged is called.
     */
    private List<VideoIndexParcel> videoIndexParcelList = new ArrayList<>();
    private LoadView mLoadView;
    /**
     * 0 until the first refresh sets it to 1; nothing in this class sets any other value.
     */
    private int page = 0;

    /* appPage 打点信息*/
    private String listAnchor = "init";
    private AppPageProto.AppPage.Builder appPageBuilder;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_meiju;
    }

    @Override
    protected void initViews() {
        super.initViews();
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The load is requested before listAnchor changes, and the first load from
                // initViews leaves it at "init".
                onSwifeLayoutRefresh();
                listAnchor = "refresh";
            }
        });

        recycler = (RecyclerView) findViewById(R.id.recycler);

        // No footer is passed. The shared list is the one onAddData fills.
        adapter = new TVRecommendAdapter(getActivity(), videoIndexParcelList, null, new BRVLinearLayoutManager(getContext()));
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop(){

            }

            @Override
            public void onBottom(){

            }
        });
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);

        presenter = new MainPresenter(this, mActivity);
        // The load view is attached to the refresh layout, and its retry click runs the same
        // reload as a swipe.
        mLoadView = new TypedStateViewFactory(6).createLoadView();
        mLoadView.init(srl_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwifeLayoutRefresh();
            }
        });
        // First load: if no refresh is running, request page 1, show the spinner and show the
        // loading state.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }

    /**
     * A null list is treated as empty, and an empty list clears the followed flag of every
     * recommended uploader.
     */
    public void onEventMainThread(GetSubscribeUperEvent event){
        List<SubscribeUpEntity> subscribeUps = event.getRecommendUpList();
        if(subscribeUps == null){
            subscribeUps = new ArrayList<>();
        }
        adapter.updateUperSubscribeStatus(subscribeUps);
    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        switch (id){
            default:break;
        }
    }

    @Override
    public void onLoadingViewClick(View view) {

    }

    @Override
    public void onPeekOut() {
        super.onPeekOut();
    }

    @Override
    public void onShowProgress() {
        // The loading state appears only while there is no data, so a refresh over existing rows
        // keeps them on screen.
        if (mLoadView != null && adapter.getData().isEmpty()) {
            mLoadView.showLoading();
        }
    }

    @Override
    public void onAddData(List<VideoIndexParcel> header, boolean nodata) {
    }

    @Override
    public void onAddData(List<VideoIndexParcel> list) {
        // A non-empty result restores the content view. Page 1 replaces the list and any other
        // page appends to it, and page 1 also syncs followed flags from the local subscription
        // store. An empty result shows the empty state only on page 1.
        if (list != null && list.size() > 0) {
            new StringBuilder(" onAddData list size = ").append(list.size());
            mLoadView.restore();
            if (page == 1) {
                videoIndexParcelList.clear();
            }

            videoIndexParcelList.addAll(list);
            adapter.notifyDataSetChanged();
            if(page == 1){
                List<SubscribeUpEntity> subscribeUpList = SubscribeUpUtil.findALL();
                // The sync is skipped when the store returns null or no entries, so the flags stay
                // as the freshly loaded data set them.
                if(subscribeUpList != null && subscribeUpList.size() != 0){
                    adapter.updateUperSubscribeStatus(subscribeUpList);
                }
            }
            srl_refresh.setRefreshing(false);

        } else {
            if (page == 1) {
                mLoadView.showEmpty();
            }
        }
    }

    @Override
    public void onHideProgress() {
        srl_refresh.setRefreshing(false);
        // Along with stopping the spinner, this hides the footer.
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // The failure view is shown only when nothing is loaded, so a failed refresh keeps the
        // rows already shown.
        if (adapter.getData().isEmpty()) {
            mLoadView.showFail(new Exception(msg));
        }
    }

    /**
     * page and the banner refresh flag are set before loadData, so both the response handling and
     * the next banner bind see them.
     */
    void onSwifeLayoutRefresh(){
        page = 1;
        if(adapter != null){
            adapter.setPullToRefresh(true);
        }
        presenter.loadData(getContext(), "url", page);
    }

    @Override
    public void refreshUI(Message hMsg) {
    }

    @Override
    public void onResume(){
        super.onResume();
        // Scrolling resumes when the page comes back and stops in onPause, so banners don't cycle
        // while the page is not in the foreground.
        adapter.setAutoController(true);
    }

    @Override
    public void onPause(){
        super.onPause();
        adapter.setAutoController(false);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        presenter.release();
    }
}

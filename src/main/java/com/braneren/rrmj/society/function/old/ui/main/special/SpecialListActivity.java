/*
 * Shows a paged list of albums in a swipe-to-refresh RecyclerView. initViews wires a
 * SpecialListAdapter over specialListParcel, creates a SpecialListPresenter and requests page 1.
 * Pull-to-refresh restarts from page 1. Scrolling to the bottom loads the current page unless the
 * last page was reached or a load is running. The presenter reports through onShowProgress and
 * onHideProgress, which set and clear isLoadingData, and through the two-argument onAddData, which
 * appends a page, advances page and records isEnd.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.common.bean.SpecialListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

public class SpecialListActivity extends BaseActivity implements DataView<List<SpecialListParcel>>, FooterStateListener.OnLoadingViewClickListener {

    private final static String TAG = SpecialListActivity.class.getSimpleName();
    /**
     * The same list instance the adapter renders, so mutations here plus notifyDataSetChanged
     * update the screen.
     */
    private List<SpecialListParcel> specialListParcel = new ArrayList<>();
    private RecyclerView recycler;
    private SpecialListAdapter adapter;
    private int page = 1;
    /**
     * Set by every two-argument onAddData call, even for an empty page; once true, onBottom stops
     * requesting more.
     */
    private boolean isEnd = false;
    /**
     * True between onShowProgress and onHideProgress, so onBottom cannot start a second request
     * while one is running.
     */
    private boolean isLoadingData = false;
    private ListPresenter presenter;
    private SwipeRefreshLayout srl_refresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_list);
        ((TextView) findViewById(R.id.tv_header_title)).setText("专辑列表");
        initViews();
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            default:
        }
    }

    public void initViews() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }
        });
        recycler = (RecyclerView) findViewById(R.id.recycler);
        // Passing this makes onLoadingViewClick the footer's click handler, and it does nothing
        // here.
        FooterView footerView = new LoadMoreFooter(mActivity, CApplication.displayWidth, this);
        adapter = new SpecialListAdapter(mActivity, specialListParcel, footerView, new BRVLinearLayoutManager(mActivity));
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {
            }

            @Override
            public void onBottom() {
                if (isEnd || isLoadingData)// 如果已经到底 或 正在刷新数据
                    return;
                loadMore();
            }
        });
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        presenter = new SpecialListPresenter(this);
        onRefreshList();
    }

    /**
     * Resets only page. A refresh is not blocked by isLoadingData or isEnd, and isEnd changes only
     * with the next onAddData.
     */
    void onRefreshList() {
        page = 1;
        presenter.loadData(mActivity, "url", page);
    }

    /**
     * Uses page as it currently stands; page is only advanced by onAddData.
     */
    void loadMore() {
        presenter.loadData(mActivity, "url", page);
    }

    @Override
    public void onShowProgress() {
        isLoadingData = true;
    }

    @Override
    public void onHideProgress() {
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
        isLoadingData = false;
    }

    @Override
    public void onAddData(List<SpecialListParcel> dataList, boolean isEnd) {
        this.isEnd = isEnd;
        // isEnd is already stored, so an empty last page still stops further loads, while page and
        // the footer stay as they were.
        if (dataList.size() == 0)
            return;
        // a first page arriving while data is already shown replaces it
        if (specialListParcel.size() > 0 && page == 1)
            specialListParcel.clear();
        specialListParcel.addAll(dataList);
        adapter.notifyDataSetChanged();
        page += 1;
        if (isEnd) {
            adapter.getFooterView().onOver();
        }
    }

    /**
     * Unused on this screen; only the two-argument form changes the list.
     */
    @Override
    public void onAddData(List<SpecialListParcel> dataList) {
    }

    @Override
    public void onShowFailMsg(String failMsg) {
    }

    @Override
    public void refreshUI(android.os.Message msg) {
    }

    @Override
    public void onLoadingViewClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initViews.
        presenter.release();
    }
}

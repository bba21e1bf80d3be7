/*
 * Pages through the entries of one album, chosen by the "id" and "type" intent extras, in a
 * swipe-to-refresh RecyclerView. initViews wires the list to a SpecialDetailAdapter that shares
 * specialListParcel, creates a SpecialDetailPresenter with id and type, and requests page 1.
 * Pull-to-refresh reloads from page 1, and reaching the bottom requests the current page. Results
 * are applied by the one-argument onAddData, which appends them and advances page. onHideProgress
 * stops the spinner and hides the footer, and the presenter is released in onDestroy.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.common.bean.SpecialDetailParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends BaseActivity implements DataView<List<SpecialDetailParcel>>, FooterStateListener.OnLoadingViewClickListener {

    private final static String TAG = SpecialActivity.class.getSimpleName();
    /**
     * The same list instance the adapter renders; changes show once notifyDataSetChanged is
     * called.
     */
    private List<SpecialDetailParcel> specialListParcel = new ArrayList<>();
    private RecyclerView recycler;
    private SpecialDetailAdapter adapter;
    /**
     * Next page to request. It starts at 1 and only grows when a non-empty page arrives.
     */
    private int page = 1;
    private ListPresenter presenter;
    private SwipeRefreshLayout srl_refresh;

    private long id;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_list);
        setContentTitle(getResources().getString(R.string.special_detail_title));
        // id falls back to 1 when the extra is absent; type stays null when its extra is missing.
        this.id = getIntent().getLongExtra("id", 1);
        this.type = getIntent().getStringExtra("type");
        initViews();
    }

    private void initViews() {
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
        adapter = new SpecialDetailAdapter(mActivity, specialListParcel, footerView, new BRVLinearLayoutManager(mActivity));
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {
            }

            @Override
            public void onBottom() {
                // Requests page as it currently stands; only onAddData advances page.
                loadMore();
            }
        });
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        // Must exist before onRefreshList, which calls presenter.loadData.
        presenter = new SpecialDetailPresenter(this , id , type);
        onRefreshList();
    }

    /**
     * Resets only the page number; onAddData then replaces any entries already shown with the fresh
     * page 1.
     */
    void onRefreshList() {
        page = 1;
        presenter.loadData(mActivity, "url", page);
    }

    void loadMore() {
        presenter.loadData(mActivity, "url", page);
    }

    @Override
    public void onShowProgress() {
    }

    @Override
    public void onHideProgress() {
        // Ends both the pull-to-refresh spinner and the footer loading view, whichever started the
        // load.
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    /**
     * The two-argument form does nothing on this screen; only the one-argument overload below
     * updates the list.
     */
    @Override
    public void onAddData(List<SpecialDetailParcel> dataList, boolean isEnd) {
    }

    @Override
    public void onAddData(List<SpecialDetailParcel> dataList) {
        // An empty page leaves both the list and page unchanged.
        if (dataList.size() == 0)
            return;
        // a first page arriving while data is already shown replaces it
        if (specialListParcel.size() > 0 && page == 1)
            specialListParcel.clear();
        specialListParcel.addAll(dataList);
        adapter.notifyDataSetChanged();
        // Example: once page 1 is shown, page becomes 2, so the next loadMore asks for page 2.
        page += 1;
    }

    @Override
    public void onShowFailMsg(String failMsg) {
    }

    @Override
    public void refreshUI(Message msg) {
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

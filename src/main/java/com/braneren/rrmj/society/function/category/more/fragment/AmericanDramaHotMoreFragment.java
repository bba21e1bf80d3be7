/*
 * Shows a paged list of drama entries in a swipe-to-refresh RecyclerView, laid out as a
 * three-column grid or a single-column list depending on the position argument. The arguments
 * stored by newInstance are read in initViews and handed to CategoryMorePresenter, which calls
 * back into the DataView methods: onShowProgress before each request, then onHideProgress followed
 * by a data or failure callback. The fields page, isEnd and isLoadingData are shared by
 * pull-to-refresh, scroll-to-bottom loading and those callbacks. Refresh resets page to 1, and
 * each page that is not the last advances it. The presenter is released in onDestroy.
 */
package com.braneren.rrmj.society.function.category.more.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.function.category.more.adapter.AmericanDramaHotMoreAdapter;
import com.braneren.rrmj.society.function.category.more.adapter.AmericanDramaMoreRecAdapter;
import com.braneren.rrmj.society.function.category.more.presenter.CategoryMorePresenter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：美剧 热播
 */

public class AmericanDramaHotMoreFragment extends BaseFragment implements DataView<List<RecDramaParcel>>, FooterStateListener.OnLoadingViewClickListener {

    private RecyclerView recycler;
    private SwipeRefreshLayout srl_refresh;

    /**
     * Passed to the adapter when it is built, then changed in place by onAddData and followed by
     * notifyDataSetChanged; it is cleared only when page 1 arrives, so a refresh replaces the rows
     * instead of appending.
     */
    private List<RecDramaParcel> recDramaParcelList = new ArrayList<>();
    private BaseRecyclerViewAdapter adapter;
    private String sort,area;
    private int pos;
    /**
     * page is the next page to request; categortId starts at 1, but initViews overwrites it and
     * falls back to 0 if the key is absent.
     */
    private int page = 1,categortId = 1;
    private View viewEmpty;
    private ImageView iv_empty;
    /**
     * Set by every paged onAddData call; while true, reaching the bottom no longer triggers
     * loadMore.
     */
    private boolean isEnd = false;

    /**
     * True from onShowProgress until onHideProgress; refresh and loadMore both check it so only
     * one request is in flight.
     */
    private boolean isLoadingData = false;

    private ListPresenter presenter;

    private boolean isFirst = true;

    /**
     * Stores each value under a fixed key that initViews reads back: type becomes sort and region
     * becomes area.
     */
    public static AmericanDramaHotMoreFragment newInstance(String type,String region,int pos, int categoryId){
        AmericanDramaHotMoreFragment fragment = new AmericanDramaHotMoreFragment();
        Bundle args = new Bundle();
        args.putString("key_string", type);
        args.putInt("key_integer", pos);
        args.putInt("key_integer_two", categoryId);
        args.putString("key_string_one", region);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_recycler_view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null){
            sort = bundle.getString("key_string");
            area = bundle.getString("key_string_one");
            pos = bundle.getInt("key_integer",0);
            categortId = bundle.getInt("key_integer_two",0);
        }

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);


        viewEmpty = findViewById(R.id.view_empty);
        iv_empty = (ImageView)findViewById(R.id.iv_pic);
        iv_empty.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.img_zhuiju));
        recycler = (RecyclerView) findViewById(R.id.rv_content);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirst = false;
                onSwifeLayoutRefresh();
            }
        });
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(getContext(), CApplication.displayWidth, this);

        // pos 0 or 1 picks the three-column grid adapter, which also receives pos; any other
        // value, such as 2, picks the single-column list adapter.
        switch (pos){
            case 0:
            case 1 :

                adapter = new AmericanDramaHotMoreAdapter(getContext(),recDramaParcelList,null,loadMoreFooter,
                        new BRVGridLayoutManager(getContext(),3),pos);
                break;
            default:
                adapter = new AmericanDramaMoreRecAdapter(getContext(),recDramaParcelList,null,loadMoreFooter,
                        new BRVLinearLayoutManager(getContext(),1));
                break;
        }


        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {

            }

            @Override
            public void onBottom() {
                // Loads the next page only while more pages are expected and no request is
                // running.
                if (!isEnd && !isLoadingData) {
                    loadMore();
                }
            }

        });

        recycler.addItemDecoration(new SpaceItemDecoration(6));
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);



        presenter = new CategoryMorePresenter(this,sort,area,pos,categortId
                );
        // Loads page 1 for the first time; it must run after the presenter is assigned, because
        // onSwifeLayoutRefresh calls it directly.
        onSwifeLayoutRefresh();

    }

    /**
     * Spaces items on the assumption of three per row, using each child's layout position: every
     * item gets left and bottom space, the first column double left, the third column double
     * right, and the first three items double top.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;

            // With space 6, position 3 gives left 12 and bottom 6, position 5 gives left 6, right
            // 12 and bottom 6, and position 1 gives left 6, bottom 6 and top 12.
            if (parent.getChildLayoutPosition(view)%3==0){
                outRect.left = space + space;
            }
            if ((parent.getChildLayoutPosition(view)+1)%3==0){
                outRect.right = space + space;
            }

            if (parent.getChildLayoutPosition(view)==0 || parent.getChildLayoutPosition(view)==1 || parent.getChildLayoutPosition(view)==2){
                outRect.top = space + space;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads sort and pos again; initViews reads them along with area and categortId.
        if (getArguments() != null) {
            sort = getArguments().getString("key_string");
            pos = getArguments().getInt("key_integer");
        }
    }

    @Override
    public void refreshUI(Message message) {

    }


    @Override
    public void onShowProgress() {
        isLoadingData = true;
        // The footer serves as the loading indicator while the request runs.
        adapter.footerViewVisibility(View.VISIBLE);
        if (bFirst) {
            setFirst(false);
        }
    }

    @Override
    public void onAddData(List<RecDramaParcel> listViewBean, boolean isEnd) {
        // Walks through these cases: a non-empty final page 1 returns with no end footer; a
        // non-empty page that is not final advances page and returns; an empty page 1 shows the
        // empty view. An empty later page, or a final page after page 1, marks the footer as over.
        // For example, page 2 with 20 items and isEnd false sets page to 3, and an empty page 3
        // then calls onOver.
        this.isEnd = isEnd;
        if (listViewBean != null && listViewBean.size() > 0) {
            viewEmpty.setVisibility(View.GONE);
            if (page == 1) {
                recDramaParcelList.clear();
            }
            recDramaParcelList.addAll(listViewBean);
            adapter.notifyDataSetChanged();
            if (isEnd) {
                if (page == 1) {
                    return;
                }
            } else {
                page++;
                return;
            }
        } else if (page == 1) {
            viewEmpty.setVisibility(View.VISIBLE);
            return;
        }
        adapter.getFooterView().onOver();
    }

    @Override
    public void onAddData(List<RecDramaParcel> listViewBean) {

    }

    @Override
    public void onHideProgress() {
        // The presenter calls this before delivering data or an error, so isLoadingData is already
        // false when onAddData runs.
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // Any failure shows the empty view, even when earlier pages are already listed.
        viewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingViewClick(View loadingView) {

    }

    void onSwifeLayoutRefresh() {
        // A refresh during a running request is ignored, and the spinner stops when that request's
        // onHideProgress arrives.
        if (!isLoadingData) {
            page = 1;
            presenter.loadData(getContext(), "url", page);
        }
    }

    private void loadMore() {
        if (!isLoadingData) {
            // Requests the current value of page, which onAddData has already advanced past the
            // last loaded page.
            presenter.loadData(getContext(), "url", page);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Cancels the model's pending requests and drops its references, so callbacks that
            // arrive late find no view and are skipped.
            presenter.release();
        }
    }
}

/*
 * Lists one UP user's videos sorted by "updateTime" inside UpMainPageActivity, using the
 * load-refresh base fragment and a VideoPresenter. init pulls the user id and DragTopLayout from
 * the host. initRecyclerView couples list scrolling to that header when it exists. Both pulls
 * request the uploader video list with the user id, mPage and a page size of "10". Pull-down goes
 * to refreshVideos and pull-up to loadMoreVideos. Item clicks carry "1" so the presenter knows the
 * video came from this list.
 */
package com.braneren.rrmj.society.function.up.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.activity.BaseLoadRefreshFragment;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.function.up.main.contract.UpNewestContract;
import com.braneren.rrmj.society.function.up.main.activity.UpMainPageActivity;
import com.braneren.rrmj.society.function.up.main.adapter.UpVideoAdapter;
import com.braneren.rrmj.society.function.up.main.bean.UpBean;
import com.braneren.rrmj.society.function.up.main.presenter.VideoPresenter;
import com.braneren.rrmj.society.function.up.main.listener.RecyclerDragScrollListener;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.Map;

/**
 * 最新视频
 */
public class UpNewestPageFragment extends BaseLoadRefreshFragment<UpNewestContract.UpNewestPresenter> implements UpNewestContract.UpNewestView {

    /**
     * Taken from the host's UpBean. It stays at 0 when the host is not UpMainPageActivity or has
     * no UpBean, so requests then carry id "0".
     */
    private long mId;
    /**
     * Null unless hosted by UpMainPageActivity. When it is null, initRecyclerView skips the drag
     * scroll listener.
     */
    private DragTopLayout drag_layout;

    @Override
    protected void init() {
        super.init();
        if (mActivity instanceof UpMainPageActivity) {
            UpMainPageActivity _Activity = (UpMainPageActivity) mActivity;
            final UpBean upBean = _Activity.getUpBean();
            if (upBean != null) {
                mId = upBean.getId();
            }
            drag_layout = _Activity.getDragTopLayout();
        }
        // Created after the host fields are read. The load and click handlers below call it
        // directly, so it must be set before they run.
        mPresenter = new VideoPresenter(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Uses the same 8dp gray divider as the hottest-video list, since both fragments show the
        // same video rows through UpVideoAdapter.
        rv_content.addItemDecoration(new RecyclerViewDivider(mActivity, 0, R.drawable.shape_divide_gray_8dp));
        if (drag_layout != null) {
            rv_content.addOnScrollListener(new RecyclerDragScrollListener(drag_layout));
        }
    }

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new UpVideoAdapter(mActivity);
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        super.initCreated(savedInstanceState);
        // Requests the first page as soon as the view exists, reusing the pull-down path.
        onPullDownRefresh();
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder holder, int position, Object o) {
        super.onViewClick(view, holder, position, o);
        mPresenter.onItemClick(view, holder, position, o, "1"); // 最后一个参数区分视频来源: 1是最新 2是最热
    }

    @Override
    public void onPullUpLoadMore() {
        super.onPullUpLoadMore();
        String url = RrmjApiURLConstant.getUperVideoListURL();
        // "updateTime" is the only request value that differs from the hottest-video fragment,
        // which sorts by "playCount". For example, mId 5 on mPage 1 asks for page "1" of user "5",
        // 10 items.
        Map<String, String> param = RrmjApiParams.getUperVideoListParam(String.valueOf(mId), "updateTime", String.valueOf(mPage), "10");
        mPresenter.loadMoreVideos(url, param);
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        String url = RrmjApiURLConstant.getUperVideoListURL() ;
        Map<String, String> param = RrmjApiParams.getUperVideoListParam(String.valueOf(mId), "updateTime", String.valueOf(mPage), "10");
        // Same request as pull-up, but refreshVideos is called, so the presenter decides how a
        // refresh differs from loading more.
        mPresenter.refreshVideos(url, param);
    }
}

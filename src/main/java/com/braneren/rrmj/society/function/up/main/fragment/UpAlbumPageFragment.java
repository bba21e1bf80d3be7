/*
 * Shows one UP user's album list inside UpMainPageActivity, using the load-refresh base fragment
 * and an AlbumPresenter. init reads the user id and the activity's DragTopLayout. initRecyclerView
 * attaches a scroll listener only if init has already set that layout. Both pull gestures build
 * the subject list request from the base class's mPage, a fixed page size of "10" and the user id,
 * then hand it to the presenter. Item clicks are passed on with the same id.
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
import com.braneren.rrmj.society.function.up.main.contract.UpAlbumPageContract;
import com.braneren.rrmj.society.function.up.main.activity.UpMainPageActivity;
import com.braneren.rrmj.society.function.up.main.adapter.UpAlbumPageAdapter;
import com.braneren.rrmj.society.function.up.main.bean.UpBean;
import com.braneren.rrmj.society.function.up.main.presenter.AlbumPresenter;
import com.braneren.rrmj.society.function.up.main.listener.RecyclerDragScrollListener;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.Map;

public class UpAlbumPageFragment extends BaseLoadRefreshFragment<UpAlbumPageContract.UpAlbumPagePresenter> implements UpAlbumPageContract.UpAlbumPageView {

    /**
     * Id of the UP user taken from the host's UpBean. It stays 0 when the host is not
     * UpMainPageActivity or has no UpBean, and is then sent as "0" in requests and clicks.
     */
    private long mId;
    /**
     * Header layout owned by the host activity. It stays null outside UpMainPageActivity, and then
     * list scrolling is not linked to any header.
     */
    private DragTopLayout drag_layout;

    @Override
    protected void init() {
        super.init();
        // Every load and click path below calls mPresenter without a null check, so it must
        // already exist when any of them runs.
        mPresenter = new AlbumPresenter(this);
        if (mActivity instanceof UpMainPageActivity) {
            UpMainPageActivity _Activity = (UpMainPageActivity) mActivity;
            final UpBean upBean = _Activity.getUpBean();
            if (upBean != null) {
                mId = upBean.getId();
            }
            drag_layout = _Activity.getDragTopLayout();
        }
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        rv_content.addItemDecoration(new RecyclerViewDivider(mActivity, 0, R.drawable.shape_divide_gray));
        if (drag_layout != null) {
            rv_content.addOnScrollListener(new RecyclerDragScrollListener(drag_layout));
        }
    }

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new UpAlbumPageAdapter(mActivity);
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        super.initCreated(savedInstanceState);
        // Starts the first load as soon as the view is created, without waiting for the user to
        // pull.
        onPullDownRefresh();
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder holder, int position, Object o) {
        super.onViewClick(view, holder, position, o);
        // The primitive id is boxed with Long.valueOf for the presenter call. With no UpBean this
        // passes 0L.
        mPresenter.onItemClick(view, holder, position, o, Long.valueOf(mId));
    }

    @Override
    public void onPullUpLoadMore() {
        super.onPullUpLoadMore();
        String url = RrmjApiURLConstant.getSubjectListURL();
        // The page number is read from mPage as the base class has set it by the time
        // super.onPullUpLoadMore returns. For example, mPage 2 gives page "2" with size "10".
        Map<String, String> param = RrmjApiParams.getSubjectListParam(String.valueOf(mPage), "10", String.valueOf(mId));
        mPresenter.loadFirstPage(url, param);
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        String url = RrmjApiURLConstant.getSubjectListURL();
        // The request is built the same way as for pull-up, but here it goes to the presenter's
        // loadNextPage.
        Map<String, String> param = RrmjApiParams.getSubjectListParam(String.valueOf(mPage), "10", String.valueOf(mId));
        mPresenter.loadNextPage(url, param);
    }
}

/*
 * Shows one non-recommend channel's video list with pull-down refresh and pull-up load-more, on
 * top of BaseLoadRefreshFragment. newInstance stores the category id in the arguments; init reads
 * it back, subscribes to the event bus and creates the presenter, and initCreated then triggers
 * the first refresh. Refresh and load-more both send the channel id and current mPage to the same
 * endpoint, and item clicks reach the presenter together with the channel id. showMorePopWindow,
 * part of the view contract, opens a bottom share popup.
 */
package com.braneren.rrmj.society.function.main.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.BaseFragment;
import com.braneren.rrmj.society.common.ui.activity.BaseLoadRefreshFragment;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.function.main.adapter.OtherChannelAdapter;
import com.braneren.rrmj.society.function.main.bean.OtherChannelVideoListBean;
import com.braneren.rrmj.society.function.main.contract.VideoListContract;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.main.event.RefreshRecommendChannelEvent;
import com.braneren.rrmj.society.function.main.presenter.OtherChannelVideoPresenter;

import de.greenrobot.event.EventBus;

import java.util.Map;

/** 频道里除推荐模块外的视频列表 */

public class OtherChannelFragment extends BaseLoadRefreshFragment<VideoListContract.VideoListPresenter> implements VideoListContract.VideoListView {

    /**
     * Category id read from the arguments; an empty string when the key is absent.
     */
    private String mChannelId;

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // getArguments must not be null, so the fragment has to be created through newInstance.
        mChannelId = bundle.getString("extra_category_id", "");
        mPresenter = new OtherChannelVideoPresenter(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        rv_content.addItemDecoration(new RecyclerViewDivider(mActivity, 0, R.drawable.shape_divide_gray_8dp));
    }

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new OtherChannelAdapter(mActivity);
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        super.initCreated(savedInstanceState);
        // The first page is fetched as a pull-down refresh, so the initial load and a manual
        // refresh share one path.
        onPullDownRefresh();
    }

    @Override
    public void onViewClick(View view, BaseViewHolder holder, int position, final Object item) {
        super.onViewClick(view, holder, position, item);
        mPresenter.onItemClick(view, holder, position, item, mChannelId);

    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        String url = RrmjApiURLConstant.getOtherChannelVideoList();
        // mPage is read after the base call, so the request carries whatever page value the base
        // class leaves.
        Map<String, String> params = RrmjApiParams.getOtherChannelVideoList(mChannelId, mPage);
        mPresenter.refresh(url, params);
        // Reports MainHelloFragment's static channel, not this page's mChannelId.
        MainAction.refresh(MainHelloFragment.channel);
    }

    @Override
    public void onPullUpLoadMore() {
        super.onPullUpLoadMore();
        String url = RrmjApiURLConstant.getOtherChannelVideoList();
        Map<String, String> params = RrmjApiParams.getOtherChannelVideoList(mChannelId, mPage);
        mPresenter.loadMore(url, params);
    }

    @Override//  分享功能 底部弹窗
    public void showMorePopWindow(final OtherChannelVideoListBean video) {
        final View popView = ViewUtils.inflate(R.layout.layout_pop_share);

        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so touches outside dismiss the popup, which PopupWindow
        // does reliably only when it has a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        View llShare = popView.findViewById(R.id.ll_more_share);
        View ll_more_cancel = popView.findViewById(R.id.ll_more_cancel);
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Share is passed on as a click with no holder, position 0 and the video as the
                // item.
                mViewClickListener.onItemClick(v, null, 0, video);
            }
        });
        ll_more_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Each way of dismissing, whether share, cancel, an outside touch or back,
                // restores the full alpha that showAtLocation's dimming lowered to 0.5.
                ViewUtils.setBackgroundAlpha(mActivity, 1F);
            }
        });
        popupWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        ViewUtils.setBackgroundAlpha(mActivity, 0.5F);
    }

    public void onEventMainThread(RefreshRecommendChannelEvent event) {
        // Only the visible page reloads, so one event refreshes one channel instead of every page
        // the pager keeps alive.
        if (mIsVisible) {
            onPullDownRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static BaseFragment newInstance(String categoryId) {
        BaseFragment myFragment = new OtherChannelFragment();
        Bundle bundle = new Bundle();
        // The key must match the one init reads back.
        bundle.putString("extra_category_id", categoryId);
        myFragment.setArguments(bundle);
        return myFragment;
    }


}

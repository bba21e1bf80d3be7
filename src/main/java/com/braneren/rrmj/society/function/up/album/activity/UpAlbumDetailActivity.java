/*
 * Shows an uploader's album as a draggable header with cover, title, description, author and
 * favorite state above a paged list of videos. init reads the album id from the intent and creates
 * the presenter, and onCreate sets up the drag header and calls onPullDownRefresh. Refresh and
 * load-more send the same request parameters: the user token, the album id, the current page and a
 * page size of 10. They differ only in which presenter method receives them. The presenter replies
 * through showUpAlbumDetail and setFavoriteStatus, and the last detail is kept in mUpAlbumDetail
 * for share and favorite clicks.
 */
package com.braneren.rrmj.society.function.up.album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.common.ui.fragment.BaseLoadRefreshActivity;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.discovery.bean.AuthorBean;
import com.braneren.rrmj.society.function.up.album.adapter.UpAlbumVideoAdapter;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumDetailBean;
import com.braneren.rrmj.society.function.up.album.contract.UpAlbumContract;
import com.braneren.rrmj.society.function.up.album.presenter.UpAlbumPresenter;
import com.braneren.rrmj.society.function.up.main.listener.RecyclerDragScrollListener;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.Map;

public class UpAlbumDetailActivity extends BaseLoadRefreshActivity<UpAlbumContract.Presenter> implements UpAlbumContract.View {
    @BindView(R.id.ll_back_first) LinearLayout ll_back_first;
    @BindView(R.id.ll_share_first) LinearLayout ll_share_first;
    @BindView(R.id.ll_favorite_first) LinearLayout ll_favorite_first;
    @BindView(R.id.ll_back_second) LinearLayout ll_back_second;
    @BindView(R.id.ll_share_second) LinearLayout ll_share_second;
    @BindView(R.id.ll_favorite_second) LinearLayout ll_favorite_second;
    @BindView(R.id.rl_top) RelativeLayout rl_top;

    @BindView(R.id.drag_layout) DragTopLayout drag_layout;
    @BindView(R.id.sdv_top_bg) SimpleDraweeView iv_top_bg;

    @BindView(R.id.sdv_head) SimpleDraweeView sdv_head;

    @BindView(R.id.tv_top_title) TextView tv_top_title;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_des) TextView tv_des;
    @BindView(R.id.tv_detail) TextView tv_detail;

    private long mAlbumId;
    /**
     * Stays null until showUpAlbumDetail runs, so share or favorite clicks before then pass null
     * to the presenter.
     */
    private UpAlbumDetailBean mUpAlbumDetail;

    @Override protected void init() {
        super.init();
        setContentView(R.layout.activity_album_detail);
        mPresenter = new UpAlbumPresenter(this);
        // A missing extra leaves the id at 0, which is then sent in every request.
        mAlbumId = getIntent().getLongExtra("extra_album_id", 0L);
    }

    @Override protected boolean enableLoadStyle() {
        return true;
    }

    @Override protected void initView() {
        super.initView();
        ViewHelper.setAlpha(rl_top, 0);
        ll_back_first.setOnClickListener(mClickListener);
        ll_back_second.setOnClickListener(mClickListener);
        // All six header buttons get the same listener: both copies of back, favorite and share.
        ll_favorite_first.setOnClickListener(mClickListener);
        ll_favorite_second.setOnClickListener(mClickListener);
        ll_share_first.setOnClickListener(mClickListener);
        ll_share_second.setOnClickListener(mClickListener);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDragLayout();

        // This runs after super.onCreate because initDragLayout uses drag_layout, which must
        // already be bound; the first page request follows.
        onPullDownRefresh();
    }

    @Override protected void initRecyclerView() {
        super.initRecyclerView();
        rv_content.addItemDecoration(new RecyclerViewDivider(mActivity, 0,
                R.drawable.shape_divide_gray_8dp));
        rv_content.addOnScrollListener(new RecyclerDragScrollListener(drag_layout));
    }

    @Override protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new UpAlbumVideoAdapter(mActivity);
    }

    @Override public void onViewClick(View view, BaseViewHolder holder, int position, Object item) {
        super.onViewClick(view, holder, position, item);

        switch (view.getId()) {
            case R.id.ll_back_second:
            case R.id.ll_back_first:
                mPresenter.onItemClick(view, null, -1, mActivity);
                break;
            case R.id.ll_share_second:
            case R.id.ll_share_first:
                // Share and favorite both pass the last loaded detail; only the clicked view
                // differs between these two calls.
                mPresenter.onItemClick(view, null, -1, mUpAlbumDetail);
                break;
            case R.id.ll_favorite_second:
            case R.id.ll_favorite_first:
                mPresenter.onItemClick(view, null, -1, mUpAlbumDetail);
                break;
            default:
                // List items and any other view pass holder, position, item and the album id.
                mPresenter.onItemClick(view, holder, position, item, mAlbumId);
                break;
        }
    }

    private void initDragLayout() {
        drag_layout.overDrag = false;
        // The header stops collapsing at 50 dp, converted to pixels for the current screen.
        drag_layout.setCollapseOffset(ViewUtils.dp2px(50));
        drag_layout.b();
        drag_layout.a();
        // Fades the top bar in as the header is dragged away.
        drag_layout.panelListener = new DragTopLayout.PanelListener() {
            @Override public final void onSliding(float percent) {
                if (rl_top != null) {
                    // The alpha is 1 minus percent: 0 gives an opaque bar, 1 a transparent one,
                    // and 0.4 gives 0.6.
                    ViewHelper.setAlpha(rl_top, 1 - percent);
                }
            }
        };
    }

    @Override public void onPullUpLoadMore() {
        // This uses the same parameters as onPullDownRefresh, with a fixed page size of 10. mPage
        // is read after the super call, so the page sent is whatever that call leaves in it.
        super.onPullUpLoadMore();
        String url = RrmjApiURLConstant.getSubjectDetailURL();
        Map<String, String> param = RrmjApiParams.getUpAlbumDetailParam(
                UserConfig.getInstance().token,
                String.valueOf(mAlbumId),
                String.valueOf(mPage),
                "10");
        // The request goes to the presenter's loadMore; onPullDownRefresh sends identical
        // parameters to refresh instead.
        mPresenter.loadMore(url, param);
    }

    @Override public void onPullDownRefresh() {
        super.onPullDownRefresh();
        String url = RrmjApiURLConstant.getSubjectDetailURL();
        Map<String, String> param = RrmjApiParams.getUpAlbumDetailParam(
                UserConfig.getInstance().token,
                String.valueOf(mAlbumId),
                String.valueOf(mPage),
                "10");
        mPresenter.refresh(url, param);
    }

    @Override
    public void showUpAlbumDetail(UpAlbumDetailBean albumDetail) {
        mUpAlbumDetail = albumDetail;

        AuthorBean authorBean = albumDetail.getAuthor();
        // Without an author nothing on screen is updated, yet mUpAlbumDetail has already been
        // replaced, so later share or favorite clicks use the new detail.
        if (null != authorBean) {
            // The title is truncated with a limit of 30 for the body and 15 for the top bar, and
            // the description with 80, each with a "..." suffix.
            tv_title.setText(StringUtils.truncate(albumDetail.getTitle(), 30, "..."));
            tv_top_title.setText(StringUtils.truncate(albumDetail.getTitle(), 15, "..."));
            tv_des.setText(StringUtils.truncate(albumDetail.getDescription(), 80, "..."));
            // The up_album_detail format string is filled with the author's nickname and the
            // album's video count.
            tv_detail.setText(mActivity.getString(R.string.up_album_detail,
                    authorBean.getNickName(),
                    albumDetail.getVideoCount()));

            // Both copies of the favorite button get the same selected state, taken from the
            // album's favorite flag.
            ll_favorite_first.setSelected(albumDetail.isIsFavorite());
            ll_favorite_second.setSelected(albumDetail.isIsFavorite());
            ImageLoadUtils2.showPictureNoOperation(mActivity, albumDetail.getHorizontalCoverUrl(), iv_top_bg);
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, authorBean.getHeadImgUrl(), sdv_head, 15, 15);
        }
    }

    @Override public void setFavoriteStatus(boolean isFavorite) {
        // This updates only the button state; mUpAlbumDetail keeps its old favorite flag.
        ll_favorite_first.setSelected(isFavorite);
        ll_favorite_second.setSelected(isFavorite);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so that shares started here can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

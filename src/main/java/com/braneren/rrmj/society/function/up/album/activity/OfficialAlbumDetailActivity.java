/*
 * Shows an official album as a draggable header with cover, name, brief and video count above a
 * list of the album's videos. init reads the album id from the launching intent and creates the
 * presenter. onCreate then sets up the drag header and calls onPullDownRefresh, which asks the
 * presenter for the detail, and the presenter answers through showOfficialAlbumDetail. Clicks on
 * back, share and list items all go to the presenter's onItemClick, each with a context object
 * chosen per button. The loaded detail is kept in mAlbumDetail for later share clicks.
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
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.common.ui.fragment.BaseLoadRefreshActivity;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.up.album.adapter.OfficialAlbumVideoAdapter;
import com.braneren.rrmj.society.function.up.album.bean.OfficialAlbumDetailBean;
import com.braneren.rrmj.society.function.up.album.contract.OfficialAlbumContract;
import com.braneren.rrmj.society.function.up.album.presenter.OfficialAlbumPresenter;
import com.braneren.rrmj.society.function.up.main.listener.RecyclerDragScrollListener;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.Map;

public class OfficialAlbumDetailActivity extends BaseLoadRefreshActivity<OfficialAlbumContract.Presenter> implements OfficialAlbumContract.View {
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
     * Stays null until showOfficialAlbumDetail runs, so a share click before the detail arrives
     * hands null to the presenter.
     */
    private OfficialAlbumDetailBean mAlbumDetail;

    @Override protected void init() {
        super.init();
        setContentView(R.layout.activity_album_detail);
        mPresenter = new OfficialAlbumPresenter(this);
        // If the extra is missing the id is 0, and 0 is still sent as the album id in the detail
        // request.
        mAlbumId = getIntent().getLongExtra("extra_album_id", 0L);
    }

    @Override protected boolean enableLoadStyle() {
        return true;
    }

    /**
     * Returns false, so the base activity is told that no load-more is needed; only
     * onPullDownRefresh requests data on this screen.
     */
    @Override protected boolean setIsNeedLoadMore() {
        return false;
    }

    @Override protected void initView() {
        super.initView();
        // The bar stays fully transparent until the panel listener set in initDragLayout changes
        // its alpha.
        ViewHelper.setAlpha(rl_top, 0);
        // Only back and share get the click listener. The favorite buttons get none, and they are
        // hidden once the detail is shown.
        ll_back_first.setOnClickListener(mClickListener);
        ll_back_second.setOnClickListener(mClickListener);
        ll_share_first.setOnClickListener(mClickListener);
        ll_share_second.setOnClickListener(mClickListener);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate because it uses drag_layout, which must already be bound
        // by then; the first load follows straight after.
        initDragLayout();

        onPullDownRefresh();
    }

    @Override protected void initRecyclerView() {
        super.initRecyclerView();
        rv_content.addItemDecoration(new RecyclerViewDivider(mActivity, 0,
                R.drawable.shape_divide_gray_8dp));
        rv_content.addOnScrollListener(new RecyclerDragScrollListener(drag_layout));
    }

    @Override protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new OfficialAlbumVideoAdapter(mActivity);
    }

    @Override protected void onViewClick(View view, BaseViewHolder holder, int position, Object item) {
        super.onViewClick(view, holder, position, item);

        switch (view.getId()) {
            case R.id.ll_back_second:
            case R.id.ll_back_first:
                // Back passes the activity itself and share passes the loaded detail. Any other
                // view, such as a list item, passes holder, position, item and the album id.
                mPresenter.onItemClick(view, null, -1, mActivity);
                break;
            case R.id.ll_share_second:
            case R.id.ll_share_first:
                mPresenter.onItemClick(view, null, -1, mAlbumDetail);
                break;
            default:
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
            // The alpha is 1 minus percent: 0 gives an opaque bar, 1 a transparent one, and 0.25
            // gives 0.75. The null check skips the update while rl_top is unset.
            @Override public final void onSliding(float percent) {
                if (rl_top != null) {
                    ViewHelper.setAlpha(rl_top, 1 - percent);
                }
            }
        };
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        String url = RrmjApiURLConstant.getOfficialAlbumDetail();
        // The album id is sent as a string parameter. The result arrives later through
        // showOfficialAlbumDetail, not as a return value.
        Map<String, String> param = RrmjApiParams.getOfficialAlbumDetailParam(String.valueOf(mAlbumId));
        mPresenter.requestDetail(url, param);
    }

    @Override public void showOfficialAlbumDetail(OfficialAlbumDetailBean albumDetailBean) {
        mAlbumDetail = albumDetailBean;
        // The name is passed to StringUtils.truncate with limits of 30 for the body and 15 for
        // the top bar, with a "..." suffix. The brief uses a limit of 80.
        tv_title.setText(StringUtils.truncate(albumDetailBean.getName(), 30, "..."));
        tv_top_title.setText(StringUtils.truncate(albumDetailBean.getName(), 15, "..."));
        tv_des.setText(StringUtils.truncate(albumDetailBean.getBrief(), 80, "..."));
        // The up_album_detail format string is filled with the official_recommend label and the
        // album's video count.
        tv_detail.setText(mActivity.getString(R.string.up_album_detail, getString(R.string.official_recommend), albumDetailBean.getVideoCount()));

        ImageLoadUtils2.showPictureNoOperation(mActivity, albumDetailBean.getCover(), iv_top_bg);
        // The avatar is always the fixed system logo, never an image from the response.
        sdv_head.setImageResource(R.drawable.ic_system_logo);
        // Both favorite buttons are hidden, which fits initView giving them no click listener.
        ll_favorite_first.setVisibility(View.GONE);
        ll_favorite_second.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so that share actions started from this screen
        // can deliver their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

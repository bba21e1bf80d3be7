/*
 * Shows a menu dialog for one recommended video with three actions: mark it as not interesting,
 * share it, or cancel. Callers configure it through chained setters before showing it; initVeiw
 * then creates a DataPresenter with a NotInterestLoader and wires the three rows. The
 * not-interested request reports back through the DataLoadView callbacks. On success they pass
 * dialogSource and position to the target fragment, and in both outcomes they dismiss the dialog.
 * Sharing chooses an album collection link or a video link from the bean's object type.
 */
package com.braneren.rrmj.society.function.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataPresenter;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.fragment.BaseDialogFragment;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.function.main.bean.IVideoBean;
import com.braneren.rrmj.society.function.main.bean.RecommendVideoBean;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.main.recommend.NotInterestLoader;

import java.util.List;

/**
 * 频道菜单dialog
 */
public class ChannelMenuDialogFragment extends BaseDialogFragment implements View.OnClickListener, DataLoadView {
    @BindView(R.id.ll_menu_cancel)
    LinearLayout llCancel;
    @BindView(R.id.ll_menu_interests)
    LinearLayout llNoInterests;
    @BindView(R.id.ll_menu_share)
    LinearLayout llShare;

    /**
     * Must be set with setVideoBean before any click; while it is null, onClick does nothing, not
     * even for cancel.
     */
    private RecommendVideoBean bean;
    /**
     * Passed as the request code to the target fragment's onActivityResult; it stays -1 unless
     * setDialogSource is called.
     */
    private int dialogSource = -1;
    /**
     * Passed as the result code in the same call; it stays -2 unless setPosition is called.
     */
    private int position = -2;
    private BasePresenter presenter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_category_menu;
    }

    @Override
    public void initVeiw() {
        // The presenter is built here, so a not-interested click depends on initVeiw having run.
        presenter = new DataPresenter(this, new NotInterestLoader());
        llNoInterests.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        IVideoBean bean = getVideoBean();
        if (bean != null) {
            switch (v.getId()) {
                case R.id.ll_menu_cancel:
                    MainAction.cannelShareEvent();
                    cancelDialog();
                    break;
                case R.id.ll_menu_share:
                    setLlShare(this.bean);
                    cancelDialog();
                    break;
                case R.id.ll_menu_interests:
                    // An album id switches the event to the DETAIL_ALBUM form with that id. The
                    // server request always uses the video id and object type, and the dialog
                    // stays open until a load callback dismisses it.
                    if (!StringUtils.isEmpty(this.bean.getMyAlbumId())) {
                        MainAction.noInterestingEvent(this.bean.getVideoId(), MainHelloFragment.channel, "DETAIL_ALBUM", this.bean.getMyAlbumId());
                    } else {
                        MainAction.noInterestingEvent(this.bean.getVideoId(), MainHelloFragment.channel, this.bean.getObjType());
                    }
                    presenter.loadData(getContext(), RrmjApiURLConstant.getRrmjNotInterestURL(), RrmjApiParams.getRrmjNotInterestParam(this.bean.getVideoId(), this.bean.getObjType()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The setters return this so they can be chained, for example
     * setVideoBean(b).setDialogSource(1).setPosition(4).
     */
    public ChannelMenuDialogFragment setVideoBean(RecommendVideoBean bean) {
        this.bean = bean;
        return this;
    }

    public ChannelMenuDialogFragment setDialogSource(int dialogSource) {
        this.dialogSource = dialogSource;
        return this;
    }

    public ChannelMenuDialogFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    public IVideoBean getVideoBean() {
        return bean;
    }

    @Override
    public void onShowProgress(int requestCode) {
    }

    @Override
    public void onHideProgress(int requestCode) {
    }

    @Override
    public void onLoadSuccess(List<?> modelList, int requestCode) {
        // The target fragment is notified before the toast and the dismissal; the first element of
        // modelList is shown only if it is a String.
        setResult();
        Object object = modelList.get(0);
        if (object instanceof String) {
            com.braneren.rrmj.society.common.utils.old.ToastUtils.show(getContext(), (String) object, Toast.LENGTH_SHORT);
        }
        cancelDialog();
    }

    /**
     * A failure shows the error message and closes the dialog without notifying the target
     * fragment.
     */
    @Override
    public void onLoadFailure(String errorMessage, int errorType, int requestCode, Exception exception) {
        com.braneren.rrmj.society.common.utils.old.ToastUtils.show(getContext(), errorMessage, Toast.LENGTH_SHORT);
        cancelDialog();
    }

    private void cancelDialog() {
        dismiss();
    }
    /**
     * Does nothing without a target fragment. Otherwise it calls the target's onActivityResult
     * directly with an empty Intent, so source 1 and position 4 arrive as requestCode 1 and
     * resultCode 4.
     */
    protected void setResult() {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            getTargetFragment().onActivityResult(dialogSource, this.position, intent);
        }
    }

    private void setLlShare(final RecommendVideoBean videoBean) {
        if (videoBean != null) {
            // If the video id is not numeric, videoId stays 0 and the video share URL and targetId
            // are built from 0.
            long videoId = 0;
            try {
                videoId = Long.parseLong(videoBean.getVideoId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The share event is logged here once, and again with a platform code when a share
            // callback reports the selected platform.
            if (!StringUtils.isEmpty(videoBean.getMyAlbumId())) {
                MainAction.shareEvent(videoBean.getVideoId(), MainHelloFragment.channel, "DETAIL_ALBUM", videoBean.getMyAlbumId());
            } else {
                MainAction.shareEvent(videoBean.getVideoId(), MainHelloFragment.channel, videoBean.getObjType(), null);
            }
            // 类型为空或为专辑类型即为true
            String[] types = {videoBean.getObjType(), "SIMPLE_ALBUM"};
            // Trace of the loop: objType "SIMPLE_ALBUM" matches on the first pass, because it
            // equals itself and "SIMPLE_ALBUM". For objType "VIDEO" both passes fail, since it is
            // not empty and no element meets both checks, so flag stays false and the video branch
            // runs.
            boolean flag = false;
            for (String type : types) {
                if (StringUtils.isEmpty(type) || type.equals(videoBean.getObjType()) && "SIMPLE_ALBUM".equals(type)) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                // The collection share uses the bean's getId, not the parsed videoId, for both the
                // link and targetId.
                ShareClickListener shareListener = ShareClickListener.createShare(mActivity, videoBean.getTitle(), StringUtils.nullToEmpty(videoBean.getBrief()), RrmjApiURLConstant.getShareUserCollectionURL(videoBean.getId()), StringUtils.nullToEmpty(videoBean.getCover()));
                shareListener.shareStyle = 10;
                shareListener.targetId = String.valueOf(videoBean.getId());
                shareListener.callback = new ShareClickListener.ShareCallback() {
                    @Override
                    public void onPlatformSelected(String platForm) {
                        String channel = ShareClickListener.toPlatformCode(platForm);
                        // In this branch the platform event uses getObjId and never the album id.
                        MainAction.shareEvent(videoBean.getObjId(), MainHelloFragment.channel, videoBean.getObjType(), null, channel);
                    }
                };
                // Invoked directly with a null view instead of being attached to a view.
                shareListener.onClick(null);
            } else {
                // The video branch builds its link and targetId from the parsed videoId, uses
                // style 7, and passes getBrief as the last argument as well.
                ShareClickListener shareListener = ShareClickListener.createShareWithStats(mActivity, videoBean.getTitle(), videoBean.getBrief(), RrmjApiURLConstant.getVideoShareURL(videoId), videoBean.getCover(), videoBean.getBrief());
                shareListener.shareStyle = 7;
                shareListener.targetId = String.valueOf(videoId);
                shareListener.callback = new ShareClickListener.ShareCallback() {
                    @Override
                    public void onPlatformSelected(String platForm) {
                        String channel = ShareClickListener.toPlatformCode(platForm);
                        // The same split between album and object type as the first share event,
                        // now with the platform code appended.
                        if (!StringUtils.isEmpty(videoBean.getMyAlbumId())) {
                            MainAction.shareEvent(videoBean.getVideoId(), MainHelloFragment.channel, "DETAIL_ALBUM", videoBean.getMyAlbumId(), channel);
                        } else {
                            MainAction.shareEvent(videoBean.getVideoId(), MainHelloFragment.channel, videoBean.getObjType(), null, channel);
                        }
                    }
                };
                shareListener.onClick(null);
            }
        }

    }

}

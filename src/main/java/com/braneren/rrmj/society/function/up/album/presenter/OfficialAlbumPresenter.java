/*
 * Handles the official-album screen's clicks and its detail request, reporting to an
 * OfficialAlbumContract.View. onItemClick picks an action from the clicked view's id. Back ids
 * call backPress on the activity in param[0]. The video row logs a play event and opens the video
 * detail. Share ids log a share event and start sharing the album bean in param[0]. requestDetail
 * posts one request whose response supplies both the album header and the whole video list.
 */
package com.braneren.rrmj.society.function.up.album.presenter;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.mvp.BasePresenter2;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.common.net.BaseRefreshDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.activity.CommonBaseActivity;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.up.album.bean.OfficialAlbumDetailBean;
import com.braneren.rrmj.society.function.up.album.bean.OfficialAlbumVideoItemBean;
import com.braneren.rrmj.society.function.up.album.contract.OfficialAlbumContract;
import com.braneren.rrmj.society.function.up.album.net.OfficialAlbumDetailResponse;
import com.braneren.rrmj.society.function.up.album.task.OfficialAlbumDetailTask;
import com.braneren.rrmj.society.function.up.main.event.UpAction;
import com.braneren.rrmj.society.function.up.main.model.UpModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 官方合集详情Album Presenter */
public final class OfficialAlbumPresenter extends BasePresenter2<OfficialAlbumContract.View> implements OfficialAlbumContract.Presenter {
	/**
	 * The model is registered through addRequest in the constructor, and its taskTag is the tag
	 * the detail request is posted with.
	 */
	private final UpModel networkModel;

	public OfficialAlbumPresenter(OfficialAlbumContract.View view) {
		super(view);
		networkModel = new UpModel();
		addRequest(networkModel);
	}

	/**
	 * param holds objects that depend on the click: an activity for back, a video bean and a Long
	 * author id for a video row, and an album bean for share. An object of another type is skipped
	 * by the instanceof checks.
	 */
	@Override
	public final void onItemClick(View view, BaseViewHolder viewHolder, int position, Object... param) {
		CommonBaseActivity commActivity = null;
		ShareClickListener shareListener;
		OfficialAlbumDetailBean albumBean;
		Object one;
		switch (view.getId()) {
			case R.id.ll_back_first:
			case R.id.ll_back_second:
				/**
				 * 返回
				 */
				one = param[0];
				if (one instanceof CommonBaseActivity) {
					commActivity = (CommonBaseActivity) one;
					commActivity.backPress();
				}
				break;
			case R.id.item_up_video:
				/**
				 * 播放视频
				 */
				one = param[0];
				// param[1] has to be a Long, since the cast unboxes it.
				long authorId = (long) param[1];
				if (one instanceof OfficialAlbumVideoItemBean) {
					OfficialAlbumVideoItemBean videoBean = (OfficialAlbumVideoItemBean) one;
					UpAction.addAlbumVideoPlayEvent(String.valueOf(videoBean.getId()), String.valueOf(authorId), "1");
					ActivityUtils.goVideoDetail(mView.getCurrentActivity(), videoBean.getId());
				}
				break;
			case R.id.ll_share_first:
			case R.id.ll_share_second:
				/**
				 * 分享合集
				 */
				one = param[0];
				if (one instanceof OfficialAlbumDetailBean) {
					albumBean = (OfficialAlbumDetailBean) one;
					UpAction.addAlbumShareEvent(String.valueOf(albumBean.getId()), "1");
					// A null brief or cover becomes an empty string, and the share link is built
					// from the album id.
					shareListener = ShareClickListener.createSimpleShare(mView.getCurrentActivity(), albumBean.getName(), StringUtils.nullToEmpty(albumBean.getBrief()), RrmjApiURLConstant.getOfficialShareURL(albumBean.getId()), StringUtils.nullToEmpty(albumBean.getCover()));
					// shareStyle, targetId and callback are set before onClick(null) starts the
					// share, so they are in place when it runs.
					shareListener.shareStyle = 10;
					shareListener.targetId = String.valueOf(albumBean.getId());
					final OfficialAlbumDetailBean finalAlbumBean = albumBean;
					shareListener.callback = new ShareClickListener.ShareCallback() {
						@Override
						public final void onPlatformSelected(String platform) {
							// A second share event is logged once the user picks a platform, with
							// the platform name mapped through toPlatformCode.
							UpAction.addAlbumShareEvent(String.valueOf(finalAlbumBean.getId()), "1", ShareClickListener.toPlatformCode(platform), "1");
						}
					};
					shareListener.onClick(null);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public final void requestDetail(String requestUrl, Map<String, String> requestParams) {
		// onProcessList shows the detail only when the response has one. It returns the detail's
		// result list, or an empty list when there is no detail.
		new OfficialAlbumDetailTask(new BaseRefreshDataListener() {
			@Override
			protected List onProcessList(Object dataObject, int pageNum) {
				OfficialAlbumDetailResponse.Response response = (OfficialAlbumDetailResponse.Response) dataObject;
				OfficialAlbumDetailBean detailBean = response.getAlbumDetail();
				if (detailBean != null) {
					mView.showOfficialAlbumDetail(detailBean);
				}
				// The list is marked as ended on every response, so this detail request acts as
				// its only page.
				setIsEnd(true);
				return detailBean != null ? detailBean.getResultList() : new ArrayList();
			}

			@Override
			protected LoadRefreshView getLoadRefreshView() {
				return mView;
			}
		}).postAsync(requestUrl, requestParams, networkModel.taskTag);
	}
}

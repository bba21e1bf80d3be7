/*
 * Runs the up-album screen for an UpAlbumContract.View. onItemClick chooses by view id between
 * going back, opening a video, sharing the album, and adding or removing it as a favorite; the
 * favorite tasks report the new state through setFavoriteStatus. refresh and loadMore both fetch
 * through networkModel.requestUpList. refresh also shows the album detail, while loadMore only
 * supplies more videos. Both take the end-of-list flag from the response's video list.
 */
package com.braneren.rrmj.society.function.up.album.presenter;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.mvp.BasePresenter2;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.net.BaseLoadMoreDataListener;
import com.braneren.rrmj.society.common.net.BaseRefreshDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.activity.CommonBaseActivity;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumDetailBean;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumVideoItemBean;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumVideoListBean;
import com.braneren.rrmj.society.function.up.album.contract.UpAlbumContract;
import com.braneren.rrmj.society.function.up.album.net.UpAlbumDetailResponse;
import com.braneren.rrmj.society.function.up.album.task.AddFavoriteAlbumTask;
import com.braneren.rrmj.society.function.up.album.task.DeleteFavoriteAlbumTask;
import com.braneren.rrmj.society.function.up.main.event.UpAction;
import com.braneren.rrmj.society.function.up.main.model.UpModel;

import java.util.List;
import java.util.Map;

/**
 * 用户上传合集Album Presenter
 */
public final class UpAlbumPresenter extends BasePresenter2<UpAlbumContract.View> implements UpAlbumContract.Presenter {

	/**
	 * The model is set in the field initializer, so it already exists when the constructor passes
	 * it to addRequest.
	 */
	private final UpModel networkModel = new UpModel();

	public UpAlbumPresenter(UpAlbumContract.View view) {
		super(view);
		addRequest(networkModel);
	}


	@Override
	public final void onItemClick(View view, BaseViewHolder viewHolder, int position, Object... param) {
		CommonBaseActivity commActivity = null;
		ShareClickListener shareListener;
		UpAlbumDetailBean albumBean;
		Object one;
		switch (view.getId()) {
			case R.id.ll_back_second:
			case R.id.ll_back_first:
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
				long authorId = (long) param[1];
				if (one instanceof UpAlbumVideoItemBean) {
					UpAlbumVideoItemBean videoBean = (UpAlbumVideoItemBean) one;
					UpAction.addAlbumVideoPlayEvent(String.valueOf(videoBean.getId()), String.valueOf(authorId), "2");
					ActivityUtils.goVideoDetail(mView.getCurrentActivity(), videoBean.getId());
				}
				break;
			case R.id.ll_share_second:
			case R.id.ll_share_first:
				/**
				 * 分享合集
				 */
				one = param[0];
				if (one instanceof UpAlbumDetailBean) {
					albumBean = (UpAlbumDetailBean) one;
					UpAction.addAlbumShareEvent(String.valueOf(albumBean.getId()), "2");
					// The arguments are the title, the description or an empty string, a share
					// link built from the id, and the horizontal cover or an empty string.
					shareListener = ShareClickListener.createSimpleShare(mView.getCurrentActivity(), albumBean.getTitle()
							, StringUtils.nullToEmpty(albumBean.getDescription()), RrmjApiURLConstant.getShareUserCollectionURL(albumBean.getId())
							, StringUtils.nullToEmpty(albumBean.getHorizontalCoverUrl()));
					shareListener.shareStyle = 10;
					shareListener.targetId = String.valueOf(albumBean.getId());
					final UpAlbumDetailBean finalAlbumBean = albumBean;
					shareListener.callback = new ShareClickListener.ShareCallback() {
						@Override
						public final void onPlatformSelected(String platform) {
							// Logs a further share event after a platform is chosen, with the
							// platform name converted by toPlatformCode.
							UpAction.addAlbumShareEvent(String.valueOf(finalAlbumBean.getId()), "2", ShareClickListener.toPlatformCode(platform), "1");
						}
					};
					shareListener.onClick(null);
				}
				break;
			case R.id.ll_favorite_second:
			case R.id.ll_favorite_first:
				/**
				 * 添加或取消收藏合集
				 */
				one = param[0];
				if (one instanceof UpAlbumDetailBean) {
					albumBean = (UpAlbumDetailBean) one;
					// A selected favorite button means the album is already a favorite, so the
					// click deletes it; otherwise the click adds it. This method never changes the
					// selection itself and only calls setFavoriteStatus from a task's
					// onProcessData.
					if (view.isSelected()) {
						UpAction.addAlbumUnlikeEvent(String.valueOf(albumBean.getId()), "2");
						int upId = albumBean.getId();
						String url = RrmjApiURLConstant.getUserdelFavoSubjectURL();
						// The request carries the album id as a string and the current user token
						// from UserConfig.
						Map<String, String> params = RrmjApiParams.getUserdelFavoSubjectURL(String.valueOf(upId), UserConfig.getInstance().token);
						// The listener shows a dialog while loading and reports to mView. Its task
						// tag is UpModel's simple class name, and postAsync is also given
						// networkModel.taskTag.
						new DeleteFavoriteAlbumTask(new BaseLoadDataListener<Object>() {
							@Override
							protected LoadView getLoadView() {
								return mView;
							}

							@Override
							protected boolean isShowDialog() {
								return true;
							}

							@Override
							protected String getTaskTag() {
								return UpModel.class.getSimpleName();
							}

							@Override
							protected void onProcessData(Object dataObject, int pageNum) {
								// The response data is not read; reaching here is enough to tell
								// the view the album is no longer a favorite.
								mView.setFavoriteStatus(false);
							}
						}).postAsync(url, params, networkModel.taskTag);
					} else {
						UpAction.addAlbumLikeEvent(String.valueOf(albumBean.getId()), "2");
						int upId = albumBean.getId();
						String url = RrmjApiURLConstant.getUseraddFavoSubjectURL();
						Map<String, String> params = RrmjApiParams.getUseraddFavoSubjectParam(String.valueOf(upId), UserConfig.getInstance().token);
						// Mirrors the delete branch with the add URL and parameters, and tells the
						// view the album is a favorite when onProcessData runs.
						new AddFavoriteAlbumTask(new BaseLoadDataListener<Object>() {
							@Override
							protected LoadView getLoadView() {
								return mView;
							}

							@Override
							protected boolean isShowDialog() {
								return true;
							}

							@Override
							protected String getTaskTag() {
								return UpModel.class.getSimpleName();
							}

							@Override
							protected void onProcessData(Object dataObject, int pageNum) {
								mView.setFavoriteStatus(true);
							}
						}).postAsync(url, params, networkModel.taskTag);
					}
				}
				break;
			default:
				break;
		}
	}


	/**
	 * 加载数据
	 */
	@Override
	public void refresh(String requestUrl, Map<String, String> requestParams) {
		// The response carries the album subject and a page of videos. The subject is shown only
		// when present, but the video list is read directly, so the response has to include it.
		networkModel.requestUpList(requestUrl, requestParams, new BaseRefreshDataListener() {
			@Override
			protected List onProcessList(Object dataObject, int pageNum) {
				UpAlbumDetailResponse.Response response = (UpAlbumDetailResponse.Response) dataObject;
				UpAlbumDetailBean albumBean = response.getSubject();
				UpAlbumVideoListBean videoListBean = response.getVideos();
				if (albumBean != null) {
					mView.showUpAlbumDetail(albumBean);
				}
				// The server's isEnd flag decides whether the list may load more, unlike the
				// official album, which ends after one response.
				setIsEnd(videoListBean.isEnd());
				return videoListBean.getResults();
			}

			@Override
			protected LoadRefreshView getLoadRefreshView() {
				return mView;
			}
		});
	}


	/**
	 * 加载更多
	 */
	@Override
	public void loadMore(String requestUrl, Map<String, String> requestParams) {
		// loadMore reads only the videos and leaves alone the album detail that refresh showed.
		networkModel.requestUpList(requestUrl, requestParams, new BaseLoadMoreDataListener() {
			@Override
			protected List onProcessList(Object dataObject, int pageNum) {
				UpAlbumDetailResponse.Response response = (UpAlbumDetailResponse.Response) dataObject;
				UpAlbumVideoListBean videoListBean = response.getVideos();
				setIsEnd(videoListBean.isEnd());
				return videoListBean.getResults();
			}

			@Override
			protected LoadRefreshView getLoadRefreshView() {
				return mView;
			}
		});
	}
}

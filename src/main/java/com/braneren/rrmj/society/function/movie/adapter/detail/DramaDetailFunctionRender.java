/*
 * Renders the action row of a drama detail page, with buttons for favorite (like), comment,
 * download and share, all driven by the first item of the render's data. setup attaches one click
 * handler per button, and each handler reads getItem(0) when it is tapped. bind first resets every
 * icon, label and clickable flag to a neutral, disabled state, then enables the buttons and fills
 * in the favorite and comment state once an item exists. The favorite handler calls a network task
 * and, on success, updates both the row's views and the item's favorite flag, so a later bind
 * shows the same state.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ToVideoDownloadParcel;
import com.braneren.rrmj.society.common.bean.ToVideoDownloadParcelList;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.function.movie.activity.FilmDetailActivity;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.movie.event.MovieDetailAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.dialog.DialogDownload;

import java.util.ArrayList;

/**
 * 用户视频详情功能列表  点赞, 评论, 下载, 分享
 */
public final class DramaDetailFunctionRender extends BaseItemRender<MovieDetailBean> {

	String tag = "VideoDetailTittleRender";

	boolean expanded = false;


	public DramaDetailFunctionRender(Context context, BaseRecyclerViewAdapter adapter) {
		super(context, R.layout.layout_drama_detail_function, adapter);
	}

	@Override
	public void setup() {
		super.setup();
		// Click listeners are attached at setup even if the item is still null. Each handler reads
		// the item when tapped, and bind keeps the buttons non-clickable until an item is present.
		{

			// Jumps the list so that adapter position 5 is at the top with zero offset, then opens
			// the comment view when the host is a FilmDetailActivity. The cast assumes the
			// adapter's layout manager is a LinearLayoutManager.
			holder.obtainView(R.id.ll_comment, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						LinearLayoutManager layoutManager = (LinearLayoutManager) adapter.getLayoutManager();
			            layoutManager.scrollToPositionWithOffset(5, 0);
						if(context instanceof FilmDetailActivity){
							((FilmDetailActivity) context).showCommentView();
						}
				}
			});

			holder.obtainView(R.id.ll_like, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A user counts as logged in only when the stored token is non-empty.
					// Otherwise the user is sent to login and no request is made.
					final boolean isLogin = !TextUtils.isEmpty(UserConfig.getInstance().token);
					if (!isLogin) {
						ActivityUtils.goLoginActivityAndToast(context);
					} else {
						// The item's favorite flag picks the request: a favorited item sends a
						// delete and any other item sends an add. Because each success callback
						// flips the flag, the next tap sends the opposite request.
						if (getItem(0).isFavorite()) {//已经收藏
							// The task is built with the delete URL joined to createTime and is
							// then given the plain delete URL through setUrl. The parameters carry
							// the user token and the item id as a string.
							new FavoriteVideoDelTask(RrmjApiURLConstant.getUserDelFavoVideoURL() + createTime, new IVolleyCallBackImp() {
								@Override
								public void onResponseSuccess(Object response) {
									// The collection event is wrapped in its own try, so a failure
									// there is only reported and does not stop the views and the
									// flag from switching to the unfavorited state below.
									try {
										MovieDetailAction.addDramaDetailCollectionEvent(""+getItem(0).getId());
									}catch (Exception e){
										ErrorReporter.reportError(e,"");
									}

									holder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.video_detail_like_icon);
									holder.obtainView(R.id.tv_collect, TextView.class).setText(context.getString(R.string.movie_detail_like_n));
									holder.obtainView(R.id.tv_collect, TextView.class).setTextColor(context.getResources().getColor(R.color.color_626262));
									// The model is updated only after the server confirms, so an
									// on-screen state that later gets rebound stays in step with
									// the request.
									getItem(0).setFavorite(false);
								}
								@Override
								public void onResponseFail(String pErrorType) {
								}
							}, RrmjApiParams.getDelCommonWithTokenAndVideoIDParam(UserConfig.getInstance().token,String.valueOf(""+getItem(0).getId()))).setUrl(RrmjApiURLConstant.getUserDelFavoVideoURL()).exceute();
						} else {//没有收藏
							new FavoriteVideoTask(RrmjApiURLConstant.getUserAddFavoVideoURL() + createTime, new IVolleyCallBackImp() {
								@Override
								public void onResponseSuccess(Object response) {
									// Only the delete path sends the collection event. A
									// successful add just switches the row to the favorited icon
									// and label.
									holder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.video_detail_like_icon_h);
									holder.obtainView(R.id.tv_collect, TextView.class).setText(context.getString(R.string.movie_detail_like_h));
									holder.obtainView(R.id.tv_collect, TextView.class).setTextColor(context.getResources().getColor(R.color.color_626262));
									getItem(0).setFavorite(true);
								}

								@Override
								public void onResponseFail(String pErrorType) {
								}
							}, RrmjApiParams.getAddCommonWithTokenAndVideoIDParam(UserConfig.getInstance().token, String.valueOf(""+getItem(0).getId()))).setUrl(RrmjApiURLConstant.getUserAddFavoVideoURL()).exceute();
						}
					}
				}
			});

			holder.obtainView(R.id.ll_download, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Packs the current item into a one-entry download list with num 1 and shows
					// it in DialogDownload under the tag "download". The host context must be a
					// FragmentActivity for the cast to work.
					if(getItem(0)!=null){
						ToVideoDownloadParcel toVideoDownloadParcel = new ToVideoDownloadParcel();
						toVideoDownloadParcel.setVideoId(""+String.valueOf(getItem(0).getId()));
						toVideoDownloadParcel.setNum(1);
						toVideoDownloadParcel.setTitle(getItem(0).getTitle());
						toVideoDownloadParcel.setHeadUrl(getItem(0).getCover());
						ArrayList<ToVideoDownloadParcel> downloadParcels = new ArrayList<>();
						downloadParcels.add(toVideoDownloadParcel);
						ToVideoDownloadParcelList  toVideoDownloadParcelList = new ToVideoDownloadParcelList();
						toVideoDownloadParcelList.setToVideoDownloadParcelList(downloadParcels);

						new DialogDownload().setVideoResource(toVideoDownloadParcelList)
								.show(((FragmentActivity) context).getSupportFragmentManager(), "download");
					}

				}
			});
		    //分享
			holder.obtainView(R.id.ll_share, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if(getItem(0)!=null){
						// The share text is built from the item's title, and the share URL comes
						// from the item id. A null cover becomes an empty string so the listener
						// never gets null for it.
						ShareClickListener shareListener = new ShareClickListener((Activity)context,
								"我正在人人视频看"+ getItem(0).getTitle()+",你还在四处找资源吗？\n",
								"追美剧，看国外Youtube短视频，就到人人视频APP",
								RrmjApiURLConstant.getMovieShareURL(getItem(0).getId()),
								getItem(0).getCover()==null?"":getItem(0).getCover());
						// The listener is set up with shareStyle 2 and the item id as target, then
						// run right away through onClick(null) rather than being attached to a
						// view.
						shareListener.shareStyle = 2;
						shareListener.targetId = ""+getItem(0).getId();
						shareListener.onClick(null);
					}
				}
			});
		}
	}

	@Override
	public void bind(int position) {
		try {

			// Every bind starts from the placeholder look: inactive icons, default labels and all
			// four buttons unclickable. Without an item, the row stays in this state.
			holder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.video_detail_like_no);
			holder.obtainView(R.id.image_view_new_download, ImageView.class).setImageResource(R.drawable.video_detail_download_icon_n);
			holder.obtainView(R.id.img_comment, ImageView.class).setImageResource(R.drawable.video_detail_comment_icon_n);
			holder.obtainView(R.id.img_share, ImageView.class).setImageResource(R.drawable.video_detail_share_icon_n);

			holder.obtainView(R.id.tv_collect, TextView.class).setText(context.getString(R.string.movie_detail_like_n));
			holder.obtainView(R.id.tv_comment_count, TextView.class).setText(context.getString(R.string.title_comment_list));

			holder.obtainView(R.id.ll_like, LinearLayout.class).setClickable(false);
			holder.obtainView(R.id.ll_download, LinearLayout.class).setClickable(false);
			holder.obtainView(R.id.ll_comment, LinearLayout.class).setClickable(false);
			holder.obtainView(R.id.ll_share, LinearLayout.class).setClickable(false);

			if (getItem(0) != null) {
				MovieDetailBean movieDetailBean = getItem(0);

			    // The favorite flag picks the highlighted or plain like icon and label. Note that
			    // the no-item placeholder icon (video_detail_like_no) is a different drawable from
			    // the plain one set here.
			    if (movieDetailBean.isFavorite()){
			    	holder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.video_detail_like_icon_h);
					holder.obtainView(R.id.tv_collect, TextView.class).setText(context.getString(R.string.movie_detail_like_h));
				}else{
					holder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.video_detail_like_icon);
					holder.obtainView(R.id.tv_collect, TextView.class).setText(context.getString(R.string.movie_detail_like_n));
				}

				holder.obtainView(R.id.img_comment, ImageView.class).setImageResource(R.drawable.video_detail_comment_icon);
				holder.obtainView(R.id.image_view_new_download, ImageView.class).setImageResource(R.drawable.video_detail_download_icon_h);
				holder.obtainView(R.id.img_share, ImageView.class).setImageResource(R.drawable.video_detail_share_icon);

				// Buttons become clickable only here, after an item is known. This is what keeps
				// the handlers from running while getItem(0) has no item to give.
				holder.obtainView(R.id.ll_comment, LinearLayout.class).setClickable(true);
				holder.obtainView(R.id.ll_like, LinearLayout.class).setClickable(true);
				holder.obtainView(R.id.ll_download, LinearLayout.class).setClickable(true);
				holder.obtainView(R.id.ll_share, LinearLayout.class).setClickable(true);


				// A count of zero shows the word "评论" instead of "0". Other counts go through
				// FileSizeUtils.formatNumber.
				String comment = movieDetailBean.getCommentCount() == 0 ? "评论" : FileSizeUtils.formatNumber(movieDetailBean.getCommentCount());
				holder.obtainView(R.id.tv_comment_count, TextView.class).setText(comment);

			}

		} catch (Exception e) {

			ErrorReporter.reportError(e, "VideoDetailFunctionRender");

			// On any error during binding, the row is hidden and the item view is given 0x0 layout
			// params, so the list shows no gap for it.
			holder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View.GONE);
			holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}

}

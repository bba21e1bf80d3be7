/*
 * Renders the drama title block: name, play count, two poster images and the uploader label. bind
 * fills these from the first item, and setup makes the uploader label open that author's page.
 * Without an item, or when binding throws, the block's ll_video_detail_function view is hidden
 * instead.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 剧集详情标题  名称, 播放次数, 海报, UP主
 */
public final class DramaDetailTittleRender extends BaseItemRender<MovieDetailBean> {

	String tag = "VideoDetailTittleRender";

	boolean expanded = false;


	public DramaDetailTittleRender(Context context, BaseRecyclerViewAdapter adapter) {
		super(context, R.layout.layout_drama_detail_tittle, adapter);
	}

	@Override
	public void setup() {
		super.setup();

		holder.obtainView(R.id.tv_uper, TextView.class).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  // Only an item with an author navigates, using the author's id. No author means the
			  // tap does nothing.
			  if(getItem(0).getAuthor()!=null){
				  ActivityUtils.goUpMainPageActivity(context, getItem(0).getAuthor().getId());
			  }
			}
		});

	}

	@Override
	public void bind(int position) {
		try {

			if (getItem(0) != null) {
				MovieDetailBean movieDetailBean = getItem(0);

				holder.obtainView(R.id.tv_show_season_name, TextView.class).setText(movieDetailBean.getTitle());


				int playcount = movieDetailBean.getViewCount();

				// The view count goes through FileSizeUtils.formatNumber and gets the suffix "次播放"
				// appended.
				holder.obtainView(R.id.tv_show_season_num, TextView.class).setText(FileSizeUtils.formatNumber(playcount) + "次播放");


				// The same cover URL loads into two views with a vertical placeholder: the big
				// poster at 100x150 and the season cover at 360x280.
				ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, movieDetailBean.getCover(), holder.obtainView(R.id.sv_poster_big, SimpleDraweeView.class), 100, 150);
				ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, movieDetailBean.getCover(), holder.obtainView(R.id.sv_show_season_cover,SimpleDraweeView.class), 360,280);


				if(movieDetailBean.getAuthor()!=null){
					// An empty or missing nickname, or a missing author, falls back to the default
					// uploader string, so the label always reads "UP主: " followed by a name.
					String uperName = (!TextUtils.isEmpty(movieDetailBean.getAuthor().getNickName())) ? movieDetailBean.getAuthor().getNickName() : context.getString(R.string.favorite_video_uper_default);
					holder.obtainView(R.id.tv_uper, TextView.class).setText("UP主: "+uperName);
				}else{
					holder.obtainView(R.id.tv_uper, TextView.class).setText("UP主: "+context.getString(R.string.favorite_video_uper_default));
				}


			} else {
				holder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// The report includes the current item, and the same view as in the no-item case is
			// hidden.
			ErrorReporter.reportError(e, "DramaDetailTittleRender-" + getItem(0));

			holder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View.GONE);
		}

	}

}

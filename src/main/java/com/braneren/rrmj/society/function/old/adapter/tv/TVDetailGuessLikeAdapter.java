/*
 * Fills a list of recommended videos on a video detail page, showing at most five rows from the
 * data list. QuickListAdapter inflates item_video_detial_recommend for each row and calls convert,
 * which sets title, duration, play count, uploader name and cover. Tapping a row opens that
 * video's detail page and then calls the optional click listener passed to the second constructor.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.statistics.PendingRequestTracker;
import com.braneren.rrmj.society.common.statistics.StatsUploader;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

/**
 * 描述：视频详情推荐视频
 */
public class TVDetailGuessLikeAdapter extends QuickListAdapter<RecommentViewParcel> {

	private String TAG = TVDetailGuessLikeAdapter.class.getSimpleName();
	private Context mActivity;
	/**
	 * Set through setCurrentPlayId.
	 */
	private long playId = 0l;//当前视频播放id
	private PendingRequestTracker recommentStatsHelper;
	private AppPageProto.AppPage.Builder appPageBuilder;
	private View.OnClickListener listener;

	public TVDetailGuessLikeAdapter(Context activity) {
		super(activity, R.layout.item_video_detial_recommend);
		// Each adapter gets its own tracker from the StatsUploader singleton.
		recommentStatsHelper = StatsUploader.getInstance().createTracker();
		this.mActivity = activity;
	}

	public TVDetailGuessLikeAdapter(Context activity, View.OnClickListener listener) {
		super(activity, R.layout.item_video_detial_recommend);
		recommentStatsHelper = StatsUploader.getInstance().createTracker();
		this.mActivity = activity;
		this.listener = listener;
	}

	public TVDetailGuessLikeAdapter setAppPageBuilder(AppPageProto.AppPage.Builder builder) {
		this.appPageBuilder = builder;
		return this;
	}

	public void setCurrentPlayId(long id) {
		this.playId = id;
	}

	@Override
	public int getItemCount() {
		// Caps the row count at five: 8 items give 5 rows, 3 items give 3.
		return getDataList().size() <= 5 ? getDataList().size() : 5;
	}

	@Override
	public void onBindViewHolder(BaseAdapterHelper helper, int position) {
		super.onBindViewHolder(helper, position);
		try {
			getDataList().get(position);
			getDataList().size();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void convert(final BaseAdapterHelper helper, final RecommentViewParcel bean) {

		TextView title = (TextView) helper.getView(R.id.tv_title);
		TextView duration = (TextView) helper.getView(R.id.tv_comment_count);
		TextView uper = (TextView) helper.getView(R.id.tv_play_uper);
		TextView playCount = (TextView) helper.getView(R.id.tv_play_count);
		SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.iv_item_show_image);

		title.setText(bean.getTitle());
		// Duration is hidden (its space kept by INVISIBLE) when empty or all zeros in either
		// "00:00" or "00:00:00" form.
		if (!TextUtils.isEmpty(bean.getDuration()) && !bean.getDuration().equals("00:00") && !bean.getDuration().equals("00:00:00")) {
			duration.setVisibility(View.VISIBLE);
			duration.setText(bean.getDuration());
		} else {
			duration.setVisibility(View.INVISIBLE);
		}
		//尝试设置播放量
		if (!TextUtils.isEmpty(bean.getViewCount())) {
			playCount.setVisibility(View.VISIBLE);
			playCount.setText(FileSizeUtils.formatNumber(Double.parseDouble(bean.getViewCount())) + "次播放");
		} else if (!TextUtils.isEmpty(bean.getPlayCount())) {
			playCount.setVisibility(View.VISIBLE);
			playCount.setText(FileSizeUtils.formatNumber(Double.parseDouble(bean.getPlayCount())) + "次播放");
		} else {
			playCount.setVisibility(View.GONE);
		}
		if (bean.getAuthor() != null && !TextUtils.isEmpty(bean.getAuthor().getNickName())) {
			uper.setText(bean.getAuthor().getNickName());
		} else {
			// Without an author nickname, a default uploader string from the base class's context
			// is shown.
			uper.setText(context.getString(R.string.favorite_video_uper_default));
		}
		// Loads the cover with a horizontal placeholder at a 160 by 89 size.
		ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, bean.getCover(), image, 160, 89);
		helper.setOnClickListener(R.id.relative_content, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(String.valueOf(bean.getId()))) {
					// Opens the detail page first, then passes the clicked view to the external
					// listener if one was given.
					ActivityUtils.goVideoDetail(mActivity, bean.getId());
					if (listener != null) {
						listener.onClick(v);
					}
				}
			}
		});

	}

}

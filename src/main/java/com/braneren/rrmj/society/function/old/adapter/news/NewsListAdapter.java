/*
 * Binds news entries (InfoView4ListParcel) into three row kinds: an ad slot, a single-image row
 * and a multi-image row. The item type delegate derives both view type and layout from the same
 * two flags, with the ad flag checked first. convert fills ad rows from the adViews map keyed by
 * list position, and the other rows from the parcel's title, comment count and images.
 * notifyDataChanged replaces or appends the backing list.
 */
package com.braneren.rrmj.society.function.old.adapter.news;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.ui.adapter.listview.ItemTypeDelegate;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.RoundImageView;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻条目显示.
 */
public final class NewsListAdapter extends QuickAdapter implements com.shizhefei.mvc.IDataAdapter {

	/**
	 * Holds ad views keyed by list position; when the row at that position binds, its view is
	 * moved into the row's ad frame.
	 */
	public HashMap<Integer, View> adViews = new HashMap<Integer, View>();

	private List<InfoView4ListParcel> items = new ArrayList<InfoView4ListParcel>();
	private Activity activity;

	public NewsListAdapter(Activity activity) {
		super(activity);
		// The empty backing list is handed to the base adapter before the delegate is set, so the
		// adapter starts with an empty list rather than none.
		setData(items);
		setItemTypeDelegate(itemTypeDelegate);

		this.activity = activity;
	}

	/**
	 * These are the view type ids returned by getItemViewType: 1 for single image, 2 for multi
	 * image, 3 for ads.
	 */
	public final class ViewType {
		private static final int Type_ONE_IMAGE = 1;
		private static final int Type_MULTI_IMAGE = 2;
		private static final int Type_GOOGLE_AD = 3;
	}

	private ItemTypeDelegate<InfoView4ListParcel> itemTypeDelegate = new ItemTypeDelegate<InfoView4ListParcel>() {

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getItemViewType(int position, InfoView4ListParcel infoView4ListParcel) {
			// The ad flag wins over the single-image flag, so a parcel flagged as both becomes an
			// ad row. getLayoutId applies the same order, so type and layout match.
			return infoView4ListParcel.isGoogleAD() ? ViewType.Type_GOOGLE_AD :
					(infoView4ListParcel.isSingImage() ? ViewType.Type_ONE_IMAGE : ViewType.Type_MULTI_IMAGE);
		}

		@Override
		public int getLayoutId(int viewType, InfoView4ListParcel infoView4ListParcel) {
			return infoView4ListParcel.isGoogleAD() ? R.layout.item_listview_news_google_ad :
					(infoView4ListParcel.isSingImage() ? R.layout.item_listview_news_one_image
							: R.layout.item_listview_news_multi_image);
		}
	};

	@Override
	protected void convert(ListViewHolder viewHolder, Object item) {
		InfoView4ListParcel infoView4ListParcel = (InfoView4ListParcel) item;

		if (viewHolder.layoutId == R.layout.item_listview_news_google_ad) {
			FrameLayout mFramlayout = (FrameLayout) viewHolder.getView(R.id.flyt_ad);
			// The ad frame is emptied on every bind so a reused row never shows another position's
			// ad. If no ad is stored for this position, the frame stays empty.
			mFramlayout.removeAllViews();
			if (adViews.size() > 0 && adViews.get(viewHolder.getPosition()) != null) {
				// A view can have only one parent, so the stored ad is detached by clearing its
				// current container first; otherwise addView would throw.
				ViewGroup moveParent = (ViewGroup) adViews.get(viewHolder.getPosition()).getParent();
				if (moveParent != null) {
					moveParent.removeAllViews();
				}
				mFramlayout.addView(adViews.get(viewHolder.getPosition()));
			}
		} else {
			// 设置标题
			viewHolder.setText(R.id.tv_item_show_title, infoView4ListParcel.getTitle());
			viewHolder.setText(R.id.tv_item_show_comment_number, String.valueOf(infoView4ListParcel.getCommentCount()));

			switch (viewHolder.layoutId) {
			case R.layout.item_listview_news_multi_image:
				// 默认隐藏图片
				viewHolder.setVisibility(R.id.iv_item_show_image_one, View.GONE);
				viewHolder.setVisibility(R.id.iv_item_show_image_two, View.GONE);
				viewHolder.setVisibility(R.id.iv_item_show_image_three, View.GONE);
				// All three images start GONE and are revealed up to the list size. With two URLs,
				// the first two show with 3dp rounded corners and the third stays gone; URLs past
				// the third are never shown.
				if (infoView4ListParcel.getImageList() != null && infoView4ListParcel.getImageList().size() != 0) {

					if (infoView4ListParcel.getImageList().size() > 0) {
						((RoundImageView) viewHolder.getView(R.id.iv_item_show_image_one)).setRectAdius(DisplayUtils.dip2px(context, 3.0F));
						viewHolder.setVisibility(R.id.iv_item_show_image_one, View.VISIBLE);
						ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, infoView4ListParcel.getImageList().get(0),
								(ImageView) viewHolder.getView(R.id.iv_item_show_image_one));
					}
					if (infoView4ListParcel.getImageList().size() >= 2) {
						((RoundImageView) viewHolder.getView(R.id.iv_item_show_image_two)).setRectAdius(DisplayUtils.dip2px(context, 3.0F));
						viewHolder.setVisibility(R.id.iv_item_show_image_two, View.VISIBLE);
						ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, infoView4ListParcel.getImageList().get(1),
								(ImageView) viewHolder.getView(R.id.iv_item_show_image_two));

					}
					if (infoView4ListParcel.getImageList().size() >= 3) {
						((RoundImageView) viewHolder.getView(R.id.iv_item_show_image_three)).setRectAdius(DisplayUtils.dip2px(context, 3.0F));
						viewHolder.setVisibility(R.id.iv_item_show_image_three, View.VISIBLE);
						ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, infoView4ListParcel.getImageList().get(2),
								(ImageView) viewHolder.getView(R.id.iv_item_show_image_three));
					}
				}

				break;

			case R.layout.item_listview_news_one_image:
				// 设置新闻图片功能
				((RoundImageView) viewHolder.getView(R.id.iv_item_show_image)).setRectAdius(DisplayUtils.dip2px(context, 3.0F));
				// Single-image rows take the cover URL instead of the image list, use the same 3dp
				// corner radius, and also show the subtitle.
				ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, infoView4ListParcel.getCoverUrl(),
						(ImageView) viewHolder.getView(R.id.iv_item_show_image));
				// 设置副标题
				viewHolder.setText(R.id.tv_item_show_content, infoView4ListParcel.getSubTitle());
				break;
			}
		}
	}

	@Override
	public void notifyDataChanged(Object object, boolean clearFlag) {
		// When clearFlag is true the new list replaces all rows; when false it is appended after
		// the existing ones.
		if (clearFlag) {
			replaceAll((List<InfoView4ListParcel>) object);
		} else {
			addAll((List<InfoView4ListParcel>) object);
		}
	}

	@Override
	public boolean isEmpty() {
		// Emptiness is read directly from the base adapter's data list.
		return data.isEmpty();
	}
}

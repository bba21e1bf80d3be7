/*
 * Binds feed posts (ActiveParcel) into list rows. The item type delegate picks a row layout from
 * each post's action type. convert first fills the layout-specific body (author line, text,
 * images), then the parts every row shares: avatar, author click targets, comment and like counts
 * and their listeners. bindImages serves both picture layouts and switches between one large image
 * and a strip of up to three thumbnails. Like and comment taps go to the inherited
 * itemClickListener, with each view tagged with its row position and post so one listener serves
 * every row.
 */
package com.braneren.rrmj.society.function.old.adapter.dynamic;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.ImgParcel;
import com.braneren.rrmj.society.common.click.CenterStarClickListener;
import com.braneren.rrmj.society.common.click.PictureGalleryClickListener;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.ui.adapter.listview.ItemTypeDelegate;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.List;

/**
 * 动态条目显示.
 */
public final class DynamicListAdapter extends QuickListAdapter {

	/**
	 * 控制是否可点击.
	 */
	protected boolean enableItemClick = true;

	/**
	 * 是否自定义判断列表为空.
	 */
	public boolean customEmpty = false;
	/**
	 * 如果自定义判断空,是否为空判断.
	 */
	private boolean emptyFlag = true;

	/**
	 * The view type is the post's raw action type, and the layout follows from it. Type 1 gives
	 * the recommend layout, types 3 and 5 share the follow comment-or-like layout, and any other
	 * value falls back to the square layout. For example, posts of type 3 and type 5 get different
	 * view types but inflate the same layout.
	 */
	private ItemTypeDelegate<ActiveParcel> itemTypeDelegate = new ItemTypeDelegate<ActiveParcel>() {

		@Override
		public int getViewTypeCount() {
			return 6;
		}

		@Override
		public int getItemViewType(int position, ActiveParcel activeParcel) {
			return activeParcel.getActionTypeInt();
		}

		@Override
		public int getLayoutId(int viewType, ActiveParcel activeParcel) {

			int layoutResourceId;
			// The layout is chosen from the parcel itself, but viewType carries the same action
			// type value, so the two always agree.
			switch (activeParcel.getActionTypeInt()) {
			case 1:
				layoutResourceId = R.layout.item_listview_dynamic_recommend;
				break;
			case 3:
				layoutResourceId = R.layout.item_listview_dynamic_follow_comment_or_like;
				break;
			case 5:
				layoutResourceId = R.layout.item_listview_dynamic_follow_comment_or_like;
				break;
			default:
				layoutResourceId = R.layout.item_listview_dynamic_square;
				break;
			}
			return layoutResourceId;
		}
	};

	protected Activity activity;

	/**
	 * The delegate is installed in the constructor because it is what maps each post to a row
	 * layout.
	 */
	public DynamicListAdapter(Activity activity) {
		super(activity);
		setItemTypeDelegate(itemTypeDelegate);
		this.activity = activity;
	}

	@Override
	protected void convert(ListViewHolder viewHolder, Object item) {
		// The cast assumes every data item is an ActiveParcel, the same assumption
		// notifyDataChanged makes when it casts the list.
		ActiveParcel activeParcel = (ActiveParcel) item;

		// Dispatch is by the inflated layout, not the action type. Types 3 and 5, which use the
		// follow layout, reach default and get only the shared bindings after the switch.
		switch (viewHolder.layoutId) {
		case R.layout.item_listview_dynamic_square:

			// The square layout always shows the verification badge with the star drawable, then
			// the author name as plain text.
			viewHolder.setVisible(R.id.iv_item_confirm, true);
			// 设置认证
			viewHolder.setImageDrawable(R.id.iv_item_confirm, activity.getResources().getDrawable(R.drawable.ic_star));
			viewHolder.setText(R.id.tv_item_show_name, activeParcel.getAuthor().getName());

			// 设置时间
			viewHolder.getView(R.id.rl_item_right_from_time).setVisibility(View.VISIBLE);
			viewHolder.setText(R.id.tv_item_from_time, activeParcel.getPublishTimeStr());

			// 设置内容
			if (TextUtils.isEmpty(activeParcel.getCnText())) {
				viewHolder.getView(R.id.tv_item_show_content).setVisibility(View.GONE);
			} else {
				viewHolder.getView(R.id.tv_item_show_content).setVisibility(View.VISIBLE);
				viewHolder.setText(R.id.tv_item_show_content, activeParcel.getCnText());
			}

			/**
			 * 动态显示图片
			 */
			bindImages(viewHolder, activeParcel.getImgList(), activeParcel.getCnText());

			break;
		case R.layout.item_listview_dynamic_recommend:

			viewHolder.setImageDrawable(R.id.iv_item_confirm, activity.getResources().getDrawable(R.drawable.ic_star));
			// The name falls back to an empty string when the author or the name is missing, so
			// the span below covers 0 to 0 instead of failing on a null length.
			String name =
					(activeParcel.getAuthor() != null && !TextUtils.isEmpty(activeParcel.getAuthor().getName())) ? activeParcel
							.getAuthor().getName() : "";
			SpannableStringBuilder nameSpannable = new SpannableStringBuilder(name);
			nameSpannable.setSpan(new TextAppearanceSpan(activity, R.style.Font_14_color_f0_30_81), 0, name.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) viewHolder.getView(R.id.tv_item_show_name)).setText(nameSpannable);
			// 设置后援团
			SpannableStringBuilder infoSpannable = new SpannableStringBuilder("后援团");
			// The label is styled over its full three characters in a smaller grey appearance and
			// appended after a space. The name view then reads as name, space, label, each part in
			// its own style.
			infoSpannable.setSpan(new TextAppearanceSpan(activity, R.style.Font_12_color_99_99_99), 0, 3,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) viewHolder.getView(R.id.tv_item_show_name)).append(" ");
			((TextView) viewHolder.getView(R.id.tv_item_show_name)).append(infoSpannable);

			// 设置角色信息
			String roleinfo =
					activeParcel.getAuthor().getRoleInfo() == null ? "" : activeParcel.getAuthor().getRoleInfo();
			((TextView) viewHolder.getView(R.id.tv_item_show_top_time)).setText(roleinfo);

			// 设置来自和时间
			viewHolder
					.setText(R.id.tv_item_from_floor_time, activeParcel.getPlatform() == null ? "" : activeParcel.getPlatform());
			((TextView) viewHolder.getView(R.id.tv_item_from_floor_time)).append("  ");
			((TextView) viewHolder.getView(R.id.tv_item_from_floor_time))
					.append(activeParcel.getPublishTimeStr() == null ? "" : activeParcel.getPublishTimeStr());

			// 设置内容
			if (TextUtils.isEmpty(activeParcel.getCnText())) {
				// Chinese and English text are toggled independently here and below, so a post may
				// show either, both or neither.
				viewHolder.getView(R.id.tv_item_show_content_cn).setVisibility(View.GONE);
			} else {
				viewHolder.getView(R.id.tv_item_show_content_cn).setVisibility(View.VISIBLE);
				viewHolder.setText(R.id.tv_item_show_content_cn, activeParcel.getCnText());
			}

			if (TextUtils.isEmpty(activeParcel.getEnText())) {
				viewHolder.getView(R.id.tv_item_show_content_en).setVisibility(View.GONE);
			} else {
				viewHolder.getView(R.id.tv_item_show_content_en).setVisibility(View.VISIBLE);
				viewHolder.setText(R.id.tv_item_show_content_en, activeParcel.getEnText());
			}

			/**
			 * 动态显示图片
			 */
			bindImages(viewHolder, activeParcel.getImgList(), activeParcel.getCnText());

			break;
		default:
			break;
		}

		// 显示用户头像
		ImageLoadUtils2.showPictureWithAvatar(activity, activeParcel.getAuthor().getUrl(),
				(SimpleDraweeView) viewHolder.getView(R.id.iv_item_head_image), 45, 45);
		// The avatar always gets a CenterStarClickListener here. When enableItemClick is true, the
		// block below keeps it for type 1 and replaces it with a UserClickListener for other
		// types; when false, this listener stays and the name gets none from this bind.
		viewHolder.setOnClickListener(R.id.iv_item_head_image, new CenterStarClickListener(activity, activeParcel.getAuthor().getId()));

		// 头像和名称点击开关
		if (enableItemClick) {
			// 类型 1 为推荐动态
			if (activeParcel.getActionTypeInt() == 1) {
				// Recommend posts (type 1) route both avatar and name to CenterStarClickListener
				// with the author id; every other type uses UserClickListener with the same id.
				viewHolder.setOnClickListener(R.id.iv_item_head_image,
						new CenterStarClickListener(activity, activeParcel.getAuthor().getId()));
				viewHolder.setOnClickListener(R.id.tv_item_show_name,
						new CenterStarClickListener(activity, activeParcel.getAuthor().getId()));
			} else {
				viewHolder.setOnClickListener(R.id.iv_item_head_image, new UserClickListener(activity, activeParcel.getAuthor().getId()));
				viewHolder.setOnClickListener(R.id.tv_item_show_name, new UserClickListener(activity, activeParcel.getAuthor().getId()));
			}
		}

		// 评论bu按钮
		viewHolder.setText(R.id.tv_item_show_comment_number, String.valueOf(activeParcel.getCommentCount()));

		// 点赞部分
		viewHolder.setText(R.id.tv_item_show_like_number, String.valueOf(activeParcel.getLikeCount()));
		// A liked post shows the highlighted icon and has its like area's listener cleared, so
		// tapping it does nothing. An unliked post shows the normal icon and is wired to
		// itemClickListener only when one has been set.
		if (activeParcel.isLikes()) {
			viewHolder.setImageResource(R.id.iv_item_show_like_number, R.drawable.icon_like_h);
			viewHolder.getView(R.id.llyt_item_show_like).setOnClickListener(null);
		} else {
			viewHolder.setImageResource(R.id.iv_item_show_like_number, R.drawable.icon_like_n);
			// 设置点赞监听
			if (itemClickListener != null) {
				// Position and parcel are stored on the view under id keys so the one shared
				// itemClickListener can tell which row and item were clicked.
				viewHolder.setTag(R.id.llyt_item_show_like, R.id.id_target_position, viewHolder.getPosition());
				viewHolder.setTag(R.id.llyt_item_show_like, R.id.id_target_parcel, activeParcel);
				viewHolder.setOnClickListener(R.id.llyt_item_show_like, itemClickListener);
			}
		}
		// 设置评论按钮监听
		if (itemClickListener != null) {
			// The comment count is wired whenever a listener exists, whether or not the post is
			// liked. It carries the same position and parcel tags as the like area.
			viewHolder.setTag(R.id.tv_item_show_comment_number, R.id.id_target_position, viewHolder.getPosition());
			viewHolder.setTag(R.id.tv_item_show_comment_number, R.id.id_target_parcel, activeParcel);
			viewHolder.setOnClickListener(R.id.tv_item_show_comment_number, itemClickListener);
		}
	}

	/**
	 * 按图片数量显示单张大图或多张小图.
	 */
	private void bindImages(ListViewHolder holder, List<ImgParcel> imageParcels, String cnText) {

		// A null image list counts as zero images, which hides the whole picture frame.
		int imageNumber = imageParcels == null ? 0 : imageParcels.size();

		holder.getView(R.id.fl_item_show_picture).setVisibility((imageNumber != 0) ? View.VISIBLE : View.GONE);

		if (imageNumber > 0) {
			// More than one image shows the thumbnail strip and hides the single large button;
			// exactly one image does the reverse.
			holder.getView(R.id.ll_item_show_picture).setVisibility(imageNumber > 1 ? View.VISIBLE : View.GONE);
			holder.getView(R.id.ibtn_item_image).setVisibility(imageNumber == 1 ? View.VISIBLE : View.GONE);
			if (imageNumber > 1) {
				// Each thumbnail opens the gallery over the full list at its own index. With five
				// images, the third thumbnail opens at index 2 and the gallery still holds all
				// five.
				holder.setOnClickListener(R.id.ibtn_item_image_one, new PictureGalleryClickListener(activity, imageParcels, 0));
				holder.setOnClickListener(R.id.ibtn_item_image_two, new PictureGalleryClickListener(activity, imageParcels, 1));
				holder.setOnClickListener(R.id.ibtn_item_image_three, new PictureGalleryClickListener(activity, imageParcels, 2));

				// Slots are reset to INVISIBLE rather than GONE, so hidden thumbnails keep their
				// space in the row.
				holder.getView(R.id.ibtn_item_image_one).setVisibility(View.INVISIBLE);
				holder.getView(R.id.ibtn_item_image_two).setVisibility(View.INVISIBLE);
				holder.getView(R.id.ibtn_item_image_three).setVisibility(View.INVISIBLE);

				switch (imageNumber) {
				case 1:
					holder.getView(R.id.ibtn_item_image_one).setVisibility(View.VISIBLE);
					holder.getView(R.id.ibtn_item_image_two).setVisibility(View.INVISIBLE);
					holder.getView(R.id.ibtn_item_image_three).setVisibility(View.INVISIBLE);
					holder.getView(R.id.tv_item_show_image_number).setVisibility(View.INVISIBLE);
					break;
				case 2:
					holder.getView(R.id.ibtn_item_image_one).setVisibility(View.VISIBLE);
					holder.getView(R.id.ibtn_item_image_two).setVisibility(View.VISIBLE);
					holder.getView(R.id.ibtn_item_image_three).setVisibility(View.INVISIBLE);
					holder.getView(R.id.tv_item_show_image_number).setVisibility(View.INVISIBLE);
					break;
				// Three or more images show all three thumbnails plus the count label; with two,
				// the third slot and the label stay invisible.
				default:
					holder.getView(R.id.ibtn_item_image_one).setVisibility(View.VISIBLE);
					holder.getView(R.id.ibtn_item_image_two).setVisibility(View.VISIBLE);
					holder.getView(R.id.ibtn_item_image_three).setVisibility(View.VISIBLE);
					holder.getView(R.id.tv_item_show_image_number).setVisibility(View.VISIBLE);
					break;
				}

				ImageButton imageButton = null;

				// At most three thumbnails are loaded. With five images, i runs 0, 1, 2 and breaks
				// at 3, leaving the other two reachable only through the gallery.
				for (int i = 0; i < imageNumber; i++) {
					if (i >= 3) {
						break;
					}
					if (i == 0) {
						imageButton = (ImageButton) holder.getView(R.id.ibtn_item_image_one);
					} else if (i == 1) {
						imageButton = (ImageButton) holder.getView(R.id.ibtn_item_image_two);
					} else if (i == 2) {
						imageButton = (ImageButton) holder.getView(R.id.ibtn_item_image_three);
					}
					ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, imageParcels.get(i).getUrl(), imageButton);
				}
				// The label uses the full count, so five images display 5 even though three
				// thumbnails are shown.
				if (imageNumber >= 3) {
					holder.setText(R.id.tv_item_show_image_number, activity.getString(R.string.series_image_number, imageNumber));
				}

			} else {

				// 单张图片
				if (TextUtils.isEmpty(cnText)) {
					((ImageButton) holder.getView(R.id.ibtn_item_image)).setMaxWidth(CApplication.articleContentWidth);
					((ImageButton) holder.getView(R.id.ibtn_item_image)).setMaxHeight(CApplication.americanTvItemHeight);
					// With no text, the bounds set above come from the article width and item
					// height, and the placeholder is horizontal. With text, both bounds are capped
					// to americanTvItemImageWidth and a square placeholder is used.
					holder.setBackgroundRes(R.id.ibtn_item_image, R.drawable.ic_poster_place_holder_horizontal);
				} else {
					((ImageButton) holder.getView(R.id.ibtn_item_image)).setMaxWidth(CApplication.americanTvItemImageWidth);
					((ImageButton) holder.getView(R.id.ibtn_item_image)).setMaxHeight(CApplication.americanTvItemImageWidth);
					holder.setBackgroundRes(R.id.ibtn_item_image, R.drawable.ic_poster_place_holder_square);
				}
				// The single image is loaded into the large button, and tapping it opens the
				// gallery at index 0.
				ImageLoadUtils
						.showPictureNoOperation(activity, imageParcels.get(0).getUrl(), (ImageButton) holder.getView(R.id.ibtn_item_image));
				holder.setOnClickListener(R.id.ibtn_item_image, new PictureGalleryClickListener(activity, imageParcels, 0));
			}
		}
	}

	@Override
	public void notifyDataChanged(Object object, boolean clearFlag) {
		// The incoming list replaces or is appended to the data according to clearFlag, through
		// this class's setData, which also clears emptyFlag.
		setData((List<ActiveParcel>) object, clearFlag);
	}

	@Override
	public boolean isEmpty() {
		// With customEmpty set, emptiness comes only from emptyFlag. It is true from construction
		// until the first setData call, then false even if that call passed an empty list.
		// Otherwise the parent's check applies.
		if (customEmpty) {
			return emptyFlag;
		}
		return super.isEmpty();
	}

	@Override
	public void setData(List data, boolean clearFlag) {
		// The flag is cleared before delegating, so any data delivery, including an empty list,
		// makes a customEmpty adapter report non-empty.
		emptyFlag = false;
		super.setData(data, clearFlag);
	}

}

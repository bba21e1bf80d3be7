/*
 * Renders one SpecialDetailParcel into a recycler row and picks one of two view sets by the
 * parcel's type. Type 1 fills a header with a wide image and a title. Any other type fills a
 * poster row that opens the TV detail screen for the parcel's id.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SpecialDetailParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class SpecialDetailItem extends BaseItemRender<SpecialDetailParcel> {

	public SpecialDetailItem(Context context, int layoutResId, BaseRecyclerViewAdapter adapter) {
		super(context, layoutResId, adapter);
	}

	@Override
	public final void setup() {
		super.setup();
	}

	@Override
	public final void bind(int position) {
		final SpecialDetailParcel parcel = getItem(position);
		// Only type 1 reads the header views; any other value, for example 0 or 2, takes the
		// poster branch. The layout passed to the constructor must therefore hold the views of the
		// branch its items reach.
		if (parcel.getType() == 1) {
			ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, parcel.getUrl(), holder.obtainView(R.id
					.iv_special_headview, ImageView.class));
			holder.obtainView(R.id.tv_headview_brief, TextView.class).setText(parcel.getTitle());
		} else {
			ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, parcel.getVerticalUrl(), holder.obtainView(R
					.id.iv_arpl_head, SimpleDraweeView.class), 80, 110);

			holder.obtainView(R.id.tv_arpl_name, TextView.class).setText(parcel.getTitle());
			holder.obtainView(R.id.tv_arpl_actor, TextView.class).setText(parcel.getBrief());
			holder.obtainView(R.id.item_textview_score, TextView.class).setText(parcel.getScore());

			// Hidden on every bind, so a recycled row never shows an old value.
			holder.obtainView(R.id.tv_arpl_enname, TextView.class).setVisibility(View.GONE);

			holder.obtainView(R.id.ll_content, RelativeLayout.class)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View view) {
							ActivityUtils.goTVDetailActivity(context, parcel.getId(), false);
						}
					});
		}

	}

}

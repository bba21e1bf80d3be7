/*
 * Renders a SpecialListParcel row with a wide image and its name, and opens the special screen for
 * the tapped item.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SpecialListParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class SpecialListItem extends BaseItemRender<SpecialListParcel> {

	public SpecialListItem(Context context, BaseRecyclerViewAdapter adapter) {
		super(context, R.layout.item_lv_special_list, adapter);

	}

	@Override
	public final void setup() {
		super.setup();
		// The listener is attached once per holder, so it looks up the item at click time through
		// getRealItemPosition instead of keeping a parcel. A recycled holder therefore opens
		// whatever item it shows now.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				final SpecialListParcel parcel = (SpecialListParcel) adapter.getData().get(holder.getRealItemPosition());
				// The type is passed as text; for example type 2 becomes "2".
				ActivityUtils.goSpecialActivity(context, parcel.getId(), String.valueOf(parcel.getType()));
			}
		});
	}

	@Override
	public final void bind(int pos) {
		final SpecialListParcel bean = getItem(pos);
		ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, bean.getUrl(),
				holder.obtainView(R.id.iv_item_show_image, ImageView.class));
		holder.obtainView(R.id.item_textview_specialist, TextView.class).setText(bean.getName());
	}
}

/*
 * Shows the leaf categories of one main category as titled cards in a RecyclerView. The row count
 * and every title come from the parcel's leaf category list, indexed by adapter position. Tapping
 * a card opens the category screen through ActivityUtils with the whole parcel and that position,
 * then builds an ActionEvent with the fixed id 2000003L and a label for the tapped leaf.
 */
package com.braneren.rrmj.society.function.old.adapter.category;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.db.CategoryMainItemParcel;
import com.braneren.rrmj.society.common.db.CategoryMainParcel;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

public class MainCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private BaseActivity mActivity;

	/**
	 * Parent category set once in the constructor and never replaced; null is allowed and gives an
	 * empty list.
	 */
	private CategoryMainParcel item;

	public MainCategoryItemAdapter(BaseActivity activity, CategoryMainParcel item) {
		this.mActivity = activity;
		this.item = item;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.item_main_category_item_recyclerview, viewGroup, false);
		return new CategoryItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		CategoryItemViewHolder holder = (CategoryItemViewHolder) viewHolder;
		// Row n shows the name of leaf n, so the leaf list must not change size without the
		// adapter being notified.
		holder.titleView.setText(item.getLeafCategory().get(position).getName());
		holder.cardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the value captured when this row was bound, and navigation happens
				// before the event is built.
				ActivityUtils.goOtherCategoryActivity(mActivity, item, position);
				int categoryID = MainCategoryItemAdapter.this.item.getLeafCategory().get(position).getCategoryID();
				// leaf items without a category id are reported by their area
				if (categoryID == 0) {
                    new ActionEvent(2000003L, MainCategoryItemAdapter.this.item.getLeafCategory().get(position).getArea());
				} else {
                    // Non-zero ids are sent as their decimal text, so id 15 is recorded as "15".
                    new ActionEvent(2000003L, String.valueOf(categoryID));
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null parcel and a null leaf list both count as zero rows, so onBindViewHolder is never
		// reached for them.
		return (item == null || item.getLeafCategory() == null) ? 0 : item.getLeafCategory().size();
	}

	private final class CategoryItemViewHolder extends RecyclerView.ViewHolder {

		private TextView titleView;
		private CardView cardView;

		public CategoryItemViewHolder(View itemView) {
			super(itemView);
			cardView = (CardView) itemView.findViewById(R.id.cardview_leafCategory);
			titleView = (TextView) itemView.findViewById(R.id.tv_category_item_title);
		}
	}

}

/*
 * Renders one category row and opens that category's screen when the row is tapped. bind shows the
 * category name and an icon that the shared lookup object picks by name. setup installs one click
 * listener on the row. That listener reads the row's item only at click time, so a recycled view
 * always acts on the category it currently shows.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIconParcel;
import com.braneren.rrmj.society.common.db.CategoryParcel;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class CategoryViewHolder extends BaseItemRender<CategoryParcel> {
    private long categoryId;

    /**
     * One lookup object per holder, built with false. bind gives it the category name and gets
     * back a drawable resource id.
     */
    private CategoryIconParcel iconParcel = new CategoryIconParcel(false);

    public CategoryViewHolder(Context context, BaseRecyclerViewAdapter adapter, long id) {
        super(context, R.layout.item_category_layout, adapter);
        this.categoryId = id;
    }

    @Override
    public void setup() {
        super.setup();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.release();
                // Looks the item up in the adapter's data at the holder's real position at click
                // time, not at bind time, so the tap reaches the category the row shows now.
                CategoryParcel category = (CategoryParcel) adapter.getData().get(holder.getRealItemPosition());
                // Compares the name with a fixed literal and passes the result on as a flag. A
                // null name would throw here, because equals is called on the name itself.
                boolean isMovieBlock = category.getName().equals("电影");
                ActivityUtils.goOtherCategoryActivity(context, category, isMovieBlock);
            }
        });
    }

    @Override
    public void bind(int position) {
        CategoryParcel data = getItem(position);
        holder.obtainView(R.id.imageView_category_item_drawable, ImageView.class).setBackgroundResource(iconParcel.getIcon(data.getName()));
        holder.obtainView(R.id.textView_category_item_name, TextView.class).setText(data.getName());
    }
}

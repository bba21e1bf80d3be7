/*
 * Renders one recommended video tile and opens its video detail screen on tap. setup registers a
 * click listener that looks up the current item, records an analytics event for its id and then
 * navigates. bind fills cover, title and duration only when the item is a CategoryIndexListParcel.
 * Errors in either path go to ErrorReporter.
 */
package com.braneren.rrmj.society.function.category.main.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class CategoryRecommendHolder extends BaseItemRender {
    public CategoryRecommendHolder(Context context, ViewGroup root, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_gridview_category_recommend, root, adapter);
    }

    @Override
    public final void setup() {
        super.setup();
        try {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The cast requires the clicked row's item to be a CategoryIndexListParcel.
                    CategoryIndexListParcel indexList = (CategoryIndexListParcel) getItem(holder.getRealItemPosition());
                    // A failed analytics call is reported and does not stop the navigation below.
                    try {
                        CategoryAction.addCategorySecondVideoDetailEvent("" + indexList.getId());
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, "");
                    }
                    ActivityUtils.goNewVideoDetailActivity(context, indexList.getId());
                }
            });

        } catch (Exception e) {

            ErrorReporter.reportError(e, holder.getRealItemPosition() + "-" + adapter.getData().toString());
        }
    }

    @Override
    public final void bind(int position) {
        try {
            // Items of any other type leave the tile untouched, so a recycled holder keeps
            // whatever it showed before.
            if (getItem(position) instanceof CategoryIndexListParcel) {
                CategoryIndexListParcel indexList = (CategoryIndexListParcel) getItem(position);
                ImageLoadUtils2.showPictureWithSquarePlaceHolder(context, indexList.getCover(), holder.obtainView(R.id.sv_category_recommend, SimpleDraweeView.class), 160, 89);
                holder.obtainView(R.id.tv_category_recommend_tittle, TextView.class).setText(indexList.getTitle());
                // The duration label appears only for a real duration: "12:34" is shown, while an
                // empty value, "00:00" or "00:00:00" hides it.
                if (!TextUtils.isEmpty(indexList.getDuration()) && !indexList.getDuration().equals("00:00") && !indexList.getDuration().equals("00:00:00")) {
                    holder.obtainView(R.id.tv_category_recommend_time, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_category_recommend_time, TextView.class).setText(indexList.getDuration());
                } else {
                    holder.obtainView(R.id.tv_category_recommend_time, TextView.class).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A failure leaves the tile as far as binding got and reports the position together
            // with the adapter's data.
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
        }
    }

}

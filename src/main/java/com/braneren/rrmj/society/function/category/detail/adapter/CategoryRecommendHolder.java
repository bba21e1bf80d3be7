/*
 * Renders one grid cell with a cover image, a title and a duration. A tap records a statistics
 * event with the video and category ids, then opens the video detail screen. Items that are not
 * CategoryIndexListParcel, or whose binding throws, are collapsed to zero size instead of shown.
 */
package com.braneren.rrmj.society.function.category.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

/**
 * 分类详情列表项
 */
public final class CategoryRecommendHolder extends BaseItemRender {
    public CategoryRecommendHolder(Context context, ViewGroup layout, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_gridview_category_recommend, layout, adapter);
    }

    @Override
    public final void setup() {
        super.setup();
        // The listener is installed once per holder; the item is looked up at click time through
        // getRealItemPosition, so it matches whatever the holder is currently bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItem(holder.getRealItemPosition()) instanceof CategoryIndexListParcel) {
                    // A failure while recording the statistic is reported and does not stop the
                    // navigation below.
                    try {
                        // 计数 - 频道 其他视频点击
                        CategoryAction.addCategoryVideoDetailEvent((((CategoryIndexListParcel) getItem(holder.getRealItemPosition())).getId() + ""), ((CategoryDetailAdapter) adapter).getCategoryId());
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, "");
                    }
                    ActivityUtils.goNewVideoDetailActivity(context, ((CategoryIndexListParcel) getItem(holder.getRealItemPosition())).getId());
                }
            }
        });
    }


    /**
     * 对数据进行处理
     */
    @Override
    public final void bind(int position) {
        try {
            if (getItem(position) instanceof CategoryIndexListParcel) {
                CategoryIndexListParcel bean = (CategoryIndexListParcel) getItem(position);
                ImageLoadUtils2.showPictureWithSquarePlaceHolder(context, bean.getCover(), holder.obtainView(R.id.sv_category_recommend, SimpleDraweeView.class), 160, 89);
                holder.obtainView(R.id.tv_category_recommend_tittle, TextView.class).setText(bean.getTitle());

                // Hides empty or all-zero durations; for example "03:15" is shown, while "00:00"
                // and "00:00:00" hide the label.
                if (!TextUtils.isEmpty(bean.getDuration()) && !bean.getDuration().equals("00:00") && !bean.getDuration().equals("00:00:00")) {
                    holder.obtainView(R.id.tv_category_recommend_time, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_category_recommend_time, TextView.class).setText(bean.getDuration());
                } else {
                    holder.obtainView(R.id.tv_category_recommend_time, TextView.class).setVisibility(View.GONE);
                }

            } else {
                // Collapses a cell whose item has an unexpected type by hiding its content and
                // giving it zero width and height.
                holder.obtainView(R.id.rl_category_recommend, RelativeLayout.class).setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            }
        } catch (Exception e) {
            // Reports the position and the whole list's text, then collapses the cell the same way
            // as an unexpected item.
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
            holder.obtainView(R.id.rl_category_recommend, RelativeLayout.class).setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        }
    }

}

/*
 * Renders one cell of the category icon grid, showing the category's icon and name. A click
 * records an analytics event for the category id and then opens that category's detail screen.
 * Both the click handler and bind act only when the item at the position is a
 * CategoryDetailViewListBean, so other items are ignored. Errors raised in bind are reported with
 * the position and the adapter's data instead of being thrown.
 */
package com.braneren.rrmj.society.function.category.main.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * Render:分类
 */
public final class CategoryGridItemRender extends BaseItemRender {

    /**
     * Hands the grid-cell layout, the parent view and the owning adapter to the base render.
     */
    public CategoryGridItemRender(Context context, ViewGroup containParentView, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_gridview_category_top, containParentView, adapter);
    }

    @Override
    public final void setup() {
        super.setup();
        // The listener is set once in setup and looks up the position only when a click happens,
        // so a recycled holder always acts on the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on rows whose item is not a category bean do nothing.
                if (getItem(holder.getRealItemPosition()) instanceof CategoryDetailViewListBean) {
                    if (getItem(holder.getRealItemPosition()) != null) {
                        CategoryDetailViewListBean rcmdBeans = (CategoryDetailViewListBean) getItem(holder.getRealItemPosition());
                        //友盟统计一级分类图标的点击次数
                        try {
                            // A failing analytics call is caught and reported with an empty
                            // message, so the navigation below still runs.
                            CategoryAction.addCategoryNameEvent(rcmdBeans.getId());
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }
                        // 进入二级分类页面
                        ActivityUtils.goCategoryDetailActivity(context, rcmdBeans);

                    }
                }

            }
        });
    }

    @Override
    public final void bind(int position) {
        try {
            // Items of any other type leave the cell's views as they were from an earlier bind.
            if (getItem(position) instanceof CategoryDetailViewListBean) {
                CategoryDetailViewListBean rcmdBeans = (CategoryDetailViewListBean) getItem(position);
                // The icon is requested at 45 by 45 with a square placeholder until it loads.
                ImageLoadUtils2.showPictureWithSquarePlaceHolder(context, rcmdBeans.getLogUrl(), holder.obtainView(R.id.sv_icon, SimpleDraweeView.class), 45, 45);
                holder.obtainView(R.id.tv_name, TextView.class).setText(rcmdBeans.getCategoryName());
            }
        } catch (Exception e) {
            // The report text joins the position and the adapter data with a dash, for example
            // "3-[...]" for position 3.
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
        }
    }
}

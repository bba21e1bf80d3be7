/*
 * Renders one category section of the recommend list: a title, a slash-joined line of the
 * section's leaf category names, and a nested RecyclerView of its videos. Every section is taken
 * from the first adapter item's CategoryDetailViewList, at the row position minus 2. Sections with
 * missing data or no videos collapse to 0×0 layout params. The params seen on the first bind are
 * cached so that a recycled holder can get its size back later. Tapping the title records an
 * analytics event and opens the section's detail list. The nested adapter is created once per
 * render and given new data on every bind.
 */
package com.braneren.rrmj.society.function.category.main.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.main.adapter.CategoryRecommendRenderAdapter;
import com.braneren.rrmj.society.function.category.main.bean.CategoryBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;
import com.braneren.rrmj.society.function.category.main.bean.CategorySecondBean;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Render:详情
 */
public final class CategoryRecommendRender extends BaseItemRender<CategoryBean> {

    String TAG = "FilmHotRender";
    RecyclerView recyclerView;
    CategoryRecommendRenderAdapter renderAdapter;
    /**
     * These are the item view's layout params from the first bind, kept so rows with data can
     * restore them after an empty row set them to 0×0.
     */
    private ViewGroup.LayoutParams itemParams;

    public CategoryRecommendRender(Context context, BaseRecyclerViewAdapter adapter, RecyclerLayoutManager layoutManager) {
        super(context, R.layout.layout_category_recommend, adapter);
        // This adapter starts with an empty list and is reused for every bind; its layout manager
        // is built from the one passed in here.
        renderAdapter = new CategoryRecommendRenderAdapter(context, new ArrayList<>(), null, layoutManager);
    }

    @Override
    public final void setup() {
        super.setup();

        // 点击标题进入详情列表
        holder.obtainView(R.id.rl_category_recommend_tittle, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same position-minus-2 mapping as bind, so the click opens the
                // section this row shows.
                CategoryDetailViewListBean rcmdBeans = getItem(0).getCategoryDetailViewList().get(holder.getRealItemPosition() - 2);
                //友盟统计 进入分类的次数
                try {
                    // An analytics failure is reported and does not stop the navigation below.
                    CategoryAction.addCategoryEnterEvent(rcmdBeans.getId());
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
                // 进入分类详情列表
                ActivityUtils.goCategoryDetailActivity(context, rcmdBeans);
            }
        });
    }

    @Override
    public final void bind(int position) {
        try {
            // The params are captured before this method sets any 0×0 params on the view.
            if (itemParams == null) itemParams = holder.itemView.getLayoutParams();
            if (getItem(0) == null || getItem(0).getCategoryDetailViewList() == null) {
                holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                // 0×0 params take away the row's space in the list as well as hiding its content.
                holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                return;
            }
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
            // The index is the position minus 2: position 2 gives the first section and position 5
            // the fourth. An index out of range throws and is handled by the catch below, which
            // collapses the row.
            CategoryDetailViewListBean rcmdBeans = getItem(0).getCategoryDetailViewList().get(position - 2);
            // A section with a null or empty video list collapses in the same way as missing data.
            if (rcmdBeans.getVideoList() == null || rcmdBeans.getVideoList().size() <= 0){
                holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                return;
            }
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
            // Restoring the cached params gives a holder that an empty section collapsed earlier
            // its size back.
            if (itemParams != null) holder.itemView.setLayoutParams(itemParams);


            // 填充item数据
            holder.obtainView(R.id.tv_category_recommend_tittle, TextView.class).setText(rcmdBeans.getCategoryName());
            String tittleMsg = "";
            // This builds "/A/B" and then drops the leading slash, so leaves "Drama" and "Comedy"
            // give "Drama/Comedy" and an empty list gives "".
            for (CategorySecondBean categorySecondBean : rcmdBeans.getLeafCategoryList()) {
                tittleMsg = tittleMsg + "/" + categorySecondBean.getName();
            }
            if (tittleMsg.startsWith("/")) tittleMsg = tittleMsg.substring(1);
            // 显示标题下面的类型介绍
            holder.obtainView(R.id.tv_category_recommend_tittle_msg, TextView.class).setText(tittleMsg);

            recyclerView = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
            // The shared adapter is given this section's videos and then attached to this holder's
            // RecyclerView, so the adapter last moves to the most recently bound row.
            renderAdapter.setData(rcmdBeans.getVideoList());
            renderAdapter.notifyDataSetChanged();
            recyclerView.setLayoutManager(renderAdapter.getLayoutManager());
            recyclerView.setAdapter(renderAdapter);
        } catch (Exception e) {
            // Any failure is reported through Umeng and the row is hidden and collapsed to 0×0.
            MobclickAgent.reportError(context,e);
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }
}

/*
 * Shows one film tile in the nested film grid and opens the category screen when tapped. bind
 * either fills the tile from a CategoryMovieBean or collapses it to zero size. It saves the first
 * layout params it sees so that a collapsed, recycled tile can be expanded again. The click
 * handler, set once in setup, needs a non-empty user token and sends the user to login otherwise.
 */
package com.braneren.rrmj.society.function.category.main.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CategoryMovieHolder extends BaseItemRender {
    List<CategoryMovieBean> movieList;
    /**
     * Holds the item view's first layout params, and stays null until bind runs for the first
     * time.
     */
    private ViewGroup.LayoutParams originalParams;
    public CategoryMovieHolder(Context context, ViewGroup root, BaseRecyclerViewAdapter adapter,
                               List<CategoryMovieBean> movieList) {
        super(context, R.layout.item_gridview_category_movie, root, adapter);
        this.movieList = movieList;
    }

    @Override
    public final void setup() {
        super.setup();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The item is looked up at click time through the real item position, so a
                // recycled holder acts on the row it currently shows.
                if (!TextUtils.isEmpty(UserConfig.getInstance().token)){
                    if( getItem(holder.getRealItemPosition()) instanceof CategoryMovieBean){
                        // The adapter's current films are passed with the real item position as
                        // the index, so a refreshed row opens the list it shows.
                        ActivityUtils.goOtherCategoryActivity(context, (ArrayList) adapter.getData(), holder.getRealItemPosition());
                    }

                }else{
                    ActivityUtils.goLoginActivity(context);
                }
            }
        });
    }

    @Override
    public final void bind(int position) {
        // Taken before this bind can collapse the view, so a later bind of a real film restores
        // the original size.
        if (originalParams == null) originalParams = holder.itemView.getLayoutParams();
        try {
            // A null item fails instanceof and falls into the collapse branch, as does an item of
            // any other type.
            if (getItem(position) instanceof CategoryMovieBean && getItem(position)!=null){
                CategoryMovieBean bean = (CategoryMovieBean)getItem(position);
                holder.obtainView(R.id.rl_movie_parent, RelativeLayout.class).setVisibility(View.VISIBLE);
                if (originalParams != null) holder.itemView.setLayoutParams(originalParams);
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, bean.getImgUrl(),
                        holder.obtainView(R.id.sv_category_movie, SimpleDraweeView.class), 160, 58);
                holder.obtainView(R.id.tv_category_movie_tittle, TextView.class).setText(bean.getName());
                String msg = bean.getContent();
                holder.obtainView(R.id.tv_category_movie_msg, TextView.class).setText(msg);
            }
            else{
                holder.obtainView(R.id.rl_movie_parent, RelativeLayout.class).setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            }
        } catch (Exception e) {
            // On any failure the position and the adapter's data are reported, and the tile is
            // hidden and collapsed like an empty item.
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
            holder.obtainView(R.id.rl_movie_parent, RelativeLayout.class).setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        }
    }

}

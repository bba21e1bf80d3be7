/*
 * Renders one actor cell in a season's actor grid. Bind fills the avatar and name from the
 * ActorParcel at the given position. Setup adds a click handler that opens that actor's star page
 * by id. Items that are not ActorParcel, or that fail to bind, hide the cell.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActorParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * Extends the raw BaseItemRender, so getItem returns plain objects; that is why bind checks with
 * instanceof and casts.
 */
public final class SeasonActorRender extends BaseItemRender {

    public SeasonActorRender(Context context,ViewGroup parent,BaseRecyclerViewAdapter adapter){
        super(context, R.layout.item_gridview_season_actors, parent, adapter);
    }

    @Override
    public void setup() {
        super.setup();
        holder.obtainView(R.id.ll_tv_main, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                                                                                      @Override
                                                                                      public void onClick(View v) {
                                                                                          // The position is read at click time through
                                                                                          // getRealItemPosition, so the click follows
                                                                                          // whichever item this recycled holder is showing.
                                                                                          // The cast assumes that item is an ActorParcel.
                                                                                          ActorParcel actorParcel = (ActorParcel) getItem(holder.getRealItemPosition());
                                                                                          ActivityUtils.goCenterStarActivity(context, actorParcel.getId());
                                                                                      }
                                                                                  }
        );
    }

    @Override
    public void bind(int position) {
        try{
            if (getItem(position) instanceof ActorParcel){
                ActorParcel actorParcel = (ActorParcel) getItem(position);
                // The avatar is loaded at 50 by 50.
                ImageLoadUtils2.showPictureWithAvatar(context, actorParcel.getHeadUrl(), holder.obtainView(R.id.iv_item_head_image, SimpleDraweeView.class), 50, 50);
                holder.obtainView(R.id.tv_name_zh, TextView.class).setText(actorParcel.getName());
                // Only the name in tv_name_zh is shown; the tv_name_en and tv_name_role views are
                // hidden.
                holder.obtainView(R.id.tv_name_en, TextView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.tv_name_role, TextView.class).setVisibility(View.GONE);
            } else {
                // An item of any other type hides the whole cell.
                holder.obtainView(R.id.ll_tv_main, LinearLayout.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The report carries the position and the whole adapter data as text, so the failing
            // item can be found.
            ErrorReporter.reportError(e,position+"-"+adapter.getData().toString());
            holder.obtainView(R.id.ll_tv_main, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}

/*
 * Renders a row of season buttons labelled by season number and highlights the one whose id
 * matches the current selection. Tapping a button makes it the new selection, reports its id to
 * the listener if one is set, and redraws the whole list so the highlight moves.
 */
package com.braneren.rrmj.society.function.old.ui.main.dramaDetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SeasonParcel;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.function.old.adapter.tv.TVDetailInfoRecycleAdapter.OnSeasonItemClickListener;

public class SeasonListAdapter extends QuickListAdapter<SeasonParcel> {
    private OnSeasonItemClickListener onItemClick;
    /**
     * Id of the highlighted season. It starts as the value given to the constructor and changes on
     * every tap.
     */
    private long seasonID;
    public SeasonListAdapter(Context context,long seasonID) {
        super(context, R.layout.item_listview_tvdetail_season);
        this.seasonID = seasonID;
    }
    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SeasonListAdapter setOnItemClick(OnSeasonItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }
    @Override
    protected void convert(BaseAdapterHelper helper, final SeasonParcel item) {
        if (!TextUtils.isEmpty(String.valueOf(item.getSeasonNo()))) {
            // For example, season number 2 gives the label 第2季.
            helper.setText(R.id.tv_item_listview_seasion, "第"+item.getSeasonNo()+"季");
            // Both branches set the background and the text colour, because a recycled row may
            // still carry the other state. The matching season gets the pitch_h drawable and all
            // others get pitch_n.
            if(seasonID == item.getId()){
                TextView tv = (TextView) helper.getView(R.id.tv_item_listview_seasion);
                tv.setBackground(context.getResources().getDrawable(R.drawable.btn_video_pitch_h));
                tv.setTextColor(Color.parseColor("#ffffff"));
            }else{
                TextView tv = (TextView) helper.getView(R.id.tv_item_listview_seasion);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setBackground(context.getResources().getDrawable(R.drawable.btn_video_pitch_n));
            }
            helper.setOnClickListener(R.id.tv_item_listview_seasion, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the refresh, so the rebind highlights the
                    // tapped season and clears the one selected before.
                    seasonID = item.getId();
                    if(onItemClick !=null){
                        onItemClick.onClick(item.getId());
                    }
                    // A full refresh is used because two rows change: the old selection and the
                    // new one.
                    notifyDataSetChanged();
                }
            });
        }
    }
}

/*
 * Shows a ranked list of drama entries in a RecyclerView and acts as the data adapter for the MVC
 * helper that loads them. notifyDataChanged replaces or extends the single backing list and
 * redraws everything. onBindViewHolder renders each row from its position, which drives both the
 * rank badge and the rank number shown. Tapping a row opens the detail screen for that entry's id.
 */
package com.braneren.rrmj.society.function.old.ui.main.rankingList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.ui.widget.old.view.RoundImageView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class DramaRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<RecDramaParcel>> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Owned by the adapter and returned as the same instance by getData, so a caller that changes
     * it changes the rows shown.
     */
    private List<RecDramaParcel> dramaParcelList = new ArrayList<>();

    public DramaRankAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void notifyDataChanged(List<RecDramaParcel> data, boolean flag) {
        // When flag is true the old rows are dropped before the new ones are added, as for a
        // refresh; when false the new rows are appended. Both branches redraw the whole list
        // rather than only the inserted rows, and a null data list makes addAll throw a
        // NullPointerException.
        if (flag) {
            dramaParcelList.clear();
            dramaParcelList.addAll(data);
            this.notifyDataSetChanged();
        } else {
            dramaParcelList.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public List<RecDramaParcel> getData() {
        return dramaParcelList;
    }

    @Override
    public boolean isEmpty() {
        return dramaParcelList == null || dramaParcelList.size() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_drama_rank_item, parent, false);
        // Every row uses the same layout and holder type and viewType is ignored, which is why
        // onBindViewHolder can cast any holder to Holder1.
        return new Holder1(view);
    }

    public class Holder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_poster)
        RoundImageView ivPoster;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;
        @BindView(R.id.tv_summary)
        TextView tvSummary;
        @BindView(R.id.rlyt_root)
        RelativeLayout rlytRoot;
        @BindView(R.id.iv_count)
        ImageView ivCount;

        public Holder1(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Hidden once when the holder is created; onBindViewHolder never shows it, so recycled
            // holders keep it hidden.
            ivCount.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecDramaParcel drama = dramaParcelList.get(position);
        ((Holder1) holder).ivPoster.setRectAdius(DisplayUtils.dip2px(context, 2.0F));
        ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, drama.getVerticalUrl(), ((Holder1) holder).ivPoster);
        // Positions 0, 1 and 2 each get their own badge background, and position 3 onward all
        // share the fourth. The text set below is position + 1, so position 0 reads 1 and position
        // 9 reads 10.
        switch (position) {
            case 0:
                ((Holder1) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_1);
                break;
            case 1:
                ((Holder1) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_2);
                break;
            case 2:
                ((Holder1) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_3);
                break;
            default:
                ((Holder1) holder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_4);
                break;

        }
        ((Holder1) holder).tvLevel.setText((position+1)+"");
        ((Holder1) holder).tvTitle.setText(drama.getTitle());
        ((Holder1) holder).tvSummary.setText(drama.getShortBrief());
        // The update label is shown only when getUpInfo has content; an empty or null value and
        // the literal text "null" both hide it. Both branches set visibility explicitly because a
        // recycled holder keeps the visibility from its previous row.
        if (TextUtils.isEmpty(drama.getUpInfo()) || drama.getUpInfo().equals("null")) {
            ((Holder1) holder).tvPlayCount.setVisibility(View.GONE);
        } else {
            ((Holder1) holder).tvPlayCount.setVisibility(View.VISIBLE);
            ((Holder1) holder).tvPlayCount.setText("更新至第" + drama.getUpInfo() + "集");
        }
        ((Holder1) holder).rlytRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.goTVDetailActivity(context,drama.getId(), false);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dramaParcelList == null ? 0 : dramaParcelList.size();
    }


}

/*
 * Renders a section header with a nested RecyclerView of recommended users. The nested adapter is
 * created and attached once in the constructor and reused for every bind. bind only swaps in the
 * parcel's recommend-up list, or hides the section root when that list is null or empty. The more
 * label's click creates an ActionEvent with a fixed id.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecommendUp;
import com.braneren.rrmj.society.common.bean.VideoIndexParcel;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecomUpSectionViewHolder extends BaseItemRender<VideoIndexParcel> {
    private static final String TAG4 = RecomUpSectionViewHolder.class.getSimpleName();
    RecomUpAdapter upAdapter = null;
    RecyclerView recyclerView;


    public RecomUpSectionViewHolder(Context context, BaseRecyclerViewAdapter adapter, RecyclerLayoutManager
            layoutManager) {
        super(context, R.layout.layout_ugc_collection, adapter);
        upAdapter = new RecomUpAdapter(context, new ArrayList<RecommendUp>(), null, layoutManager);

        // Wiring the nested list in the constructor means one adapter instance and one layout
        // manager serve every bind of this holder. bind never reattaches them.
        recyclerView = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);

        recyclerView.setLayoutManager(upAdapter.getLayoutManager());

        recyclerView.setAdapter(upAdapter);
    }

    @Override
    public void setup() {
        super.setup();
        holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionEvent(1010004L);
            }
        });
    }

    @Override
    public void bind(int position) {
        // The cast assumes this row's item is a VideoIndexParcel; any other type throws
        // ClassCastException.
        VideoIndexParcel parcel = (VideoIndexParcel) getItem(position);

        List<RecommendUp> data = parcel.getRecommendUp();

        // A null list and an empty list both collapse the section. Only a non-empty list reaches
        // setData.
        if (data != null) {
            if (data.size() != 0) {
                holder.obtainView(R.id.view_space).setVisibility(View.VISIBLE);

                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
                // The header text is fixed in this holder rather than taken from the data.
                holder.obtainView(R.id.tv_type, TextView.class).setText("UP主推荐");
                holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.VISIBLE);
                upAdapter.setData(data);
            } else {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            }
        } else {
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
        }
    }


}

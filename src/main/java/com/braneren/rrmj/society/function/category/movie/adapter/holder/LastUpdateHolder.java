/*
 * Shows a titled section that holds its own nested RecyclerView of videos. The videos come from
 * the list given at construction, not from the outer adapter's items. The constructor builds the
 * inner adapter and attaches it to the nested list once. bind then shows or hides the section,
 * sets the title and the optional tag text, and hands the stored list to the inner adapter. setup
 * attaches each of the two "more" listeners only if it is non-null, and the constructor sets both
 * to null.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollRecyclerView;
import com.braneren.rrmj.society.common.ui.widget.old.view.RecommendImageView;
import com.braneren.rrmj.society.function.category.movie.adapter.DramaMovieSeasonNewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * “最近更新”标签
 */
public final class LastUpdateHolder extends BaseItemRender<HotVideoParcel> {

    /**
     * Holds the same list reference the caller passed in, so changes the caller makes to that list
     * appear on the next bind.
     */
    List<HotVideoParcel> data;
    RecyclerView recycler;
    DramaMovieSeasonNewAdapter innerAdapter;
    private String titleText = "";
    private String extraText = "";
    private String moreText = "";
    private View.OnClickListener btnMoreListener;
    private View.OnClickListener tvMoreListener;

    public LastUpdateHolder(Context context, BaseRecyclerViewAdapter
            adapter, RecyclerLayoutManager layoutManager, String category, String tag, String title
            , List<HotVideoParcel> data, String movieCategoryId) {
        super(context, R.layout.layout_drama_lastupdate, adapter);
        // The inner adapter starts with an empty list and gets content only when bind calls
        // setData.
        this.innerAdapter = new DramaMovieSeasonNewAdapter<>(context, new ArrayList<>(), null, layoutManager,
                2, movieCategoryId);
        recycler = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
        this.extraText = category;
        // The tag becomes the text of the "more" link; an empty tag makes bind hide that link.
        this.moreText = tag;
        this.btnMoreListener = null;
        this.tvMoreListener = null;
        this.titleText = title;
        this.data = data;
        // The nested list uses the layout manager that the inner adapter was built with.
        recycler.setLayoutManager(innerAdapter.getLayoutManager());
        recycler.setAdapter(innerAdapter);
    }

    @Override
    public final void setup() {
        super.setup();
        if (tvMoreListener != null) {
            holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(tvMoreListener);
        }
        if (btnMoreListener != null) {
            holder.obtainView(R.id.btn_dram_more, TextView.class).setOnClickListener
                    (btnMoreListener);
        }
    }

    @Override
    public final void bind(final int position) {
        try {
            // A null or empty list hides the whole section and returns before setData, so the
            // inner adapter keeps whatever it held last.
            if (data == null || data.size() == 0) {//当没有数据的时候需要隐藏
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
                return;
            } else {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.imageView_video_index_type, RecommendImageView.class)
                        .setVisibility(View.GONE);
                holder.obtainView(R.id.tv_type, TextView.class).setText(titleText);
                if (TextUtils.isEmpty(moreText)) {
                    holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.GONE);
                } else {
                    holder.obtainView(R.id.tv_more, TextView.class).setText(moreText);
                    holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.VISIBLE);
                }
                // The "more" button, the type icon and view_root are always hidden here; only the
                // title and the optional tag text are shown.
                holder.obtainView(R.id.btn_dram_more, TextView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.view_root, View.class).setVisibility(View.GONE);
            }
            innerAdapter.setData(data);
        } catch (Exception e) {
            // On failure the nested list, the root and the title are all hidden, so a broken
            // section takes no space; the report records the position and the outer adapter's
            // data.
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
            holder.obtainView(R.id.rv_tvshow, NoScrollRecyclerView.class)
                    .setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}

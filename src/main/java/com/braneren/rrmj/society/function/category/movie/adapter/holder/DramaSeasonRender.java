/*
 * Renders a recycler row listing season entries in a nested list, using the same layout resource
 * as DramaLastUpdateRender. Unlike the latest-update renders, the constructor already fetches the
 * nested RecyclerView from holder and attaches a DramaMovieSeasonNewAdapter with its layout
 * manager. bind therefore only updates the header views and passes dataList to that adapter
 * through setData. Only the header link can get a click listener: the button listener is fixed to
 * null, and the button is hidden on every non-empty bind.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollRecyclerView;
import com.braneren.rrmj.society.common.ui.widget.old.view.RecommendImageView;
import com.braneren.rrmj.society.function.category.movie.adapter.DramaMovieSeasonNewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public final class DramaSeasonRender extends BaseItemRender<RecDramaParcel> {

    private String headerName = "";
    private String moreText = "";
    private View.OnClickListener moreButtonListener, moreListener;
    DramaMovieSeasonNewAdapter seasonAdapter;
    List<RecDramaParcel> dataList;
    private String typeName = "";
    private String region = "USK";
    RecyclerView recyclerView;

    /**
     * The header argument is stored as headerName, and seasonListener becomes the listener for the
     * header link view tv_more.
     */
    public DramaSeasonRender(Context context, BaseRecyclerViewAdapter adapter, RecyclerLayoutManager manager
            , String header, String moreText
            , View.OnClickListener seasonListener
            , String type, List<RecDramaParcel> dataList, String curSource) {
        super(context, R.layout.layout_drama_lastupdate, adapter);
        this.seasonAdapter = new DramaMovieSeasonNewAdapter(context, new ArrayList(), null, manager, 1, curSource);
        // This reads holder right after the super constructor, so the base constructor must
        // already have created it.
        this.recyclerView = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
        this.headerName = header;
        this.moreText = moreText;
        // Forcing null here means setup never attaches a handler to btn_dram_more.
        this.moreButtonListener = null;
        this.moreListener = seasonListener;
        this.typeName = type;
        this.dataList = dataList;


        // The adapter is attached once here, which is why bind never calls setAdapter or
        // setLayoutManager.
        recyclerView.setLayoutManager(seasonAdapter.getLayoutManager());
        recyclerView.setAdapter(seasonAdapter);
    }

    @Override
    public final void setup() {
        super.setup();
        // Same rule as the other renders: only non-null listeners are attached.
        if (this.moreListener != null) {
            holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(moreListener);
        }
        if (this.moreButtonListener != null) {
            holder.obtainView(R.id.btn_dram_more, TextView.class).setOnClickListener(moreButtonListener);
        }
    }

    public final DramaSeasonRender setMoreBackground(Drawable drawable) {
        holder.obtainView(R.id.tv_more, TextView.class).setBackground(drawable);
        return this;
    }

    public final DramaSeasonRender setMoreTextColor(int color) {
        holder.obtainView(R.id.tv_more, TextView.class).setTextColor(color);
        return this;
    }

    public final DramaSeasonRender setMoreDrawables(Drawable drawable) {
        // Bounds must be set before setCompoundDrawables, or the icon is drawn with empty bounds;
        // null clears the left icon.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        holder.obtainView(R.id.tv_more, TextView.class).setCompoundDrawables(drawable, null, null, null);
        return this;
    }


    @Override
    public final void bind(final int position) {
        try {
            // A null or empty list hides the root and leaves the other views as they were.
            if (dataList == null || dataList.size() == 0) {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            } else {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.imageView_video_index_type, RecommendImageView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.tv_type, TextView.class).setText(typeName);
                if (TextUtils.isEmpty(moreText)) {
                    holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.GONE);
                } else {
                    holder.obtainView(R.id.tv_more, TextView.class).setText(moreText);
                    holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.VISIBLE);
                }
                // The more button and view_root are hidden on every bind with data, whatever
                // moreText holds.
                holder.obtainView(R.id.btn_dram_more, TextView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.view_root, View.class).setVisibility(View.GONE);
                // setData is the only data hand-off. No notifyDataSetChanged call follows, so
                // whether the list redraws depends on what DramaMovieSeasonNewAdapter.setData
                // does.
                seasonAdapter.setData(dataList);


            }
        } catch (Exception e) {
            // On any exception the error is reported with the position and the outer adapter's
            // data. The nested list, root and title are then hidden so the row collapses.
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
            holder.obtainView(R.id.rv_tvshow, NoScrollRecyclerView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.GONE);
        }
    }

}

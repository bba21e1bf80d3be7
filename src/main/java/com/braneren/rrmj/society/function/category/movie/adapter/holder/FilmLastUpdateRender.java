/*
 * Renders one recycler row of film entries, stored as HotVideoParcel, in a nested list built by a
 * DramaMovie6Adapter. The constructor keeps the header texts, listeners and the list. setup
 * attaches the listeners, and the chainable setMore* methods restyle the header link. bind shows
 * or hides the header link and the more button, then pushes the list into the inner adapter and
 * reattaches it. bind uses dataList, not the item at the position, and failures are reported
 * through Umeng's MobclickAgent.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollRecyclerView;
import com.braneren.rrmj.society.common.ui.widget.old.view.RecommendImageView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.main.DramaMovie6Adapter;

import java.util.ArrayList;
import java.util.List;

public final class FilmLastUpdateRender extends BaseItemRender<HotVideoParcel> {

    private String moreButtonText = "";
    private String moreText = "";
    private View.OnClickListener moreButtonListener, moreListener;
    /**
     * Built once and reused; each bind gives it the current dataList.
     */
    DramaMovie6Adapter innerAdapter;

    List<HotVideoParcel> dataList;
    private String typeName = "";

    public FilmLastUpdateRender(Context context, BaseRecyclerViewAdapter adapter, RecyclerLayoutManager manager
            , String moreButtonText, View.OnClickListener moreButtonListener
            , String moreText, View.OnClickListener moreListener
            , String type, List<HotVideoParcel> dataList, String curSource) {
        super(context, R.layout.layout_drama_lastupdate, adapter);
        // This passes 2 as the fifth argument, where DramaLastUpdateRender passes 1; the adapter
        // otherwise starts on an empty list.
        this.innerAdapter = new DramaMovie6Adapter(context, new ArrayList(), null, manager, 2, curSource);
        this.moreButtonText = moreButtonText;
        this.moreText = moreText;
        this.moreButtonListener = moreButtonListener;
        this.moreListener = moreListener;
        this.typeName = type;
        this.dataList = dataList;
    }

    @Override
    public final void setup() {
        super.setup();
        // Listeners are attached only when non-null.
        if (this.moreListener != null) {
            holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(moreListener);
        }
        if (this.moreButtonListener != null) {
            holder.obtainView(R.id.btn_dram_more, TextView.class).setOnClickListener(moreButtonListener);
        }
    }

    /**
     * These setters act on the view right away and return this for chaining; they are independent
     * of bind.
     */
    public final FilmLastUpdateRender setMoreTextColor(int color) {
        holder.obtainView(R.id.tv_more, TextView.class).setTextColor(color);
        return this;
    }

    public final FilmLastUpdateRender setMoreBackground(Drawable drawable) {
        holder.obtainView(R.id.tv_more, TextView.class).setBackground(drawable);
        return this;
    }

    public final FilmLastUpdateRender setMoreDrawables(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon
            // would not show; null skips this and clears the left icon.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        holder.obtainView(R.id.tv_more, TextView.class).setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    @Override
    public final void bind(int position) {
        try {
            // A null or empty list hides the root only.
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
                // The button is shown only with a non-empty label and at least 6 entries. For
                // example, 6 entries with a label show it, but 5 entries, or an empty label, hide
                // it.
                if (TextUtils.isEmpty(moreButtonText)
                        || dataList.size() < 6) {
                    holder.obtainView(R.id.btn_dram_more, TextView.class).setVisibility(View.GONE);
                } else {
                    holder.obtainView(R.id.btn_dram_more, TextView.class).setText(moreButtonText);
                    holder.obtainView(R.id.btn_dram_more, TextView.class).setVisibility(View.VISIBLE);
                }
                recyclerView = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);

                innerAdapter.setData(dataList);

                // The adapter is notified, and the layout manager and adapter are set again each
                // bind, so the nested list reflects the current dataList.
                innerAdapter.notifyDataSetChanged();
                recyclerView.setLayoutManager(innerAdapter.getLayoutManager());
                recyclerView.setAdapter(innerAdapter);
            }
        } catch (Exception e) {
            // Unlike the drama renders, the report carries only the context and the exception,
            // with no position or data text. The row's views are then hidden.
            MobclickAgent.reportError(context, e);
            holder.obtainView(R.id.rv_tvshow, NoScrollRecyclerView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.GONE);
        }
    }

    RecyclerView recyclerView;

    String tag = "FilmHotRender";
}

/*
 * Renders one group block of the combined search results, with one block per result category. The
 * constructor builds a nested AllSearchitemAdapter for the block's type and wires it to the
 * rv_tvshow list. setup attaches the "more" click. bind picks the category's list out of the first
 * adapter item and shows the title, result count and rows, or hides the block when the list is
 * null or empty. Any exception during bind is reported and the block's list, root and title views
 * are hidden.
 */
package com.braneren.rrmj.society.function.old.ui.main.search.all.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AllSearchParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollRecyclerView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.main.search.all.adapter.AllSearchAdapter;
import com.braneren.rrmj.society.function.old.ui.main.search.all.adapter.AllSearchitemAdapter;

import java.util.ArrayList;
import java.util.List;

/** * 综合搜索 -> 影视/视频/合辑/UP主 分组 */
public final class SearchGroupHolder extends BaseItemRender<AllSearchParcel> {

    /**
     * Nested adapter for the rows inside this group. bind hands it the category's list, and it
     * also supplies the layout manager used by recyclerView.
     */
    AllSearchitemAdapter itemAdapter;

    /**
     * Category of this block, fixed at construction: 1 is movie/TV, 2 is video, 3 is subject
     * collection, and any other value is the UP list. It drives both bind and the value sent to
     * the "more" listener.
     */
    private int searchType;

    RecyclerView recyclerView;

    private AllSearchAdapter.OnSearchItemClickListener moreListener;

    public SearchGroupHolder(final Context context, BaseRecyclerViewAdapter adapter,
                             RecyclerLayoutManager noScrolledRecyclerView, int type, AllSearchAdapter.OnSearchItemClickListener moreListener) {
        super(context, R.layout.layout_all_search, adapter);
        // The inner adapter starts with an empty list, and rows arrive only through setData in
        // bind. The type and the given layout manager are passed through to the inner adapter,
        // whose getLayoutManager is used just below.
        itemAdapter = new AllSearchitemAdapter<>(context, new ArrayList<>(), null, noScrolledRecyclerView, type);
        searchType = type;
        recyclerView = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
        this.moreListener = moreListener;
        // The layout manager is set before the adapter so the list can lay out rows as soon as the
        // adapter is attached.
        recyclerView.setLayoutManager(itemAdapter.getLayoutManager());
        recyclerView.setAdapter(itemAdapter);
    }

    @Override public final void setup() {
        super.setup();
        holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // The listener receives this block's searchType, so a single listener can tell
                // which category's "more" was tapped.
                moreListener.onclick(searchType);
            }
        });
    }

    @Override public final void bind(final int pos) {
        // Every branch reads getItem(0) rather than getItem(pos), because all categories come from
        // one AllSearchParcel at the front of the adapter data. pos is used only in the error
        // report.
        try {

            List list;

            switch (searchType) {
                case 1:
                    list = ((AllSearchParcel) getItem(0)).getMovieTvList();
                    // A null or empty list hides ll_parent and skips setData, so the inner adapter
                    // keeps whatever it held before. With a non-empty list and a count of 12, the
                    // count view shows "12个结果".
                    if (list != null && list.size() != 0) {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.tv_tittle, TextView.class).setText("影视");
                        holder.obtainView(R.id.tv_result_count, TextView.class).setText(((AllSearchParcel) getItem
                                (0)).getMovieTvCount() + "个结果");
                        itemAdapter.setData(list);
                    } else {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                    }
                    break;

                case 2:
                    list = ((AllSearchParcel) getItem(0)).getVideoList();
                    if (list != null && list.size() != 0) {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.tv_tittle, TextView.class).setText("视频");
                        holder.obtainView(R.id.tv_result_count, TextView.class).setText(((AllSearchParcel) getItem
                                (0)).getVideoCount() + "个结果");
                        itemAdapter.setData(list);
                    } else {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                    }
                    break;

                case 3:
                    list = ((AllSearchParcel) getItem(0)).getSubjectList();
                    if (list != null && list.size() != 0) {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.tv_tittle, TextView.class).setText("合辑");
                        holder.obtainView(R.id.tv_result_count, TextView.class)
                                .setText(((AllSearchParcel) getItem(0)).getSubjectCount
                                        () + "个结果");
                        itemAdapter.setData(list);
                    } else {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                    }
                    break;

                // UP主
                default:
                    // Any searchType other than 1, 2 or 3 lands here and shows the UP list.
                    list = ((AllSearchParcel) getItem(0)).getUperList();
                    if (list != null && list.size() != 0) {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.tv_tittle, TextView.class).setText("UP主");
                        holder.obtainView(R.id.tv_result_count, TextView.class).setText(((AllSearchParcel) getItem
                                (0)).getUperCount() + "个结果");
                        itemAdapter.setData(list);
                    } else {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (Exception e) {
            // The report carries the position, a dash, and then the string form of the adapter's
            // full data.
            ErrorReporter.reportError(e, pos + "-" + adapter.getData().toString());
            // The list, root and title are hidden so that a block which failed partway is not left
            // half shown. ll_parent is not touched here.
            holder.obtainView(R.id.rv_tvshow, NoScrollRecyclerView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}

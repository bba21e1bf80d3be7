package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.bean.VideoIndexParcel;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页今日热门
 *
 */
public final class HotVideoListHolder extends BaseItemRender<VideoIndexParcel> {

    HotVideoAdapter hotVideoAdapter;
    RecyclerView tvShowRecycler;
    List<HotVideoParcel> allVideos = new ArrayList<>();
    /**
     * Index in allVideos of the last video shown; -1 before the first page. It survives across
     * binds.
     */
    int cursor = -1;
    List<HotVideoParcel> displayedVideos;

    public HotVideoListHolder(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.layout_videoindex_hotvideo, adapter);
        hotVideoAdapter = new HotVideoAdapter(context, new ArrayList<HotVideoParcel>(), null, new BRVGridLayoutManager(context, 2));
    }

    @Override
    public final void setup() {
        super.setup();
        holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionEvent(1010008L);
            }
        });
        holder.obtainView(R.id.llyt_go, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextHotVideos();
            }
        });
    }

    /**
     * Refills the shared displayedVideos list in place with the next six videos, wrapping to 0.
     * With eight videos from -1, it shows 0 to 5 and leaves cursor at 5, then shows 6,7,0,1,2,3.
     * Fewer than six videos repeat. allVideos must be non-empty and displayedVideos non-null; bind
     * ensures both before its first call.
     */
    private void showNextHotVideos() {
        new ActionEvent(1010010L);
        displayedVideos.clear();
        for (int i = 0; i <= 5; i++) {
            if ((cursor + 1) > allVideos.size() - 1) {
                cursor = 0;
            } else {
                cursor++;
            }
            displayedVideos.add(allVideos.get(cursor));
        }
        if (displayedVideos.size() != 0) hotVideoAdapter.setData(displayedVideos);
    }

    @Override
    public final void bind(int position) {
        VideoIndexParcel parcel = getItem(position);
        if (parcel.getHotVideo() == null || parcel.getHotVideo().size() == 0) {
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            return;
        }
        holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.view_space).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.tv_type, TextView.class).setText("今日热门");
        holder.obtainView(R.id.img_wave, ImageView.class).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.cardiew_layout, CardView.class).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.tv_more, TextView.class).setText("排行榜");
        tvShowRecycler = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
        // allVideos is replaced on every bind while cursor is kept. A cursor past the end of a
        // shorter list wraps to 0 on the next page.
        allVideos.clear();
        allVideos.addAll(parcel.getHotVideo());
        holder.obtainView(R.id.cardiew_layout, CardView.class).setVisibility(View.VISIBLE);
        // This runs only on the first bind. The first page is filled, then every hot video is
        // appended after it, so the first display holds both. Later binds keep the current page.
        if (displayedVideos == null) {
            displayedVideos = new ArrayList<>();
            showNextHotVideos();
            displayedVideos.addAll(allVideos);
        }
        hotVideoAdapter.setData(displayedVideos);
        tvShowRecycler.setLayoutManager(hotVideoAdapter.getLayoutManager());
        tvShowRecycler.setAdapter(hotVideoAdapter);
    }
}

package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.bean.VideoIndexParcel;
import com.braneren.rrmj.society.common.db.CategoryMainParcel;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 首页板块视频子布局
 *
 */
public final class TvShowVideosHolder extends BaseItemRender<VideoIndexParcel> {

    private TVItemVideosAdapter tvItemAdapter = null;
    /**
     * Both maps are keyed by category name, so categories with equal names share one entry.
     * pageIndexes holds the index of the last video shown; pagedVideos holds the last page of
     * three.
     */
    HashMap<String, Integer> pageIndexes = new HashMap<>();
    HashMap<String, List<HotVideoParcel>> pagedVideos = new HashMap<>();
    Random random = new Random();

    public TvShowVideosHolder(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.layout_videoindex_videos, adapter);
        // One inner adapter per holder. Each bind attaches it to the row's recycler again, with
        // the page for the currently bound category.
        tvItemAdapter = new TVItemVideosAdapter(context, new ArrayList<HotVideoParcel>(), null, null, new BRVGridLayoutManager(context), true);
    }

    @Override
    public final void setup() {
        super.setup();
        holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at click time, so this listener, set once in setup, serves
                // whatever category is bound now.
                VideoIndexParcel parcel = getItem(holder.getRealItemPosition());
                CategoryMainParcel parcel1 = new CategoryMainParcel();
                parcel1.setCategoryID((int) parcel.getCategoryList().getId());
                parcel1.setName(parcel.getCategoryList().getCategoryName());
                parcel1.setLeafCategory(PlayRecordUtil.findCategoryMainItems(parcel1.getCategoryID() + ""));
                ActivityUtils.goOtherCategoryActivity(context, parcel1, -1);
                new StringBuilder("parcel-").append(parcel1.getCategoryID()).append("-").append(parcel1.getName());
                new StringBuilder("parcel-child-").append(parcel1.getLeafCategory().size());

                new ActionEvent(1010003L, getItem(holder.getRealItemPosition()).getCategoryList().getId() + "");
            }
        });
        holder.obtainView(R.id.llyt_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoIndexParcel parcel = getItem(holder.getRealItemPosition());
                loadVideoPage(true, parcel.getCategoryList().getVideoList(), parcel.getCategoryList().getCategoryName());
                new ActionEvent(1010009L, parcel.getCategoryList().getId() + "");
            }
        });
    }

    /**
     * Takes the next three videos after the stored index, wrapping to 0 past the end. With five
     * videos and no stored index, it shows 0,1,2 and stores 2, then 3,4,0 and stores 0. Lists
     * shorter than three repeat entries: two videos give 0,1,0. The list must not be empty; bind
     * returns before calling with an empty one.
     */
    private void loadVideoPage(boolean refresh, List<HotVideoParcel> videos, String key) {
        int pageIndex;
        if (!pageIndexes.containsKey(key)) {
            pageIndex = -1;
            pageIndexes.put(key, pageIndex);
        } else {
            pageIndex = pageIndexes.get(key);
        }
        List<HotVideoParcel> displayedVideos = new ArrayList<>();
        for (int i = 0; i <= 2; i++) {
            if (pageIndex + 1 > videos.size() - 1) {
                pageIndex = 0;
            } else {
                pageIndex++;
            }
            displayedVideos.add(videos.get(pageIndex));
        }
        if (displayedVideos.size() != 0) {
            // bind passes false because it calls setData itself straight after.
            if (refresh) tvItemAdapter.setData(displayedVideos);
            pageIndexes.put(key, pageIndex);
            pagedVideos.put(key, displayedVideos);
        }
    }

    @Override
    public final void bind(int position) {
        VideoIndexParcel parcel = getItem(position);
        if (parcel.getCategoryList() == null || parcel.getCategoryList().getVideoList() == null || parcel.getCategoryList().getVideoList().size() == 0) {
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.rv_tvshow, RecyclerView.class).setVisibility(View.GONE);
            return;
        }
		// The card is shown only when the category has at least six videos.
		if (parcel.getCategoryList().getVideoList().size() >= 6) {
			holder.obtainView(R.id.cardiew_layout).setVisibility(View.VISIBLE);
		} else {
			holder.obtainView(R.id.cardiew_layout).setVisibility(View.GONE);
		}
        holder.obtainView(R.id.view_space).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.rv_tvshow, RecyclerView.class).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.tv_type, TextView.class).setText(parcel.getCategoryList().getCategoryName());
        // 剧集数据展示
        RecyclerView tvShowRecycler = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
        holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.rv_tvshow, RecyclerView.class).setVisibility(View.VISIBLE);
        // A page is built only the first time a category name is seen. Later binds reuse the
        // stored page, so scrolling never advances it; only the llyt_go click does.
        if (!pagedVideos.containsKey(parcel.getCategoryList().getCategoryName())) {
            loadVideoPage(false, parcel.getCategoryList().getVideoList(), parcel.getCategoryList().getCategoryName());
        }
        tvItemAdapter.setData(pagedVideos.get(parcel.getCategoryList().getCategoryName()));
        tvShowRecycler.setLayoutManager(tvItemAdapter.getLayoutManager());
        tvShowRecycler.setAdapter(tvItemAdapter);
    }
}

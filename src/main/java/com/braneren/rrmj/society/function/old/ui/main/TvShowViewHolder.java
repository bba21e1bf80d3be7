/*
 * Renders an official-album section: a title, a nested video grid and a more label that opens the
 * album detail. bind hides the root and the list when the album, its video list, or that list's
 * contents are missing. Otherwise it shows them, sets the album name, and hands the album id and
 * videos to the holder's single TVItemVideosAdapter. That adapter and its layout manager are then
 * attached to the nested list.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.VideoIndexParcel;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;

public final class TvShowViewHolder extends BaseItemRender<VideoIndexParcel> {
    /**
     * Created once per holder and reused for every bind. Only its data and album id change.
     */
    private TVItemVideosAdapter videosAdapter = null;

    public TvShowViewHolder(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.layout_videoindex_videos, adapter);
        // Built with an empty list, two null arguments, a new BRVGridLayoutManager and false. The
        // grid manager is later read back through getLayoutManager.
        videosAdapter = new TVItemVideosAdapter(context, new ArrayList<>(), null, null, new BRVGridLayoutManager(context), false);
    }

    @Override
    public void setup() {
        super.setup();
        holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the album again from the row's current item at click time. A row whose
                // item has no album would throw here.
                ActivityUtils.goOfficialAlbumDetailActivity(context, getItem(holder.getRealItemPosition()).getOfficalAlbum().getId());

                // The event carries a fixed id and the album id as a string.
                new ActionEvent(1010002L, getItem(holder.getRealItemPosition()).getOfficalAlbum().getId() + "");
            }
        });
    }

    @Override
    public void bind(int position) {
        VideoIndexParcel me = (VideoIndexParcel) getItem(position);

        // The checks are ordered so each getter is reached only when the earlier value is
        // non-null. A missing album or list returns early without throwing.
        if (me.getOfficalAlbum()==null || me.getOfficalAlbum().getVideoList()==null || me.getOfficalAlbum().getVideoList().size() ==0){
            holder.obtainView(R.id.llyt_root,LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.rv_tvshow, RecyclerView.class).setVisibility(View.GONE);
            return;
        }

        holder.obtainView(R.id.view_space).setVisibility(View.VISIBLE);

        holder.obtainView(R.id.llyt_root,LinearLayout.class).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.rv_tvshow, RecyclerView.class).setVisibility(View.VISIBLE);

        // 标题
        holder.obtainView(R.id.tv_type, TextView.class).setText(me.getOfficalAlbum().getName());

        // 列表
        RecyclerView rvTvShow = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);

        holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
        holder.obtainView(R.id.rv_tvshow, RecyclerView.class).setVisibility(View.VISIBLE);

        // Both values come from the same album object that passed the checks above.
        videosAdapter.setAlbumId(me.getOfficalAlbum().getId());
        videosAdapter.setData(me.getOfficalAlbum().getVideoList());

        // The same videosAdapter and its layout manager are attached again on every bind.
        rvTvShow.setLayoutManager(videosAdapter.getLayoutManager());
        rvTvShow.setAdapter(videosAdapter);
    }


}

/*
 * Shows a vertical list of drama seasons inside a dialog and reports the id of the season a user
 * taps. The constructor inflates the dialog layout, finds its RecyclerView and wires it to the
 * inner adapter, which reads the shared public seasons list directly on every count and bind.
 * Callers fill seasons and then refresh the adapter. Each row click goes through
 * SeasonClickListener.onClick with that season's id.
 */
package com.braneren.rrmj.society.function.movie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SeasonParcel;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;

import java.util.ArrayList;
import java.util.List;

public final class DramaSeasonDialog {

    public Context context;
    private LayoutInflater inflater;

    public Dialog dialog;
    public View contentView;
    private RecyclerView recyclerView;
    public DramaSeasonAdapter adapter;

    public int screenWidth;
    /**
     * Receives season ids from row clicks; when it is null, taps on a row do nothing.
     */
    SeasonClickListener listener;

    /**
     * Shared with the adapter, which reads it by position; it starts empty, so the list shows no
     * rows until entries are added.
     */
    public List<SeasonParcel> seasons = new ArrayList<>();

    public DramaSeasonDialog(Context context, SeasonClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.screenWidth = DisplayUtils.getScreenWidth(context);

        inflater = LayoutInflater.from(context);
        adapter = new DramaSeasonAdapter();
        dialog = new Dialog(this.context, R.style.Dialog_style);
        // Inflated with a null parent, so the root view gets no layout params from a container at
        // this point.
        contentView = inflater.inflate(R.layout.layout_drama_season_dialog, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_content);
        recyclerView.setAdapter(adapter);
        // A vertical, non-reversed LinearLayoutManager stacks one season per row, top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
    }

    public interface SeasonClickListener {

        /**
         * Called with the SeasonParcel id of the tapped row.
         */
        void onClick(long id);

    }

    final class SeasonViewHolder extends RecyclerView.ViewHolder {

        public TextView seasonText;

        public SeasonViewHolder(View itemView) {
            super(itemView);
            seasonText = (TextView) itemView.findViewById(R.id.tv_drams_detail_season);
        }
    }

    public final class DramaSeasonAdapter extends RecyclerView.Adapter {

        DramaSeasonAdapter() {}

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SeasonViewHolder viewHolder = (SeasonViewHolder) holder;
            // A row whose entry is null gets neither text nor a click handler. Otherwise the label
            // places the season number, converted by Tools.ToConvtZH, between the characters 第 and
            // 季.
            if (seasons != null && seasons.get(position) != null) {
                viewHolder.seasonText.setText("第" + Tools.ToConvtZH(seasons.get(position).getSeasonNo()) + "季");
                viewHolder.seasonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (listener != null) {
                            // position was captured when the row was bound, so this reports the id
                            // found at that index of seasons when the tap happens.
                            listener.onClick(seasons.get(position).getId());
                        }
                    }
                });
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createViewHolder(parent);
        }

        private void onBindViewHolder(SeasonViewHolder holder, final int position) {
            if (seasons != null && seasons.get(position) != null) {
                holder.seasonText.setText("第" + Tools.ToConvtZH(seasons.get(position).getSeasonNo()) + "季");
                holder.seasonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(seasons.get(position).getId());
                        }
                    }
                });
            }
        }

        private SeasonViewHolder createViewHolder(ViewGroup parent) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params and leaves adding the view to the RecyclerView itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_drama_detail_season, parent, false);
            return new SeasonViewHolder(itemView);
        }

        @Override
        public final int getItemCount() {
            // The row count follows seasons.size() directly, so adding or removing entries changes
            // it on the next layout.
            return seasons.size();
        }
    }
}

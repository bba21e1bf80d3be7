/*
 * Shows the download tasks of one season as a RecyclerView list in which every data row uses the
 * same view type and the inner SeasonItemHolder renders it. Each row shows a thumbnail, a name
 * with an episode suffix, and the on-disk size of the task's local path. In edit mode each row's
 * checkbox is visible. A click on it flips the task's checked flag and saves it through
 * DownloadDataUtils.updateTaskChecked. The right-hand button gets the listener passed to the
 * constructor and carries its task as the view tag, though bind keeps that button hidden.
 */
package com.braneren.rrmj.society.function.me.download.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.download.DownloadDataUtils;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.io.File;
import java.util.List;

public class OneSeasonAdapter extends BaseRecyclerViewAdapter<DownloadTaskModle> {

    @SuppressWarnings("unused")
	private static final String TAG = OneSeasonAdapter.class.getSimpleName();

    /**
     * Read by bind for each row; setInEditMode only stores the flag, so rows already on screen
     * change only when they are bound again.
     */
    private boolean inEditMode = false;

    /**
     * Shared by the right button of every row; the listener can reach the row's task through the
     * button's tag, which bind sets.
     */
    private View.OnClickListener taskActionOnClickListener;

    public OneSeasonAdapter(Context context, List<DownloadTaskModle> data, FooterView headView, FooterView footView, RecyclerLayoutManager layoutManager, View.OnClickListener taskActionOnClickListener) {
        super(context, data, headView, footView, layoutManager);
        this.taskActionOnClickListener = taskActionOnClickListener;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        return getData().size();
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new SeasonItemHolder(context, parent, this);
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Every data row returns type 0, so one SeasonItemHolder render class serves the whole
        // list.
        return 0;
    }

    /**
     * Changes only the in-memory flags and refreshes no views; unlike a checkbox click, it does
     * not call DownloadDataUtils.updateTaskChecked.
     */
    public void allDataIsCheck(boolean isCheck) {
        if (getData() != null) {
            for (DownloadTaskModle task : getData()) {
                task.setChecked(isCheck);
            }
        }
    }

    private final class SeasonItemHolder extends BaseItemRender<DownloadTaskModle> {

        public SeasonItemHolder(Context context, ViewGroup rootView, BaseRecyclerViewAdapter adapter) {
            super(context, R.layout.item_listview_user_info_download, rootView, adapter);
        }

        @Override
        public final void setup() {
            super.setup();
            // Attached once per holder in setup rather than on every bind, because the listener is
            // the same for all rows and the task comes from the tag.
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setOnClickListener(taskActionOnClickListener);
        }

        @Override
        public final void bind(final int position) {
            final DownloadTaskModle task = getData().get(position);

            holder.obtainView(R.id.ckbox, CheckBox.class).setVisibility(inEditMode ? View.VISIBLE : View.GONE);

            // A new listener is made on each bind so that it closes over this row's task and
            // position; the view, the model flag and the saved state change together.
            holder.obtainView(R.id.ckbox, CheckBox.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (task.isChecked()) {
                        holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(false);
                        getData().get(position).setChecked(false);
                        DownloadDataUtils.updateTaskChecked(getData().get(position));
                    } else {
                        holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(true);
                        getData().get(position).setChecked(true);
                        DownloadDataUtils.updateTaskChecked(getData().get(position));
                    }
                }
            });
            // Set after the click listener, which reacts only to clicks, so this setChecked does
            // not trigger a save.
            holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(task.isChecked());
            ImageLoadUtils2.showThumb(holder.obtainView(R.id.iv_dl_head, SimpleDraweeView.class), task.getHeadurl(), context, 125.0F, 80.0F);
            String str = " 第" + task.getEpisode() + "集";
            String name = "";
            // A name of exactly 8 characters that contains a space is kept whole; every other name
            // goes through ellipsize with 6. For example, "Abc Defg" with episode 3 gives "Abc
            // Defg" followed by the episode suffix.
            if (task.getName().length() == 8) {
                if (task.getName().indexOf(' ') != -1) {
                    name = task.getName() + str;
                } else {
                    name = DownloadDataUtils.ellipsize(task.getName(), 6) + str;
                }
            } else {
                name = DownloadDataUtils.ellipsize(task.getName(), 6) + str;
            }
            holder.obtainView(R.id.tv_dl_name, TextView.class).setText(name);

            // Of the layout's status views, only tv_video_size is shown here; the right button
            // stays hidden even though setup and bind give it a listener and a tag.
            holder.obtainView(R.id.tv_dl_size, TextView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setVisibility(View.GONE);
            holder.obtainView(R.id.progressBar, ProgressBar.class).setVisibility(View.GONE);
            holder.obtainView(R.id.tv_dl_type, TextView.class).setVisibility(View.GONE);

            holder.obtainView(R.id.tv_video_size, TextView.class).setVisibility(View.VISIBLE);

            // DownloadSize
            double listDir = FileSizeUtils.getDirSize(new File(task.getLocalPath()));
            // Math.floor returns a double, so the text always ends in ".0"; for example, 153.7
            // shows as "153.0M".
            holder.obtainView(R.id.tv_video_size, TextView.class).setText("视频大小：" + Math.floor(listDir) + "M");

            // Both links are reset on every bind, so a recycled holder and its button point at the
            // task bound most recently.
            task.setHolder(holder);
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setTag(task);

        }
    }

}

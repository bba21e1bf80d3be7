/*
 * Adapter for the in-progress downloads list, showing one row per episode task. Each bound row is
 * marked non-recyclable and stored on its task, so download code can push progress and state into
 * it through the setHolderStatus overloads without rebinding. Those overloads skip tasks whose
 * holder was cleared by releaseHolder. Action codes 170–174 select the icon and text of the
 * right-hand button, whose shared click listener finds its task through the view tag.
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
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewTypeHolder;

import java.util.List;

/**
 * 正在缓存列表适配器
 */
public class DownloadingAdapter extends BaseRecyclerViewAdapter<DownloadTaskModle> {

    private static final String TAG = DownloadingAdapter.class.getSimpleName();

    /**
     * Attached once per row in setup. The task tag set in bind tells it which download the button
     * belongs to.
     */
    private View.OnClickListener taskActionOnClickListener;

    /**
     * Read only in bind, and setting it does not refresh the list.
     */
    private boolean inEditMode = false;

    public DownloadingAdapter(Context context, List<DownloadTaskModle> datas, FooterView footViewHolder, FooterView headViewHolder, RecyclerLayoutManager layoutManager, View.OnClickListener taskActionOnClickListener) {
        super(context, datas, footViewHolder, headViewHolder, layoutManager);
        this.taskActionOnClickListener = taskActionOnClickListener;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    /**
     * Changes only the in-memory flags. Nothing is saved or redrawn here.
     */
    public void allDataIsCheck(boolean isCheck) {
        if (this.getData() != null) {
            for (DownloadTaskModle taskModle : this.getData()) {
                taskModle.setChecked(isCheck);
            }

        }
    }

    /**
     * Once the holder is cleared, every setHolderStatus call for this task does nothing, so later
     * progress no longer touches a row.
     */
    public void releaseHolder(DownloadTaskModle taskModle) {
        taskModle.setHolder(null);
    }

    public void releaseAllHolder() {
        if (this.getData() != null) {
            for (DownloadTaskModle taskModle : this.getData()) {
                releaseHolder(taskModle);

            }

        }
    }

    @Override
    public int getItemCountExcludeExtraView() {
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return 0;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new DownloadingHolder(this.context, parent, this);
    }


    /**
     * 设置item总进度和百分比
     */
    public void setHolderStatus(DownloadTaskModle modle, double progressPercent) {
        if (modle.getHolder() != null) {
            new StringBuilder().append("setHolderStatus action status =  ").append(modle.getAction());
            setHolderStatus(modle.getHolder(), progressPercent);
            setHolderStatus(modle);
        }
    }

    /**
     * 设置Item控件状态，根据下载状态
     */
    public void setHolderStatus(DownloadTaskModle modle) {
        if (modle.getHolder() != null) {
            new StringBuilder().append("setHolderStatus1 action status =  ").append(modle.getAction());
            // An action outside 170–174 leaves the icon and text as they were.
            switch (modle.getAction()) {
                case 170:// 等待中状态
                    setHolderStatus(modle.getHolder(), R.drawable.btn_waiting_n, R.string.dl_wating);
                    break;
                case 171:// 下载中状态
                    setHolderStatus(modle.getHolder(), R.drawable.btn_timeout_n, R.string.dl_donwnloading);
                    break;
                case 172:// 暂停状态
                    setHolderStatus(modle.getHolder(), R.drawable.btn_downlaod_n, R.string.dl_pause);
                    break;
                case 173:// 错误状态
                    setHolderStatus(modle.getHolder(), R.drawable.btn_downlaod_n, R.string.dl_error);
                    break;
                case 174:// 完成状态
                    setHolderStatus(modle.getHolder(), R.drawable.btn_downlaod_n, R.string.dl_completed);
                    break;
            }
        }
    }

    public void setHolderStatus(BaseRecyclerViewTypeHolder holder, int iconRes, int textRes) {
        holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setImageResource(iconRes);
        holder.obtainView(R.id.tv_dl_type, TextView.class).setText(textRes);
    }

    /**
     * 设置Item内容
     */
    public void setHolderStatus(BaseRecyclerViewTypeHolder holder, double progressPercent) {
        // The fraction is truncated, not rounded. For example, 0.457 gives 45, which fits the bar
        // maximum of 100 set in bind.
        int progress = (int) (100 * progressPercent);
        holder.obtainView(R.id.tv_dl_size, TextView.class).setText(context.getString(R.string.downloaded_size, progress));
        holder.obtainView(R.id.progressBar, ProgressBar.class).setProgress(progress);
    }

    private final class DownloadingHolder extends BaseItemRender<DownloadTaskModle> {

        public DownloadingHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter) {
            super(context, R.layout.item_listview_user_info_download, parent, adapter);
        }

        @Override
        public void setup() {
            super.setup();
            // Wired in setup rather than bind because the same listener serves every row.
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setOnClickListener(taskActionOnClickListener);
        }

        @Override
        public void bind(final int position) {
            final DownloadTaskModle task = DownloadingAdapter.this.getData().get(position);
            // 该holder不参与复用
            holder.setIsRecyclable(false);
            task.setHolder(holder);
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setTag(task);

            // 是否是编辑状态
            holder.obtainView(R.id.ckbox, CheckBox.class).setVisibility(inEditMode ? View.VISIBLE : View.GONE);
            holder.obtainView(R.id.ckbox, CheckBox.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (task.isChecked()) {
                        holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(false);
                        DownloadingAdapter.this.getData().get(position).setChecked(false);
                        DownloadDataUtils.updateTaskChecked(DownloadingAdapter.this.getData().get(position));
                    } else {
                        holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(true);
                        DownloadingAdapter.this.getData().get(position).setChecked(true);
                        DownloadDataUtils.updateTaskChecked(DownloadingAdapter.this.getData().get(position));
                    }
                }
            });

            holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(task.isChecked());

            // 图片
            ImageLoadUtils2.showThumb(holder.obtainView(R.id.iv_dl_head, SimpleDraweeView.class), task.getHeadurl(), context, 125.0F, 80.0F);

            String episodeName = " 第" + task.getEpisode() + "集";
            // 剧名加集数
            String name = task.getName();
            // Only an 8-character title containing a space is kept whole. Every other title goes
            // through ellipsize at 6 before " 第N集" is appended.
            if (name.length() == 8) {
                if (name.indexOf(' ') != -1) {
                    name = task.getName() + episodeName;
                } else {
                    name = DownloadDataUtils.ellipsize(task.getName(), 6) + episodeName;
                }
            } else {
                name = DownloadDataUtils.ellipsize(task.getName(), 6) + episodeName;
            }
            holder.obtainView(R.id.tv_dl_name, TextView.class).setText(name);

            holder.obtainView(R.id.progressBar, ProgressBar.class).setMax(100);
            task.getCompleteCount();
            // A task with no child parts gets only its state icon and text. Otherwise the progress
            // overload runs, which also applies the state.
            if (task.getChildCount() == 0) {
                DownloadingAdapter.this.setHolderStatus(task);
            } else {
                DownloadingAdapter.this.setHolderStatus(task, task.getDownloadProgress());
            }
        }
    }
}

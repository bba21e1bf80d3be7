/*
 * Adapter for the finished-downloads list, showing one row per season task with a single view
 * type. Each row shows the cover, a shortened title, the video count and the on-disk size of the
 * season folder. The download controls are hidden. In edit mode every row shows a checkbox, and
 * clicking it flips the task's checked flag and saves it through
 * DownloadDataUtils.updateTaskChecked.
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
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.download.DownloadDataUtils;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.io.File;
import java.util.List;

/**
 * 已下载列表适配器
 */
public class DownloadedAdapter extends BaseRecyclerViewAdapter<DownloadTaskModle> {

    private static final String TAG = DownloadedAdapter.class.getSimpleName();

    /**
     * Read only while binding, and setInEditMode does not notify the adapter, so callers must
     * refresh the list for the change to show.
     */
    private boolean inEditMode = false;

    public DownloadedAdapter(Context context, List<DownloadTaskModle> datas, FooterView footViewHolder, FooterView headViewHolder, RecyclerLayoutManager layoutManager) {
        super(context, datas, footViewHolder, headViewHolder, layoutManager);
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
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
        return new DownloadedHolder(this.context, parent, this);
    }

    /**
     * Sets the flag on every in-memory task without calling updateTaskChecked and without
     * refreshing the views.
     */
    public void allDataIsCheck(boolean isCheck) {
        if (this.getData() != null) {
            for (DownloadTaskModle taskModle : this.getData()) {
                taskModle.setChecked(isCheck);
            }

        }
    }

    private final class DownloadedHolder extends BaseItemRender<DownloadTaskModle> {

        public DownloadedHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter) {
            super(context, R.layout.item_listview_user_info_download, parent, adapter);
        }

        @Override
        public void setup() {
            super.setup();
        }

        @Override
        public void bind(final int position) {
            final DownloadTaskModle task = DownloadedAdapter.this.getData().get(position);

            // 是否是编辑状态
            holder.obtainView(R.id.ckbox, CheckBox.class).setVisibility(inEditMode ? View.VISIBLE : View.GONE);
            // The toggle follows the model's flag rather than the box's own state, then forces the
            // box and the task at the bound position to agree and saves the task.
            holder.obtainView(R.id.ckbox, CheckBox.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (task.isChecked()) {
                        holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(false);
                        DownloadedAdapter.this.getData().get(position).setChecked(false);
                        DownloadDataUtils.updateTaskChecked(DownloadedAdapter.this.getData().get(position));
                    } else {
                        holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(true);
                        DownloadedAdapter.this.getData().get(position).setChecked(true);
                        DownloadDataUtils.updateTaskChecked(DownloadedAdapter.this.getData().get(position));
                    }
                }
            });

            // Set on every bind so a reused row shows its current task's state rather than the
            // previous one.
            holder.obtainView(R.id.ckbox, CheckBox.class).setChecked(task.isChecked());

            // 下载路径
            AppSettings.getInstance();
            // Season folder under the save root, the same layout DownloadRecoveryTask moves
            // recovered episodes into.
            String dirStr = AppSettings.getSavePath() + "/RRMJ/download/" + task.getSeasonId() + "/";

            //图片
            ImageLoadUtils2.showThumb(holder.obtainView(R.id.iv_dl_head, SimpleDraweeView.class), task.getHeadurl(), context, 125.0F, 80.0F);

            // 剧名
            String subjectName = task.getName();
            // A title over 10 characters is shortened to 9. A title of 10 or fewer with no space
            // goes through ellipsize at 10. A short title containing a space is shown unchanged.
            if (subjectName.length() > 10) {
                subjectName = DownloadDataUtils.ellipsize(task.getName(), 9);
            } else if (subjectName.indexOf(' ') == -1) {
                subjectName = DownloadDataUtils.ellipsize(task.getName(), 10);
            }
            holder.obtainView(R.id.tv_dl_name, TextView.class).setText(subjectName);

            // 视频数量
            holder.obtainView(R.id.tv_dl_size, TextView.class).setText(task.videoCount + "个视频");

            // 隐藏下载控制控件
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setVisibility(View.GONE);
            holder.obtainView(R.id.progressBar, ProgressBar.class).setVisibility(View.GONE);
            holder.obtainView(R.id.tv_dl_type, TextView.class).setVisibility(View.GONE);

            // 文件夹大小
            holder.obtainView(R.id.tv_video_size, TextView.class).setVisibility(View.VISIBLE);
            // The size is computed on the UI thread during every bind. Math.floor keeps a double,
            // so 12.7 is shown as "12.0M".
            double folderSize = FileSizeUtils.getDirSize(new File(dirStr));
            holder.obtainView(R.id.tv_video_size, TextView.class).setText("文件夹大小：" + Math.floor(folderSize) + "M");

            // Links the task to this row and tags the hidden button with the task, matching what
            // the downloading adapter does.
            task.setHolder(holder);
            holder.obtainView(R.id.ibtn_dl_right, ImageButton.class).setTag(task);
        }
    }
}

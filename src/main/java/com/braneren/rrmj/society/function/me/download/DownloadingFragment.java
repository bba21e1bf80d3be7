/*
 * Shows DownloadManager2's active download tasks in a RecyclerView and lets the user act on them
 * through a per-task button, a long-press delete dialog, an edit mode with a select-all/delete
 * footer, and a start-all/pause-all check box. initViews builds the adapter directly on the
 * manager's activeTasks list and registers fileDownloadSampleListener as the manager's single
 * listener; onDestroy releases the holders and clears that listener. Manager callbacks redraw
 * either one task's holder or the whole list. After any step that changes the list,
 * showStartAndPauseButton and showNull recompute whether the box and the empty view are visible.
 * Taps are limited to one per second, per task in taskActionOnClickListener and per key in
 * isTimeCountdown.
 */
package com.braneren.rrmj.society.function.me.download;

import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.download.DownloadManager2;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.common.download.DownloadTaskRunnable;
import com.braneren.rrmj.society.common.download.DownloadTaskUtils;
import com.braneren.rrmj.society.common.download.listener.DownloadCallback;
import com.braneren.rrmj.society.function.me.download.adapter.DownloadingAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists DownloadManager2.activeTasks and lets the user start, pause, retry or delete tasks. While
 * alive it is the manager's listener for progress callbacks.
 */
public class DownloadingFragment extends BaseFragment {

    private static final String TAG = DownloadingFragment.class.getSimpleName();
    /**
     * Edit-mode flag, changed only by setInEditMode and read through isInEditMoe; while it is true
     * the start/pause box stays hidden.
     */
    private boolean isInEditMode = false;
    private DownloadingAdapter adapter;
    private LinearLayout footerView;
    private TextView tv_all;
    private TextView tv_delete;
    private long preTime = 0L;
    private Button btn_start_all;
    private Button btn_pause_all;
    private CheckBox cbStartAndPause;
    private LinearLayout ll_null;
    /**
     * Last value given to setListAllChecked, starting false, so the first tap on tv_all checks
     * every task and the next tap clears them.
     */
    private boolean allCheck = false;
    private long checkBoxClickTime = 0;
    /**
     * Last click time for each key given to isTimeCountdown, stored whether the click was accepted
     * or rejected; only the key "checkBoxClickTime" is used here.
     */
    private Map<String, Long> timeRecordMap = new HashMap<>();

    /**
     * Handler for each task's action view, passed to the adapter in initViews. The task comes from
     * the view's tag and the debounce time is kept on the task itself, so taps on different tasks
     * do not block each other.
     */
    private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view with no task tag is ignored, and no debounce time is recorded for it.
            DownloadTaskModle modle = (DownloadTaskModle) v.getTag();
            if (modle == null) {
                return;
            }

            //防止重复点击
            long currentTime = System.currentTimeMillis();
            // Debounce for each task. The timestamp is refreshed even when a tap is rejected, so
            // steady tapping stays blocked: taps at 0, 600 and 1400 ms are accepted, rejected (600
            // < 1000), then rejected again (1400 - 600 = 800).
            if (currentTime - modle.getPreTime() < 1000) {
                modle.setPreTime(currentTime);
                Toast.makeText(getContext(), "别一直戳我，奴家反应慢", Toast.LENGTH_SHORT).show();
                return;
            }
            modle.setPreTime(currentTime);

            // Actions 170 and 171 share the pauseTask branch. Any other action runs a
            // DownloadTaskRunnable on this (main) thread, as 全部开始 enqueues.
            switch (modle.getAction()) {
                case 170:
            case 171://进入下载队列，准备
                DownloadTaskUtils.pauseTask(modle);
                break;
            default: //重下载
                new DownloadTaskRunnable(modle).run();
                break;
            }
        }
    };

    /**
     * The layout must contain every id that initViews looks up, since each result is cast and used
     * without a null check.
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_downloading2;
    }

    @Override
    protected void initViews() {
        // Base setup runs first; the rest of this method then looks up views, builds the adapter
        // and wires the listeners.
        super.initViews();
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mydownloading);
        footerView = (LinearLayout) findViewById(R.id.ll_footview);
        tv_all = (TextView) findViewById(R.id.tv_footview_all);
        tv_delete = (TextView) findViewById(R.id.tv_footview_delete);
        // The adapter is built on DownloadManager2.activeTasks. The long-press handler indexes
        // that list with the adapter position, so both must keep the same order.
        adapter = new DownloadingAdapter(getContext(), DownloadManager2.getInstance().activeTasks,
            null, null,
            new BRVLinearLayoutManager(getContext()), taskActionOnClickListener);
        //点击和长按
        adapter.setOnRecyclerViewItemListener(new BaseRecyclerViewAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public boolean onItemLongClick(final int position) {
                // The final position is read only when 删除 is pressed, so the task deleted is
                // whichever one sits at that index at that moment.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(mActivity.getResources().getString(
                    R.string.dialog_prompt_tittle));
                builder.setMessage("是否删除？");
                builder.setPositiveButton("删除",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Any exception, including a position no longer in activeTasks, is
                            // swallowed and nothing is deleted. The button check still runs when
                            // deleteTask returns false.
                            try {
                                if (DownloadTaskUtils.deleteTask(DownloadManager2.getInstance().activeTasks.get(position))) {
                                    adapter.notifyDataSetChanged();
                                    showNull();
                                }
                                showStartAndPauseButton();
                            } catch (Exception e) {
                                // 删除失败时忽略
                            }
                        }
                    });
                builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                builder.show();
                return false;
            }
        });
        mRecyclerView.setLayoutManager(adapter.getLayoutManager());
        mRecyclerView.setAdapter(adapter);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setListAllChecked(!allCheck);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null list leaves everything as it is: no footer, button or empty-view refresh
                // happens.
                if (adapter.getData() != null) {
                    // This loop relies on a successful deleteTask removing the item from this
                    // list. i-- then re-reads index i, which now holds the next task, so no
                    // checked task is skipped.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isChecked()) {
                            if (DownloadTaskUtils.deleteTask(adapter.getData().get(i))) {
                                i--;
                            }
                        }
                    }
                    // Once nothing is left to edit, the footer is hidden.
                    if (adapter.getData().size() == 0)
                        footerView.setVisibility(View.GONE);
                    // 刷新按钮状态
                    showStartAndPauseButton();
                    // The list is redrawn once after all deletes, then the empty view is checked
                    // against the new item count.
                    adapter.notifyDataSetChanged();
                    showNull();
                }
            }
        });

        // The footer starts hidden and is shown only by setInEditMode(true) while tasks exist.
        footerView.setVisibility(View.GONE);

        // This fragment becomes the manager's listener. onDestroy sets it back to null so
        // callbacks stop reaching a destroyed fragment.
        DownloadManager2.getInstance().listener = fileDownloadSampleListener;

        // The check box and the empty view must be bound before showStartAndPauseButton,
        // refreshStartAndPauseButton and showNull touch them.
        cbStartAndPause = (CheckBox) findViewById(R.id.cb_start_pause);
        cbStartAndPause.setOnClickListener(checkBoxOnClickListener);
        showStartAndPauseButton();
        refreshStartAndPauseButton();
        ll_null = (LinearLayout) findViewById(R.id.tv_null);
        showNull();
    }

    /**
     * Start-all/pause-all handler, limited to one accepted click per second under the key
     * "checkBoxClickTime".
     */
    private View.OnClickListener checkBoxOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A CheckBox toggles itself before its click listener runs, so isChecked() below is
            // the state the user just chose.
            if (!isTimeCountdown("checkBoxClickTime")) {
                return;
            }
            if (cbStartAndPause.isChecked()) {// 全部开始
                // The label switches to the pause-all text right away, before any task has
                // actually started.
                cbStartAndPause.setText(getActivity().getString(R.string.main_me_my_download_pause_all));

                DownloadManager2 downloadManager = DownloadManager2.getInstance();
                DownloadTaskModle modle = downloadManager.getRunningTask();
                // A running task is left alone so it is not restarted. Every other active task is
                // marked 170 and enqueued one by one.
                if (modle != null) {
                    for (DownloadTaskModle taskModle : downloadManager.activeTasks) {
                        if (!taskModle.equals(modle)) {
                            // 170 is a value the per-task button sends to the pauseTask branch, so
                            // while the action stays 170, tapping one of these tasks pauses it.
                            taskModle.setAction(170);
                            downloadManager.enqueue(taskModle);
                        }
                    }
                } else {//全部重新启动
                    // With nothing running, the whole active list goes to enqueueAll in one call,
                    // without setting action 170 as the branch above does.
                    downloadManager.enqueueAll(downloadManager.activeTasks);
                }
                // 刷新按钮状态
                if (downloadManager.listener != null) {
                    // With this fragment registered, this calls
                    // fileDownloadSampleListener.onQueueEmpty, which refreshes the box visibility,
                    // the list and the empty view.
                    downloadManager.listener.onQueueEmpty();
                }
            } else {// 全部暂停
                cbStartAndPause.setText(getActivity().getString(R.string.main_me_my_download_start_all));
                // The user's tap has just unchecked the box, so its text now offers start all.
                DownloadManager2.getInstance().pauseAll();
            }
        }
    };

    // 判断时间间隔是否小于1000毫秒，判断是否能执行操作
    private boolean isTimeCountdown(String timeMapKey) {
        // Returns false when the last call with this key came less than 1000 ms ago. An unknown
        // key counts as time 0, so the first click always passes. The stored time is updated on
        // every call, whether it is accepted or not.
        long classTime = System.currentTimeMillis();
        long preTime = 0L;
        try {
            // containsKey keeps a missing key from unboxing null. If anything throws, the trace is
            // printed and preTime stays 0, so the click passes. Example: with 5000 stored, a click
            // at 5700 gives 700 and is rejected, storing 5700; a click at 6800 then gives 1100 and
            // passes.
            preTime = timeRecordMap.containsKey(timeMapKey) ? timeRecordMap.get(timeMapKey) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (classTime - preTime < 1000) {// 防止多次点击
            timeRecordMap.put(timeMapKey, classTime);
            Toast.makeText(getContext(), "别一直戳我，奴家反应慢", Toast.LENGTH_SHORT).show();
            return false;
        }
        timeRecordMap.put(timeMapKey, classTime);
        return true;
    }

    /**
     * Progress, error, pause and retry redraw only the affected task's holder. Completion and an
     * empty queue redraw the whole list.
     */
    private DownloadCallback fileDownloadSampleListener = new DownloadCallback() {
        // Progress and connect both push the task's own progress value into its holder; the byte
        // counts passed in are not used.
        @Override
        public void onTaskProgress(DownloadTaskModle modle, int soFarBytes,
                                   int totalBytes) {
            DownloadingFragment.this.adapter.setHolderStatus(modle, modle.getDownloadProgress());
        }

        @Override
        public void onTaskConnected(DownloadTaskModle modle, int soFarBytes,
                                    int totalBytes) {
            DownloadingFragment.this.adapter.setHolderStatus(modle, modle.getDownloadProgress());
        }

        // Start draws nothing; the row changes only when connect or progress arrives.
        @Override
        public void onTaskStart(DownloadTaskModle modle) {
        }

        @Override
        public void onTaskComplete(DownloadTaskModle modle) {
            DownloadingFragment.this.adapter.setHolderStatus(modle, modle.getDownloadProgress());
            // A finished task is handled like an empty queue: button visibility, list and empty
            // view are all refreshed.
            onQueueEmpty();
            showNull();
        }

        @Override
        public void onTaskError(DownloadTaskModle modle, Throwable exception) {
            // An error redraws the row from the task's state alone, without a progress value.
            DownloadingFragment.this.adapter.setHolderStatus(modle);
        }

        @Override
        public void onTaskPause(DownloadTaskModle modle) {
            DownloadingFragment.this.adapter.setHolderStatus(modle);

            // After a pause, the start/pause box is re-derived from getRunningTask.
            DownloadingFragment.this.refreshStartAndPauseButton();
        }

        @Override
        public void onTaskRetry(DownloadTaskModle modle, int soFarBytes, int totalBytes) {
            // A total size of 0 gives no progress to show, so only the status is updated.
            if (totalBytes == 0) {
                DownloadingFragment.this.adapter.setHolderStatus(modle);
            } else {
                DownloadingFragment.this.adapter.setHolderStatus(modle, modle.getDownloadProgress());
            }
        }

        // Runs the three refreshes in this order. It is also called from onTaskComplete and from
        // the start-all click.
        @Override
        public void onQueueEmpty() {
            DownloadingFragment.this.showStartAndPauseButton();
            DownloadingFragment.this.adapter.notifyDataSetChanged();
            DownloadingFragment.this.showNull();
        }

    };

    /**
     * Checked means a task is running and the box offers pause all. Unchecked offers start all.
     */
    private void refreshStartAndPauseButton() {
        // Needs cbStartAndPause bound and an attached activity for getString. setChecked changes
        // the box without a click, so checkBoxOnClickListener does not run and nothing is enqueued
        // or paused.
        DownloadManager2 downloadManager = DownloadManager2.getInstance();
        DownloadTaskModle modle = downloadManager.getRunningTask();
        boolean hasRunningTask = modle != null;// 是否有正在下载中的任务
        /************************** 按钮显示 *********************************/
        if (hasRunningTask) {
            cbStartAndPause.setChecked(true);
            cbStartAndPause.setText(getActivity().getString(R.string.main_me_my_download_pause_all));
        } else {
            cbStartAndPause.setChecked(false);
            cbStartAndPause.setText(getActivity().getString(R.string.main_me_my_download_start_all));
        }

    }

    /**
     * 根据情况显示 开始或者暂停按钮
     */
    private void showStartAndPauseButton() {
        List<DownloadTaskModle> taskList = getAdapter().getData();
        // The box is hidden in edit mode or when the list is empty. A null list leaves it visible.
        if (isInEditMoe() || (taskList != null && taskList.isEmpty())) {//编辑状态，没有任务
            cbStartAndPause.setVisibility(View.GONE);
        } else {
            cbStartAndPause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets every task's check flag to the same value, then redraws the list and the empty view; a
     * null list changes only allCheck.
     */
    private void setListAllChecked(boolean isAllChecked) {
        // allCheck remembers the last choice, so tv_all alternates between selecting all and
        // clearing all.
        allCheck = isAllChecked;
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setChecked(isAllChecked);
            }
            adapter.notifyDataSetChanged();
            showNull();
        }

    }

    /**
     * Must run after initViews, since it uses footerView and the adapter, and it calls size() on
     * getData() without a null check. Example: entering edit mode with 3 tasks shows the footer;
     * with 0 tasks the footer stays hidden.
     */
    public void setInEditMode(boolean mode) {
        isInEditMode = mode;
        // 刷新按钮状态
        showStartAndPauseButton();
        // The footer shows only in edit mode and only with at least one task.
        footerView.setVisibility((adapter.getData().size() == 0) ? View.GONE : (isInEditMode ? View.VISIBLE : View.GONE));

        adapter.setInEditMode(isInEditMode);
        // Leaving edit mode clears every check mark, so a later delete cannot remove tasks picked
        // in an earlier session.
        if (!isInEditMode) {
            setListAllChecked(false);
            adapter.allDataIsCheck(false);
        }
        adapter.notifyDataSetChanged();
        showNull();
    }

    /**
     * Read by showStartAndPauseButton to hide the box while editing.
     */
    public boolean isInEditMoe() {
        return isInEditMode;
    }

    @Override
    public void refreshUI(Message msg) {
        // The message content is ignored. Any refresh request only re-evaluates the start/pause
        // box visibility.
        showStartAndPauseButton();
    }


    /**
     * The base class tears down first, then the holders are released, then the listener is
     * cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.releaseAllHolder();
        DownloadManager2.getInstance().listener = null;
    }


    /**
     * Needs ll_null bound; initViews binds it just before its first call here.
     */
    private void showNull() {
        // The empty view shows exactly when the adapter has no items.
        if (adapter.getItemCount() == 0) {
            ll_null.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.GONE);
        }
    }

    /**
     * Also used by showStartAndPauseButton, so the adapter must be built before that method is
     * first called in initViews.
     */
    public DownloadingAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the same callback object that initViews sets as the manager's listener.
     */
    public DownloadCallback getIDownloadListener() {
        return fileDownloadSampleListener;
    }
}

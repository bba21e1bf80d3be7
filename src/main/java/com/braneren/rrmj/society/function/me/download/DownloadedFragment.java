/*
 * Shows finished downloads grouped into one row per name. The user can open a group's season,
 * delete one group by long press, or check rows in edit mode and delete them together. The list is
 * rebuilt from DownloadManager2's finishedTasks through getCompletedSeason on resume, after a
 * long-press delete and on every DownloadTaskModle event; each rebuild resets videoCount on the
 * shared task objects. Edit mode is set from outside and controls the footer with select-all and
 * delete. showNull keeps the empty placeholder in step after each change.
 */
package com.braneren.rrmj.society.function.me.download;

import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.download.DownloadManager2;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.common.download.DownloadTaskUtils;
import com.braneren.rrmj.society.common.executor.ThreadPoolManager;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.me.download.adapter.DownloadedAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadedFragment extends BaseFragment {
    /**
     * Holds the grouped rows; each row is the representative task of one name group.
     */
    private DownloadedAdapter adapter;
    private String TAG = DownloadedFragment.class.getSimpleName();
    private TextView tv_all;
    /**
     * Mirrored into the adapter by setInEditMode and read back through isInEditMoe.
     */
    private boolean isInEditMode = false;
    private LinearLayout footerView;
    /**
     * The last select-all value set, which the select-all button inverts.
     */
    private boolean allCheck = false;
    private TextView tv_delete;
    private LinearLayout ll_null;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_downloading2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        CheckBox btn_download = (CheckBox) findViewById(R.id.cb_start_pause);
        // This screen lists finished downloads, so the start/pause control is hidden.
        btn_download.setVisibility(View.GONE);
        RecyclerView listView = (RecyclerView) findViewById(R.id.mydownloading);
        new StringBuilder(" initViews data size = ").append(DownloadManager2.getInstance().activeTasks.size());
        footerView = (LinearLayout) findViewById(R.id.ll_footview);
        tv_all = (TextView) findViewById(R.id.tv_footview_all);
        tv_delete = (TextView) findViewById(R.id.tv_footview_delete);

        // The adapter starts with the grouped finished tasks. Its linear layout manager is later
        // handed to the RecyclerView.
        adapter = new DownloadedAdapter(getContext(), getCompletedSeason(DownloadManager2.getInstance().finishedTasks), null, null, new BRVLinearLayoutManager(getContext()));

        adapter.setOnRecyclerViewItemListener(new BaseRecyclerViewAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the season of the group's representative task.
                ActivityUtils.goOnSeasonActivity(mActivity, adapter.getData().get(position).getSeasonId());
            }

            @Override
            public boolean onItemLongClick(final int position) {
                // The dialog only asks; nothing is deleted until the positive button is pressed.
                AlertDialog.Builder delDialog = new AlertDialog.Builder(mActivity);
                delDialog.setTitle(mActivity.getResources().getString(R.string.dialog_prompt_tittle));
                delDialog.setMessage("是否删除？");
                delDialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position indexes the grouped list, so this deletes the whole group of
                        // the representative task. It runs synchronously here, and then the list
                        // is rebuilt from finishedTasks.
                        DownloadTaskModle task = adapter.getData().get(position);
                        new StringBuilder("onClick-delete-").append(task.getLocalKey()).append("-season-").append(task.getSeasonId());
                        DownloadTaskUtils.deleteSeasonTasks(task);
                        // finishedTasks is read again after the delete, so the rebuild and
                        // showNull reflect whatever deleteSeasonTasks removed. position was fixed
                        // when the dialog opened, so this assumes the rows did not change while
                        // the dialog was up.
                        adapter.setData(getCompletedSeason(DownloadManager2.getInstance().finishedTasks));
                        adapter.notifyDataSetChanged();
                        showNull();
                    }
                });
                delDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

                delDialog.show();
                // false goes back to BaseRecyclerViewAdapter as soon as the dialog is shown,
                // before the user answers.
                return false;
            }
        });
        // The RecyclerView uses the adapter's own layout manager, so both refer to the same
        // instance.
        listView.setLayoutManager(adapter.getLayoutManager());
        listView.setAdapter(adapter);

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles select-all based on the last value this fragment set, not on the rows'
                // current check states.
                setListAllChecked(!allCheck);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getData() != null) {
                    List<DownloadTaskModle> data = adapter.getData();
                    final List<DownloadTaskModle> checkedTasks = new ArrayList<DownloadTaskModle>();
                    // Checked rows are collected first and removed afterwards, because removing
                    // while indexing forward would skip rows. Check marks live on the task objects
                    // themselves.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isChecked()) {
                            checkedTasks.add(adapter.getData().get(i));
                        }
                    }
                    // data is the adapter's own list, so this removes the checked rows from the
                    // adapter directly. The storage deletion below runs later on a pool thread.
                    data.removeAll(checkedTasks);
                    // Nothing is submitted when no row is checked.
                    if (checkedTasks.size() > 0) {
                        // checkedTasks is final and not changed after this point, so the pool
                        // thread can still read it after the click handler returns.
                        ThreadPoolManager.InstanceHolder.getInstance().submit(new Runnable() {
                            @Override
                            public void run() {
                                for (DownloadTaskModle tasks : checkedTasks) {
                                    // Each checked row is a group's representative, so each call
                                    // clears one whole group.
                                    DownloadTaskUtils.deleteSeasonTasks(tasks);
                                }
                            }
                        });
                    }


                    // When every row was deleted, the footer is hidden.
                    if (adapter.getData().size() == 0) {
                        footerView.setVisibility(View.GONE);
                    } else {
                        adapter.setData(data);
                    }
                    adapter.notifyDataSetChanged();
                }


            }
        });
        // The footer starts hidden; setInEditMode is what shows it later.
        footerView.setVisibility(View.GONE);
        // ll_null must be assigned before showNull runs, because showNull dereferences it.
        ll_null = (LinearLayout) findViewById(R.id.tv_null);
        showNull();

    }

    /**
     * Writes the same value into every row's check flag and remembers it for the next toggle. With
     * null data, only the field changes.
     */
    private void setListAllChecked(boolean allCheck) {
        this.allCheck = allCheck;
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setChecked(allCheck);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Called from outside with the new mode. initViews must have run first, since footerView and
     * adapter are dereferenced here.
     */
    public void setInEditMode(boolean inEditMode) {
        isInEditMode = inEditMode;
        // The footer shows only in edit mode, and only when the list has rows.
        footerView.setVisibility(adapter.getData().size() == 0 ? View.GONE : isInEditMode ? View.VISIBLE : View.GONE);
        adapter.setInEditMode(inEditMode);
        // Leaving edit mode clears all check marks, so a later edit session starts unchecked.
        if (!inEditMode) {
            setListAllChecked(false);
            adapter.allDataIsCheck(false);
        }
        adapter.notifyDataSetChanged();
        showNull();

    }

    /**
     * Reports the mode last set through setInEditMode.
     */
    public boolean isInEditMoe() {
        return isInEditMode;
    }

    /**
     * Messages are ignored; updates arrive through onEventMainThread and onResume instead.
     */
    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Groups tasks by name, one entry per distinct name. The first task seen with a name
     * represents the group, and its videoCount holds the group size. Example: names A, A, B give
     * two entries, A with 2 and B with 1. The returned order follows HashMap iteration, not input
     * order.
     */
    private List<DownloadTaskModle> getCompletedSeason(List<DownloadTaskModle> list) {
        // Keyed by name, so tasks with the same name merge even when their season ids differ. A
        // null name is a valid HashMap key and forms its own group.
        Map<String, DownloadTaskModle> completeMap = new HashMap<>();
        new StringBuilder("getCompletedSeason-list-").append(list.size());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                new StringBuilder("getCompletedSeason-list-tvkey-").append(list.get(i).getTvkey()).append("-season-").append(list.get(i).getSeasonId());
                // Every task's count is reset before counting. Without this, repeated calls from
                // onResume and events would keep adding to earlier totals.
                list.get(i).videoCount = 0;
                // The first task seen for a name counts itself as 1. Later tasks add to the
                // representative rather than to themselves, so their own videoCount stays 0.
                if (!completeMap.containsKey(list.get(i).getName())) {
                    list.get(i).videoCount++;
                    completeMap.put(list.get(i).getName(), list.get(i));
                } else {
                    completeMap.get(list.get(i).getName()).videoCount++;
                }
            }
        }
        new StringBuilder("getCompletedSeason-completeMap-").append(completeMap.values().size());
        // A new list is returned, so the adapter does not hold the map's value view.
        return new ArrayList<>(completeMap.values());

    }

    /**
     * Any DownloadTaskModle event rebuilds the whole grouped list from finishedTasks, whichever
     * task it carries.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(DownloadTaskModle task) {

        adapter.setData(getCompletedSeason(DownloadManager2.getInstance().finishedTasks));
        adapter.notifyDataSetChanged();
        showNull();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up downloads that finished while the screen was away.
        adapter.setData(getCompletedSeason(DownloadManager2.getInstance().finishedTasks));
        adapter.notifyDataSetChanged();
        showNull();

    }

    /**
     * Shows the empty placeholder when the adapter has zero items. Call it after setData so it
     * reflects the new contents.
     */
    private void showNull() {
        if (adapter.getItemCount() == 0) {
            ll_null.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.GONE);
        }
    }

    public DownloadedAdapter getAdapter() {
        return adapter;
    }
}

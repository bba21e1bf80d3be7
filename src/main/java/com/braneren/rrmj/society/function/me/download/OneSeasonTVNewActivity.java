/*
 * Lists the finished downloads of one season, chosen by the "key_string" intent extra, and lets
 * the user play them, delete them or open the season's detail page. onCreate loads the matching
 * tasks from the download manager's finished list into a OneSeasonAdapter and wires up the footer
 * buttons and item clicks. A tap on an episode first checks the size of its folder. On Wi-Fi it
 * then asks the server for play data; otherwise it plays at once, and both paths end in
 * startReadyPlay, which points the player at the local file. An edit mode, toggled by the confirm
 * button, shows the footer for select-all and batch delete, and leaving it clears every check.
 */
package com.braneren.rrmj.society.function.me.download;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.M3u8ParcelUpdate;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.download.DownloadManager2;
import com.braneren.rrmj.society.common.download.DownloadSizeUtils;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.common.download.DownloadTaskUtils;
import com.braneren.rrmj.society.common.executor.ThreadPoolManager;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.me.download.adapter.OneSeasonAdapter;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneSeasonTVNewActivity extends BaseActivity {
    private final String  TAG                    = "OneSeasonTVNewActivity";
    private OneSeasonAdapter adapter;
    private RecyclerView   recyclerView;
    private LinearLayout   footerView;
    private LinearLayout   ll_edit;
    private TextView       tv_all, tv_delet, tv_more, btnSure;
    /**
     * True while the list is in edit mode; flipped by the confirm button in btnClickEvent and read
     * through isInEditMoe.
     */
    private boolean        isInEditMode          = false;
    private boolean        allCheck              = false;
    /**
     * Every play-URL request started from click, kept so onDestroy can cancel each one; entries
     * are never removed, so the list grows by one per Wi-Fi tap.
     */
    private List<VideoFindPlayUrlTask> videoFindPlayUrlTaskList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_season);
        // Season id used to filter the finished tasks; if it matches no task the list is empty and
        // nothing below is wired, which leaves adapter and btnSure null.
        final String key = getIntent().getStringExtra("key_string");
        recyclerView = (RecyclerView) findViewById(R.id.lv_arpl);
        footerView = (LinearLayout) findViewById(R.id.ll_footview);
        ll_edit = (LinearLayout) findViewById(R.id.ll_foot_edit);
        tv_all = (TextView) findViewById(R.id.tv_footview_all);
        tv_delet = (TextView) findViewById(R.id.tv_footview_delete);
        tv_more = (TextView) findViewById(R.id.tv_footview_more);
        List<DownloadTaskModle> list = getDB(key);
        // All setup that needs the adapter happens only when at least one task was found, which is
        // why btnClickEvent checks the adapter for null.
        if (list != null && list.size() > 0) {
            // The more button stays hidden when the first task's tv key equals its season id; only
            // the first item decides this for the whole list.
            if (list.get(0).getTvkey().equals(list.get(0).getSeasonId())) {
                tv_more.setVisibility(View.GONE);
            } else {
                tv_more.setVisibility(View.VISIBLE);
            }
            adapter = new OneSeasonAdapter(mActivity, getDB(key),null,null ,new BRVLinearLayoutManager(mActivity), null);
            btnSure = (TextView) findViewById(R.id.ibtn_sure);
            adapter.setOnRecyclerViewItemListener(new BaseRecyclerViewAdapter.OnItemListener() {
                @Override
                public void onItemClick(int position) {
                    click(position);
                }

                @Override
                public boolean onItemLongClick(final int position) {
                    // A long press asks for confirmation before deleting that single task.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle(mActivity.getResources().getString(R.string.dialog_prompt_tittle));
                    builder.setMessage("是否删除？");
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // position is the one captured at long-press time; the list is
                            // reloaded from the download manager only when removeCompletedTask
                            // reports success, so a failed removal leaves the list as it was.
                            DownloadTaskModle downloadTaskModle = adapter.getData().get(position);
                            if (DownloadTaskUtils.removeCompletedTask(downloadTaskModle)) {
                                adapter.setData(getDB(key));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    return false;
                }
            });
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListAllChecked(!allCheck);

                }
            });
            tv_delet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Batch delete collects the checked items first and then drops them from the
                    // adapter's list in one removeAll, so the loop never walks a list that is
                    // shrinking.
                    if (adapter.getData() != null) {
                        final List<DownloadTaskModle> data = adapter.getData();
                        final List<DownloadTaskModle> list = new ArrayList<>();
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).isChecked()) {
                                list.add(adapter.getData().get(i));
                            }
                        }
                        data.removeAll(list);
                        if (list.size() > 0) {
                            // File removal runs on the shared thread pool so the UI thread is not
                            // blocked; the list is already pruned, so the screen updates before
                            // the files are gone.
                            ThreadPoolManager.getInstance().submit(new Runnable() {
                                @Override
                                public void run() {
                                    for (DownloadTaskModle downloadTaskModle:list) {
                                        DownloadTaskUtils.removeCompletedTask(downloadTaskModle);
                                    }
                                }
                            });
                        }
                        // When nothing is left the screen closes; for example, deleting all three
                        // episodes of a season empties data and finishes the activity instead of
                        // showing an empty list.
                        if (data.size()==0){
                            footerView.setVisibility(View.GONE);
                            mActivity.finish();
                        }else {
                            adapter.setData(data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail page for the first task's season id; Long.valueOf needs a
                    // decimal string, so "123" works but "abc" throws NumberFormatException.
                    if (adapter.getData().size() != 0) {
                        ActivityUtils.goTVDetailActivity(mActivity, Long.valueOf(adapter.getData().get(0).getSeasonId()), false);
                    }
                }
            });
            // The layout manager comes from the adapter, which was built with it, so the
            // RecyclerView and the adapter share the same BRVLinearLayoutManager.
            recyclerView.setLayoutManager(adapter.getLayoutManager());
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows the confirm button as the finish action in blue while editing and as the edit action
     * in grey otherwise; btnSure is null when no tasks were found, hence the check.
     */
    private void controlBtnDel(boolean isInEditMode) {
        if (btnSure != null) {
            if (isInEditMode) {
                btnSure.setTextColor(getResources().getColor(R.color.color_00a1e7));
                btnSure.setText(getString(R.string.register_btn_reset_finish));
            } else {
                btnSure.setTextColor(getResources().getColor(R.color.color_999999));
                btnSure.setText(getString(R.string.me_font_bianji));
            }
        }
    }

    /**
     * Builds the final play request for a downloaded episode and opens the local player. Whatever
     * M3U8 data came in, its URL is replaced by the local path joined directly with the file name,
     * so path "/d/s1/" and name "e1.m3u8" give "/d/s1/e1.m3u8".
     */
    private void startReadyPlay(TvPlayParcelUpdate tvPlayParcelUpdate, DownloadTaskModle downloadTaskModle) {
        M3u8ParcelUpdate m3u8ParcelUpdate;
        if (tvPlayParcelUpdate.getM3u8ParcelUpdate() == null) {
            m3u8ParcelUpdate = new M3u8ParcelUpdate();
        } else {
            m3u8ParcelUpdate = tvPlayParcelUpdate.getM3u8ParcelUpdate();
        }
        m3u8ParcelUpdate.setUrl(downloadTaskModle.getLocalPath() + downloadTaskModle.getFileName());
        tvPlayParcelUpdate.setM3u8ParcelUpdate(m3u8ParcelUpdate);
        tvPlayParcelUpdate.setSource(downloadTaskModle.getSource());
        // By operator precedence this reads as (source is QQ in any case) OR (the remote URL
        // contains a pipe); source "qq" passes, and so does a null source with a URL holding "|".
        // In either case a size map is loaded for the local file and attached only when it is not
        // empty.
        if (downloadTaskModle.getSource() != null
                && downloadTaskModle.getSource().toUpperCase().equals("QQ")
                || downloadTaskModle.getUrl().contains("|")) {
            Map<Integer, String> sizeMap = DownloadSizeUtils.loadTaskSizes(downloadTaskModle.getLocalPath() + downloadTaskModle.getFileName());
            if (!sizeMap.isEmpty()) {
                tvPlayParcelUpdate.setUrlMap(sizeMap);
            }
        }
        try {
            // The download play event is tagged "1" when the season id equals the episode id and
            // "3" otherwise; any exception here, such as a null season id, is reported and
            // playback still goes on.
            if (tvPlayParcelUpdate.getSeasonId().equals(tvPlayParcelUpdate.getEpisodeSid())) {
                MeAction.addMeDownloadPlayEvent(tvPlayParcelUpdate.getEpisodeSid(), "1");
            } else {
                MeAction.addMeDownloadPlayEvent(tvPlayParcelUpdate.getEpisodeSid(), "3");
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e, "");
        }
        // The play record is saved from the start, together with the task's head URL, before the
        // player opens.
        PlayRecordUtil.savePlayingRecordFromStart(tvPlayParcelUpdate,downloadTaskModle.getHeadurl());
        ActivityUtils.goTVIJJLocalActivity(mActivity, tvPlayParcelUpdate);
    }

    /**
     * Plays the tapped episode. The task's fields are copied into a fresh TvPlayParcelUpdate,
     * which is what gets played whenever the server's data is not used.
     */
    private void click(final int position) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A position beyond the current list size is ignored.
        if (adapter.getData().size() > position) {
            final String tvkey = adapter.getData().get(position).getTvkey();
            final String name = adapter.getData().get(position).getName();
            String fileName = adapter.getData().get(position).getFileName();
            final String localKey = adapter.getData().get(position).getLocalKey();
            final String localPath = adapter.getData().get(position).getLocalPath();
            final int episode = adapter.getData().get(position).getEpisode();
            final String seasonId = adapter.getData().get(position).getSeasonId();
            File downTask = new File(localPath);
            // Folder size in KB, from the byte count of the whole download directory; for example,
            // 153600 bytes / 1024 = 150 KB, which falls under the threshold below.
            double kb = (double) FileSizeUtils.getDirSizeB(downTask) / 1024;
            final TvPlayParcelUpdate tvPlayParcelUpdate = new TvPlayParcelUpdate();
            tvPlayParcelUpdate.setSeasonId(seasonId);
            tvPlayParcelUpdate.setTitle(name);
            tvPlayParcelUpdate.setEpisode(episode);
            tvPlayParcelUpdate.setFrom(0);
            tvPlayParcelUpdate.setLocalKey(localKey);
            tvPlayParcelUpdate.setEpisodeSid(tvkey);
            // a download folder under 200 KB is treated as damaged
            if (kb < 200) {
                ToastUtils.showShort(mActivity, "当前下载视频文件已损坏,请长按当前视频删除后重新下载!");
            } else {
                // The server is asked for play data only on Wi-Fi; on mobile data, or with no
                // active network, the local parcel is played at once.
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    this.showProgress(true, "正在加载本地视频...");
                    // The tag joins the class name with the tv key, so tv key "42" gives
                    // "OneSeasonTVNewActivity42"; the request is handed the local parcel before it
                    // runs.
                    VideoFindPlayUrlTask videoFindPlayUrlTask = new VideoFindPlayUrlTask(mActivity, mHandler, "OneSeasonTVNewActivity" + tvkey, new IVolleyCallBack<TvPlayParcelUpdate>() {
                        @Override
                        public void onResponseSuccess(TvPlayParcelUpdate data) {
                            showProgress(false);
                            // On success playback starts only when the response carries a
                            // non-empty M3U8 URL, and it then uses the returned parcel; otherwise
                            // the progress closes and nothing plays.
                            if (data != null && !TextUtils.isEmpty(data.getM3u8ParcelUpdate().getUrl())) {
                                if (adapter.getData()!=null && adapter.getData().size()>0)
                                    startReadyPlay(data, adapter.getData().get(position));
                            }
                        }

                        @Override
                        public void onResponseFail(String message) {
                            // A failed or erroring request still plays, falling back to the parcel
                            // built from the local task.
                            showProgress(false);
                            startReadyPlay(tvPlayParcelUpdate,adapter.getData().get(position));
                        }

                        @Override
                        public void onResponseError(Exception e) {
                            showProgress(false);
                            startReadyPlay(tvPlayParcelUpdate,adapter.getData().get(position));
                        }
                    }, RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam(tvkey, seasonId, "high", UserConfig.getInstance().token));
                    videoFindPlayUrlTask.setTvPlayParcelUpdate(tvPlayParcelUpdate).exceute();
                    // Kept so onDestroy can cancel it if the screen closes before the response
                    // arrives.
                    videoFindPlayUrlTaskList.add(videoFindPlayUrlTask);
                } else {
                    startReadyPlay(tvPlayParcelUpdate, adapter.getData().get(position));
                }
            }
        }
    }

    @Override
    public void refreshUI(Message message) {}

    /**
     * Returns a new list of the download manager's finished tasks whose season id equals key, in
     * the manager's order; a key that matches nothing yields an empty list, not null.
     */
    private List<DownloadTaskModle> getDB(String key) {
        List<DownloadTaskModle> collectionModle = DownloadManager2.getInstance().finishedTasks;
        List<DownloadTaskModle> downloadTaskModles = new ArrayList<>();
        for (DownloadTaskModle downloadTaskModle : collectionModle) {
            if (downloadTaskModle.getSeasonId().equals(key)) {
                downloadTaskModles.add(downloadTaskModle);
            }
        }
        new StringBuilder().append("getDB-").append(downloadTaskModles.size());
        return downloadTaskModles;
    }

    /**
     * Applies an edit-mode state to the footer and the adapter. The edit footer shows only when
     * the list is non-empty and editing is on, and leaving edit mode unchecks every item, both
     * here and in the adapter.
     */
    public void setInEditMode(boolean inEditMode) {
        isInEditMode = inEditMode;
        new StringBuilder().append("setInEditMode-adapter-").append(adapter.getData());
        ll_edit.setVisibility(adapter.getData().size()==0? View.GONE:(inEditMode ? View.VISIBLE : View.GONE));
        adapter.setInEditMode(inEditMode);
        if (!inEditMode) {
            setListAllChecked(false);
            adapter.allDataIsCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void setListAllChecked(boolean selectOrNot) {
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setChecked(selectOrNot);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isInEditMoe() {
        return isInEditMode;
    }

    /**
     * The confirm button toggles edit mode; it does nothing when no tasks were loaded, because the
     * adapter was never created.
     */
    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()){
            case R.id.ibtn_sure:
                if (adapter == null) {
                    break;
                }
                isInEditMode = !isInEditMode;
                controlBtnDel(isInEditMode);
                if (isInEditMode) {
                    ll_edit.setVisibility(View.VISIBLE);
                    // The more button is hidden while editing. On leaving edit mode it is shown
                    // again only when the first task's tv key differs from its season id, the same
                    // rule onCreate uses.
                    tv_more.setVisibility(View.GONE);
                    setInEditMode(true);
                } else {
                    ll_edit.setVisibility(View.GONE);
                    if (!(adapter.getData().size() == 0)) {
                        if (!adapter.getData().get(0).getTvkey().equals(adapter.getData().get(0).getSeasonId())) {
                            ll_edit.setVisibility(View.GONE);
                            tv_more.setVisibility(View.VISIBLE);
                        }
                    }
                    setInEditMode(false);
                }
                ll_edit.setVisibility(adapter.getData().size() == 0 ? View.GONE : (isInEditMode ? View.VISIBLE : View.GONE));
                adapter.setInEditMode(isInEditMode);
                if (!isInEditMode) {
                    setListAllChecked(false);
                    adapter.allDataIsCheck(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        // Every click, including the two handled above, is also passed on to the base activity.
        super.btnClickEvent(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each play-URL request started from click is asked to cancel after the base class has run
        // its own teardown.
        for (VideoFindPlayUrlTask videoFindPlayUrlTask:videoFindPlayUrlTaskList) {
            if (videoFindPlayUrlTask!=null){
                videoFindPlayUrlTask.onCancel();
            }
        }
    }
}

/*
 * A bottom-anchored dialog fragment lets the user pick a download quality and queue either the
 * episodes of a drama or a list of user videos for download. The caller sets the content with
 * setDramaResource or setVideoResource, and may add a quality listener, before showing it; the
 * resulting type picks the list, layout manager and item layout. Each show, resume and matching
 * EventBus event re-derives every item's status from DownloadDataUtils, and the adapter draws
 * icons from those statuses. Tapping an item or the download-all label checks the network, builds
 * tasks in getDownloadList, marks the items as queued and passes the tasks to DownloadTaskUtils.
 */
package com.braneren.rrmj.society.function.video.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.EpisodeBriefParcel;
import com.braneren.rrmj.society.common.bean.PlayUrlParcel;
import com.braneren.rrmj.society.common.bean.ToVideoDownloadParcel;
import com.braneren.rrmj.society.common.bean.ToVideoDownloadParcelList;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.DownloadVideoParcel;
import com.braneren.rrmj.society.common.download.DownloadDataUtils;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.common.download.DownloadTaskUtils;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.event.MovieDetailAction;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DialogDownload extends DialogFragment implements View.OnClickListener {
    private static final String TAG           = DialogDownload.class.getSimpleName();
    /**
     * Order matches the three radio buttons: onClick sends index 0 for radio_btn1, 1 for
     * radio_btn2 and 2 for radio_btn3.
     */
    private        String[]                 clarityCode        = new String[]{"super", "high", "low"};
    /**
     * Starts from the saved AppSettings choice and goes into every task that getDownloadList
     * builds; initVeiw tests it only against "super" and "low", so any other value checks the
     * middle button.
     */
    private        String                   currentQuality;
    private        DownloadAdapter          adapter;
    private        RadioButton              rbtn1;
    private        RadioButton              rbtn2;
    private        RadioButton              rbtn3;
    private        TextView                 tvCheckDownload;
    private        LinearLayout             llDownloadAll;
    private        TextView                 tvDownloadAll;
    private        ImageButton              ibtnClose;
    private        ImageView                ivNewCircle;
    private        RecyclerView             rvContent;
    /**
     * Filled by setDramaResource, which appends, so a second call adds the same episodes again;
     * each entry's sid is the key used to look up its task.
     */
    private        List<EpisodeBriefParcel> downloadDramaList;
    /**
     * Each entry's video id is the key used to look up its task; replaced as a whole by
     * setVideoResource.
     */
    private        List<ToVideoDownloadParcel> downloadUGCList;
    /**
     * Holds TYPE_DRAMA or TYPE_VIDEO and is read by onCreateDialog, updateUI, getDownloadList and
     * the adapter, so it must be set before the dialog is created.
     */
    private        int                      type;
    /**
     * Weak, so the fragment does not keep a finished activity alive; every user of it returns
     * early when it has been cleared.
     */
    private        WeakReference<Activity>  mActivityReference;
    private        QuickAction              mQuickAction;
    private        Dialog                   dialog;
    private        RelativeLayout           rlytRoot;
    /**
     * Rebuilt for each flight animation and read by that animation's update listener on every
     * frame.
     */
    private PathMeasure mPathMeasure;
    /**
     * Two-element x,y buffer that getPosTan overwrites on each animation frame.
     */
    private float[]     mCurrentPosition;
    private RelativeLayout rl_check_download;
    private QualityChangeListener onSpinnerItemClick; // 清晰度列表点击事件
    private DramaDetailBean       mSeasonDetailParcel;

    /**
     * The defaults give a drama-type dialog with empty lists, so showing it without a resource
     * call renders no items.
     */
    public DialogDownload() {
        currentQuality = AppSettings.getInstance().getDownloadChose();
        downloadDramaList = new ArrayList<>();
        downloadUGCList = new ArrayList<>();
        type = TYPE_DRAMA;
        mCurrentPosition = new float[2];
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onEventMainThread receives DownloadVideoParcel events; the registration is
        // undone in dismiss or, failing that, in onDestroy.
        EventBus.getDefault().register(this);
        mActivityReference = new WeakReference<Activity>(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns null when the activity is already gone, so no dialog is built.
        Activity activity = mActivityReference.get();
        if (activity == null) {
            return null;
        }
        dialog = new Dialog(activity, R.style.Dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_download);

        dialog.setCanceledOnTouchOutside(true);
        // Must follow setContentView because initVeiw looks up views inside the dialog, and it
        // must come before the layout manager is set because it assigns rvContent.
        initVeiw();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Gravity and width together pin the window to the bottom edge across the full screen
        // width.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // Chosen once here, so changing type after creation keeps the old layout manager; drama
        // episodes sit in a grid of 6 columns and videos in a vertical list.
        if (type == TYPE_DRAMA) {
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 6);
            rvContent.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(linearLayoutManager);
        }
        // The adapter reads the outer lists directly, so any status written into them shows after
        // notifyDataSetChanged.
        adapter = new DownloadAdapter(activity);
        rvContent.setAdapter(adapter);
        return dialog;
    }


    /**
     * 初始化View
     */
    private void initVeiw() {
        // Each radio button reports to onClick, where the selected quality is applied.
        rbtn1 = (RadioButton) dialog.findViewById(R.id.radio_btn1);
        rbtn1.setOnClickListener(this);
        rbtn2 = (RadioButton) dialog.findViewById(R.id.radio_btn2);
        rbtn2.setOnClickListener(this);
        rbtn3 = (RadioButton) dialog.findViewById(R.id.radio_btn3);
        rbtn3.setOnClickListener(this);
        rlytRoot = (RelativeLayout) dialog.findViewById(R.id.rlyt_root);
        tvCheckDownload = (TextView) dialog.findViewById(R.id.tv_check_download);
        rl_check_download = (RelativeLayout) dialog.findViewById(R.id.rl_check_download);
        // The click listener sits on the surrounding rl_check_download container; both ids lead to
        // the download screen in onClick.
        tvCheckDownload.setVisibility(View.VISIBLE);
        rl_check_download.setOnClickListener(this);
        llDownloadAll = (LinearLayout) dialog.findViewById(R.id.ll_download_all);
        tvDownloadAll = (TextView) dialog.findViewById(R.id.tv_download_all);
        tvDownloadAll.setOnClickListener(this);
        ibtnClose = (ImageButton) dialog.findViewById(R.id.ibtn_close);
        ibtnClose.setOnClickListener(this);
        ivNewCircle = (ImageView) dialog.findViewById(R.id.iv_new_circle);
        // Only the checked button gets its label and black text. For example, a saved "high" or
        // any unknown value falls through to rbtn2.
        if (currentQuality.equals("super")) {
            rbtn1.setText(getString(R.string.player_quality_super));
            rbtn1.setTextColor(getResources().getColor(R.color.black));
            rbtn1.setChecked(true);
        } else if (currentQuality.equals("low")) {

            rbtn3.setText(getString(R.string.player_quality_normal));
            rbtn3.setTextColor(getResources().getColor(R.color.black));
            rbtn3.setChecked(true);
        } else {
            rbtn2.setText(getString(R.string.player_quality_high));
            rbtn2.setTextColor(getResources().getColor(R.color.black));
            rbtn2.setChecked(true);
        }
        // Assigned last; onCreateDialog reads it right after this method returns.
        rvContent = (RecyclerView) dialog.findViewById(R.id.rv_content);
    }

    /**
     * 设置剧集资源
     */
    public DialogDownload setDramaResource(String tvKey,
                                           DramaDetailBean mSeasonDetailParcel) {
        // Converts each PlayUrlParcel into an EpisodeBriefParcel carrying play link, episode and
        // sid. The numeric episode becomes a string here and is parsed back with Integer.valueOf
        // in getDownloadList.
        type = TYPE_DRAMA;
        this.mSeasonDetailParcel = mSeasonDetailParcel;
        // A null or empty play list leaves downloadDramaList as it was, which gives zero grid
        // items when nothing was added before.
        if(mSeasonDetailParcel.getPlayUrlList()!=null
            && mSeasonDetailParcel.getPlayUrlList().size()>0 ){
            for (int i = 0; i < mSeasonDetailParcel.getPlayUrlList().size(); i++) {
                PlayUrlParcel playUrlParcel=mSeasonDetailParcel.getPlayUrlList().get(i);
                EpisodeBriefParcel briefParcel=new EpisodeBriefParcel();
                briefParcel.setPlayLink(playUrlParcel.getPlayLink());
                briefParcel.setEpisode(playUrlParcel.getEpisode()+"");
                briefParcel.setSid(playUrlParcel.getEpisodeSid());
                // Statuses start unset here; checkDramaDownloadStatus fills them in before the
                // dialog appears.
                downloadDramaList.add(briefParcel);
            }
        }
        return this;
    }

    public DialogDownload setVideoResource(ToVideoDownloadParcelList toVideoDownloadParcelList) {
        // Switches the dialog to the single-column list with the video item layout.
        type = TYPE_VIDEO;
        // Replaces the current list with whatever the parcel list returns; every later loop and
        // the adapter read this field.
        downloadUGCList = toVideoDownloadParcelList.getToVideoDownloadParcelList();
        return this;
    }

    /**
     * Values of type; any other value skips both status checks in updateUI and show.
     */
    public static final int TYPE_VIDEO = 0x000001;// 视频
    public static final int TYPE_DRAMA = 0x000002;// 剧集

    /**
     * 设置清晰度Item点击监听
     */
    public DialogDownload setOnSpinnerItemClickListener(QualityChangeListener onSpinnerItemClick) {
        // Returns this so it can be chained with the resource setters before show.
        this.onSpinnerItemClick = onSpinnerItemClick;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on return to the dialog, since downloads may have been added or finished while
        // it was hidden.
        updateUI();
    }

    /**
     * EventBus delivers this on the main thread because of the method name. Only a download status
     * of 3 triggers a refresh; every other status is ignored.
     */
    public void onEventMainThread(DownloadVideoParcel episodeParcel) {
        switch (episodeParcel.getDownloadStatus()) {
            case 3:
                updateUI();
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes the item statuses for the current type, redraws every row, then shows the
     * ivNewCircle badge only when queryActiveTasks returns at least one task; a null or empty
     * result hides it.
     */
    private void updateUI() {
        if (type == TYPE_DRAMA) {
            checkDramaDownloadStatus();
        } else if (type == TYPE_VIDEO) {
            checkUgcDownloadStatus();
        }
        adapter.notifyDataSetChanged();
        List<DownloadTaskModle> modles = DownloadDataUtils.queryActiveTasks();
        if (modles == null || modles.size() == 0) {
            ivNewCircle.setVisibility(View.GONE);
        } else {
            ivNewCircle.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void dismiss() {
        // Unregisters here so a dismissed dialog stops reacting to download events.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The check prevents a second unregister when dismiss has already run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Statuses are computed before the fragment is added, so the first binding already shows
        // the right icons; llDownloadAll may still be null at this point.
        if (type == TYPE_DRAMA) {
            checkDramaDownloadStatus();
        } else if (type == TYPE_VIDEO) {
            checkUgcDownloadStatus();
        }
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Same pre-show status pass as the FragmentManager overload, for callers that show through
        // a transaction.
        if (type == TYPE_DRAMA) {
            checkDramaDownloadStatus();
        } else if (type == TYPE_VIDEO) {
            checkUgcDownloadStatus();
        }
        return super.show(transaction, tag);
    }

    /**
     * 清晰度改变接口
     */
    public interface QualityChangeListener {
        /**
         * Receives one of the clarityCode strings when a radio button is tapped.
         */
        void onClick(String mClarityString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_btn1:
                // The listener hears the new code before currentQuality changes; the other two
                // labels are set to the grey color, and later tasks use the new quality.
                if (null != onSpinnerItemClick) onSpinnerItemClick.onClick(clarityCode[0]);
                currentQuality = clarityCode[0];
                rbtn2.setTextColor(getResources().getColor(R.color.color_555555));
                rbtn3.setTextColor(getResources().getColor(R.color.color_555555));
                break;
            case R.id.radio_btn2:
                if (null != onSpinnerItemClick) onSpinnerItemClick.onClick(clarityCode[1]);
                currentQuality = clarityCode[1];
                rbtn1.setTextColor(getResources().getColor(R.color.color_555555));
                rbtn3.setTextColor(getResources().getColor(R.color.color_555555));
                break;
            case R.id.radio_btn3:
                if (null != onSpinnerItemClick) onSpinnerItemClick.onClick(clarityCode[2]);
                currentQuality = clarityCode[2];
                rbtn1.setTextColor(getResources().getColor(R.color.color_555555));
                rbtn2.setTextColor(getResources().getColor(R.color.color_555555));
                break;
            case R.id.ibtn_close: {
                // Goes through the overridden dismiss, so the EventBus registration is removed
                // too.
                dismiss();
            }
            break;
            case R.id.tv_download_all:
                // Example: statuses 0,1,0,2 across four episodes yield tasks for the first and
                // third only; an empty result stops here and leaves the badge and adapter
                // unchanged.
                if (checkNetWorkCanContinue()) {
                    ArrayList<DownloadTaskModle> list = getDownloadList(ITEM_ALL);
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // The badge appears at once, without waiting for the next event-driven
                    // updateUI.
                    ivNewCircle.setVisibility(View.VISIBLE);
                    addListToDownload(list);
                    // Needed because getDownloadList has already moved the queued items to status
                    // 1.
                    adapter.notifyDataSetChanged();
                }
                break;
                case R.id.rl_check_download:
            case R.id.tv_check_download:
                // Both ids open the download screen with argument 0; a cleared activity reference
                // skips the navigation.
                Activity activity = mActivityReference.get();
                if (activity == null) {
                    return;
                }
                ActivityUtils.goDownloadActivity(activity, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 检查Ugc下载状态
     */
    private void checkUgcDownloadStatus() {
        // A video with no task gets status 0, a task whose action equals 174 gives 2, and a task
        // with any other action gives 1; the adapter shows the finished icon for 2 and the
        // downloading icon for 1.
        for (int i = 0; i < downloadUGCList.size(); i++) {
            DownloadTaskModle modle = DownloadDataUtils.findTaskByTvkey(downloadUGCList.get(i).getVideoId());
            if (null == modle) {
                downloadUGCList.get(i).setDownloadStatus(0);
            } else {
                if (modle.getAction() == 174) {
                    downloadUGCList.get(i).setDownloadStatus(2);
                } else {
                    downloadUGCList.get(i).setDownloadStatus(1);
                }
            }
        }
    }

    /**
     * 检查下载状态
     */
    private void checkDramaDownloadStatus() {
        for (int i = 0; i < downloadDramaList.size(); i++) {
            // Same mapping as for videos, keyed by the episode sid instead of a video id.
            DownloadTaskModle modle = DownloadDataUtils.findTaskByTvkey(downloadDramaList.get(i).getSid());
            if (null == modle) {
                downloadDramaList.get(i).setDownloadStatus(0);
            } else {
                if (modle.getAction() == 174) {
                    downloadDramaList.get(i).setDownloadStatus(2);
                } else {
                    downloadDramaList.get(i).setDownloadStatus(1);
                }
            }
        }

        // Download-all is hidden when there are zero or one episodes. The null check matters
        // because show can call this before the dialog views exist.
        if (downloadDramaList.size() <= 1) {
            if (llDownloadAll != null) {
                llDownloadAll.setVisibility(View.GONE);
            }
        } else {
            if (llDownloadAll != null) {
                llDownloadAll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 判断当前网络状态，是否支持继续
     * @return true为继续
     */
    private boolean checkNetWorkCanContinue() {
        // A one-element array lets the anonymous button listener write the flag. The value is read
        // when the method returns, and at that moment only the Wi-Fi case or an earlier
        // mobile-data permission has set it.
        final boolean[] state = {false};
        Activity activity = mActivityReference.get();
        if (activity == null) {
            return false;
        }
        // Per the case comments, 0 means no network (toast, false), 2 Wi-Fi (true) and 1 mobile
        // data; any other value returns false without feedback.
        switch (NetworkUtil.getCurrentNetworkType(activity)) {
            // 无网络
            case 0:
                ToastUtils.showLong(activity, "请检查网络连接");
                break;
            // WIFI
            case 2:
                state[0] = true;
                break;
            // 移动网络
            case 1:

                // With the saved permission, mobile data proceeds directly. Otherwise the prompt
                // is shown and false is returned; tapping the positive button stores the
                // permission, so the next tap goes through.
                if (AppSettings.getInstance().isNotWifiDownload()) {
                    state[0] = true;
                } else {
                    new AlertDialog.Builder(activity).setTitle("提示").setMessage("当前网络为非WIFI，是否开启2G/3G/4G网络仍然下载？").setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("开启", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppSettings.getInstance().setNotWifiDownload(true);
                            state[0] = true;
                        }
                    }).show();
                }
                break;
        }

        return state[0];
    }

    /**
     * position is an adapter index or ITEM_ALL. A single item whose status is not 0 returns null;
     * otherwise the result lists new tasks, and each queued item is set to status 1 here, before
     * DownloadTaskUtils has received anything.
     */
    private ArrayList<DownloadTaskModle> getDownloadList(int position) {
        ArrayList<DownloadTaskModle> list = new ArrayList<>();
        if (type == TYPE_VIDEO) {
            if (position != ITEM_ALL) {
                if (downloadUGCList.get(position).getDownloadStatus() != 0) {
                    return null;
                }
                // A video task uses the video id as key and again as a string id, the title, an
                // empty second name, the head image URL and the item's number, plus tags built
                // from the current time, the constant 170 and the chosen quality.
                list.add(new DownloadTaskModle(downloadUGCList.get(position).getVideoId(),
                        String.valueOf(downloadUGCList.get(position).getVideoId()),
                        downloadUGCList.get(position).getTitle(),
                        "",
                        downloadUGCList.get(position).getHeadUrl(),
                        downloadUGCList.get(position).getNum(),
                        "RRMJ" + System.currentTimeMillis(), 170, "RRMJ" + System.currentTimeMillis(),
                        currentQuality));

                downloadUGCList.get(position).setDownloadStatus(1);
            } else {
                // In all-mode the tags come from the loop index instead of the time, and only
                // items still at status 0 are added.
                for (int i = 0; i < downloadUGCList.size(); i++) {
                    if (downloadUGCList.get(i).getDownloadStatus() == 0) {
                        list.add(new DownloadTaskModle(downloadUGCList.get(i).getVideoId(),
                                String.valueOf(downloadUGCList.get(i).getVideoId()),
                                downloadUGCList.get(i).getTitle(),
                                "",
                                downloadUGCList.get(i).getHeadUrl(),
                                downloadUGCList.get(i).getNum(),
                                "RRMJ" + i, 170, "RRMJ" + i, currentQuality));
                        downloadUGCList.get(i).setDownloadStatus(1);
                    }
                }
            }

            return list;
        }
        //非全部，
        if (position != ITEM_ALL) {
            // Same guard as for videos: an episode that is queued or finished yields null, so the
            // tap does nothing.
            if (downloadDramaList.get(position).getDownloadStatus() != 0) {
                return null;
            }

            // Drama tasks key on the episode sid and take the series id, titles and cover from
            // mSeasonDetailParcel. The episode string parses cleanly because setDramaResource
            // produced it from a number; e.g. "12" becomes 12.
            list.add(new DownloadTaskModle(downloadDramaList.get(position).getSid(),
                    String.valueOf(mSeasonDetailParcel.getId()),
                    mSeasonDetailParcel.getTitle(),
                    mSeasonDetailParcel.getEnName(),
                    mSeasonDetailParcel.getCover(),
                    Integer.valueOf(downloadDramaList.get(position).getEpisode()),
                    "RRMJ" + System.currentTimeMillis(), 170,
                    downloadDramaList.get(position).getPlayLink(),
                    currentQuality));
            // Episode entries are also flagged with setPlay(true) besides the status change.
            downloadDramaList.get(position).setPlay(true);
            downloadDramaList.get(position).setDownloadStatus(1);
        } else {
            // Each episode still at status 0 becomes a task; any other status is skipped.
            for (int i = 0; i < downloadDramaList.size(); i++) {
                if (downloadDramaList.get(i).getDownloadStatus() == 0) {
                    list.add(new DownloadTaskModle(downloadDramaList.get(i).getSid(),
                            String.valueOf(mSeasonDetailParcel.getId()),
                            mSeasonDetailParcel.getTitle(),
                            mSeasonDetailParcel.getEnName(),
                            mSeasonDetailParcel.getCover(),
                            Integer.valueOf(downloadDramaList.get(i).getEpisode()),
                            "RRMJ" + i, 170, downloadDramaList.get(i).getPlayLink(), currentQuality));
                    downloadDramaList.get(i).setPlay(true);
                    downloadDramaList.get(i).setDownloadStatus(1);
                }
            }
        }
        // May be empty when every item is already queued or finished; both callers stop on that.
        return list;
    }

    /**
     * The guard means a null or empty list never reaches DownloadTaskUtils.
     */
    private void addListToDownload(ArrayList<DownloadTaskModle> list) {
        if (null == list || list.size() == 0) {
            return;
        }
        DownloadTaskUtils.addTasks(list);
    }

    /**
     * Chosen as -1 so it cannot collide with a real list index, which starts at 0.
     */
    private static final int ITEM_ALL = -1;

    /**
     * Flies a 50-pixel copy of sourceView's image inside rlytRoot from sourceView's window
     * position to tvCheckDownload's along a quadratic curve. The control point takes the midpoint
     * x and the start y, so for a start (100, 800) and end (600, 200) it is (350, 800): the copy
     * moves sideways first and then rises.
     */
    private void ShowBezierCurveAnim(final ImageView sourceView) {
        Activity activity = mActivityReference.get();
        if (activity == null) {
            return;
        }
        final ImageView faceImg = new ImageView(activity);
        // 设置下落小球
        faceImg.setImageDrawable(sourceView.getDrawable());

        // 指定执行动画之前，将小球放在源view之下
        int diameter = 50;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(diameter, diameter);
        rlytRoot.addView(faceImg, params);

        // 源坐标
        int[] srcLocation = new int[2];
        sourceView.getLocationInWindow(srcLocation);

        // 终止坐标
        int[] border1 = new int[2];
        tvCheckDownload.getLocationInWindow(border1);


        final float x0 = srcLocation[0];
        final float y0 = srcLocation[1];
        final float x1 = border1[0];
        final float y1 = border1[1];


        // 开始画  二阶贝塞尔曲线
        Path path = new Path();
        path.moveTo(x0, y0);
        path.quadTo((x0 + x1) / 2, y0, x1, y1);

        mPathMeasure = new PathMeasure(path, false);
        // Animates the distance along the path from 0 to its full length over 450 ms; linear
        // timing gives constant speed along the curve.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, mPathMeasure.getLength());
        valueAnimator.setDuration(450);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // getPosTan turns the current distance into an x,y point on the path, which
                // becomes the copy's translation.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);

                // 利用属性动画特性，达到贝塞尔曲线移动特效
                faceImg.setTranslationX(mCurrentPosition[0]);
                faceImg.setTranslationY(mCurrentPosition[1]);
            }
        });
        // The listener is added after start, but it still gets the end callback because the
        // animation finishes on later frames.
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the temporary copy and makes the source icon and the badge visible; this
                // is what shows the downloading icon after a single-item tap, since that path
                // never calls notifyDataSetChanged.
                rlytRoot.removeView(faceImg);
                sourceView.setVisibility(View.VISIBLE);
                ivNewCircle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Reads type and both outer lists directly, so any list change needs notifyDataSetChanged on
     * this adapter before it shows.
     */
    private final class DownloadAdapter extends RecyclerView.Adapter {
        private WeakReference<Activity> activityReference;

        public DownloadAdapter(Activity activity) {
            super();
            this.activityReference = new WeakReference<Activity>(activity);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView btn_item_show_episode;
            public ImageView ivDownloadFinish;
            public ImageView ivDownloading;

            @Override
            public void onClick(View v) {
                // The holder's current index, which getDownloadList uses to find the same entry in
                // the outer list.
                int position = getAdapterPosition();
                switch (v.getId()) {
                    case R.id.btn_item_show_episode: {
                        if (checkNetWorkCanContinue()) {
                            ArrayList<DownloadTaskModle> list = getDownloadList(position);
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            // Failures in the detail event are reported and swallowed, so the
                            // animation and the download still go ahead.
                            try {
                                MovieDetailAction.addDramaDetailDownloadEpisodeEvent(list.get(0).getTvkey() + "");
                            } catch (Exception e) {
                                ErrorReporter.reportError(e, "");
                            }
                            // The animation starts before the tasks are handed over, using the
                            // row's downloading icon as both image and starting point.
                            ShowBezierCurveAnim(ivDownloading);
                            addListToDownload(list);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }

            public MyViewHolder(View itemView) {
                super(itemView);
                ivDownloadFinish = (ImageView) itemView.findViewById(R.id.iv_download_finish);
                ivDownloading = (ImageView) itemView.findViewById(R.id.iv_downloading);
                btn_item_show_episode = (TextView) itemView.findViewById(R.id.btn_item_show_episode);
                // Only the episode label is clickable; both status icons stay passive.
                btn_item_show_episode.setOnClickListener(this);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Activity activity = activityReference.get();
            if (activity == null) {
                return null;
            }
            // The item layout follows type: the video layout for TYPE_VIDEO, the drama layout
            // otherwise.
            View view = type == TYPE_VIDEO ? LayoutInflater.from(activity).inflate(R.layout
                    .item_video_download, parent, false) : LayoutInflater.from(activity).inflate(R.layout.item_drama_download, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            if (type == TYPE_VIDEO) {
                myHolder.btn_item_show_episode.setText(String.valueOf(downloadUGCList.get(position).getTitle()));
                // Status 2 shows only the finished icon, status 1 only the downloading icon, and 0
                // or any other value hides both.
                switch (downloadUGCList.get(position).getDownloadStatus()) {
                    default:
                        myHolder.ivDownloadFinish.setVisibility(View.GONE);
                        myHolder.ivDownloading.setVisibility(View.GONE);
                        break;
                    case 2:
                        myHolder.ivDownloadFinish.setVisibility(View.VISIBLE);
                        myHolder.ivDownloading.setVisibility(View.GONE);
                        break;
                    case 1:
                        myHolder.ivDownloadFinish.setVisibility(View.GONE);
                        myHolder.ivDownloading.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                // Drama cells are labelled with the episode string from setDramaResource rather
                // than a title.
                myHolder.btn_item_show_episode.setText(String.valueOf(downloadDramaList.get
                        (position).getEpisode()));
                switch (downloadDramaList.get(position).getDownloadStatus()) {
                    default:
                        myHolder.ivDownloadFinish.setVisibility(View.GONE);
                        myHolder.ivDownloading.setVisibility(View.GONE);
                        break;
                    case 2:
                        myHolder.ivDownloadFinish.setVisibility(View.VISIBLE);
                        myHolder.ivDownloading.setVisibility(View.GONE);
                        break;
                    case 1:
                        myHolder.ivDownloadFinish.setVisibility(View.GONE);
                        myHolder.ivDownloading.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {

            // Returns the size of the list matching type, or 0 when that list is null.
            return type == TYPE_VIDEO ? downloadUGCList != null ? downloadUGCList.size() : 0 : downloadDramaList != null ? downloadDramaList.size() : 0;
        }
    }



}

/*
 * Builds and at once shows a popup in which the user picks a silver-coin amount and sends it as a
 * reward for a resource (rewardType 1) or a user (rewardType 2). Construction inflates the picker
 * view and fills the optional ranking lists from the video detail. It also inflates the result
 * view so that later callbacks can swap it in. A click on the reward button checks the cached
 * balance and queues a POST. Its response and error listeners, in sibling classes, read this
 * object's package-private fields to update the balance and show the outcome. Failures go through
 * showError, which also closes the dialog after three seconds.
 */
package com.braneren.rrmj.society.function.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.function.video.adapter.RewardListALLAdapter;
import com.braneren.rrmj.society.function.video.adapter.RewardListAdapter;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

/**
 * 打赏的界面
 *
 */
public final class RewardDialog extends UserSettings implements View.OnClickListener {

    /**
     * Tag under which both kinds of reward request are added to the app's request queue.
     */
    private static String requestTag = "RewardDialog";
    /**
     * 弹出框 /对话框
     */
    Dialog dialog;

    /** 设置监听 */
    public interface RewardDialogListener {
        /** 错误回调 */
        void onError(String errorMessage);

        /** 成功回调 */
        void onSuccess();
    }

    /**
     * Optional callback that may stay null, so each call site checks it first; onError fires from
     * showError, and onSuccess fires only after a successful user reward.
     */
    public RewardDialogListener listener;

    LayoutInflater inflater;
    /**
     * 开始界面的最上层的布件
     */
    private View startView;
    /**
     * 成功界面的最上层的布局
     */
    View successView;

    /** 打赏界面的上下文 */
    Activity activity;
    /** 视频ID */
    long videoId;
    /** 资源的打赏需要提供资源名称 */
    String itemName;
    private String extraText;
    private String extraInfo;

    private VideoDetailParcel videoDetail;

    /**
     * 打赏类型：1 资源，2 用户
     */
    private int rewardType;

    /**
     * 屏幕宽度
     **/
    private int screenWidth;
    /**
     * 是否使用深色样式
     */
    private boolean darkTheme;

    /**
     * 打赏弹窗的构造方法
     */
    public RewardDialog(Activity activity, int rewardType, String itemName, String extraText, long videoId, String extraInfo) {
        // Stores the arguments, then initViews inflates and shows the dialog, so callers get a
        // visible dialog without calling show. No videoDetail is passed here, so it stays null;
        // the ranking lists are hidden and the empty text is shown.
        this.activity = activity;
        this.rewardType = rewardType;
        this.itemName = itemName;
        this.extraText = extraText;
        this.videoId = videoId;
        this.extraInfo = extraInfo;
        // 设置对话框背景是否变暗
        this.darkTheme = false;
        // Full screen width in pixels, used as the dialog width when darkTheme is false.
        screenWidth = DisplayUtils.getScreenWidth(activity);// 屏幕宽
        // 获取打赏弹窗所需要使用的布件
        inflater = LayoutInflater.from(activity);
        //指定使用的样式
        dialog = new Dialog(activity, R.style.Dialog_style);
        initViews();
    }

    /**
     * User-reward variant: rewardType is fixed to 2 and the video detail is kept so the ranking
     * lists can be filled.
     */
    public RewardDialog(Activity activity, String itemName, String extraText, long videoId, String extraInfo, VideoDetailParcel videoDetail) {
        this.activity = activity;
        this.rewardType = 2;
        this.itemName = itemName;
        this.extraText = extraText;
        this.videoId = videoId;
        this.extraInfo = extraInfo;
        // 设置对话框背景是否变暗
        this.darkTheme = false;
        // Must be assigned before initViews, which reads it to decide whether the ranking lists
        // appear.
        this.videoDetail = videoDetail;
        screenWidth = DisplayUtils.getScreenWidth(activity);// 屏幕宽
        // 获取打赏弹窗所需要使用的布件
        inflater = LayoutInflater.from(activity);
        dialog = new Dialog(activity, R.style.Dialog_style);
        initViews();
    }

    /**
     * 我的银币的金额
     */
    private TextView myCoinText;
    /**
     * 打赏弹窗关闭按钮
     */
    private ImageButton closeButton;
    /**
     * 打赏金额选择Group
     */
    private RadioGroup coinGroup;
    /**
     * 打赏按钮
     */
    Button rewardButton;
    /**
     * 打赏金额的radio
     */
    private RadioButton coinRadio1;
    private RadioButton coinRadio2;
    private RadioButton coinRadio3;
    private RadioButton coinRadio4;

    /** 打赏弹窗的起始界面的最顶层的LayoutView */
    private LinearLayout startLayout;
    /** 成功或者失败的界面的文字布局 */
    TextView resultTitle;
    TextView resultMessage;
    /** 成功或者失败的界面的图标 */
    ImageView resultIcon;

    /** 打赏时选择的银币数 */
    int selectedCoins = 0;

    /**
     * 打赏对话框的最顶层的RooyLayout
     */
    private LinearLayout rewardDialogLayout;
    private LinearLayout rewardShowLayout;
    /** 打赏列表 的控件 */
    private RecyclerView rewardList;
    private RecyclerView rewardListAll;
    /** 打赏弹窗的标题 */
    private TextView rewardTitle;
    private TextView emptyText;
    private TextView rewardCountText;

    /**
     * Runs the 3-second button re-enable and the auto-dismiss tasks, including those posted by the
     * response listeners.
     */
    Handler handler;

    /**
     * Views 这里是初始化打赏弹窗的所需要的控件和监听事件
     **/
    private void initViews() {
        // The Handler binds to the looper of the thread running the constructor, so every delayed
        // task posted through it runs on that thread.
        handler = new Handler();
        startView = inflater.inflate(com.braneren.rrmj.society.R.layout.areward_start_view, null);
        startLayout = (LinearLayout) startView.findViewById(com.braneren.rrmj.society.R.id.ll_start_view);
        rewardDialogLayout = (LinearLayout) startView.findViewById(com.braneren.rrmj.society.R.id.ll_reward_dialog);

        coinRadio1 = (RadioButton) startView.findViewById(com.braneren.rrmj.society.R.id.radio_yinbi1);
        coinRadio2 = (RadioButton) startView.findViewById(com.braneren.rrmj.society.R.id.radio_yinbi2);
        coinRadio3 = (RadioButton) startView.findViewById(com.braneren.rrmj.society.R.id.radio_yinbi3);
        coinRadio4 = (RadioButton) startView.findViewById(com.braneren.rrmj.society.R.id.radio_yinbi4);
        rewardTitle = (TextView) startView.findViewById(com.braneren.rrmj.society.R.id.reward_tiele);
        closeButton = (ImageButton) startView.findViewById(com.braneren.rrmj.society.R.id.ib_close);
        coinGroup = (RadioGroup) startView.findViewById(com.braneren.rrmj.society.R.id.radio_group);
        myCoinText = (TextView) startView.findViewById(com.braneren.rrmj.society.R.id.tv_my_yinbi);
        rewardButton = (Button) startView.findViewById(com.braneren.rrmj.society.R.id.button_areward);
        // The cached silver count is read once here. The success listeners update the stored count
        // but not this label.
        myCoinText.setText("我的银币：" + FileSizeUtils.formatNumber(UserConfig.getInstance().silverCount));
        // Preselects the first amount, so a checked button normally exists when the reward button
        // is tapped.
        coinGroup.check(com.braneren.rrmj.society.R.id.radio_yinbi1);
        closeButton.setOnClickListener(this);
        rewardButton.setOnClickListener(this);

        rewardList = (RecyclerView) startView.findViewById(R.id.recycler_reward_list);
        rewardListAll = (RecyclerView) startView.findViewById(R.id.recycler_reward_list_all);
        emptyText = (TextView) startView.findViewById(R.id.tv_empty);
        rewardCountText = (TextView) startView.findViewById(R.id.tv_name);
        rewardShowLayout = (LinearLayout) startView.findViewById(R.id.ll_reward_show);
        // The ranking UI appears only for a non-empty silver rank list. A null detail, a null list
        // or an empty list all take the else branch and show the empty text instead.
        if (videoDetail != null && videoDetail.getSilverRankList() != null && videoDetail.getSilverRankList().size() > 0) {
            rewardList.setVisibility(View.VISIBLE);
            rewardCountText.setVisibility(View.VISIBLE);
            rewardShowLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // The same list feeds a horizontal strip here and a vertical full list below. The full
            // list stays hidden until the count label is tapped.
            RewardListAdapter adapter = new RewardListAdapter(activity, videoDetail.getSilverRankList());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rewardList.setLayoutManager(mLinearLayoutManager);
            rewardList.setAdapter(adapter);
            // The label is the entry count followed by a fixed suffix, so a three-entry list shows
            // 3 before the suffix.
            rewardCountText.setText(videoDetail.getSilverRankList().size() + "人打赏");

            rewardListAll.setVisibility(View.GONE);
            RewardListALLAdapter adapterAll = new RewardListALLAdapter(activity, videoDetail.getSilverRankList());
            LinearLayoutManager mLinearLayoutManagerAll = new LinearLayoutManager(activity);
            mLinearLayoutManagerAll.setOrientation(LinearLayoutManager.VERTICAL);
            rewardListAll.setLayoutManager(mLinearLayoutManagerAll);
            rewardListAll.setAdapter(adapterAll);
        } else {
            rewardListAll.setVisibility(View.GONE);
            rewardList.setVisibility(View.GONE);
            rewardShowLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        // Tapping the count label replaces the amount picker panel with the full vertical list.
        // Nothing in this class switches back.
        rewardCountText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Analytics failures are reported and swallowed, so the full list still opens.
                try {
                    VideoDetailAction.addVideoDetailRewardRankEvent(videoId + "");
                } catch (Exception ex) {
                    ErrorReporter.reportError(ex, "");
                }
                rewardDialogLayout.setVisibility(View.GONE);
                rewardListAll.setVisibility(View.VISIBLE);
            }
        });

        // 搭建弹出框
        if (!dialog.isShowing()) {
            dialog.setContentView(startView);
            // 设置弹窗的位置和大小
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dark style uses a transparent background, alternative radio backgrounds, white
            // text, no close button and a centered 350 dp window. The default style places a
            // full-screen-width window at the bottom.
            if (darkTheme) {
                // 设置弹窗的背景
                startLayout.setBackgroundColor(0);
                coinRadio1.setBackgroundResource(com.braneren.rrmj.society.R.drawable.selector_areward_yinbi2);
                coinRadio2.setBackgroundResource(com.braneren.rrmj.society.R.drawable.selector_areward_yinbi2);
                coinRadio3.setBackgroundResource(com.braneren.rrmj.society.R.drawable.selector_areward_yinbi2);
                coinRadio4.setBackgroundResource(com.braneren.rrmj.society.R.drawable.selector_areward_yinbi2);
                rewardTitle.setTextColor(Color.WHITE);// 设置弹窗文字颜色
                rewardTitle.setGravity(Gravity.CENTER_HORIZONTAL);// 设置弹窗文字对齐方式
                closeButton.setVisibility(View.GONE);// 隐藏关闭按钮
                myCoinText.setTextColor(Color.WHITE);// 设置我的银币文字颜色//白色
                window.setGravity(Gravity.CENTER);// 弹窗居中
                lp.width = (int) DisplayUtils.dip2px(activity, 350);
            } else {
                window.setGravity(Gravity.BOTTOM);
                lp.width = screenWidth;
            }
            // Both styles use a 300 dp height. dip2px scales by the display density, so 300 dp
            // becomes 600 px at a density of 2.
            lp.height = (int) DisplayUtils.dip2px(activity, 300);
            window.setAttributes(lp);
            // Showing happens inside the constructor path, so the dialog is already on screen once
            // the object exists.
            dialog.show();
        }
        /**
         * 成功弹窗的界面初始化
         */
        successView = inflater.inflate(com.braneren.rrmj.society.R.layout.areward_success_view, null);
        // The result view is prepared now but appears only when showError or a success listener
        // sets it as the dialog content.
        resultTitle = (TextView) successView.findViewById(com.braneren.rrmj.society.R.id.tv_msg_tittle);
        resultMessage = (TextView) successView.findViewById(com.braneren.rrmj.society.R.id.tv_msg_ms);
        resultIcon = (ImageView) successView.findViewById(com.braneren.rrmj.society.R.id.iv_msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.braneren.rrmj.society.R.id.ib_close:
                if (dialog.isShowing()) {
                    // Only user rewards log a cancel event; closing a resource reward just
                    // dismisses the dialog.
                    if (rewardType == 2) {
                        try {
                            VideoDetailAction.addVideoDetailRewardCancelEvent(videoId
                                    + "");
                        } catch (Exception ex) {
                            ErrorReporter.reportError(ex, "");
                        }
                    }
                    dialog.dismiss();
                }
                break;
            case com.braneren.rrmj.society.R.id.button_areward:
                // Disables the button for 3 seconds to stop repeated taps from queuing duplicate
                // rewards. The response and error listeners also re-enable it when the request
                // finishes.
                rewardButton.setClickable(false);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (rewardButton != null) {
                            rewardButton.setClickable(true);
                        }
                    }
                }, 3000);
                // Looks up the checked radio button by its id. If no button is found, radioButton
                // is null and the empty-amount error is shown.
                RadioButton radioButton = (RadioButton) startView.findViewById(coinGroup.getCheckedRadioButtonId());
                if (radioButton != null) {
                    try {
                        String money = radioButton.getText().toString();
                        // The amount comes from the button's label text, so the label must parse
                        // as an integer. A label of 10 gives 10; an unparsable label throws and
                        // lands in the catch with the wrong-amount message.
                        selectedCoins = Integer.parseInt(money);
                        // The check allows spending the whole balance. With a balance of 10, a
                        // 10-coin reward passes and an 11-coin reward fails.
                        if(UserConfig.getInstance().silverCount >= Integer.parseInt(money)) {
                            if (rewardType == 1) {// 资源的打赏
                                // Both listeners receive this dialog so they can update its views.
                                // The amount is sent as the label string, not the parsed int.
                                RewardResourceListener listener = new RewardResourceListener(this, activity.getApplicationContext());
                                RewardResourceErrorListener errorListener = new RewardResourceErrorListener(this, activity.getApplicationContext(), new Handler());
                                // 1: POST
                                MyVolleyRequest req = new MyVolleyRequest(activity.getApplicationContext(), 1, RrmjApiURLConstant.getRewardResource(), RrmjApiParams.getRewardResourceParam(String.valueOf(videoId), money, UserConfig.getInstance().token), listener,
                                        errorListener);
                                // Both request types are queued under the same requestTag.
                                CApplication.getInstance().addToRequestQueue(req, requestTag);
                            } else if (rewardType == 2) {// 用户的打赏
                                // User rewards hand the activity itself, not the application
                                // context, to their listeners.
                                RewardUserListener listener = new RewardUserListener(this, activity);
                                RewardUserErrorListener errorListener = new RewardUserErrorListener(this, activity, new Handler());
                                MyVolleyRequest req = new MyVolleyRequest(activity.getApplicationContext(), 1, RrmjApiURLConstant.getRewardUserURL(),
                                        RrmjApiParams.getRewardUserParam(String.valueOf(videoId), money, UserConfig.getInstance().token), listener,
                                        errorListener);
                                CApplication.getInstance().addToRequestQueue(req, requestTag);
                            }
                        } else {
                            // Insufficient balance shows the error only if the dialog is still
                            // open; otherwise the tap has no visible result.
                            if (dialog.isShowing()) {
                                showError(activity.getString(R.string.reward_error_count));
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception in this block, whether from parsing or from building and
                        // queuing the request, ends here with the wrong-amount message.
                        showError(activity.getString(R.string.reward_error_count_mistakes));
                    }
                } else {
                    showError(activity.getString(R.string.reward_error_count_empty));
                }
                break;
        }
    }

    /**
     * 输出错误信息
     */
    final void showError(String message) {
        // The listener is told first; then the dialog content is replaced by the result view in
        // its failure form.
        if (listener != null) {
            listener.onError(message);
        }
        // Swapping the content removes the picker from the dialog. The dialog then closes itself
        // after 3 seconds.
        dialog.setContentView(successView);
        resultTitle.setText(activity.getString(R.string.reward_error_tittle));
        resultMessage.setText(message);
        resultIcon.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.ic_pop_failure));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The result window is a centered 300 x 160 dp box, the same size the success listeners
        // use.
        lp.width = (int) DisplayUtils.dip2px(activity, 300);
        lp.height = (int) DisplayUtils.dip2px(activity, 160);
        window.setAttributes(lp);

        // The isShowing check means a dialog the user already closed is not dismissed again.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }
}

/*
 * Shows the "my messages" hub with six categories of unread counts: replies, @ mentions, likes,
 * new fans, rewards and system notices. The counts arrive as int extras on the launching Intent
 * and are drawn once in initView; the screen does not fetch them itself. Tapping a category when
 * logged in hides its badge, records a statistics event and opens that category's list, while a
 * logged-out tap starts login instead. Badges are hidden only in the views, so rebuilding the
 * screen from the same Intent shows the original counts again.
 */
package com.braneren.rrmj.society.function.old.ui.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.statistics.bean.StatsEventFor354;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * 个人中心-我的消息
 */
public class MyMessageActivity extends BaseActivity implements StatsEventFor354.User {
    /**
     * @desc 回复数量
     */
    private TextView tv_tongzhi_PLnum;
    /**
     * @desc@我
     */
    private TextView tv_tongzhi_Mynum;
    /**
     * @desc系统通知
     */
    private TextView tv_tongzhi_system;
    /**
     * @desc点赞
     */
    private TextView tv_tongzhi_Znum;
    /**
     * @desc新增粉丝
     */
    private TextView tv_tongzhi_FSnum;
    /**
     * @desc打赏
     */
    private TextView tv_tongzhi_DSnum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, which looks up the badge views by id; called
        // earlier, findViewById would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        setContentTitle("我的消息");
        initView();
    }

    public void initView() {
        Intent intent = getIntent();
        // A missing extra reads as 0, which hides its badge. The keys, including
        // "key_string_lick", must match the ones the launching screen puts on the Intent.
        int likeNum = intent.getIntExtra("key_string_lick", 0);
        int replyNum = intent.getIntExtra("key_string_reply", 0);
        int fansNum = intent.getIntExtra("key_string_fans", 0);
        int rewardNum = intent.getIntExtra("key_string_reward", 0);
        int atNum = intent.getIntExtra("key_string_at", 0);
        int sysNum = intent.getIntExtra("key_string_sys", 0);

        tv_tongzhi_PLnum = (TextView) findViewById(R.id.tv_tongzhi_PLnum);
        tv_tongzhi_Mynum = (TextView) findViewById(R.id.tv_tongzhi_Mynum);
        tv_tongzhi_FSnum = (TextView) findViewById(R.id.tv_tongzhi_FSnum);
        tv_tongzhi_Znum = (TextView) findViewById(R.id.tv_tongzhi_Znum);
        tv_tongzhi_DSnum = (TextView) findViewById(R.id.tv_tongzhi_DSnum);
        tv_tongzhi_system = (TextView) findViewById(R.id.tv_tongzhi_system);
        // A positive count shows its number; zero or a negative count hides the badge with
        // INVISIBLE, keeping its space so the row does not shift. Example: likeNum 3 shows "3",
        // likeNum 0 hides the badge.
        if (likeNum > 0) {
            tv_tongzhi_Znum.setVisibility(View.VISIBLE);
            tv_tongzhi_Znum.setText(String.valueOf(likeNum));
        } else {
            tv_tongzhi_Znum.setVisibility(View.INVISIBLE);
        }
        if (replyNum > 0) {
            tv_tongzhi_PLnum.setVisibility(View.VISIBLE);
            tv_tongzhi_PLnum.setText(String.valueOf(replyNum));
        } else {
            tv_tongzhi_PLnum.setVisibility(View.INVISIBLE);
        }
        if (fansNum > 0) {
            tv_tongzhi_FSnum.setVisibility(View.VISIBLE);
            tv_tongzhi_FSnum.setText(String.valueOf(fansNum));
        } else {
            tv_tongzhi_FSnum.setVisibility(View.INVISIBLE);
        }
        if (rewardNum > 0) {
            tv_tongzhi_DSnum.setVisibility(View.VISIBLE);
            tv_tongzhi_DSnum.setText(String.valueOf(rewardNum));
        } else {
            tv_tongzhi_DSnum.setVisibility(View.INVISIBLE);
        }
        if (atNum > 0) {
            tv_tongzhi_Mynum.setVisibility(View.VISIBLE);
            tv_tongzhi_Mynum.setText(String.valueOf(atNum));
        } else {
            tv_tongzhi_Mynum.setVisibility(View.INVISIBLE);
        }
        if (sysNum > 0) {
            tv_tongzhi_system.setVisibility(View.VISIBLE);
            tv_tongzhi_system.setText(String.valueOf(sysNum));
        } else {
            tv_tongzhi_system.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshUI(Message message) {
    }

    @Override
    public void btnClickEvent(View view) {
        // The base handling runs first for every click; the switch then acts only on the six
        // category row ids, and others fall to default.
        super.btnClickEvent(view);
        try {
            switch (view.getId()) {
                case R.id.rl_my_pen:
                    // The badge is hidden only after the login check passes, so a logged-out tap
                    // leaves the count showing and goes to login.
                    if (isLogin()) {
                        tv_tongzhi_PLnum.setVisibility(View.INVISIBLE);
                        ActivityUtils.goMyCommentActivity(mActivity);
                        MeAction.addMeMessageReplayEvent();
                    } else {
                        loginActivity();
                    }
                    break;
                case R.id.rl_my_zan:
                    if (isLogin()) {
                        tv_tongzhi_Znum.setVisibility(View.INVISIBLE);
                        MeAction.addMe_Message_LikeEvent();
                        new ActionEvent(4010002L);
                        ActivityUtils.goMyLikeActivity(mActivity);
                    } else {
                        loginActivity();
                    }
                    break;
                case R.id.rl_my_dashang:
                    if (isLogin()) {
                        tv_tongzhi_DSnum.setVisibility(View.INVISIBLE);
                        MeAction.addMeMessageRewardEvent();
                        ActivityUtils.goMyRewardActivity(mActivity);
                    } else {
                        loginActivity();
                    }
                    break;
                case R.id.rl_my_comment:
                    if (isLogin()) {
                        tv_tongzhi_Mynum.setVisibility(View.INVISIBLE);
                        MeAction.addMeMessageAtEvent();
                        ActivityUtils.goMyAtActivity(mActivity);
                    } else {
                        loginActivity();
                    }
                    break;
                case R.id.rl_my_favour:
                    if (isLogin()) {
                        MeAction.addMeMessageFansEvent();
                        tv_tongzhi_FSnum.setVisibility(View.INVISIBLE);
                        ActivityUtils.goMyFensiActivity(mActivity);
                    } else {
                        loginActivity();
                    }
                    break;
                case R.id.rl_my_system:
                    if (isLogin()) {
                        tv_tongzhi_system.setVisibility(View.INVISIBLE);
                        MeAction.addMeMessageSystemEvent();
                        ActivityUtils.goSystemActivity(mActivity);
                    } else {
                        loginActivity();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e, "");
        }
    }
}

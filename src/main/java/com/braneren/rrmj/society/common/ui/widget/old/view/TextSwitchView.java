/*
 * Cycles parcel titles through a TextSwitcher on a fixed period. A java.util.Timer runs SwitchTask
 * off the UI thread. The task only posts message 1 to a Handler, and that Handler advances
 * position and calls setText. The constructors set up the Timer, factory and animations. Cycling
 * starts with the first setTextStillTime call. Detaching cancels the Timer and drops pending
 * messages, and reattaching reschedules it only when that call was made earlier.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.TopImageParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文字切换控件
 * 
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Built in each constructor with no Looper argument, so it delivers on the thread that created
     * the view. That is what lets the timer thread hand text changes to the thread the view was
     * built on.
     */
    private Handler            switchHandler ;
    private Timer              switchTimer;                                        // 切换定时器
    private SwitchTask         switchTask;                                         // 切换定时任务
    private Context            context;
    /**
     * -1 before the first switch, so the first tick shows index 0. getCurrentParcel returns an
     * empty parcel before that tick.
     */
    private int                position = -1;
    /**
     * Period in milliseconds, kept so onAttachedToWindow can reschedule at the same rate.
     */
    private long               stillTime;
    private List<TopImageParcel> parcels = new ArrayList<>();                                 // 要切换的资源集合

    public TextSwitchView(Context context) {
        super(context);
        this.switchHandler =  new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                switch (msg.what) {
                case 1:
                    // The wrap subtracts the size once, so lists of 1 or more cycle 0, 1, ...,
                    // size-1, 0. For example, with 3 parcels, position 2 gives 3 - 3 = 0. With an
                    // empty list, position becomes 0 and the bounds check skips setText.
                    int nextPos = position + 1;
                    if (nextPos > parcels.size() - 1) {
                        nextPos = nextPos - parcels.size();
                    }
                    position = nextPos;
                    if (position < parcels.size()) {
                        TextSwitchView.this.setText(parcels.get(position).getTitle());
                    }
                    break;
                }
            }
        };
        // context must be assigned before init(), because setFactory calls makeView right away and
        // makeView builds its TextView from this field.
        this.context = context;
        init();
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.switchHandler =  new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                switch (msg.what) {
                case 1:
                    int nextPos = position + 1;
                    if (nextPos > parcels.size() - 1) {
                        nextPos = nextPos - parcels.size();
                    }
                    position = nextPos;
                    if (position < parcels.size()) {
                        TextSwitchView.this.setText(parcels.get(position).getTitle());
                    }
                    break;
                }
            }
        };
        this.context = context;
        init();
    }

    private void init() {
        if (switchTimer == null) {
            switchTimer = new Timer();
        }
        setFactory(this);// 设置Factory
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.in_animation);// 动画自定义项加载
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.out_animation);
        setOutAnimation(animOut);
    }

    /**
     * 设置要切换的资源
     * @param parcels 图片的包装类
     */
    public void setResources(List<TopImageParcel> parcels) {
        // Replaces the list without resetting position. The next tick wraps from the old index;
        // for example, position 4 with a new list of 3 gives 5 - 3 = 2. If the old index is at
        // least twice the new size, text is skipped until position falls back into range.
        this.parcels = parcels;
    }

    /**
     * 设置切换每个自定义切换时间片的时间
     * @param stillTime 停留时间，单位为毫秒
     */
    public void setTextStillTime(long stillTime) {
        // Only the first call schedules. Later calls are ignored, even with a different stillTime,
        // because switchTask is then non-null. The 1 ms delay makes the first title appear almost
        // immediately.
        if (switchTask == null) {
            this.stillTime = stillTime;
            switchTask = new SwitchTask();
            if (switchTimer != null) {
                switchTimer.scheduleAtFixedRate(switchTask, 1, stillTime);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The Timer from init is still present on the first attach, so nothing happens then.
        // Rescheduling only follows a detach that nulled the Timer, and only if setTextStillTime
        // had created a task before. A fresh SwitchTask is needed because a TimerTask cannot be
        // scheduled twice.
        if (switchTimer == null) {
            switchTimer = new Timer();
            if (switchTask != null) {
                switchTask = new SwitchTask();
                switchTimer.scheduleAtFixedRate(switchTask, 1, stillTime);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (switchTimer != null) {
            switchTimer.cancel();
            switchTimer = null;
        }
        // Drops ticks already posted but not yet handled, so no setText runs after detaching.
        switchHandler.removeMessages(1);
    }

    public int getPosition() {
        return position;
    }

    /**
     * 获取当前的包装类
     */
    public TopImageParcel getCurrentParcel() {
        if (position >= 0 && position < parcels.size()) {
            return parcels.get(position);
        } else {
            return new TopImageParcel();
        }
    }

    /**
     * 创建显示文字的TextView
     */
    @Override
    public View makeView() {
        // TextSwitcher calls this for each of the two child views it alternates between. Both get
        // 15 sp black single-line text, truncated with an ellipsis at the end.
        TextView view = new TextView(context);
        view.setTextSize(15);
        view.setTextColor(Color.parseColor("#000000"));
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private final class SwitchTask extends TimerTask {
        @Override
        public final void run() {
            // Runs on the Timer thread, so it only sends message 1. The Handler then does all list
            // and view access.
            switchHandler.sendEmptyMessage(1);
        }
    }
}

/*
 * Collects separate static UI helpers: a double-click guard, keyboard hiding, null-to-empty text,
 * string and time formatting, and role checks that pick badge icons. It also holds a looper idle
 * hook and a lookup of Chinese numerals. The role helpers all compare against the same literal
 * role strings, such as "official" and "cooperative". So userAddV, isExclusive, isSpeicalUser and
 * isOfficialUser must change together if a role string changes. The only mutable state is
 * lastClickTime, used by isFastDoubleClick.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.config.UserConfig;

public class Tools implements StorageConstants {

    /**
     * Time of the last click that was let through; it is static, so one guard is shared by every
     * caller in the process.
     */
    private static long lastClickTime;

    /**
     * 是否为快速重复点击（500毫秒内）
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Example: clicks at 1000 and 1300 ms give true for the second without updating
        // lastClickTime, so a third at 1600 is measured from 1000 and passes (600 ≥ 500).
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 隐藏键盘
     */
    public static void closeInputMethod(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any failure, such as getCurrentFocus() returning null when no view has focus, is
            // swallowed, and the keyboard stays as it was.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    public static CharSequence inspectString(@Nullable CharSequence string) {
        // Null and empty both come back as "", so the result can go straight into setText.
        return TextUtils.isEmpty(string) ? "" : string;
    }

    /**
     * 判断一个String是否全是同一个字符
     */
    public static boolean isSameChars(String paramString) {
        boolean isSameChar;
        if (paramString == null) {
            isSameChar = false;
            return isSameChar;
        }
        // Strings shorter than two never count, so "" and "a" return false while "aa" returns
        // true.
        if (paramString.length() < 2) {
            isSameChar = false;
            return isSameChar;
        }
        char param = paramString.charAt(0);
        int i = 1;
        while (i < paramString.length()) {
            if (paramString.charAt(i) != param) {
                isSameChar = false;
                return isSameChar;
            }
            i += 1;
        }
        isSameChar = true;
        return isSameChar;
    }

    /**
     * 将秒数格式化为时间字符串
     */
    public static String generateTime(int second) {
        String formatTime;
        if (second < 0) {
            formatTime = "00:00";
            return formatTime;
        }
        // Example: 3725 seconds gives hours 1, minutes 3725/60=62, 62%60=2, and seconds 5,
        // formatted as "01:02:05"; 125 seconds gives "02:05". Hours are not capped, so 360000
        // seconds prints "100:00:00".
        int hours = second / 3600;
        int minutes = second / 60 % 60;
        second = second % 60;

        if (hours > 0) {
            formatTime = String.format("%02d:%02d:%02d", hours, minutes, second);
        } else {
            formatTime = String.format("%02d:%02d", minutes, second);
        }
        return formatTime;
    }

    /**
     * 显示时间，为空或为零时隐藏
     */
    public static void generateTime(String time, TextView videoLenth) {
        if (TextUtils.isEmpty(time) || time.equals("") || time.equals("00:00") || time.equals("00:00:00")) {
            // INVISIBLE, not GONE, so the text view keeps its place in the layout.
            videoLenth.setVisibility(View.INVISIBLE);
        } else {
            videoLenth.setVisibility(View.VISIBLE);
            videoLenth.setText(time);
        }
    }

    /**
     * 判断是否是官方
     *
     * @param role 用户角色
     */
    public static boolean isExclusive(String role) {
        if (TextUtils.isEmpty(role) || role.equals("") || !role.equals("official")) {
            return false;
        }
        return true;
    }

    /**
     * 是否为特殊用户
     *
     * @param role 用户角色
     */
    public static boolean isSpeicalUser(String role) {
        // Only the three listed roles pass; anything else, including "normal", returns false.
        if (TextUtils.isEmpty(role) || role.equals("") ||
                !(role.equals("speical") ||
                        role.equals("official") ||
                        role.equals("cooperative"))) {
            return false;
        }
        return true;
    }

    public static boolean isOfficialUser() {
        // Same test as isExclusive, but applied to the role held in the UserConfig singleton.
        String role = UserConfig.getInstance().roleInfo;
        if (TextUtils.isEmpty(role) || role.equals("") || !role.equals("official")) {
            return false;
        }
        return true;
    }

    public static boolean isLevelAbove2(int userLevel) {
        return userLevel < 2;
    }

    /**
     * 标签加角色
     *
     * @param view 显示V标签的图片
     * @param role 判断是普通用户、认证用户、官方
     */
    public static void userAddV(ImageView view, String role) {
        if (view == null) {
            return;
        } else {
            // 普通用户
            if (TextUtils.isEmpty(role) || role.equals("") || role.equals("normal")) {
                view.setVisibility(View.GONE);
            } else if (role.equals("official")) {
                // 官方
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.ic_blue);
            } else if (role.equals("cooperative")) {
                // 认证用户
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.ic_red);
            }
        }
    }

    /**
     * 在该looper每次空闲时发送一条延迟的空消息
     *
     * @param threadLooper 要处理的线程的looper
     */
    public static void flushStackLocalLeaks(Looper threadLooper) {
        final Handler handler = new Handler(threadLooper);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // Looper.myQueue() runs inside the posted runnable, so it returns threadLooper's
                // queue rather than the caller's.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        handler.sendMessageDelayed(handler.obtainMessage(), 1000);
                        // Returning true keeps the idle handler registered, so this fires on every
                        // idle period for the life of the looper. The empty message goes to a
                        // plain Handler that does nothing with it.
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Covers 1 to 39 only; any other value, including 0 and negatives, returns an empty string.
     */
    public static String ToConvtZH(int mun) {
        String chMun = "";
        switch (mun) {
            case 1:
                chMun = "一";
                break;
            case 2:
                chMun = "二";
                break;
            case 3:
                chMun = "三";
                break;
            case 4:
                chMun = "四";
                break;
            case 5:
                chMun = "五";
                break;
            case 6:
                chMun = "六";
                break;
            case 7:
                chMun = "七";
                break;
            case 8:
                chMun = "八";
                break;

            case 9:
                chMun = "九";
                break;
            case 10:
                chMun = "十";
                break;
            case 11:
                chMun = "十一";
                break;
            case 12:
                chMun = "十二";
                break;
            case 13:
                chMun = "十三";
                break;
            case 14:
                chMun = "十四";
                break;
            case 15:
                chMun = "十五";
                break;
            case 16:
                chMun = "十六";
                break;
            case 17:
                chMun = "十七";
                break;
            case 18:
                chMun = "十八";
                break;

            case 19:
                chMun = "十九";
                break;
            case 20:
                chMun = "二十";
                break;
            case 21:
                chMun = "二十一";
                break;
            case 22:
                chMun = "二十二";
                break;
            case 23:
                chMun = "二十三";
                break;
            case 24:
                chMun = "二十四";
                break;
            case 25:
                chMun = "二十五";
                break;
            case 26:
                chMun = "二十六";
                break;
            case 27:
                chMun = "二十七";
                break;
            case 28:
                chMun = "二十八";
                break;

            case 29:
                chMun = "二十九";
                break;
            case 30:
                chMun = "三十";
                break;
            case 31:
                chMun = "三十一";
                break;
            case 32:
                chMun = "三十二";
                break;
            case 33:
                chMun = "三十三";
                break;
            case 34:
                chMun = "三十四";
                break;
            case 35:
                chMun = "三十五";
                break;
            case 36:
                chMun = "三十六";
                break;
            case 37:
                chMun = "三十七";
                break;
            case 38:
                chMun = "三十八";
                break;
            case 39:
                chMun = "三十九";
                break;
        }
        return chMun;
    }

}

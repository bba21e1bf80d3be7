/*
 * Shows plain text toasts through one shared Toast and builds custom-layout toasts for coins,
 * expired versions, two-line messages and comments. The show* methods create the shared toast from
 * CApplication's context on first use. After that they only swap its text and show it again, so a
 * new message replaces the one on screen instead of queueing behind it. The create* methods each
 * inflate their own layout and return a fresh Toast that is not yet shown, so callers must call
 * show() themselves.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.ui.ContextHolder;
import com.braneren.rrmj.society.common.utils.ViewUtils;

/**
 * A safe toast utils
 */
public class ToastUtils {
    private static Toast toast;
    /**
     * Global switch checked first by every show* method; when false those calls do nothing, while
     * the create* methods still build and return toasts.
     */
    public static boolean isShow = true;

    /**
     * ToastUtils cannot be instantiated
     */
    private ToastUtils() {
        // Throws even when reached through reflection, so the class is only used through its
        // static methods.
        throw new UnsupportedOperationException(
                "cannot be instantiated");
    }

    /**
     * @param context
     * @param message 内容
     * @family 显示短时间的Toast
     */
    public static void showShort(Context context, CharSequence message) {
        if (isShow) {
            if (toast == null) {
                // Only the first call to any show* method creates the toast; every later call goes
                // to the else branch and reuses it.
                toast = Toast.makeText(CApplication.getContext(), message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }

    /**
     * 显示短时间的Toast（内容）
     *
     * @param message 内容
     */
    public static void showShort(CharSequence message) {
        if (isShow) {
            if (toast == null) {
                toast = Toast.makeText(CApplication.getContext(), message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }

    /**
     * @param context
     * @param resId
     * @family 显示短时间的Toast
     */
    public static void showShort(Context context, int resId) {
        if (isShow) {
            if (toast == null) {
                toast = Toast.makeText(CApplication.getContext(), resId, Toast.LENGTH_SHORT);
            } else {
                toast.setText(resId);
            }
            toast.show();
        }
    }

    /**
     * @param context
     * @param message
     * @family 显示长时间的Toast
     */
    public static void showLong(Context context, CharSequence message) {
        if (isShow) {
            if (toast == null) {
                toast = Toast.makeText(CApplication.getContext(), message, Toast.LENGTH_LONG);
            } else {
                toast.setText(message);
            }
            toast.show();
        }

    }

    /**
     * 显示长时间的Toast（内容）
     *
     * @param resId 内容
     */
    public static void showLong(Context context, int resId) {
        if (isShow) {
            if (toast == null) {
                toast = Toast.makeText(CApplication.getContext(), resId, Toast.LENGTH_LONG);
            } else {
                toast.setText(resId);
            }
            toast.show();
        }
    }

    /**
     * @param context
     * @param message
     * @param duration
     * @family 控制时长
     */
    public static void show(Context context, CharSequence message, int duration) {
        if (isShow) {
            if (toast == null) {
                toast = Toast.makeText(CApplication.getContext(), message, duration);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }

    /**
     * @param context
     * @param resId
     * @param duration
     * @family 控制时长（内容）
     */
    public static void show(Context context, int resId, int duration) {
        if (isShow) {
            if (toast == null) {
                toast = Toast.makeText(CApplication.getContext(), resId, duration);
            } else {
                toast.setText(resId);
            }
            toast.show();
        }
    }


    /**
     * Builds a long, vertically centred toast showing the current coin total, then the gain on a
     * second line after the label.
     */
    public static Toast createCoinToast(int score, int currentCoin) {
        View toastLayout = ViewUtils.inflate(R.layout.toast_layout_silver_coins);

        TextView tvSliverCoin = (TextView) toastLayout.findViewById(R.id.tv_show_coins_number);
        TextView tvSliverCoinTip = (TextView) toastLayout.findViewById(R.id.tv_show_coins_number_tip);

        // Text styles are resolved against ContextHolder's context, while the Toast itself is
        // created with that context's application context.
        Context context = ContextHolder.getContext();
        String remainCount = String.valueOf(currentCoin);
        String increaseCount = String.valueOf(score);
        // Example: currentCoin 120 and score 5 give "120  + 5", so remainCount.length() is 3.
        String show = remainCount + "  + " + increaseCount;

        SpannableStringBuilder builder = new SpannableStringBuilder(show);
        TextAppearanceSpan remainStyle = new TextAppearanceSpan(context, R.style.item_dynamic_star_role_name_style);
        // Characters 0 to 3 ("120") get the first style; everything from index 3 to the end,
        // including the spaces and plus sign, gets the second.
        builder.setSpan(remainStyle, 0, remainCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan increseStyle = new TextAppearanceSpan(context, R.style.Font_14_color_f46200);
        builder.setSpan(increseStyle, remainCount.length(), show.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSliverCoin.setText(builder);

        tvSliverCoinTip.setText("获取银币 : ");
        // The gain is styled in its own builder so that only the number, not the label set just
        // above, takes the highlight style.
        SpannableStringBuilder tipBuilder = new SpannableStringBuilder(increaseCount);
        TextAppearanceSpan increseTextStyle = new TextAppearanceSpan(context, R.style.Font_14_color_f46200);
        tipBuilder.setSpan(increseTextStyle, 0, increaseCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds the styled gain after the plain label, keeping its span, e.g. "获取银币 : 5"
        // with only "5" styled.
        tvSliverCoinTip.append(tipBuilder);

        Toast coinToast = new Toast(context.getApplicationContext());
        coinToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        coinToast.setDuration(Toast.LENGTH_LONG);
        coinToast.setView(toastLayout);

        return coinToast;
    }

    /**
     * Returns a long, vertically centred toast showing msg in the expired-version layout; only
     * context's application context is used.
     */
    public static Toast createVersionExpiredToast(Context context, String msg) {
        View toastLayout = ViewUtils.inflate(R.layout.toast_layout_version_expired);
        TextView tvMsg = (TextView) toastLayout.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        return toast;
    }

    /**
     * Same as createVersionExpiredToast, but msg1 and msg2 fill two separate lines of the two-line
     * layout.
     */
    public static Toast createToastTwoLine(Context context, String msg1, String msg2) {
        View toastLayout = ViewUtils.inflate(R.layout.toast_layout_two_line);
        TextView tvMsg1 = (TextView) toastLayout.findViewById(R.id.tv_msg1);
        TextView tvMsg2 = (TextView) toastLayout.findViewById(R.id.tv_msg2);
        tvMsg1.setText(msg1);
        tvMsg2.setText(msg2);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        return toast;
    }


    /**
     * Unlike the other builders, this toast is short and uses Gravity.FILL, so its layout
     * stretches over the screen in both directions behind the two lines and the image.
     */
    public static Toast createCommend(String msg1, String msg2, Drawable drawable) {
        View view = ViewUtils.inflate(R.layout.toast_layout_comment);

        TextView tvMsg1 = (TextView) view.findViewById(R.id.tv_msg1);
        TextView tvMsg2 = (TextView) view.findViewById(R.id.tv_msg2);
        ImageView ivBg = (ImageView) view.findViewById(R.id.iv_msg);

        tvMsg1.setText(msg1);
        tvMsg2.setText(msg2);
        ivBg.setImageDrawable(drawable);

        Toast toast = new Toast(CApplication.getContext());
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        return toast;
    }

}

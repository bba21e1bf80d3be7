/*
 * Builds and shows an AlertDialog whose window content is replaced by the layout_customer_dialog
 * layout, filled from the fields of the enclosing object. Callers set the fields first and then
 * call ensureViews, which constructs the inner DialogView once. That constructor shows the dialog,
 * inflates the layout, looks up its views and copies the configuration onto them in one pass.
 * Fields changed after ensureViews are not reapplied to the dialog. dismiss closes the dialog only
 * if it exists and is showing.
 */
package com.braneren.rrmj.society.common.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;

/**
 * 对话框
 */
public class CustomDialog {

    /**
     * Passed to AlertDialog.Builder when ensureViews first builds the dialog.
     */
    private Context context;

    /**
     * Stays null until ensureViews runs, which is why dismiss checks it.
     */
    private AlertDialog alertDialog;

    /**
     * Created lazily and at most once by ensureViews; a non-null value means the dialog has
     * already been built and shown.
     */
    private DialogView views;

    /**
     * 标题
     */
    public String title;

    /**
     * 内容文字
     */
    private String message;

    /**
     * 点击空白区域是否能取消
     */
    public boolean canceledOnTouchOutside = true;

    /**
     * 肯定按钮名称
     */
    private String positiveText;

    /**
     * 否定按钮名称
     */
    private String negativeText;

    /**
     * 是否可以被取消
     */
    private boolean cancelable = true;

    /**
     * 肯定按钮回调接口
     */
    private View.OnClickListener positiveListener;

    /**
     * 否定按钮回调接口
     */
    private View.OnClickListener negativeListener;

    /**
     * 对话框取消监听事件
     */
    public DialogInterface.OnCancelListener cancelListener;

    /**
     * 对话框消失监听事件
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * 自定义对话框内容
     */
    private View contentView;

    /**
     * 自定义对话框内容
     */
    public View customView;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CustomDialog(Context context) {
        this.context = context;
    }

    /**
     * Holds the looked-up views, and its constructor does all the work; as an inner class it
     * writes the outer alertDialog field and reads the outer configuration fields.
     */
    private final class DialogView {
        private Window window;

        private TextView titleView;

        private TextView messageView;

        private LinearLayout buttonLayout;

        private TextView positiveButton;

        private TextView negativeButton;

        private LinearLayout messageContainer;

        private DialogView() {
            // The dialog is shown before its window content is set because AlertDialog installs
            // its own layout when first shown, which would overwrite content set earlier.
            alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.show();
            window = alertDialog.getWindow();
            View view = ViewUtils.inflate(R.layout.layout_customer_dialog);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // Replaces the default dialog window background so only what the inflated layout draws
            // is visible.
            window.setBackgroundDrawableResource(R.drawable.shape_transparent);
            window.setContentView(view);
            // Views are looked up through the window only after setContentView; the two buttons
            // are searched inside ll_button only.
            titleView = (TextView) window.findViewById(R.id.tv_title);
            messageView = (TextView) window.findViewById(R.id.tv_message);
            buttonLayout = (LinearLayout) window.findViewById(R.id.ll_button);
            positiveButton = (TextView) buttonLayout.findViewById(R.id.tv_positive);
            negativeButton = (TextView) buttonLayout.findViewById(R.id.tv_negative);
            messageContainer = (LinearLayout) window.findViewById(R.id.ll_message_view);
            // The only place the configuration fields are applied to the views.
            initAllParamItem();
        }

        /**
         * 初始化所有的参数到对话框上
         */
        private void initAllParamItem() {
            //初始自定义内容
            if (contentView != null) {
                // contentView replaces every child of ll_content and is given full width and a
                // height that wraps its content.
                LinearLayout layout = (LinearLayout) window.findViewById(R.id.ll_content);
                layout.removeAllViews();
                contentView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.addView(contentView);
            }

            if (customView != null) {
                // customView replaces every child of ll_message_view; this local lookup shadows
                // the messageContainer field, which refers to the same container.
                LinearLayout messageContainer = (LinearLayout) window.findViewById(R.id.ll_message_view);
                messageContainer.removeAllViews();
                customView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                messageContainer.addView(customView);
            }

            //初始化对话框标题
            if (title != null && titleView != null)
                titleView.setText(title);
            // Only a null title hides the title view; an empty string leaves it visible with empty
            // text.
            if (title == null)
                titleView.setVisibility(View.GONE);

            //初始化对话框内容文字
            if (message != null && messageView != null)
                messageView.setText(message);
            //初始化自定义肯定按钮
            if (!StringUtils.isEmpty(positiveText) && positiveButton != null) {
                // A button is shown and wired only when its text is neither null nor empty per
                // StringUtils.isEmpty; otherwise its visibility stays as the layout sets it. The
                // listener is a plain View.OnClickListener, so a click closes the dialog only if
                // the listener itself calls dismiss.
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(positiveListener);
            }

            //初始化自定义否定按钮
            if (!StringUtils.isEmpty(negativeText) && negativeButton != null) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(negativeListener);
            }

            //初始化对话框消失监听事件
            if (dismissListener != null) {
                // Listeners are attached only when non-null; a null leaves the AlertDialog without
                // that listener.
                alertDialog.setOnDismissListener(dismissListener);
            }

            //初始化对话框取消监听事件
            if (cancelListener != null) {
                alertDialog.setOnCancelListener(cancelListener);
            }

            //对话框点击空白区是否可以被取消
            alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            //对话框是否可以被取消，即点击Back按键是否可以取消对话框
            alertDialog.setCancelable(cancelable);
        }
    }

    /**
     * 确保类View不为空
     */
    public final void ensureViews() {
        // After the first call, later calls do nothing, so the dialog cannot be shown again
        // through ensureViews once it has been dismissed.
        if (views == null)
            views = new DialogView();
    }

    /**
     * 对话框消失
     */
    public final void dismiss() {
        // Does nothing before ensureViews has built the dialog or when the dialog is already
        // hidden.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}

/*
 * Builds a full-screen popup from select_report_popup with camera, report and cancel buttons,
 * shown anchored to the bottom of a parent view. The camera and report buttons forward type 0 or 1
 * to the public ReportSelectListener but leave the popup open; cancel dismisses it. A touch on the
 * content outside the buttons also turns off focus and dismisses.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.braneren.rrmj.society.R;

public class SelectReportPopup implements View.OnClickListener {

    private Context                    context;
    public PopupWindow             popupWindow;
    private Button                     reportButton, cameraButton, cancelButton;
    /**
     * Must be assigned before the camera or report button is clicked. onClick calls it without a
     * null check, so a missing listener throws NullPointerException.
     */
    public ReportSelectListener callback;

    public SelectReportPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景，不重叠
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置窗口宽高
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);// 设置可点击
        popupWindow.setFocusable(true);// 设置获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);// 设置动画
        popupWindow.setContentView(LayoutInflater.from(this.context).inflate(R.layout.select_report_popup, null));// 设置内容view
        cameraButton = (Button) popupWindow.getContentView().findViewById(R.id.camera_btn);
        cameraButton.setOnClickListener(this);
        reportButton = (Button) popupWindow.getContentView().findViewById(R.id.report_btn);
        reportButton.setOnClickListener(this);
        cancelButton = (Button) popupWindow.getContentView().findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this);
        // Returning true consumes the touch, so the popup closes on the first touch that the
        // buttons do not handle.
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.setFocusable(false);
                popupWindow.dismiss();
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.camera_btn:
            // The popup stays open after either callback, so the listener decides whether to call
            // dismissPopup.
            callback.onTypeSelected(0);
            break;
        case R.id.report_btn:
            callback.onTypeSelected(1);
            break;
        case R.id.cancel_btn:
            popupWindow.dismiss();
            break;
        default:
            break;
        }
    }

    /**
     * 举报的回调
     */
    public interface ReportSelectListener {
        /**
         * 切换类型
         *
         * @param type
         *            切换的类型
         */
        void onTypeSelected(int type);
    }

    /**
     * 关闭正在显示的popup
     */
    public final void dismissPopup() {
        // The isShowing check makes repeated calls harmless when the popup is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 弹出选择举报popup
     */
    public final void showPopup(View parentView) {
        // The zero x and y offsets, combined with Gravity.BOTTOM, place the popup against the
        // bottom of the parent's window. Its MATCH_PARENT size then fills the window, so the
        // AnimBottom style shows the entrance.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }
}

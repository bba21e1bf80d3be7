/*
 * Builds a full-screen popup from select_picture_popup with two buttons. A touch anywhere on the
 * content view that the buttons do not consume dismisses it. The class has no show method, so the
 * public popupWindow field is the only handle for showing the popup from outside.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.braneren.rrmj.society.R;

public class SelectPicturePopup implements View.OnClickListener {

    private Context              context;
    /**
     * Public, so code outside this class can show or configure the popup directly.
     */
    public PopupWindow       popupWindow;
    private Button               reportButton, cameraButton;

    public SelectPicturePopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景，不重叠
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置窗口宽高
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);// 设置可点击
        popupWindow.setFocusable(true);// 设置获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);// 设置动画
        // Inflating with a null root means the layout's own root layout params are not applied.
        // The popup's MATCH_PARENT width and height decide the size instead.
        popupWindow.setContentView(LayoutInflater.from(this.context).inflate(R.layout.select_picture_popup, null));// 设置内容view
        cameraButton = (Button) popupWindow.getContentView().findViewById(R.id.camera_btn);
        cameraButton.setOnClickListener(this);
        reportButton = (Button) popupWindow.getContentView().findViewById(R.id.report_btn);
        reportButton.setOnClickListener(this);
        // Touches on the content view that the buttons do not consume land here. Focus is turned
        // off, the popup is dismissed, and returning true consumes the event.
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
        // Only report_btn reacts, by dismissing the popup. camera_btn also has this listener but
        // falls to default and does nothing.
        switch (v.getId()) {
        case R.id.report_btn:
            popupWindow.dismiss();
            break;
        default:
            break;
        }
    }
}

/*
 * Drives a title bar inside a given layout. Each setter looks up its views by id when called,
 * updates text, icons and visibility, and stores the views in the public fields. Those fields stay
 * null until the matching setter runs. setTitle is the base that the other title setters build on,
 * and how it treats the right area depends on whether setRightIcon ran first.
 */
package com.braneren.rrmj.society.common.manager;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

public final class TitleBar {
    // 阴影色   "#20000000"
    public static final int COLOR_SHADOW = Color.parseColor("#20000000");
    //蓝色  "#57baff"
    public static final int COLOR_BLUE = Color.parseColor("#57baff");
    //透明
    public static final int COLOR_TRANSPARENT = Color.parseColor("#00000000");

    public View leftLayout;
    public ImageView leftIcon;
    public TextView leftText;
    public View titleLayout;
    public TextView titleText;
    public View rightLayout;
    public ImageView rightIcon;

    public LinearLayout rootLayout;

    public TitleBar(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * 只显示标题
     *
     * @param titleStr
     */
    public final void setTitle(String titleStr) {
        titleLayout = rootLayout.findViewById(R.id.ll_title);
        if (titleLayout != null) {
            titleText = (TextView) titleLayout.findViewById(R.id.tv_title);
            if (titleText != null) {
                titleText.setText(titleStr);
            }
        }
        leftLayout = rootLayout.findViewById(R.id.ll_left);
        if (leftLayout != null) {
            // The left area is hidden but keeps its space, until setTitleWithBack shows it again.
            leftLayout.setVisibility(View.INVISIBLE);
        }
        rightLayout = rootLayout.findViewById(R.id.ll_right);
        if (rightLayout != null) {
            // Visible only if an earlier setRightIcon found the icon; otherwise the right area is
            // hidden.
            rightLayout.setVisibility(rightIcon != null ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 显示标题、右键
     *
     * @param titleStr
     */
    public final void setTitleWithRight(String titleStr) {
        // The right area is shown even without an icon, after setTitle may have hidden it.
        setTitle(titleStr);
        if (rightLayout != null) {
            rightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示标题、左键返回
     *
     * @param titleStr
     */
    public final void setTitleWithBack(String titleStr) {
        setTitle(titleStr);
        if (leftLayout != null) {
            leftLayout.setVisibility(View.VISIBLE);
        }
        // The icon is looked up on each call and set to the back arrow drawable.
        leftIcon = (ImageView) rootLayout.findViewById(R.id.iv_left);
        if (leftIcon != null) {
            leftIcon.setImageResource(R.drawable.ic_back_black);
            leftIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 左键显示文字
     *
     * @param left
     */
    public final void setLeftText(String left) {
        // Only makes the text visible; the left area itself stays hidden if setTitle ran without
        // setTitleWithBack.
        leftText = (TextView) rootLayout.findViewById(R.id.tv_left);
        if (leftText != null) {
            leftText.setText(left);
            leftText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右键显示图片
     *
     * @param drawableId
     */
    public final void setRightIcon(int drawableId) {
        // The icon and its ll_right area are shown, and a later setTitle leaves them shown.
        rightIcon = (ImageView) rootLayout.findViewById(R.id.iv_right);
        // Nothing changes if iv_right is absent, and rightLayout then keeps whatever setTitle last
        // found.
        if (rightIcon != null) {
            rightIcon.setImageResource(drawableId);
            rightIcon.setVisibility(View.VISIBLE);
            rightLayout = rootLayout.findViewById(R.id.ll_right);
            if (rightLayout != null) {
                rightLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
